/*
 * Same distribution screen with a different title and a summary that tells the user the receiver
 * fills in the delivery address; loading, validation and submission are all inherited.
 */
package cn.lanrinix.kx.zlty.activity

import android.content.Context
import android.content.Intent
import cn.lanrinix.kx.zlty.model.OrderFenFaInfoBean

class MyOrderChanPinFenFaFriendActivity : MyOrderChanPinFenFaActivity() {

    override fun initTitle() {
        showTitleHeadFragment("赠送好友商品分发", this)
    }

    override fun buildSummaryText(bean: OrderFenFaInfoBean, availableCount: Int): String {
        return "收货地址由领取人填写，当前订单商品总数量" + bean.getnSpsl() + "个，可分发数量" + availableCount + "个"
    }

    companion object {
        fun createIntent(context: Context, ocOrderbm: String?): Intent {
            val intent = Intent(context, MyOrderChanPinFenFaFriendActivity::class.java)
            // Running inside the parent companion brings its Intent.ocOrderbm extension into
            // scope, so the code is stored under the same extra.
            MyOrderChanPinFenFaActivity.run {
                intent.ocOrderbm = ocOrderbm
            }
            return intent
        }
    }

}
