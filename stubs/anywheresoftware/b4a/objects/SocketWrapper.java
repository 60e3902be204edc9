// Stand-in for the runtime's SocketWrapper: the server socket, which also tells the phone's Wi-Fi address.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.net.wifi.WifiManager;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.net.ServerSocket;

public class SocketWrapper {
    public static class ServerSocketWrapper {
        private ServerSocket socket;

        /** Opens the server socket on port; it fails while another socket holds that port. */
        public void Initialize(BA ba, int port, String eventName) throws IOException {
            socket = new ServerSocket(port);
        }

        public void Close() throws IOException {
            socket.close();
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
