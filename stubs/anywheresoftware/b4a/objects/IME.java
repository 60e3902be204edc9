// Stand-in for the runtime's IME: hides the soft keyboard.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;

public class IME {
    private String eventName;

    /** eventName: the prefix of this object's events (none are raised by the members here). */
    public void Initialize(String eventName) {
        this.eventName = eventName;
    }

    /** Hides the keyboard of the activity that is showing; nothing to do when none is. */
    public void HideKeyboard(BA ba) {
        Activity a = ba.findActivity();
        if (a == null)
            return;
        View v = a.getCurrentFocus() != null ? a.getCurrentFocus() : a.getWindow().getDecorView();
        ((InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
