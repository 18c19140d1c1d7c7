/*
 * Checkbox whose height is forced to equal its width, making the box square.
 */
package cn.lanrinix.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class MySquareCheckBox extends AppCompatCheckBox {

    public MySquareCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySquareCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MySquareCheckBox(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is settled first from the parent's spec, then reused as an EXACTLY spec for
        // both axes: an EXACTLY 120 px width spec yields a 120 by 120 view, and an UNSPECIFIED
        // width yields 0 by 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),getDefaultSize(0, heightMeasureSpec));
        int childHeightSize = getMeasuredWidth();
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.EXACTLY);

        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }
}
