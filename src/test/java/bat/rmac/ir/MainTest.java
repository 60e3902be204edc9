package bat.rmac.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Test
    public void mainStartsTheAppAndLogsIn() throws Exception {
        AppHost.device("DELETE FROM users",
                "INSERT INTO users (Name, family, mobile, PW, email) VALUES ('ali', 'Rezaei', '0912', 'secret', 'ali@example.com')");
        AppHost.startWithDevice();
        assertTrue(new File(starter._shared).isDirectory());
        assertEquals(mycode._link, mycode._getsetting(null, "setting.dat", "link", ""));

        AppHost.login("ali", "wrong");
        assertTrue(AppHost.toast("Wrong user name or password."));
        assertNull(mycode._user.Name);

        AppHost.login("ali", "secret");
        assertEquals("ali", mycode._user.Name);
        assertEquals("Rezaei", mycode._user.family);
        assertEquals("secret", mycode._user.PW);
    }
}
