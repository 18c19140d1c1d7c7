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
                break;
            case MotionEvent.ACTION_UP:
                upX = (int) ev.getX();
                upY = (int) ev.getY();
                // The result set on UP applies to the next gesture too, until the next UP; the
                // first one is intercepted because the flag starts true.
                intercept = Math.abs(upY - downY) > 10 || Math.abs(upX - downX) > 10 ? false : true;
                break;
        }
        return intercept;
    }
}
