// Stand-in for the runtime's PanelWrapper: a BALayout that can load a layout file.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    /**
     * eventName is ignored here; the runtime's panel raises its Click and Touch events under it.
     */
    public void Initialize(BA ba, String eventName) {
        setObject(new BALayout(ba.context));
    }

    public void LoadLayout(String name, BA ba) throws Exception {
        loadLayout(name, ba, getObject());
    }
}
