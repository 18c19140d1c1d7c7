/*
 * Shows a confirmation screen for a scanned order's goods and, on confirmation, asks the server to
 * mark the order as picked up. A JSON string carried in the launching Intent is parsed in
 * onInitLayout into a detail bean that fills the views and supplies the order code for the later
 * request. A result of "1" returns RESULT_OK to the caller and closes the screen.
 */
package cn.lanrinix.kx.zlty.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.api3.OrderApi
import app.binding.MenuItemBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.sale.bean.OrderScanQuJianGoodDetailBean

class MyOrderScanGoodConfirmActivity : BaseFragmentActivity() {
    private lateinit var binding:MenuItemBinding
    private var orderCode: String? = ""

    override fun onInitListeners() {
        super.onInitListeners()
        // binding is lateinit and only assigned in onInitLayout, so this must run after it.
        binding.alphaText.setOnClickListener(ConfirmThrottledClickListener(binding.alphaText, 500, this))
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = MenuItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("商品确认清单")
        val detail = JsonUtils.fromJson(
            intent.scanOrderDetail,
            OrderScanQuJianGoodDetailBean::class.java
        )
        // A null order code becomes "", so orderCode is never null when sent.
        orderCode = detail.ocOrderbm ?: ""

        binding.firstItem
            .setContent(detail.ocOrderbm)

        binding.textView2.text = detail.vcCpmc

        // For example, nSl "2" and nJcspZsl "3" display as "2 x 3".
        binding.secondItem
            .setContent(detail.nSl + " x " + detail.nJcspZsl)

        val stringBuilder = StringBuilder()
        // Each entry adds one line of name, three spaces and quantity; an empty list leaves
        // textView1 blank.
        detail.jcspxxList.forEach { bean ->
            stringBuilder
                .append(bean.vcCpmc + "   " + bean.nSl + "\n")
        }

        binding.textView1.text = stringBuilder.toString()

        binding.thirdItem
            .setContent(detail.vcNc)
    }

    /**
     * 确认取件
     */
    private fun confirmPickup() {
        // Both callbacks hide this dialog again.
        showLoadingDialog(true)
        OrderApi().doOrderQrsh(orderCode, object : HttpErrorSubscriber<Any>() {
            override fun onError(errorCode: String?, errorMsg: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(errorMsg)
            }

            override fun onSuccess(result: String) {
                showLoadingDialog(false)
                // Only the exact body "1" counts as success; anything else shows a toast and keeps
                // the screen open.
                if (result == "1") {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    ToastUtils.showToast("确认取件失败，请稍后重试！")
                }
            }
        }, this)
    }

    companion object {
        private val preferenceStore = StringExtra()

        var Intent.scanOrderDetail: String? by preferenceStore

        fun createIntent(
            context: Context,
            value: String
        ): Intent {
            val intent = Intent(
                context,
                MyOrderScanGoodConfirmActivity::class.java
            )
            intent.scanOrderDetail = value
            return intent
        }

        /**
         * Lets code outside the class run the private confirmPickup on a given instance.
         */
        fun startConfirm(activity: MyOrderScanGoodConfirmActivity) {
            activity.confirmPickup()
        }
    }
}
