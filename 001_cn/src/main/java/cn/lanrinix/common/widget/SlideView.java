package cn.lanrinix.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A list row that slides sideways under the finger to show the part of its content that lies past
 * its right edge (such as a delete button), and snaps open or closed when released. The list passes
 * its touch events in through handleTouchEvent.
 */
public class SlideView extends LinearLayout {
    public static final int SLIDE_STATUS_OFF = 0;
    public static final int SLIDE_STATUS_START_SCROLL = 1;
    public static final int SLIDE_STATUS_ON = 2;

    private View contentView;
    private OnSlideListener onSlideListener;
    private float lastX;
    private float downX;

    public interface OnSlideListener {
        void onSlide(View view, int status);
    }

    public SlideView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setContentView(View view) {
        if (contentView != null) removeView(contentView);
        contentView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSlideListener(OnSlideListener listener) {
        onSlideListener = listener;
    }

    private int maxSlide() {
        return contentView == null ? 0 : Math.max(0, contentView.getWidth() - getWidth());
    }

    public void handleTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                notifySlide(SLIDE_STATUS_START_SCROLL);
                break;
            case MotionEvent.ACTION_MOVE:
                int scrollX = (int) (getScrollX() + lastX - x);
                scrollTo(Math.max(0, Math.min(maxSlide(), scrollX)), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean open = maxSlide() > 0 && getScrollX() > maxSlide() / 2 && downX != x;
                scrollTo(open ? maxSlide() : 0, 0);
                notifySlide(open ? SLIDE_STATUS_ON : SLIDE_STATUS_OFF);
                break;
            default:
                break;
        }
        lastX = x;
    }

    private void notifySlide(int status) {
        if (onSlideListener != null) onSlideListener.onSlide(this, status);
    }

    /**
     * Closes the row if it is open.
     */
    public void close() {
        if (getScrollX() != 0) {
            scrollTo(0, 0);
            notifySlide(SLIDE_STATUS_OFF);
        }
    }

    /**
     * Puts the row back closed at once, as when it is reused for another item.
     */
    public void reset() {
        scrollTo(0, 0);
    }
}
