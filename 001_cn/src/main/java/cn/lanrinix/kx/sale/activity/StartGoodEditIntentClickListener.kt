package cn.lanrinix.kx.sale.activity

import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.zlty.activity.ZltyEventManagerCustomCreateActivity
import popup.BottomPopup

/**
 * Throttled listener that builds the create intent from the current good detail, starts it and
 * dismisses the popup.
 */
class StartGoodEditIntentClickListener(
    private val guardedView: View,
    private val interval: Long,
    private val activity: SaleJiShouShopGoodDetailActivity,
    private val popup: BottomPopup
) : View.OnClickListener {
    override fun onClick(v: View)  {
        val currentTime = System.currentTimeMillis()
        // Skip clicks within the interval, except on checkable views
        if (currentTime - guardedView.lastClickTime > interval || guardedView is Checkable) {
            guardedView.lastClickTime = currentTime
            // salesmanBean, the good detail, vcSjmc and ocSjbm are forced with !!, so a
            // missing detail throws here; the other detail fields pass null through.
            val intent = ZltyEventManagerCustomCreateActivity.newCreateIntent(
                activity,
                activity.salesmanBean!!,
                activity.goodDetail!!.vcSjmc!!,
                activity.goodDetail!!.ocSjbm!!,
                activity.goodDetail?.ocCjyhpdbz,
                activity.goodDetail?.ocShopbm,
                activity.goodDetail?.ocSjcpxbm,
                "02",
                activity.goodDetail
            )
            activity.startActivity(intent)
            // The popup is dismissed only after startActivity returns.
            popup.dismiss()
        }
    }
}
