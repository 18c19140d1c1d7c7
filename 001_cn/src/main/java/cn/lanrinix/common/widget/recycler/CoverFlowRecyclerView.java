/*
 * After every fling or drag, a LinearSnapHelper pulls the item nearest the middle to the centre.
 * When scrolling stops, or a layout ends while the list is idle, that item's adapter position
 * becomes the selection; it is reported once for each change. Each scroll rescales and fades the
 * visible children by their distance from the middle. Every attached item gets a click handler
 * that either reports a tap on the selection or scrolls the tapped item to the middle.
 */
package cn.lanrinix.common.widget.recycler;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list that settles with one item in its middle: that item is the selection. Items
 * shrink and fade the farther they are from the middle; the selection is reported when the list
 * comes to rest or is laid out, and a tap on it goes to the select-click listener.
 */
public class CoverFlowRecyclerView extends RecyclerView {
    private final CoverFlowLayout coverFlowLayout;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private OnItemSelectedListener onItemSelectedListener;
    private OnSelectClickListener onSelectClickListener;
    /**
     * The selection starts as NO_POSITION, so the first item that settles in the middle is always
     * reported.
     */
    private int selectedPosition = NO_POSITION;

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public interface OnSelectClickListener {
        void onSelectClick(View view);
    }

    public CoverFlowRecyclerView(Context context) {
        this(context, null);
    }

    public CoverFlowRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverFlowLayout = new CoverFlowLayout(context);
        setLayoutManager(coverFlowLayout);
        snapHelper.attachToRecyclerView(this);
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // This listener is set on each attach, after the adapter has bound the view, so it
                // takes the place of any click listener the adapter put on the item view.
                view.setOnClickListener(v -> {
                    if (getChildAdapterPosition(v) == selectedPosition && onSelectClickListener != null) {
                        onSelectClickListener.onSelectClick(v);
                    } else {
                        // A tap on any other item scrolls it to the middle; its selection follows
                        // once that scroll goes idle.
                        smoothScrollToPosition(getChildAdapterPosition(v));
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    public CoverFlowLayout getCoverFlowLayout() {
        return coverFlowLayout;
    }

    public void setGradientColors(int startColor, int endColor) {
        setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor}));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setOnSelectClickListener(OnSelectClickListener listener) {
        onSelectClickListener = listener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE) return;
        // The snap view is the child whose centre lies nearest the list's centre; a list with no
        // children gives null, and nothing is reported.
        View center = snapHelper.findSnapView(coverFlowLayout);
        int position = center == null ? NO_POSITION : getChildAdapterPosition(center);
        // A position equal to the current selection is dropped, so the repeated calls made by
        // layout passes report nothing new.
        if (position != NO_POSITION && position != selectedPosition) {
            selectedPosition = position;
            if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(position);
        }
    }

    /** A list laid out (or moved by scrollToPosition) without a scroll also has its middle item selected. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getScrollState() == SCROLL_STATE_IDLE) onScrollStateChanged(SCROLL_STATE_IDLE);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        float middle = getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs((child.getTop() + child.getBottom()) / 2f - middle);
            // Example with a height of 1000: the middle is 500, and a child centred at 750 is 250
            // away, which gives a fraction of 0.5, a scale of 0.9 and an alpha of 0.75. At the
            // edges or beyond, the fraction caps at 1, which gives 0.8 and 0.5. A zero height
            // gives a fraction of 0 instead of a division by zero.
            float fraction = getHeight() == 0 ? 0 : Math.min(1f, distance / middle);
            child.setScaleX(1f - 0.2f * fraction);
            child.setScaleY(1f - 0.2f * fraction);
            child.setAlpha(1f - 0.5f * fraction);
        }
    }

    /**
     * The list's layout: vertical, and told which of the screen's cover-flow groups it belongs to.
     */
    public static class CoverFlowLayout extends LinearLayoutManager {
        private int groupIndex;

        public CoverFlowLayout(Context context) {
            super(context, VERTICAL, false);
        }

        public void setGroupIndex(int groupIndex) {
            this.groupIndex = groupIndex;
        }
    }
}
