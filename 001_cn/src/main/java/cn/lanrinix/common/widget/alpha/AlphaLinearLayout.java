package cn.lanrinix.common.widget.alpha;

import android.content.Context;
import android.util.AttributeSet;

import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;

/**
 * A linear layout that dims while pressed or disabled (QMUI's alpha view).
 */
public class AlphaLinearLayout extends QMUIAlphaLinearLayout {

    public AlphaLinearLayout(Context context) {
        super(context);
    }

    public AlphaLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
