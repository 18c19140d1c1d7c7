/*
 * Mutable holder for one action's title, subtitle, click listener and state. visible starts true
 * and selected false, so a new item shows unselected until a setter changes it.
 */
package app.ui2;

import android.view.View;

public class ActionItem {
    private String title;
    private String subtitle;
    /**
     * Stays null until setClickListener is called, and the getter returns it as is, so callers
     * must allow for no listener.
     */
    private View.OnClickListener clickListener;
    private boolean visible = true;
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
