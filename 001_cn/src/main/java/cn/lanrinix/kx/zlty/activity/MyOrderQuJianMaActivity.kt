/*
 * The order arrives as JSON in an intent extra written by createIntent and is parsed once in
 * onInitLayout. loadCode asks OrderApi.genDdlqEwm for the code. showCode turns the reply into
 * either a loaded image or a locally drawn QR bitmap and updates the code and tip texts. Tapping
 * the fourth text repeats the same request, so it serves as a retry.
 */
package cn.lanrinix.kx.zlty.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.api3.OrderApi
import app.binding.ImageInfoBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.CommonUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.zlty.model.Order
import image.ImageLoader

/**
 * 取件码：shows the pickup code of a bought order (jservices/ddgl/genDdlqEwm) as a QR code for the
 * shop to scan. Leaving always returns RESULT_OK, because the pickup may have been done meanwhile
 * and the order detail that opened this screen reloads on it.
 */
class MyOrderQuJianMaActivity : BaseFragmentActivity(), ITitleHead {

    private var order: Order? = null
    private lateinit var binding: ImageInfoBinding
    /**
     * Getters over the generic ImageInfoBinding views, so the rest of the file names them by role.
     * They work only after binding is set in onInitLayout.
     */
    private val codeImage get() = binding.imageView
    private val orderText get() = binding.firstText
    private val codeText get() = binding.secondText
    private val tipText get() = binding.thirdText

    override fun onInitLayout() {
        super.onInitLayout()
        binding = ImageInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("取件码", this)
        // order is nullable. When it, or its ocOrderbm, is null or empty, loadCode shows a toast
        // and sends nothing.
        order = JsonUtils.fromJson(intent.order, Order::class.java)
        orderText.text = "订单号：${order?.ocOrderbm ?: ""}"
        binding.fourthText.setOnClickListener { loadCode() }
        setResult(Activity.RESULT_OK)
        loadCode()
    }

    private fun loadCode() {
        val orderCode = order?.ocOrderbm
        if (TextUtils.isEmpty(orderCode)) {
            ToastUtils.showToast("订单信息有误")
            return
        }
        showLoadingDialog(true)
        OrderApi().genDdlqEwm(orderCode, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(msg)
                // The error text also stays on screen in the tip line after the toast is gone.
                tipText.text = msg
            }

            override fun onSuccess(result: String?) {
                showLoadingDialog(false)
                showCode(result)
            }
        }, this)
    }

    /**
     * The reply is the code itself, or the address of a ready-made code image.
     */
    fun showCode(result: String?) {
        // Trims whitespace, then surrounding double quotes. A JSON string reply such as
        // "\"ABC123\"" becomes ABC123, and a null reply becomes empty.
        val code = result?.trim()?.trim('"') ?: ""
        if (code.isEmpty()) {
            codeImage.setImageDrawable(null)
            codeText.text = ""
            tipText.text = "暂无取件码"
            return
        }
        // Only these two prefixes count as an image address. Any other text, such as ABC123, is
        // drawn as a QR code and also shown as text.
        if (code.startsWith("http://") || code.startsWith("https://")) {
            ImageLoader.loadImage(this, code, codeImage)
            codeText.text = ""
        } else {
            // 220 dp converted to pixels, so the bitmap is square and sized for the screen
            // density.
            val size = CommonUtils.dpToPx(this, 220f)
            codeImage.setImageBitmap(CommonUtils.createQrCode(code, size, size))
            codeText.text = code
        }
        tipText.text = "请向商家出示取件码"
    }

    override fun getHeadSetting(): HeadSetting {
        // Builds a new HeadSetting on each call, with only the back icon set.
        val setting = HeadSetting()
        setting.leftImageRes = R.drawable.icon_nav_back
        return setting
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {}

    companion object {
        private var Intent.order: String? by StringExtra()

        /**
         * Serializes the whole order into the extra. The screen gets back only what Order's JSON
         * mapping carries.
         */
        fun createIntent(context: Context, order: Order): Intent =
            Intent(context, MyOrderQuJianMaActivity::class.java).also { it.order = JsonUtils.toJson(order) }
    }
}
