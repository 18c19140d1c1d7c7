package cn.lanrinix.kx.sale.activity

import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.getLastClickTime
import cn.lanrinix.common.utils.setLastClickTime
import cn.lanrinix.common.widget.alpha.AlphaTextView

/**
 * Throttled click that triggers the activity's file import.
 */
class ThrottledRefreshListener(
    private val clickView: View,
    private val throttleMillis: Long,
    private val activity: SaleCPOrderDetailActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        if (now - (clickView.getLastClickTime()) > throttleMillis || clickView is Checkable) {
            clickView.setLastClickTime(now)
            (clickView as AlphaTextView)
            activity.callImportFile()
        }
    }
}
