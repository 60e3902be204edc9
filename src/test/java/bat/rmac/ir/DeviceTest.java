package bat.rmac.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.sql.Connection;
import java.sql.ResultSet;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.JSONParser;
import device.DeviceServer;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    private BA ba;

    @Before
    public void setUp() throws Exception {
        AppHost.device("DELETE FROM oprators", "INSERT INTO oprators (id, opratorname, shift, Active) VALUES (1, 'Reza', 'A', 1), (2, 'Sara', 'B', 0)");
        AppHost.newProcess();
        ba = new BA(RuntimeEnvironment.getApplication(), null, null, "bat.rmac.ir", "bat.rmac.ir.main");
        main.initializeProcessGlobals();
        mycode._link = "http://" + AppHost.deviceHost() + ":51044";
    }

    /** Sends the query through sendobject_cls as the app does; answers its result and leaves the reply in seo. */
    private boolean send(sendobject_cls seo, String sublink, String query) throws Exception {
        Object[] result = new Object[1];
        seo._initialize(ba, null);
        anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
        m.Initialize();
        m.Put("apikey", "YOUR_API_KEY");
        m.Put("query", query);
        // Registers the resumable on the "complete" event of the sub that _sendobject starts; the
        // event's first value is the true or false result.
        Common.WaitFor("complete", ba, new BA.ResumableSub() {
            public void resume(BA ba, Object[] r) {
                result[0] = r[0];
            }
        }, seo._sendobject(m.getObject(), sublink));
        // result stays null until the event arrives, so waitFor keeps pumping the main looper
        // meanwhile.
        AppHost.waitFor(() -> result[0] != null);
        return (Boolean) result[0];
    }

    @Test
    public void queryAnswersRowsWithLowerCaseKeys() throws Exception {
        sendobject_cls seo = new sendobject_cls();
        assertTrue(send(seo, "/SqlQuery", "SELECT id, opratorname AS OpName, Active FROM oprators ORDER BY id"));
        JSONParser js = new JSONParser();
        js.Initialize(seo._message);
        java.util.List<Object> rows = js.NextArray().getObject();
        assertEquals(2, rows.size());
        // The alias OpName is read back as "opname", and index 1 is id 2 because of ORDER BY id.
        assertEquals("Sara", ((java.util.Map<?, ?>) rows.get(1)).get("opname"));
        assertEquals(1, ((java.util.Map<?, ?>) rows.get(0)).get("active"));
    }

    @Test
    public void nonQueryChangesRowsAndAnErrorAnswersFalse() throws Exception {
        sendobject_cls seo = new sendobject_cls();
        assertTrue(send(seo, "/SqlNonQuery", "UPDATE `oprators` SET `Active`=1 WHERE id=2"));
        try (Connection c = DeviceServer.connect(); ResultSet rs = c.createStatement().executeQuery("SELECT SUM(Active) FROM oprators")) {
            rs.next();
            // The update activates the second row as well, so both Active values are 1 and the sum
            // is 2.
            assertEquals(2, rs.getInt(1));
        }
        // The column "nothing" does not exist, so the query fails and the message names it.
        assertFalse(send(seo, "/SqlQuery", "SELECT nothing FROM oprators"));
        assertTrue(seo._message.startsWith("Error: "));
        assertTrue(seo._message.contains("nothing"));
    }
}
