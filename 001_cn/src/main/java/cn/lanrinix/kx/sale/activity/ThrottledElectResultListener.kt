/*
 * Throttled click handler for the electronic report. If the order detail screen already holds
 * report files, it opens SaleChanPinElectResultActivity with them. Otherwise it calls
 * loadOtherInfo.
 */
package cn.lanrinix.kx.sale.activity

import android.content.Intent
import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.alpha.AlphaTextView

class ThrottledElectResultListener(
    private val clickView: View,
    private val throttleMillis: Long,
    private val activity: SaleCPOrderDetailActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        // Clicks closer together than throttleMillis are dropped unless clickView is Checkable. An
        // accepted click updates the stored time before any branch below runs.
        if (now - (clickView.lastClickTime) > throttleMillis || clickView is Checkable) {
            clickView.lastClickTime = now
            (clickView as AlphaTextView)
            // A null fileList and an empty one are handled the same way: both go to loadOtherInfo
            // instead of opening an empty viewer.
            if (activity.fileList != null && (activity.fileList.isNullOrEmpty()).not()) {
                val intent = Intent(activity, SaleChanPinElectResultActivity::class.java)
                with(SaleChanPinElectResultActivity) {
                    // Written as a JSON string because the result screen parses imageData back
                    // into a list of strings.
                    intent.imageData = JsonUtils.toJson(activity.fileList)
                }
                activity.startActivity(intent)
            } else {
                activity.loadOtherInfo()
            }
        }
    }
}
