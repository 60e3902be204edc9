// Stand-in for the quick-action library's QuickAction3D: a popup of action items anchored to a view.
package de.amberhome.quickaction;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

/**
 * Keeps action items in the order they were added and, once Initialize has run, Show builds a
 * white popup under the anchor with one centred text view per item. A click closes it and raises
 * the lowercase event name's _click with the index and action id.
 */
public class QuickAction3D {
    private final ArrayList<ActionItem> items = new ArrayList<ActionItem>();
    private BA ba;
    private String eventName;
    private int orientation;

    /** orientation 1 lists the items one under another, any other value side by side. */
    public void Initialize(BA ba, String eventName, int orientation) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        this.orientation = orientation;
    }

    public void AddActionItem(ActionItem item) {
        items.add(item);
    }

    public ActionItem GetActionItem(int position) {
        return items.get(position);
    }

    /** The popup's content view has one child per item, in order; a click raises eventName_click(position, actionId). */
    public void Show(View anchor) {
        Context c = anchor.getContext();
        LinearLayout list = new LinearLayout(c);
        list.setOrientation(orientation == 1 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        final PopupWindow popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        for (int i = 0; i < items.size(); i++) {
            final ActionItem item = items.get(i);
            final int position = i;
            TextView v = new TextView(c);
            v.setText(item.getTitle());
            v.setTextColor(Color.BLACK);
            v.setGravity(Gravity.CENTER);
            v.setPadding(16, 8, 16, 8);
            v.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            v.setSelected(item.isSelected());
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    popup.dismiss();
                    ba.raiseEvent(QuickAction3D.this, eventName + "_click", position, item.getActionId());
                }
            });
            list.addView(v);
        }
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                ba.raiseEvent(QuickAction3D.this, eventName + "_dismiss");
            }
        });
        popup.showAsDropDown(anchor);
    }
}
