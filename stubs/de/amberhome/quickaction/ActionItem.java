// Stand-in for the quick-action library's ActionItem: one entry (id, title, icon) of a QuickAction3D menu.
package de.amberhome.quickaction;

import android.graphics.drawable.Drawable;

public class ActionItem {
    private int actionId;
    private String title;
    private Drawable icon;
    private boolean selected;

    public void Initialize(int actionId, String title, Drawable icon) {
        this.actionId = actionId;
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getActionId() {
        return actionId;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
