/*
 * Keeps a RelativeLayout square: it takes its width from the parent's constraints, then measures
 * itself and its children with that width used exactly for both sides.
 */
package cn.lanrinix.kx.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 正方形的RelativeLayout
 */
public class SquareItemLayout extends RelativeLayout {
    public SquareItemLayout(Context context) {
        super(context);
    }

    public SquareItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a minimum of 0, getDefaultSize returns the spec size for AT_MOST and EXACTLY, and 0
        // for UNSPECIFIED, so an unconstrained width gives a 0 by 0 square.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));

        //从getMeasuredWidth()获得的和getWidth()获得的是一样的；前者是onMeasure函数测量的宽度，后者是在onLayout中设置的宽度。
        //前者在measure后就确定了，后者在layout后才确定。这里一般情况下是一样的。
        int childWidthSize = getMeasuredWidth();
        // 高度和宽度一样
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
                MeasureSpec.EXACTLY);
        // Reusing the exact width spec as the height spec makes super.onMeasure work in a
        // width-by-width box, so a 300 px wide cell is 300 px tall whatever height the parent
        // offered.
        heightMeasureSpec = widthMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
