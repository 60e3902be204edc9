// Stand-in for the runtime's SocketWrapper: the server socket, which also tells the phone's Wi-Fi address.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.net.wifi.WifiManager;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.HashMap;

public class SocketWrapper {
    public static class ServerSocketWrapper {
        private static final HashMap<Integer, ServerSocket> open = new HashMap<Integer, ServerSocket>();

        /** Opens the server socket on port; one that this process opened on that port before is closed first. */
        public void Initialize(BA ba, int port, String eventName) throws IOException {
            ServerSocket old = open.remove(port);
            if (old != null)
                old.close();
            open.put(port, new ServerSocket(port));
        }

        /** The Wi-Fi address, or 127.0.0.1 when the phone has none. */
        public String GetMyWifiIP() {
            WifiManager wm = (WifiManager) BA.applicationContext.getSystemService(Context.WIFI_SERVICE);
            int ip = wm == null || wm.getConnectionInfo() == null ? 0 : wm.getConnectionInfo().getIpAddress();
            if (ip == 0)
                return "127.0.0.1";
            return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >>> 24);
        }
    }
}
