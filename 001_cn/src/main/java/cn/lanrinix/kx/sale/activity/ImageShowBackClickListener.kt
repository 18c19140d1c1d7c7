/*
 * Debounced back button for ImageShowScrollActivity. It calls onBackPressed, which that activity
 * overrides to return the remaining images as its result.
 */
package cn.lanrinix.kx.sale.activity

import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.alpha.AlphaImageview

class ImageShowBackClickListener(
    private val view: View,
    private val during: Long,
    private val activity: ImageShowScrollActivity
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val curTime = System.currentTimeMillis()
        // A click is accepted after more than `during` ms, or always for Checkable views.
        if ((curTime - view.lastClickTime) > during || view is Checkable) {
            view.lastClickTime = curTime
            (view as AlphaImageview).apply {
                activity.onBackPressed()
            }
        }
    }
}
