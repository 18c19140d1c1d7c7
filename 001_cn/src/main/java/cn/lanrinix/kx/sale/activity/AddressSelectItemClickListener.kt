/*
 * Opens the SaleJiShouShopListActivity address picker on a debounced tap of its list item row,
 * through the same companion helper.
 */
package cn.lanrinix.kx.sale.activity

import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.ComListItemView

class AddressSelectItemClickListener(
    private val targetView: View,
    private val debounceMillis: Long,
    private val activity: SaleJiShouShopListActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val current = System.currentTimeMillis()
        if (!(current - targetView.lastClickTime > debounceMillis || targetView is Checkable)) {
            return
        }
        // The time is recorded only after the check, so ignored taps do not stretch the quiet
        // window.
        targetView.lastClickTime = current
        val target = targetView as ComListItemView
        SaleJiShouShopListActivity.openAddressSelectStatic(activity)
    }
}
