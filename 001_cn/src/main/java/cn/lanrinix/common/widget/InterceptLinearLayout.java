package cn.lanrinix.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Intercepts touches unless the finger moved more than 10 px on either axis between down and up.
 */
public class InterceptLinearLayout extends LinearLayout {
    boolean intercept = true;
    int downX, downY, upX, upY;

    public InterceptLinearLayout(Context context) {
        super(context);
    }

    public InterceptLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                intercept = false;
                break;
            case MotionEvent.ACTION_UP:
                upX = (int) ev.getX();
                upY = (int) ev.getY();
                // The result set on UP applies to this gesture only; each DOWN clears the flag
                // so the children receive the start of every gesture.
                intercept = Math.abs(upY - downY) > 10 || Math.abs(upX - downX) > 10 ? false : true;
                break;
        }
        return intercept;
    }
}
