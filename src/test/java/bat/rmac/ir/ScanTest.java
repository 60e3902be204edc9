/*
 * Checks device discovery from main. With a device and a phone Wi-Fi address set up by AppHost,
 * the found serial lands in connection's device list, its link is saved in setting.dat under that
 * serial, and main's combo box shows it. A connectivity broadcast starts a rescan that brings the
 * list to two entries, and a package-added broadcast is logged under the B4A tag. With no Wi-Fi
 * address, the app shows a toast and finds no devices.
 */
package bat.rmac.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    @Test
    public void scanFindsTheDeviceAndRescansOnAConnectivityChange() throws Exception {
        AppHost.device();
        AppHost.wifi(AppHost.phoneIp());
        main m = AppHost.startWithDevice();
        assertEquals("SN-1001", connection._devicelistname.Get(0));
        // The link saved under the serial key must equal mycode's current link.
        assertEquals(mycode._link, mycode._getsetting(null, "setting.dat", "SN-1001", ""));
        assertEquals("SN-1001", m._cmbdevices._cmbbox.GetItem(0));

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The rescan runs asynchronously, so the test waits for the second entry before checking
        // the combo box.
        AppHost.waitFor(() -> connection._devicelistname.getSize() == 2);
        assertEquals(2, m._cmbdevices._cmbbox.getSize());

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.added")));
        AppHost.waitFor(() -> ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("PackageAdded: com.example.added")));
    }

    @Test
    public void noWifiAddressSendsNoJob() throws Exception {
        AppHost.device();
        AppHost.wifi(null);
        AppHost.launchMain();
        AppHost.waitFor(() -> AppHost.toast("Device not connected to local network"));
        // The server address must not be left as a bare prefix ending in a dot when there is no
        // Wi-Fi address.
        assertFalse(mycode._serverip.endsWith("."));
        assertEquals(0, connection._devicelistname.getSize());
    }
}
