/*
 * Throttled click handler that starts picking a zip file through MediaStorageHelper for the order
 * detail screen, passing that activity and the request code 0x04.
 */
package cn.lanrinix.kx.sale.activity

import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.MediaStorageHelper
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.alpha.AlphaTextView

class ThrottledOpenPageListener(
    private val clickView: View,
    private val throttleMillis: Long,
    private val activity: SaleCPOrderDetailActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        // Rapid repeat taps within throttleMillis are ignored, so the picker is not launched
        // twice. Checkable views skip the check.
        if (now - (clickView.lastClickTime) > throttleMillis || clickView is Checkable) {
            clickView.lastClickTime = now
            (clickView as AlphaTextView)
            MediaStorageHelper.instance.pickZipForResult(activity, 0x04)
        }
    }
}
