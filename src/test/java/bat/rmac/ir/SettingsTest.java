/*
 * Checks mycode's key-value settings stored in setting.dat in the app's files directory, starting
 * from a fresh process. Reading before any write gives the default and creates no file, and a
 * write creates the file. Values with non-ASCII text and with " = " inside come back unchanged.
 * Removing one key leaves the others in place.
 */
package bat.rmac.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import anywheresoftware.b4a.BA;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void settingsKeepKeysInTheInternalFile() throws Exception {
        AppHost.newProcess();
        // The process globals run with no activity, so the application context is set by hand
        // first.
        BA.applicationContext = RuntimeEnvironment.getApplication();
        mycode._process_globals();
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "setting.dat");
        assertEquals("none", mycode._getsetting(null, "setting.dat", "link", "none"));
        assertFalse(file.exists());

        mycode._setsetting(null, "setting.dat", "link", "http://127.0.0.2:51044");
        mycode._setsetting(null, "setting.dat", "name", "\u062a\u0631\u0627\u0632\u0648 = scale");
        assertTrue(file.exists());
        assertEquals("http://127.0.0.2:51044", mycode._getsetting(null, "setting.dat", "link", "none"));
        assertEquals("\u062a\u0631\u0627\u0632\u0648 = scale", mycode._getsetting(null, "setting.dat", "name", "none"));
        // Once the file exists, an unknown key reads as "" rather than the given default; compare
        // this with the "none" returned at the start.
        assertEquals("", mycode._getsetting(null, "setting.dat", "missing", "none"));

        mycode._removesetting(null, "setting.dat", "link");
        assertEquals("", mycode._getsetting(null, "setting.dat", "link", "none"));
        assertEquals("\u062a\u0631\u0627\u0632\u0648 = scale", mycode._getsetting(null, "setting.dat", "name", "none"));
    }
}
