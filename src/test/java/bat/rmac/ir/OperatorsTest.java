package bat.rmac.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.sql.Connection;
import java.sql.ResultSet;

import device.DeviceServer;

@RunWith(RobolectricTestRunner.class)
public class OperatorsTest {
    /**
     * One string with each row's id, name and Active joined by commas in id order, such as
     * "1…1,2…0", so a single assertion checks the whole table.
     */
    private static final String OPS = "SELECT GROUP_CONCAT(id, opratorname, Active ORDER BY id) FROM oprators";

    private static selectoperator_act open(String user) throws Exception {
        AppHost.device("DELETE FROM users", "DELETE FROM oprators",
                "INSERT INTO users (Name, PW) VALUES ('" + user + "', 'pw')",
                "INSERT INTO oprators (id, opratorname, shift, Active) VALUES (1, 'Reza', 'A', 1), (2, 'Sara', 'B', 0)");
        main m = AppHost.startWithDevice();
        AppHost.login(user, "pw");
        AppHost.click(m, "Operators");
        selectoperator_act a = AppHost.startNext(selectoperator_act.class);
        AppHost.waitFor(() -> a._clv1._getsize() == 2);
        return a;
    }

    private static rec_oper_cls row(int i) {
        return (rec_oper_cls) selectoperator_act.mostCurrent._clv1._getvalue(i);
    }

    private static String db() throws Exception {
        try (Connection c = DeviceServer.connect(); ResultSet r = c.createStatement().executeQuery(OPS)) {
            r.next();
            return r.getString(1);
        }
    }

    /** Picks quick-action item on row i; typed != null answers the dialog with OK; reload: waits for the list to reload. */
    private static void act(int i, int item, String typed, boolean reload) throws Exception {
        rec_oper_cls rec = row(i);
        // Clicking the row's background panel opens the quick-action popup; item picks a child of
        // its content view by position.
        rec._pnl_bk.getObject().performClick();
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(item).performClick();
        if (typed != null) {
            ((EditText) rec._inputtemplate._textfield1.getObject()).setText(typed);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // With reload, the wait ends only when row i is a new rec object, which means the list was
        // rebuilt; without reload, it returns after one pass.
        AppHost.waitFor(() -> !reload || selectoperator_act.mostCurrent._clv1._getsize() > i && row(i) != rec);
    }

    private static String shown(int i) {
        rec_oper_cls r = row(i);
        return r._lbl_id.getText() + r._lbl_name.getText() + r._lbl_active.getText();
    }

    @Test
    public void listShowsOperatorsAndActiveLeavesOnlyTheChosenOne() throws Exception {
        open("ali");
        assertEquals("1RezaActive", shown(0));
        assertEquals("2Saradon't Active", shown(1));
        // Item 0 activates the chosen row and clears Active on the other one.
        act(1, 0, null, true);
        assertEquals("1Reza0,2Sara1", db());
        assertEquals("1Rezadon't Active", shown(0));
        assertEquals("2SaraActive", shown(1));
    }

    @Test
    public void editRenamesButRefusesShortNames() throws Exception {
        open("ali");
        act(1, 1, "Maryam", true);
        assertEquals("1Reza1,2Maryam0", db());
        assertEquals("2Maryamdon't Active", shown(1));
        // A two-letter name is refused with a toast and leaves the table unchanged.
        act(0, 1, "ab", false);
        assertTrue(AppHost.toast("Please Enter Operator Name."));
        assertEquals("1Reza1,2Maryam0", db());
    }

    @Test
    public void addInsertsForAdminOnly() throws Exception {
        open("ali");
        // Item 2 adds an operator; for a user other than admin it is refused.
        act(0, 2, null, false);
        assertTrue(AppHost.toast("Access Denide."));
        assertEquals("1Reza1,2Sara0", db());

        // open reseeds the database and launches a new process, now as admin.
        selectoperator_act a = open("admin");
        act(0, 2, "Omid", true);
        // The database assigns the new id, and the new operator starts inactive.
        assertTrue(db().matches("1Reza1,2Sara0,\\d+Omid0"));
        assertEquals(3, a._clv1._getsize());
    }
}
