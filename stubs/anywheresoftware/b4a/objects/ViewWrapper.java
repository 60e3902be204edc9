// Stand-in for the runtime's ViewWrapper: an android.view.View placed in a BALayout; also loads layout files.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    public int getWidth() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        return p != null && p.width >= 0 ? p.width : getObject().getWidth();
    }

    public int getHeight() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        return p != null && p.height >= 0 ? p.height : getObject().getHeight();
    }

    public void SetLayout(int left, int top, int width, int height) {
        getObject().setLayoutParams(new BALayout.LayoutParams(left, top, width, height));
    }

    public void setBackground(Drawable d) {
        getObject().setBackground(d);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public void setPadding(int[] p) {
        getObject().setPadding(p[0], p[1], p[2], p[3]);
    }

    public void Invalidate() {
        getObject().invalidate();
    }

    public void RemoveView() {
        if (getObject().getParent() instanceof ViewGroup)
            ((ViewGroup) getObject().getParent()).removeView(getObject());
    }

    /**
     * Builds the views of assets/<name in lower case>.txt into parent. One view a line:
     * type name parent left top width height [text]; parent "-" is the root; sizes are dip, or "N%" of the parent.
     * Native types: Panel, Label, Button, EditText, ImageView; any other type is a custom view class. Each view is put
     * in the module's field _name, and its click goes to the sub name_click where that sub exists.
     */
    public static void loadLayout(String name, final BA ba, ViewGroup root) throws Exception {
        Object target = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
        Class<?> cls = ba.eventsTarget != null ? ba.eventsTarget.getClass() : Class.forName(ba.className);
        Object callback = ba.eventsTarget != null ? ba.eventsTarget : cls;
        HashMap<String, ViewGroup> parents = new HashMap<String, ViewGroup>();
        parents.put("-", root);
        // The runtime's LoadLayout reads the designer's binary .bal files, but this stub reads
        // only the plain-text format described above, so a layout saved for the runtime will not
        // load here.
        BufferedReader r = new BufferedReader(new InputStreamReader(
                BA.applicationContext.getAssets().open(name.toLowerCase(BA.cul) + ".txt"), StandardCharsets.UTF_8));
        for (String line; (line = r.readLine()) != null; ) {
            String[] f = line.trim().split("\\s+", 8);
            if (f.length < 7 || f[0].startsWith("#"))
                continue;
            final String vname = f[1].toLowerCase(BA.cul);
            String text = f.length > 7 ? f[7] : "";
            ViewGroup parent = parents.get(f[2]);
            int pw = parent.getLayoutParams() != null && parent.getLayoutParams().width > 0 ? parent.getLayoutParams().width : parent.getWidth();
            int ph = parent.getLayoutParams() != null && parent.getLayoutParams().height > 0 ? parent.getLayoutParams().height : parent.getHeight();
            BALayout.LayoutParams lp = new BALayout.LayoutParams(size(f[3], pw), size(f[4], ph), size(f[5], pw), size(f[6], ph));
            Field field = null;
            try {
                field = cls.getField("_" + vname);
            } catch (NoSuchFieldException e) {
                // a view that the module does not bind
            }
            Object fieldTarget = field != null && Modifier.isStatic(field.getModifiers()) ? null : target;
            View v;
            switch (f[0]) {
                case "Panel": v = new BALayout(ba.context); parents.put(f[1], (ViewGroup) v); break;
                case "Label": v = new TextView(ba.context); break;
                case "Button": v = new Button(ba.context); break;
                case "EditText": v = new EditText(ba.context); ((EditText) v).setSingleLine(); break;
                case "ImageView": v = new ImageView(ba.context); break;
                default: {
                    Object custom = field == null ? null : field.get(fieldTarget);
                    if (custom == null)
                        custom = Class.forName(f[0]).getDeclaredConstructor().newInstance();
                    custom.getClass().getMethod("_initialize", BA.class, Object.class, String.class).invoke(custom, ba, callback, vname);
                    BALayout base = new BALayout(ba.context);
                    base.setLayoutParams(lp);
                    parent.addView(base);
                    LabelWrapper lbl = new LabelWrapper();
                    lbl.setObject(new TextView(ba.context));
                    lbl.setText(text);
                    Map props = new Map();
                    props.Initialize();
                    custom.getClass().getMethod("_designercreateview", Object.class, LabelWrapper.class, Map.class).invoke(custom, base, lbl, props);
                    if (field != null)
                        field.set(fieldTarget, custom);
                    continue;
                }
            }
            if (v instanceof TextView)
                ((TextView) v).setText(text);
            v.setLayoutParams(lp);
            parent.addView(v);
            if (ba.subExists(vname + "_click")) {
                v.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        ba.raiseEvent(view, vname + "_click");
                    }
                });
            }
            if (field != null) {
                @SuppressWarnings("unchecked")
                AbsObjectWrapper<Object> w = (AbsObjectWrapper<Object>) field.getType().getDeclaredConstructor().newInstance();
                w.setObject(v);
                field.set(fieldTarget, w);
            }
        }
        r.close();
    }

    private static int size(String s, int parentSize) {
        return s.endsWith("%") ? Math.round(parentSize * Float.parseFloat(s.substring(0, s.length() - 1)) / 100)
                : Common.DipToCurrent(Integer.parseInt(s));
    }
}
