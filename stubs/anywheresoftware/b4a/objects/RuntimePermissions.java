// Stand-in for the runtime's RuntimePermissions: checks a permission, and asks the showing activity for it.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    public boolean Check(String permission) {
        return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** A granted permission answers at once; else the activity asks and its onRequestPermissionsResult answers. */
    public void CheckAndRequest(BA ba, String permission) {
        Activity a = ba.findActivity();
        if (Check(permission) || a == null)
            ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", false, new Object[]{permission, Check(permission)});
        else
            a.requestPermissions(new String[]{permission}, 1);
    }
}
