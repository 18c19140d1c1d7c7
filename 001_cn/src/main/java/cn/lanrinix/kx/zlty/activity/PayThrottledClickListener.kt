/*
 * Turns a click on the target view into opening the payment code screen for the activity's shop,
 * product, price and entered quantity. Clicks come through only when more than the interval has
 * passed since the last one recorded on the target view, and the time of each click that comes
 * through is stored back there.
 */
package cn.lanrinix.kx.zlty.activity

import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime

class PayThrottledClickListener(
    private val target: View,
    private val interval: Long,
    private val activity: MyShopOfflinePrintGoodNumberActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        // A Checkable target is never throttled. For others with interval 500 and the last click
        // at 1000, a click at 1500 is dropped and one at 1501 goes on.
        if (currentTime - target.lastClickTime > interval || target is Checkable) {
            target.lastClickTime = currentTime
            processClicking()
        }
    }

    private fun processClicking() {
        val numString = EditTextUtils.getText(activity.binding.editText)
        val num: Int = NumberUtils.parseInt(numString)
        // A quantity of zero stops here with a prompt; a negative one is not caught.
        if (num == 0) {
            ToastUtils.showToast("请输入数量")
            return
        }
        val intent =
            MyShopOfflinePrintGoodPayEwmActivity.createIntent(
                activity,
                activity.shopCode,
                activity.productCode,
                num,
                activity.nPrice
            )
        activity.startActivityForResult(intent, 1)
    }
}
