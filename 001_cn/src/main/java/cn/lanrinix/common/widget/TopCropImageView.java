/*
 * Shows an image scaled to cover the whole padded area, keeping its top-left corner fixed and
 * cropping whatever overflows on the right or bottom. Each constructor sets the matrix scale type
 * so that the matrix built by applyTopCrop takes effect. setFrame recomputes that matrix whenever
 * the view gets new bounds, before the frame is applied.
 */
package cn.lanrinix.common.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class TopCropImageView extends AppCompatImageView {

    public TopCropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    // Scales the image to fill the view without translation, so it stays anchored at the top-left.
    private void applyTopCrop() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        Matrix transform = getImageMatrix();
        float transformScale;
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        int contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // Cross-multiplying compares aspect ratios without division. A 400x200 image in a 300x300
        // area gives 120000 > 60000, so it scales by height: 300 / 200 = 1.5 gives 600x300, and
        // the right 300 px are cut off.
        if (drawableWidth * contentHeight > drawableHeight * contentWidth) {
            transformScale = contentHeight / (float) drawableHeight;
        } else {
            transformScale = contentWidth / (float) drawableWidth;
        }
        transform.setScale(transformScale, transformScale);
        setImageMatrix(transform);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        applyTopCrop();
        return super.setFrame(l, t, r, b);
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public TopCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

}
