package cn.lanrinix.common.widget.alpha;

import android.content.Context;
import android.util.AttributeSet;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

/**
 * A image button that dims while pressed or disabled (QMUI's alpha view).
 */
public class AlphaImageButton extends QMUIAlphaImageButton {

    public AlphaImageButton(Context context) {
        super(context);
    }

    public AlphaImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
