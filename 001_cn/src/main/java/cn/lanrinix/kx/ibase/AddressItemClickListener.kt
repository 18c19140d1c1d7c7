/*
 * Handles a tap on one address row by asking the activity to reopen the multi-address picker for
 * that row's ocDzbm.
 */
package cn.lanrinix.kx.ibase

import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.qmk.model.AddressBean

class AddressItemClickListener(
    private val targetView: View,
    private val delayMillis: Long,
    private val activity: BaseGoodFreeTakeActivity,
    private val bean: AddressBean
) : View.OnClickListener {

    override fun onClick(v: View) {
        val clickTime = System.currentTimeMillis()
        // Taps within delayMillis of the last accepted one are dropped: with 500, taps at 1000 and
        // 1400 give 400, so the second is ignored; Checkable views skip this check.
        if (clickTime - targetView.lastClickTime > delayMillis || targetView is Checkable) {
            targetView.lastClickTime = clickTime
            activity.onAddressItemClicked(bean.ocDzbm)
        }
    }
}
