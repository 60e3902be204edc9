// Stand-in for the runtime's PhoneEvents: raises <event>_ConnectivityChanged and <event>_PackageAdded from broadcasts.
package anywheresoftware.b4a.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PhoneEvents {
    public void Initialize(final BA ba, final String eventName) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                IntentWrapper iw = new IntentWrapper();
                iw.setObject(intent);
                if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                    ba.raiseEvent(PhoneEvents.this, eventName + "_packageadded", intent.getData().getSchemeSpecificPart(), iw);
                } else {
                    NetworkInfo ni = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                    ba.raiseEvent(PhoneEvents.this, eventName + "_connectivitychanged",
                            ni == null ? "UNKNOWN" : ni.getTypeName(), ni == null ? "UNKNOWN" : String.valueOf(ni.getState()), iw);
                }
            }
        };
        // Only connectivity and package-added broadcasts are registered, unlike the runtime's
        // PhoneEvents, which also raises battery, screen, SMS and other events.
        BA.applicationContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), Context.RECEIVER_EXPORTED);
        IntentFilter packages = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packages.addDataScheme("package");
        BA.applicationContext.registerReceiver(receiver, packages, Context.RECEIVER_EXPORTED);
    }
}
