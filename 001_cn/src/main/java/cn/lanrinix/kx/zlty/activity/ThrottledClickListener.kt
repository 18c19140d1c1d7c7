package cn.lanrinix.kx.zlty.activity

import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime
import app.helper.ImagePicker

/**
 * Opens the image picker, ignoring clicks that follow the previous one within [interval] ms.
 */
class ThrottledClickListener(private val view: View, private val interval: Long, private val activity: MyCompanyNewsEditCoverImageActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - view.lastClickTime > interval || view is Checkable) {
            view.lastClickTime = currentTime
            ImagePicker(activity).showDialogOrRefresh()
        }
    }
}
