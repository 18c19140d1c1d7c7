/*
 * Turns an AppCompat image view into a dimming one. After the normal state change, each pressed
 * and enabled change is passed to a QMUIAlphaViewHelper, which sets the view's alpha to match.
 */
package cn.lanrinix.common.widget.alpha;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.qmuiteam.qmui.alpha.QMUIAlphaViewHelper;

/**
 * An image view that dims while pressed or disabled, as QMUI's alpha views do.
 */
public class AlphaImageview extends AppCompatImageView {
    private QMUIAlphaViewHelper alphaViewHelper;

    public AlphaImageview(Context context) {
        super(context);
    }

    public AlphaImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaImageview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The helper is made on first use rather than in a field initializer, so a state change that
     * reaches these overrides before the constructor ends still finds one.
     */
    private QMUIAlphaViewHelper getAlphaViewHelper() {
        if (alphaViewHelper == null) {
            alphaViewHelper = new QMUIAlphaViewHelper(this);
        }
        return alphaViewHelper;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        getAlphaViewHelper().onPressedChanged(this, pressed);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        getAlphaViewHelper().onEnabledChanged(this, enabled);
    }
}
