// Stand-in for the library class b4a.example3.customlistview: a scrolling list of panels, each with a value.
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

public class customlistview {
    private LinearLayout items;
    private final ArrayList<Object> values = new ArrayList<Object>();

    /**
     * callback and eventName are ignored, so no ItemClick or other events are raised, unlike the
     * library's list.
     */
    public String _initialize(BA ba, Object callback, String eventName) {
        items = new LinearLayout(ba.context);
        items.setOrientation(LinearLayout.VERTICAL);
        return "";
    }

    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        ScrollView sv = new ScrollView(items.getContext());
        sv.setLayoutParams(new BALayout.LayoutParams(0, 0, -1, -1));
        sv.addView(items, new ViewGroup.LayoutParams(-1, -2));
        ((ViewGroup) base).addView(sv);
        return "";
    }

    public String _clear() {
        items.removeAllViews();
        values.clear();
        return "";
    }

    /** Adds the panel as the last item, as high as its own layout says. */
    public String _add(B4XViewWrapper pnl, Object value) {
        View v = (View) pnl.getObject();
        BALayout holder = new BALayout(items.getContext());
        int h = v.getLayoutParams() != null ? v.getLayoutParams().height : -2;
        holder.addView(v);
        items.addView(holder, new LinearLayout.LayoutParams(-1, h));
        values.add(value);
        return "";
    }

    public String _resizeitem(int index, int height) {
        View holder = items.getChildAt(index);
        holder.getLayoutParams().height = height;
        holder.requestLayout();
        return "";
    }

    public int _getsize() {
        return values.size();
    }

    public Object _getvalue(int index) {
        return values.get(index);
    }
}
