// Stand-in for the runtime's Msgbox: keeps the progress dialog that an activity's pause dismisses.
package anywheresoftware.b4a;

import android.app.ProgressDialog;

public class Msgbox {
    public static boolean isDismissing;
    public static ProgressDialog progress;

    public static void dismiss(boolean force) {
        isDismissing = true;
        if (progress != null)
            progress.dismiss();
        progress = null;
    }
}
