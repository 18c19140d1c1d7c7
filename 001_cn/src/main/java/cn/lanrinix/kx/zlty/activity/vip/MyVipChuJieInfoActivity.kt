/*
 * Shows one card's lending details and lets the user borrow it from the title bar's right button.
 * The card bean arrives as JSON in the launching intent. createIntent stores that JSON and a code
 * as string extras. onInitLayout inflates the binding and reads the code into fxCode.
 * applyStatusBarIfEnabled needs that binding: it fills the texts, sizes the image and sets the
 * right button's state on the shared headSetting before the title fragment is shown. A
 * right-button tap runs requestLoan, and an image tap opens the product detail for productCode.
 */
package cn.lanrinix.kx.zlty.activity.vip

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import app.api3.JserviceApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.listener.BitmapListener
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.ImageUtils2
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtil
import cn.lanrinix.common.utils.setOnDebouncedClick
import cn.lanrinix.kx.sale.activity.SaleJiShouShopGoodDetailActivity
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.MyVipCardInfoBean
import cn.lanrinix.kx.zlty.model.TypeMsgBean
import app.binding.ImageItemBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import image.ImageLoader
import cn.lanrinix.common.utils.ScreenUtils

/**
 * 出借信息
 */
class MyVipChuJieInfoActivity : BaseFragmentActivity(), ITitleHead {

    companion object IntentExtras {
        var Intent.ocFxhbbm by StringExtra()
        var Intent.bean by StringExtra()

        /**
         * The bean is turned into JSON so it can travel as a string extra, and
         * applyStatusBarIfEnabled parses it back with the same JsonUtils.
         */
        fun createIntent(context: Context, ocFxhbbm: String?, bean: MyVipCardInfoBean?): Intent {
            return Intent(context, MyVipChuJieInfoActivity::class.java).apply {
                this.ocFxhbbm = ocFxhbbm
                this.bean = JsonUtils.toJson(bean)
            }
        }
    }

    private lateinit var binding: ImageItemBinding
    private var fxCode: String? = ""
    private var productCode: String? = ""
    private val loanModel = JserviceApi()
    private val headSetting = HeadSetting()

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()

        // This is the target image width in pixels, the screen width less dp2px(40), and it is
        // used below to derive the container height.
        val width = ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(40)
        val bean = JsonUtils.parseObject(intent.bean, MyVipCardInfoBean::class.java)
        productCode = bean.ocHykSjcpxbm
        binding.detailView.text = bean.vcYxq
        // Only status "0" leaves the right button enabled and "1" to "4" disable it, while any
        // other value leaves both the title text and the button setting untouched.
        when(bean.ocCjzt){
            "0"-> {
                binding.titleView.text = "可借用"
                headSetting.setRightEnabled(true)
            }
            "1"-> {
                binding.titleView.text = "已借给其他用户"
                headSetting.setRightEnabled(false)
            }
            "2"-> {
                binding.titleView.text = "已借用"
                headSetting.setRightEnabled(false)
            }
            "3"-> {
                binding.titleView.text = "本人"
                headSetting.setRightEnabled(false)
            }
            "4"-> {
                binding.titleView.text = "已借过"
                headSetting.setRightEnabled(false)
            }
        }

        ImageUtils2.loadBitmap(this, getString(R.string.app_domin_h)+bean.vcTpwjlj, object : BitmapListener
        {
            override fun onBitmapReady(bitmap: Bitmap) {
                // scale the image container to the bitmap's aspect ratio
                val height = width * bitmap.height / bitmap.width
                val layoutParams = binding.actionLayout.layoutParams
                layoutParams.height = height
                binding.actionLayout.layoutParams = layoutParams
                ImageLoader.displayBitmap(this@MyVipChuJieInfoActivity, bitmap, binding.icon)
            }

        })

        // This is called after the switch above has set the right-button state on headSetting, the
        // same object getHeadSetting returns.
        showTitleHeadFragment("服务出借活动信息", this)
    }

    override fun onInitListeners() {
        super.onInitListeners()
        binding.actionLayout.setOnDebouncedClick{
            // productCode is set only in applyStatusBarIfEnabled, from the parsed bean.
            startActivity(SaleJiShouShopGoodDetailActivity.createSimpleIntent(this, productCode!!))
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = ImageItemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        fxCode = intent.ocFxhbbm
    }

    /**
     * Shows the loading dialog, calls doLqHykfxZjxx with the fxCode read in onInitLayout, and
     * hides the dialog on both outcomes.
     */
    private fun requestLoan(){
        showLoadingDialog(true)
        loanModel.doLqHykfxZjxx(fxCode, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String, message: String) {
                ToastUtil.showToast(message)
                showLoadingDialog(false)
            }

            override fun onSuccess(json: String) {
                showLoadingDialog(false)
                val bean = JsonUtils.parseObject(json, TypeMsgBean::class.java)
                // Type "1" counts as success: the right button is disabled on the live title
                // fragment and the title takes the same text as status "2", while any other type
                // only shows the returned msg.
                if (bean.type=="1") {
                    ToastUtil.showToast("已成功借到服务")
                    titleHeadFragment.setRightEnabled(false)
                    binding.titleView.text = "已借用"
                }else{
                    ToastUtil.showToast(bean.msg)
                }
            }
        }, this)
    }

    /**
     * Returns the same headSetting instance that applyStatusBarIfEnabled changes, setting the back
     * icon and the right-button label again on every call.
     */
    override fun getHeadSetting(): HeadSetting {
        headSetting.leftImageRes = R.drawable.back_black
        headSetting.strRight = "借用"
        return headSetting
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
        requestLoan()
    }
}
