// Stand-in for the runtime's StateListDrawable wrapper: a drawable chosen by the view's state.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.Drawable;
import android.util.StateSet;

import anywheresoftware.b4a.AbsObjectWrapper;

public class StateListDrawable extends AbsObjectWrapper<android.graphics.drawable.StateListDrawable> {
    public void Initialize() {
        setObject(new android.graphics.drawable.StateListDrawable());
    }

    /** state: an android.R.attr.state_* id, negative for "not in that state"; the first added state that matches wins. */
    public void AddState(int state, Drawable drawable) {
        getObject().addState(new int[]{state}, drawable);
    }

    public void AddCatchAllState(Drawable drawable) {
        getObject().addState(StateSet.WILD_CARD, drawable);
    }
}
