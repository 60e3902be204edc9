// Stand-in for the runtime's ActivityWrapper: the activity's root BALayout.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends ViewWrapper<ViewGroup> {
    public ActivityWrapper(BA ba, String name) {
        setObject(ba.vg);
    }

    public void reinitializeForShell(BA ba, String name) {
        setObject(ba.vg);
    }

    public void LoadLayout(String name, BA ba) throws Exception {
        loadLayout(name, ba, getObject());
    }
}
