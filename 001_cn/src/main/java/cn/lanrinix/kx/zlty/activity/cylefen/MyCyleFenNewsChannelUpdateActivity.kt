/*
 * Edits an existing article in a flow of two screens. The article bean arrives as JSON in the
 * launching Intent and seeds a PublishInfoFragment with its title and digest. Its channel is then
 * fetched by ocYhpdbm and handed to the same fragment. The "next" action copies the fragment's
 * current values into postBean, which already carries ocWzlx, ocWzbm and vcFmyxlj from the source
 * bean, and launches MyCyleFenNewsCoverImageActivity. A RESULT_OK from that screen is passed back
 * up and this screen finishes, so both close together.
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import cn.lanrinix.kx.R

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import app.api3.ProductInfoApi
import app.binding.DualFrameBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.floorgoods.fragment.PublishInfoFragment
import cn.lanrinix.kx.mychannel.bean.YhpdxxRes
import cn.lanrinix.kx.zlty.model.QinXuanDangAnMakePostBean
import cn.lanrinix.kx.zlty.model.QinXuanNewsListBean

// 圈层文章编写。
class MyCyleFenNewsChannelUpdateActivity : BaseFragmentActivity(), ITitleHead {

    // TitleHead。
    override fun getHeadSetting() = HeadSetting().apply {
        leftImageRes = R.drawable.icon_back
        strRight = "下一步"
    }

    private lateinit var binding: DualFrameBinding

    private var newsBean: QinXuanNewsListBean? = null

    private var fragment: PublishInfoFragment? = null

    private var postBean = QinXuanDangAnMakePostBean()

    private var netClient = ProductInfoApi()

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()

        // The JSON written by createIntent is parsed here, and newsBean is kept unchanged so that
        // doLeftImageClick can compare the fragment's edits against it.
        newsBean = JsonUtils.fromJson(intent.bean, QinXuanNewsListBean::class.java)

        // These fields are copied before editing starts; a non-empty ocWzbm later makes the cover
        // screen call update instead of add.
        postBean.ocWzlx = newsBean?.ocWzlx
        postBean.ocWzbm = newsBean?.ocWzbm
        postBean.vcFmyxlj = newsBean?.vcFmyxlj

        fragment = PublishInfoFragment().apply {
            setTitle(newsBean?.vcTitle)
            setDigest(newsBean?.vcMsxx)
        }

        supportFragmentManager.beginTransaction()
            .add(R.id.dualFrameContentView, fragment!!).commit()

        // If newsBean is null this passes a null channel code and still issues the query.
        loadChannelInfo(newsBean?.ocYhpdbm)
    }

    /**
     * The loading dialog is hidden on both error and success; on success the parsed YhpdxxRes goes
     * into the fragment, which is what getChannel later returns.
     */
    private fun loadChannelInfo(channelCode: String?) {
        showLoadingDialog(true)
        netClient.queryYhpdxx(channelCode, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }

            override fun onSuccess(result: String?) {
                showLoadingDialog(false)
                val channel = JsonUtils.fromJson(result, YhpdxxRes::class.java)
                fragment?.apply {
                    this.setChannel(channel)
                }
            }
        }, this)
    }
    override fun onInitLayout() {
        super.onInitLayout()
        binding = DualFrameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("圈层文章编写", this)
    }

    override fun doLeftImageClick() {
        // The check compares original and current title, channel code and digest; if all three
        // match it finishes without asking, otherwise finishWithConfirm is used. Two nulls compare
        // equal, so a missing bean with an empty fragment also finishes directly.
        if (newsBean?.vcTitle == fragment?.getTitle()
            && newsBean?.ocYhpdbm == fragment?.getChannel()?.ocYhpdbm
            && newsBean?.vcMsxx == fragment?.getDigest()) {
            finish()
            return
        }

        finishWithConfirm(true)
    }

    override fun doRightImageClick() {
        // A null fragment or a validateInput result other than true stops the step.
        if (fragment?.validateInput() != true) return
        postBean.apply {
            ocYhpdbm = fragment?.getChannel()?.ocYhpdbm
            vcTitle = fragment?.getTitle()
            // This replaces the vcFmyxlj copied in applyStatusBarIfEnabled with the selected
            // channel's vcPdtbwjlj.
            vcFmyxlj = fragment?.getChannel()?.vcPdtbwjlj
            vcMsxx = fragment?.getDigest()
        }

        val intent = MyCyleFenNewsCoverImageActivity.createIntent(
            this, postBean
        )

        resultLauncher.launch(intent)
    }

    /**
     * The launcher is created during construction because the Activity Result API requires
     * registration before the activity is started.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    // intent arguments.
    companion object {
        /**
         * The StringExtra delegate backs the Intent.bean extension property used by both
         * createIntent and applyStatusBarIfEnabled.
         */
        private val beanStore = StringExtra()
        var Intent.bean by beanStore

        fun createIntent(context: Context?, bean: QinXuanNewsListBean?): Intent {
            return Intent(context, MyCyleFenNewsChannelUpdateActivity::class.java).apply {
                this.bean = JsonUtils.toJsonString(bean)
            }
        }
    }

}
