/*
 * A LinearLayout that never intercepts touch events, so every gesture goes to its children. Each
 * check is logged under the tag "tracer".
 */
package cn.lanrinix.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class InterceptScrollContainer extends LinearLayout{
    public InterceptScrollContainer(Context context) {
        super(context);
    }

    public InterceptScrollContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.i("tracer", "ScrollContainer onInterceptTouchEvent");
        return false;
    }
}
