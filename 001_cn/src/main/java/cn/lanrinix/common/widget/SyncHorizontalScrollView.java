/*
 * Copies its own horizontal scroll position onto every registered view each time it scrolls, and
 * leaves each view's vertical position as it is. The link runs one way, so two views mirror each
 * other only when each is synced with the other; the syncing flag stops the scroll from echoing
 * back and forth between them.
 */
package cn.lanrinix.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A horizontal scroll view that moves the views it is synced with to its own horizontal position
 * whenever it scrolls.
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {
    private final List<HorizontalScrollView> syncedViews = new ArrayList<>();
    private boolean syncing;

    public SyncHorizontalScrollView(Context context) {
        super(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void syncWith(HorizontalScrollView... views) {
        // Views are only ever appended, never removed; a view added twice is simply scrolled
        // twice.
        syncedViews.addAll(Arrays.asList(views));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The flag is set while this view pushes its position out, or while a linked view pushes
        // its position to it, so a scroll caused by syncing is not passed on again.
        if (syncing) return;
        syncing = true;
        for (HorizontalScrollView view : syncedViews) {
            if (view instanceof SyncHorizontalScrollView) ((SyncHorizontalScrollView) view).syncing = true;
            view.scrollTo(l, view.getScrollY());
            if (view instanceof SyncHorizontalScrollView) ((SyncHorizontalScrollView) view).syncing = false;
        }
        syncing = false;
    }
}
