package cn.lanrinix.common.widget.alpha;

import android.content.Context;
import android.util.AttributeSet;

import com.qmuiteam.qmui.alpha.QMUIAlphaRelativeLayout;

/**
 * A relative layout that dims while pressed or disabled (QMUI's alpha view).
 */
public class AlphaRelativeLayout extends QMUIAlphaRelativeLayout {

    public AlphaRelativeLayout(Context context) {
        super(context);
    }

    public AlphaRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
