/*
 * Collects a company news article's title and HTML body in an embedded NewsEditFragment,
 * pre-filled from a local draft when one arrives as JSON in the launching Intent. The right header
 * action checks the fragment's fields, builds a CompanyNewsEditPostBean from them and from images
 * taken out of the HTML, and opens the cover screen through coverLauncher. When that screen
 * returns RESULT_OK, any loaded draft is deleted through CompanyNewsDraftDao and this screen
 * finishes with RESULT_OK. Going back either closes at once, asks whether to save a draft, or
 * saves the loaded draft straight away, returning its JSON under "data".
 */
package cn.lanrinix.kx.zlty.activity

import cn.lanrinix.kx.R

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import app.binding.TwoFrameBinding
import contract.IntentResultContract
import app.extras.StringExtra
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.DateUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.widget.ConfirmDialog
import cn.lanrinix.kx.floorgoods.fragment.NewsEditFragment
import cn.lanrinix.kx.zlty.dao.CompanyNewsDraftBean
import cn.lanrinix.kx.zlty.dao.CompanyNewsDraftDao
import cn.lanrinix.kx.zlty.model.CompanyNewsEditPostBean
import encoder.ContentEncoder

/**
 * 企业快讯发布
 */
open class MyCompanyNewsEditActivity : BaseFragmentActivity(), ITitleHead {

    protected lateinit var binding: TwoFrameBinding
    protected var contentFragment: NewsEditFragment? = null
        private set
    /**
     * Set when the screen opens from a saved draft or once saveDraft creates one; it decides
     * whether back saves without asking and whether a successful publish deletes a stored draft.
     */
    private var draft: CompanyNewsDraftBean? = null
    /**
     * Read from the Intent's ocCpqbm extra in onInitLayout and copied into the post bean on
     * submit.
     */
    private var companyId: String? = ""

    /**
     * Returns false while the fragment does not exist yet, so the next step stays blocked until
     * checkFields passes.
     */
    protected fun canSubmit(): Boolean {
       return contentFragment?.checkFields() ?: false
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = TwoFrameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        companyId = intent.ocCpqbm
        // The draft extra is parsed only when it is non-empty, so a launch without a draft leaves
        // draft null.
        if (!TextUtils.isEmpty(intent.daoBean)) {
            draft = JsonUtils.fromJson(intent.daoBean, CompanyNewsDraftBean::class.java)
        }
        setupHeader()
    }

    /**
     * Open so a subclass can show a different header.
     */
    open fun setupHeader() {
        showTitleHeadFragment("文章编写", this)
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // The editor fragment is added here and then filled from the draft; with no draft, both
        // setters receive null.
        contentFragment = NewsEditFragment().also {
            supportFragmentManager.beginTransaction().add(R.id.id_container, it)
                .commitAllowingStateLoss()
        }
        contentFragment?.setTitle(draft?.title)
        contentFragment?.setContentHtml(draft?.content)
    }

    override fun doLeftImageClick() {
        onBackPressed()
    }

    override fun doRightImageClick() {
        if (!canSubmit()) {
            return
        }
        val mCompanyAlbumBean = CompanyNewsEditPostBean()
        mCompanyAlbumBean.ocCpqbm = companyId
        mCompanyAlbumBean.vcTitle = contentFragment?.getTitleText()
        mCompanyAlbumBean.vcContent = contentFragment?.getContentHtml()
        mCompanyAlbumBean.vcMsxx = contentFragment?.getSummaryText()
        mCompanyAlbumBean.nBtzh = contentFragment?.getBtzh()
        // The body HTML is turned into a list of images: the whole list is stored as JSON, and the
        // first entry, if any, becomes the default cover that the cover screen shows.
        val imgs = ContentEncoder.encode(contentFragment?.getContentHtml())
        mCompanyAlbumBean.vcFdwjxxs = JsonUtils.toJson(imgs)
        if (imgs.size > 0) {
            mCompanyAlbumBean.vcFmyxlj = imgs[0]
        }
        // The result comes back through coverLauncher.
        coverLauncher.launch(MyCompanyNewsEditCoverImageActivity.createIntent(this, mCompanyAlbumBean))
    }


    /**
     * Registered as a property initialiser so it exists before the activity starts, as the
     * Activity Result API requires.
     */
    protected val coverLauncher = registerForActivityResult(IntentResultContract()) {
        handleEditResult(it)
    }

    // The article was saved on the cover screen, so the local draft is no longer needed
    private fun handleEditResult(result: ActivityResult) {
        // Any other result leaves the editor open for further edits.
        if (result.resultCode == Activity.RESULT_OK) {
            draft?.let { localDraft -> CompanyNewsDraftDao(this).deleteNews(localDraft) }
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun getHeadSetting(): HeadSetting {
        val setting = HeadSetting()
        setting.leftImageRes = R.drawable.zl_w_fanhui
        setting.strRight = "下一步"
        return setting
    }
    override fun onInitListeners() {
        super.onInitListeners()
    }
    /**
     * Confirm saves and finishes through saveDraft; cancel finishes without saving.
     */
    private fun confirmSaveDraft() {
        showCancelableConfirmDialog(
            "是否保存为草稿？", object : ConfirmDialog.ConfirmDialogListener {
                override fun onConfirm() {
                    saveDraft()
                }

                override fun cancel() {
                   super.cancel()
                   finish()
                }
            })
    }

    /**
     * Creates a draft if none exists, fills it with the current title, body and a timestamp, and
     * stores it with addNews. It then hands the draft JSON back to the caller under "data".
     */
    private fun saveDraft() {
        if (draft == null) {
            draft = CompanyNewsDraftBean();
        }
        draft?.content = contentFragment?.getContentHtml()
        draft?.title = contentFragment?.getTitleText();
        draft?.date = DateUtils.currentMillis()
        val dao = CompanyNewsDraftDao(this)
        dao.addNews(draft!!)
        val intent = Intent()
        intent.putExtra("data", JsonUtils.toJson(draft))
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
    /**
     * With no loaded draft, an empty title and body close the screen silently, and anything else
     * asks first. With a loaded draft, changes are saved without asking. The left header image
     * also comes here.
     */
    override fun onBackPressed() {
        if (draft == null) {
            if (TextUtils.isEmpty(contentFragment?.getContentHtml())
                && TextUtils.isEmpty(contentFragment?.getTitleText())
            ) {
                finish()
                return;
            }
            confirmSaveDraft()
        } else {
            saveDraft()
        }
    }

    companion object {
        var Intent.ocCpqbm: String? by StringExtra()
        var Intent.daoBean: String? by StringExtra()

        /**
         * bean defaults to null for a new article. The caller gets RESULT_OK with a "data" extra
         * after a draft save, or RESULT_OK without extras after publishing.
         */
        fun createIntent(context: Context, ocCpqbm: String?, bean: CompanyNewsDraftBean? = null): Intent {
            val intent = Intent(context, MyCompanyNewsEditActivity::class.java)
            intent.ocCpqbm = ocCpqbm
            intent.daoBean = JsonUtils.toJson(bean)
            return intent
        }
    }
}
