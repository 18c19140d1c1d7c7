/*
 * Shows a record's name, avatar and a QR code on one screen. The caller packs the record into the
 * intent as JSON with getStartActIntent, and onInitLayout parses it back, fills the name and
 * avatar, then calls loadQrCode. loadQrCode sends the record's ocCpqbm to CyleFenSaleApi and turns
 * the returned text into a QR bitmap.
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import app.api3.CyleFenSaleApi
import app.binding.ItemAvatarBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import image.ImageLoader

import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.CommonUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.zlty.model.MyCyleFenBean

class MyCyleFenEwmActivity : BaseFragmentActivity() {

    companion object {
        var Intent.myCyleFenBean by StringExtra()
        var Intent.mLocalImagePath by StringExtra()

        fun getStartActIntent(context: Context, myCyleFenBean: MyCyleFenBean?, mLocalImagePath: String?): Intent {
            val intent = Intent(context, MyCyleFenEwmActivity::class.java)
            // The bean goes through a string extra as JSON, so any field that JsonUtils does not
            // serialize is lost when onInitLayout parses it back.
            intent.myCyleFenBean = JsonUtils.toJson(myCyleFenBean)
            intent.mLocalImagePath = mLocalImagePath
            return intent
        }
    }

    private var bean: MyCyleFenBean? = null
    private lateinit var binding: ItemAvatarBinding
    private val presenter: CyleFenSaleApi = CyleFenSaleApi()
    /**
     * This is overwritten in onInitLayout and becomes null if the bean or its field is missing;
     * the null is passed on to the request unchanged.
     */
    private var ocCpqbm: String? = ""

    /**
     * The loading dialog is hidden on both the error and success paths, so it never stays open
     * after a reply.
     */
    private fun loadQrCode() {
        showLoadingDialog(true)
        presenter.genQcxxJrEwm(ocCpqbm, object : HttpErrorSubscriber<Any>() {

            override fun onError(error: String?, msg: String?) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }

            override fun onSuccess(responseText: String?) {
                showLoadingDialog(false)
                // The response text is the content encoded into a 500x500 QR bitmap; it is not an
                // image to decode.
                binding.imageView.setImageBitmap(CommonUtils.createQrCode(responseText, 500, 500))
            }
        }, this)
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = ItemAvatarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("圈层二维码")

        bean = JsonUtils.fromJson(intent.myCyleFenBean, MyCyleFenBean::class.java)
        ocCpqbm = bean?.ocCpqbm
        binding.textView2.text = bean?.vcJc
        val mLocalImagePath = intent.mLocalImagePath
        // A non-empty local path wins over the bean's URL; a null or empty path falls back to
        // loading the URL.
        if (TextUtils.isEmpty(mLocalImagePath)) {
            ImageLoader.loadUrl(this, bean?.vcTxwjlj, binding.radiusImageView)
        } else {
            ImageLoader.loadLocal(this, mLocalImagePath, binding.radiusImageView)
        }

        // This runs last because the request needs ocCpqbm and the callback writes into binding,
        // and both are set only above.
        loadQrCode()
    }

}
