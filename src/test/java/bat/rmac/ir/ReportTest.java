/*
 * Drives the report screen from start to finish and checks what it shows. Each test seeds or
 * alters the device's report table through AppHost, opens the report activity from main's Report
 * button, and picks a date range in two picker dialogs. The first test loads each grouping and
 * compares the list rows as sorted text. The helpers must run in order: open starts main, clicks
 * Report and sets both dates, and only then can load work. The second test renames the table so
 * the query fails, expects the error as a toast and an empty list, and restores the table in
 * finally.
 */
package bat.rmac.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    /**
     * Shared column list for the seed INSERT; the test appends the VALUES tuples, using the column
     * name operaor exactly as the table spells it.
     */
    static final String ROW = "INSERT INTO report (materialname, materialcode, NetWeight, DT, shift, operaor, batchnumber) VALUES ";

    /** main's Report button, then the range 1403/1/1 (2024-03-20) to 1403/1/2 picked in the two pickers. */
    static report_act open() throws Exception {
        main m = AppHost.startWithDevice();
        AppHost.click(m, "Report");
        report_act r = AppHost.startNext(report_act.class);
        pick(r, "From date", "p", 1);
        pick(r, "To date", "pd", 2);
        return r;
    }

    static void pick(report_act r, String button, String tag, int day) throws Exception {
        AppHost.click(r, button);
        // Idling the main looper lets the click's dialog fragment be shown, so findFragmentByTag
        // can return it on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog d = (AlertDialog) ((DialogFragment) r.getFragmentManager().findFragmentByTag(tag)).getDialog();
        View v = d.getWindow().getDecorView();
        // Each picker is found by its view tag: year, then month, then day.
        for (Object[] f : new Object[][]{{"year", 1403}, {"month", 1}, {"day", day}}) {
            NumberPicker p = v.findViewWithTag(f[0]);
            int old = p.getValue();
            p.setValue((Integer) f[1]);
            // NumberPicker.setValue does not call the value-change listener, so the listener is
            // called by hand with the old and new values; without this, the dialog's chosen date
            // would stay unchanged.
            shadowOf(p).getOnValueChangeListener().onValueChange(p, old, p.getValue());
        }
        // The positive button accepts the date, and the following idle lets that choice reach the
        // activity before the next step.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Loads grouping g; each row as its shown name (or operator), code or batch, count and weight, sorted. */
    static List<String> load(report_act r, int g) throws Exception {
        // The combo index picks the grouping; the assertions below pin it down: 0 groups by
        // material and code, 1 by material and batch, 2 by operator, and 3 lists each weighing on
        // its own.
        r._b4xcombobox1._setselectedindex(g);
        AppHost.click(r, "Load");
        // Load fills the list asynchronously, so reading starts only once at least one row is
        // present.
        AppHost.waitFor(() -> r._clv1._getsize() > 0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < r._clv1._getsize(); i++) {
            report_rec_cls c = (report_rec_cls) r._clv1._getvalue(i);
            // For grouping 2 the operator is read from the row's data object, not from a label;
            // grouping 0 takes the code label and the others take the batch label.
            out.add((g == 2 ? c._getdata().operaor : c._lblmaterial.getText() + "|" + (g == 0 ? c._lblcode : c._lbl_batch).getText())
                    + "|" + c._lbl_count.getText() + "|" + c._lbl_sum.getText());
        }
        // Sorting makes the comparison independent of the order in which the rows come back.
        Collections.sort(out);
        return out;
    }

    @Test
    public void reportGroupsTheWeighingsOfThePickedRange() throws Exception {
        // The range covers 2024-03-20 00:00:00 through the 21st, so the two weight-1000 rows
        // (03-19 23:59:59 and 03-22 00:00:00) must stay out. That leaves Flour 10+20=30, Sugar
        // 30+40.5=70.5, Ali 10 from one row, and Reza 20+30+40.5=90.5 from three.
        AppHost.device("DELETE FROM report", ROW + "('Flour', 'M1', 10, '2024-03-20 00:00:00', 'A', 'Ali', 'B1'),"
                + "('Flour', 'M1', 20, '2024-03-20 09:00:00', 'A', 'Reza', 'B2'),"
                + "('Sugar', 'M2', 30, '2024-03-21 23:59:00', 'B', 'Reza', 'B1'),"
                + "('Sugar', 'M2', 40.5, '2024-03-21 10:00:00', 'B', 'Reza', 'B1'),"
                + "('Flour', 'M1', 1000, '2024-03-19 23:59:59', 'A', 'Ali', 'B1'),"
                + "('Sugar', 'M2', 1000, '2024-03-22 00:00:00', 'B', 'Ali', 'B1')");
        report_act r = open();
        // The from-date button shows the picked date without zero padding.
        assertEquals("1403-1-1", r._btn_ofdate._xlbl.getText());
        assertEquals(List.of("MatName: Flour|MatCode: M1|2| Weight: 30.0Kg", "MatName: Sugar|MatCode: M2|2| Weight: 70.5Kg"), load(r, 0));
        assertEquals(List.of("MatName: Flour|BatchNumber: B1|1| Weight: 10.0Kg", "MatName: Flour|BatchNumber: B2|1| Weight: 20.0Kg",
                "MatName: Sugar|BatchNumber: B1|2| Weight: 70.5Kg"), load(r, 1));
        assertEquals(List.of("Ali|1| Weight: 10.0Kg", "Reza|3| Weight: 90.5Kg"), load(r, 2));
        // In per-row grouping each weighing is its own line, and its count label shows 0.
        assertEquals(List.of("MatName: Flour|BatchNumber: B1|0| Weight: 10.0Kg", "MatName: Flour|BatchNumber: B2|0| Weight: 20.0Kg",
                "MatName: Sugar|BatchNumber: B1|0| Weight: 30.0Kg", "MatName: Sugar|BatchNumber: B1|0| Weight: 40.5Kg"), load(r, 3));
    }

    @Test
    public void anSqlErrorShowsItsMessage() throws Exception {
        // Dropping any leftover report_x first means the rename cannot fail because of an earlier
        // run that did not restore the table.
        AppHost.device("DROP TABLE IF EXISTS report_x", "RENAME TABLE report TO report_x");
        try {
            report_act r = open();
            AppHost.click(r, "Load");
            // The test waits for the server's missing-table message, since the toast comes after
            // the asynchronous query fails.
            AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("doesn't exist"));
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
            assertEquals(0, r._clv1._getsize());
        } finally {
            // Restoring in finally keeps the table in place for the other tests even when an
            // assertion fails.
            AppHost.device("RENAME TABLE report_x TO report");
        }
    }
}
