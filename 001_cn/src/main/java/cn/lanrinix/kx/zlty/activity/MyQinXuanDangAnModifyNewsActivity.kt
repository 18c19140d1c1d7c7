/*
 * Edits an existing image-text entry that is passed in as list-item JSON. Setup copies the type,
 * the id and vcFmyxlj from that item into postBean, shows a NewsEditFragment with the old title,
 * then queries the entry's details to fill in the HTML body, ocPlbm and the cover URL. The right
 * action checks the fragment, adds the edited title and content to postBean and opens
 * MyQinXuanCoverModifyActivity with postBean and coverUrl. A RESULT_OK from that screen is passed
 * back and closes this page.
 */
package cn.lanrinix.kx.zlty.activity

import android.content.Intent
import androidx.activity.result.ActivityResult
import app.api3.ProductInfoApi
import app.binding.FrameContainerBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.floorgoods.fragment.NewsEditFragment
import cn.lanrinix.kx.zlty.model.QinXuanDangAnDetailBean
import cn.lanrinix.kx.zlty.model.QinXuanDangAnMakePostBean
import cn.lanrinix.kx.zlty.model.QinXuanNewsListBean
import contract.IntentResultContract
import encoder.ContentEncoder

/**
 * 修改亲选档案 - 图文
 */
class MyQinXuanDangAnModifyNewsActivity : BaseFragmentActivity(), ITitleHead {

    private lateinit var binding: FrameContainerBinding
    private var imageTextFragment: NewsEditFragment? = null
    /**
     * Lives for the whole screen: the list item, the detail response and the right action each
     * fill part of it before it is sent on.
     */
    private var postBean: QinXuanDangAnMakePostBean = QinXuanDangAnMakePostBean() // 提交的数据
    /**
     * Stays "" until the detail request succeeds, so tapping next before then hands an empty cover
     * URL to the cover page.
     */
    private var coverUrl: String? = ""
    private val launcher = registerForActivityResult(IntentResultContract()) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            // 后续页面返回成功时，回传结果并关闭当前页
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = FrameContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        showTitleHeadFragment("亲选档案制作", this)
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        val itemData = intent.bean
        val newsBean = JsonUtils.fromJson(itemData, QinXuanNewsListBean::class.java)
        postBean.ocWzlx = newsBean?.ocWzlx
        // ocWzbm is kept in postBean and is also the key for the detail request below.
        postBean.ocWzbm = newsBean?.ocWzbm
        postBean.vcFmyxlj = newsBean?.vcFmyxlj

        imageTextFragment = NewsEditFragment()
        // Only the title comes from the list item; the body arrives later through setContentHtml
        // in loadDetail.
        imageTextFragment?.setTitle(newsBean.vcTitle)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.frameContainer, imageTextFragment!!)
        transaction.commit()

        loadDetail(newsBean?.ocWzbm)
    }

    private fun loadDetail(ocWzbm: String?) {
        // The loading dialog is shown here and hidden in both callbacks. On error only a toast
        // appears, and the fields keep the values set from the list item.
        showLoadingDialog(true)
        ProductInfoApi().queryQxdaDetails(ocWzbm, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(msg)
            }

            override fun onSuccess(data: String?) {
                showLoadingDialog(false)
                val newsDetailBean = JsonUtils.fromJson(data, QinXuanDangAnDetailBean::class.java)
                imageTextFragment?.setContentHtml(newsDetailBean.vcContent)
                postBean.ocPlbm = newsDetailBean.ocPlbm
                coverUrl = newsDetailBean.vcPlmc ?: ""
            }
        }, this@MyQinXuanDangAnModifyNewsActivity)
    }

    override fun doRightImageClick() {
        // 检查输入是否有效
        val f = imageTextFragment ?: return
        if (!f.checkFields()) return
        // 填充提交数据并进入封面页
        postBean.vcTitle = f.getTitleText()
        postBean.vcContent = f.getContentHtml()
        // vcFdwjxxs is rebuilt from the same current HTML as vcContent, so the two match at submit
        // time.
        postBean.vcFdwjxxs = JsonUtils.toJson(ContentEncoder.encode(f.getContentHtml()))
        launcher.launch(
            MyQinXuanCoverModifyActivity.createIntent(this, postBean, coverUrl)
        )
    }

    override fun getHeadSetting(): HeadSetting? {
        return HeadSetting().apply {
            leftImageRes = R.drawable.ic_back_black
            strRight = "下一步"
        }
    }

    override fun doLeftImageClick() {
        // Closes directly, without the unsaved-input confirmation used by the make screen.
        finish()
    }

    companion object {
        // 列表项 JSON，通过 Intent extra 传入
        var Intent.bean by StringExtra()
    }
}
