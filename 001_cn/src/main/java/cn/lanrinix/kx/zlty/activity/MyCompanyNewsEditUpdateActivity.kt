/*
 * Opens an existing company news item for editing. The list item arrives as JSON in the intent,
 * and its title, summary and nBtzh fill the content fragment at once, while the body HTML is
 * fetched from the server by ocWzbm. The fetched HTML is kept as the baseline that back navigation
 * compares against before it asks about unsaved changes. The right header button collects the
 * fragment's current fields into a CompanyNewsEditPostBean and hands it to the cover image screen
 * through coverLauncher.
 */
package cn.lanrinix.kx.zlty.activity

import android.content.Context
import android.content.Intent
import app.api3.ProductInfoApi
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtil
import cn.lanrinix.kx.R
import cn.lanrinix.kx.zlty.model.CompanyNewsEditPostBean
import cn.lanrinix.kx.zlty.model.CompanyNewsListBean
import encoder.ContentEncoder

open class MyCompanyNewsEditUpdateActivity : MyCompanyNewsEditActivity(){

    private var newsBean : CompanyNewsListBean? = null
    /**
     * Baseline body for the unsaved-changes check; until the detail fetch succeeds it stays an
     * empty string, so the editor's HTML is compared against that.
     */
    private var savedContent: String? = ""

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // Runs after the superclass setup, so contentFragment can be used; the bean extra holds
        // the JSON written by createIntent.
        newsBean = JsonUtils.fromJson(intent.bean, CompanyNewsListBean::class.java)
        contentFragment?.setTitle(newsBean?.vcTitle)
        contentFragment?.setSummary(newsBean?.vcMsxx)
        contentFragment?.setBtzh(newsBean?.nBtzh)
        // Only the body has to come from the server; the other fields come from the list item
        // already parsed.
        fetchNewsDetail(newsBean?.ocWzbm)
    }

    private fun fetchNewsDetail(ocWzbm: String?) {
        ProductInfoApi().queryWzxxContent(ocWzbm, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(content: String?) {
                contentFragment?.setContentHtml(content)
                // Stored only on success, so after a failed fetch the baseline stays the empty
                // string.
                savedContent = content
            }

            override fun onError(code: String?, message: String?) {
                ToastUtil.showToast(message)
            }
        }, this)
    }

    override fun getHeadSetting(): HeadSetting {
        val hs = HeadSetting()
        hs.leftImageRes = R.drawable.img_00ee
        hs.strRight = "下一步"
        hs.setRightEnabled(true)
        return hs
    }

    override fun doRightImageClick() {
        // canSubmit gates the whole step; when it is false, nothing is built and no screen opens.
        if (!canSubmit()) {
            return
        }
        val postBean = CompanyNewsEditPostBean()
        postBean.ocWzbm = newsBean?.ocWzbm
        postBean.vcTitle = contentFragment?.getTitleText()
        postBean.vcContent = contentFragment?.getContentHtml()
        // The cover link is copied unchanged from the original item; the cover screen receives it
        // inside the bean.
        postBean.vcFmyxlj = newsBean?.vcFmyxlj
        postBean.vcMsxx =  contentFragment?.getSummaryText()
        postBean.nBtzh = contentFragment?.getBtzh()
        // vcFdwjxxs is the JSON form of what ContentEncoder.encode returns for the same editor
        // HTML that fills vcContent.
        postBean.vcFdwjxxs = JsonUtils.toJson(
            ContentEncoder.encode(
                contentFragment?.getContentHtml()
            )
        )
        openCoverImage(postBean)
    }

    /**
     * Open so that a subclass can send the finished bean somewhere other than the cover screen.
     */
    open fun openCoverImage(bean: CompanyNewsEditPostBean) {
        coverLauncher.launch(MyCompanyNewsEditCoverImageActivity.createIntent(this, bean))
    }

    override fun onBackPressed() {
        // 判断内容是否不一致
        if (contentFragment?.getTitleText() != newsBean?.vcTitle
            || contentFragment?.getContentHtml() != savedContent
            || contentFragment?.getSummaryText() != newsBean?.vcMsxx
            ||contentFragment?.getBtzh() !=  newsBean?.nBtzh)
        {
            // The screen closes only when the user confirms; cancelling keeps the edit open.
            showCancelableConfirmDialog("修改内容未保存，是否退出编辑？") {
                finish()
            }
        } else {
            finish()
        }
    }

    override fun doLeftImageClick() {
        // The left header button goes through the same unsaved-changes check as the system back
        // action.
        onBackPressed()
    }

    companion object {
        /**
         * Intent extension property stored as a string extra; createIntent writes the news item
         * into it as JSON.
         */
        var Intent.bean by StringExtra()

        fun createIntent(context: Context, bean: CompanyNewsListBean): Intent{
            val intent = Intent(context, MyCompanyNewsEditUpdateActivity::class.java)
            intent.bean = JsonUtils.toJson(bean)
            return intent
        }
    }
}
