// Stand-in for the runtime's CompoundButtonWrapper: check boxes and toggle buttons.
package anywheresoftware.b4a.objects;

import android.widget.CheckBox;
import android.widget.ToggleButton;

public class CompoundButtonWrapper {
    public static class CheckBoxWrapper extends ViewWrapper<CheckBox> {
    }

    public static class ToggleButtonWrapper extends ViewWrapper<ToggleButton> {
    }
}
