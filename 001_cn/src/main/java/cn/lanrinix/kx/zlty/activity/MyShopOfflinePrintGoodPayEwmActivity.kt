/*
 * Shows a payment QR code for selling a quantity of one good offline, then waits for the customer
 * to pay. onInitLayout inflates the layout and copies the shop code, good code, quantity and unit
 * price out of the intent. applyStatusBarIfEnabled then shows the total price and calls
 * loadQrCode, so it needs onInitLayout to have run first. The server returns the QR payload, which
 * is drawn as a bitmap. A PushShopScanPayBean event on the main thread confirms the payment and
 * closes the screen with RESULT_OK.
 */
package cn.lanrinix.kx.zlty.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import api2.ShopApi
import app.binding.ImageTextBinding
import app.extras.IntExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.eventbusmodel.PushShopScanPayBean
import cn.lanrinix.common.utils.CommonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyShopOfflinePrintGoodPayEwmActivity : BaseFragmentActivity() {
    companion object IntentHelper {
        /**
         * Only the quantity has its own delegate here; the other three extras reuse delegates
         * declared on other activities' companions.
         */
        private val numberExtra = IntExtra()

        var Intent.number by numberExtra

        fun createIntent(
            context: Context,
            ocShopbm: String?,
            ocSjcpxbm: String?,
            number: Int,
            nPrice: String?
        ): Intent {
            return Intent(context, MyShopOfflinePrintGoodPayEwmActivity::class.java).apply {
                // Each with block brings another activity's extension property into scope, so the
                // key written here is the same one onInitLayout reads back.
                with(MyShopOfflinePrintGoodListActivity) { this@apply.ocShopbm = ocShopbm }
                with(HeXiaoShopListByGoodActivity) { this@apply.ocSjcpxbm = ocSjcpxbm }
                this.number = number
                with(MyShopOfflinePrintGoodNumberActivity) { this@apply.nPrice = nPrice }
            }
        }
    }

    private lateinit var binding: ImageTextBinding

    private var shopCode: String? = null
    private var goodCode: String? = null
    private var number: Int = 0
    private var price: String? = null


    @SuppressLint("SetTextI18n")
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // Total is unit price times quantity, for example price "12.5" and number 3 give 37.5,
        // shown followed by 元.
        val totalPrice = NumberUtils.multiply2(NumberUtils.parseDouble(price), number.toDouble())
        binding.textView.text = "${NumberUtils.formatMoney(totalPrice)}元"
        loadQrCode()
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = ImageTextBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("收款码")

        shopCode = with(MyShopOfflinePrintGoodListActivity) { intent.ocShopbm }
        goodCode = with(HeXiaoShopListByGoodActivity) { intent.ocSjcpxbm }
        number = intent.number
        price = with(MyShopOfflinePrintGoodNumberActivity) { intent.nPrice }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun pushPayResult(bean: PushShopScanPayBean) {
        // The bean's contents are not read, so any pushed event shows the dialog; only its confirm
        // action sets RESULT_OK and closes the screen.
        showConfirmDialog("客户已完成付款") {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun loadQrCode() {
        // The good code is passed before the shop code. On failure only a toast appears and the
        // image stays empty.
        ShopApi().genShopJsddEwm(
            goodCode,
            shopCode,
            number,
            object : HttpErrorSubscriber<Any>() {
                override fun onError(code: String?, message: String?) {
                    ToastUtils.showToast(message)
                }

                // The response body is the text encoded into a 500 by 500 pixel QR bitmap.
                override fun onSuccess(content: String?) {
                    binding.imageView.setImageBitmap(
                        CommonUtils.createQrCode(
                            content,
                            500,
                            500
                        )
                    )
                }
            },
            this
        )
    }

    override fun onInitListeners() {
        super.onInitListeners()
    }
}
