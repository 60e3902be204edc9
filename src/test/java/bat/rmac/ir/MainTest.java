package bat.rmac.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Test
    public void mainStartsTheAppAndLogsInBeforeOperators() throws Exception {
        AppHost.device("DELETE FROM users",
                "INSERT INTO users (Name, family, mobile, PW, email) VALUES ('ali', 'Rezaei', '0912', 'secret', 'ali@example.com')");
        main m = AppHost.startWithDevice();
        assertTrue(new File(starter._shared).isDirectory());
        assertEquals(mycode._link, mycode._getsetting(null, "setting.dat", "link", ""));

        AppHost.click(m, "Operators");
        assertTrue(AppHost.toast("Please log in first."));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        AppHost.login("ali", "wrong");
        assertTrue(AppHost.toast("Wrong user name or password."));
        // A failed login must not leave a user behind, so later screens still treat the app as
        // logged out.
        assertNull(mycode._user.Name);

        AppHost.login("ali", "secret");
        assertEquals("ali", mycode._user.Name);
        assertEquals("Rezaei", mycode._user.family);
        assertEquals("secret", mycode._user.PW);
    }
}
