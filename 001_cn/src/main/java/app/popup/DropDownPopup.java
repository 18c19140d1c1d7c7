/*
 * PopupWindow that places itself below its anchor by hand on Android N and later, and uses the
 * default drop-down placement on older versions.
 */
package app.popup;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import cn.lanrinix.common.utils.ScreenUtils;

/**
 * 绘制PopupWindow显示时的位置
 */
public class DropDownPopup extends PopupWindow {

    public DropDownPopup(Context context) {
        super(context);
    }

    public DropDownPopup(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            // y is the anchor's top in window coordinates plus its height plus yoff, e.g. 200 + 48
            // + 10 = 258. xoff becomes an absolute x, not an offset from the anchor.
            showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, location[1] + anchor.getHeight() + yoff);
        } else {
            super.showAsDropDown(anchor, xoff, yoff);
        }
    }


    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // The height is the screen height minus the anchor's visible bottom, e.g. 1920 - 300 =
            // 1620, so the popup fills the space below it.
            int h = ScreenUtils.getScreenHeight(anchor.getContext()) - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
}
