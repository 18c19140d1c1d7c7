/*
 * Shows the detail of one gift event and lets the user open its record list or share it. The
 * detail is either fetched from the server, when the intent carries a non-empty ocHdbm, or parsed
 * from the JSON string in the bean extra. Either way, bindDetail fills the texts and cover image,
 * then sizes the scroll area once the layout has been measured. The ocHdbm found at start is
 * reused for the list screen and the share request. binding is lateinit, so onInitLayout must
 * inflate it before applyStatusBarIfEnabled or the listeners touch it.
 */
package cn.lanrinix.kx.mychannel.activity.hongbao

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.api2.ActivityApi
import app.binding.DetailPageBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.CommonUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.Logger
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.setOnDebouncedClick
import cn.lanrinix.kx.R
import cn.lanrinix.kx.mychannel.bean.ChannelGiftEventDetailBean
import cn.lanrinix.kx.sale.bean.ShareBean
import cn.lanrinix.kx.sale.utils.ShareHelper
import image.ImageLoader
import kotlin.math.min

class ChannelGiftEventActivity : BaseFragmentActivity(), ITitleHead {

    private lateinit var binding: DetailPageBinding

    /**
     * Holds the event code used by the detail, list and share requests. It is filled from the
     * intent, or from the bean when the intent has no code.
     */
    private var ocHdbm: String? = ""

    private var client = ActivityApi()

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        ocHdbm = intent.ocHdbm
        if (!TextUtils.isEmpty(ocHdbm)) {
            //有活动编码时从接口拉取活动详情
            loadDetail()
        } else {
            // Fallback when no code was passed: the whole detail arrives as JSON in the bean
            // extra. The code is copied from the bean so the list and share actions still have
            // one.
            val bean = JsonUtils.fromJson(intent.bean, ChannelGiftEventDetailBean::class.java)
            this.ocHdbm = bean.ocHdbm
            bindDetail(bean)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindDetail(bean: ChannelGiftEventDetailBean) {

        binding.thirdText.text = bean.vcMc
        binding.secondText.text = bean.vcHdsj
        //描述
        binding.firstText.text = bean.vcMsxx
        //已赠送数量/剩余数量
        binding.fourthText.text = "已赠送/剩余份数："+bean.nYlqsl+"/"+bean.nSl
        binding.fifthText.text = "已赠送商品价值：￥"+ NumberUtils.formatMoneyString(bean.nYlqje)
        //加载图片
        val picUrl = bean.vcCjwjlj
        ImageLoader.loadImage(this, picUrl, binding.coverImage)
        // The delay lets infoLayout be laid out with the new texts first. Read at once, its height
        // could still be the old value or 0.
        binding.scrollContainer.postDelayed({ adjustScrollViewHeight() }, 100)
    }

    /**
     * 自适应长度
     */
    private fun adjustScrollViewHeight() {
        binding.scrollContainer.visibility = View.VISIBLE
        val maxHeight = CommonUtils.dpToPx(this, 300f)
        val params: ViewGroup.LayoutParams = binding.scrollContainer.layoutParams
        Logger.logHttps("maxHeight = $maxHeight    binding.infoLayout.height = ${binding.infoLayout.height}")
        // The scroll area matches its content up to a 300dp cap. For example, at density 3 the cap
        // is 900px: content of 600px gives 600, while content of 1200px gives 900 and scrolls.
        params.height = min(maxHeight, binding.infoLayout.height)
        binding.scrollContainer.setLayoutParams(params)
    }

    private fun loadDetail() {
        showLoadingDialog(true)
        // Each outcome closes the loading dialog. An error only shows the message and leaves the
        // fields empty.
        client.queryActivityDetails(ocHdbm, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }

            override fun onSuccess(data: String?) {
                showLoadingDialog(false)
                val bean = JsonUtils.fromJson(data, ChannelGiftEventDetailBean::class.java)
                bindDetail(bean)
            }
        }, this)

    }

    private fun openGiftList() {
        startActivity(
            ChannelGiftEventListActivity.createIntent(
                this,
                ocHdbm
            )
        )
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // The cover and the info block both open the same record list.
        binding.coverImage.setOnDebouncedClick { openGiftList() }
        binding.infoLayout.setOnDebouncedClick { openGiftList() }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = DetailPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("活动详情", this)
    }

    override fun getHeadSetting(): HeadSetting {
        val setting = HeadSetting()
        setting.leftImageRes = R.drawable.ic_back_black
        setting.strRight = "分享"
        return setting
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
        requestShareInfo()//请求分享信息
    }

    private fun requestShareInfo() {
        showLoadingDialog(true)
        // The share request uses the same ocHdbm, whichever way the screen got it.
        client.queryShareActivity(ocHdbm, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }

            override fun onSuccess(data: String?) {
                showLoadingDialog(false)
                val shareBean = JsonUtils.fromJson(data, ShareBean::class.java)
                share(shareBean)
            }
        }, this)
    }

    private fun share(bean: ShareBean) {
        ShareHelper.getInstance().share(this, bean)
    }

    companion object {
        /**
         * This sets only ocHdbm, so screens started through it always take the server path. The
         * bean path needs an intent that sets bean and leaves ocHdbm empty.
         */
        fun createIntent(context: Context, ocHdbm: String?) =
            Intent(context, ChannelGiftEventActivity::class.java).apply { this.ocHdbm = ocHdbm }

        var Intent.ocHdbm: String? by StringExtra()
        var Intent.bean: String? by StringExtra()
    }
}
