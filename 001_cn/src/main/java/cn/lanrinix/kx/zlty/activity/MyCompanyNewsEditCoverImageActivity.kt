/*
 * Lets the user keep or replace the cover image of a company news article, then uploads the whole
 * article. The CompanyNewsEditPostBean arrives as JSON in the Intent, and its vcFmyxlj is shown as
 * the starting cover. Tapping the content area opens ImagePicker through ThrottledClickListener,
 * and onActivityResult stores the picked file path in coverPath and previews it. Save sends the
 * bean JSON as the reqData form field plus an optional file, adding or updating depending on
 * ocWzbm. SaveCallback finishes with RESULT_OK only when the response string equals "1".
 */
package cn.lanrinix.kx.zlty.activity

import cn.lanrinix.kx.R

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.api3.ProductInfoApi
import app.binding.ImageItemBinding2
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import app.helper.ImagePicker
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.zlty.model.CompanyNewsEditPostBean
import java.io.File
import image.ImageLoader

/**
 * 文章封面设置UI
 */
class MyCompanyNewsEditCoverImageActivity : BaseFragmentActivity(), ITitleHead {
    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        headSetting.leftImageRes = R.drawable.zl_w_fanhui
        headSetting.strRight = "保存"
        return headSetting
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // Clicks that come within 500 ms of the previous one are ignored.
        binding.contentLayout.setOnClickListener(
            ThrottledClickListener(
                binding.contentLayout,
                500,
                this
            )
        )
    }

    private lateinit var binding: ImageItemBinding2
    /**
     * Empty until an image is picked; while empty, the bean's existing vcFmyxlj cover is kept.
     */
    private var coverPath: String = ""
    private var postBean: CompanyNewsEditPostBean? = null
    override fun onInitLayout() {
        super.onInitLayout()
        binding = ImageItemBinding2.inflate(layoutInflater)
        setContentView(binding.getRoot());
        showTitleHeadFragment("封面设置", this)
        postBean = JsonUtils.fromJson(
            intent.postBean,
            CompanyNewsEditPostBean::class.java
        )
        if (!TextUtils.isEmpty(postBean?.vcFmyxlj)) {
            ImageLoader.loadImage(
                this,
                postBean?.vcFmyxlj,
                binding.imageView
            )
        }
    }

    override fun doRightImageClick() {
        // Saving needs either a newly picked image or a cover carried over from the article body.
        if (TextUtils.isEmpty(coverPath) && TextUtils.isEmpty(postBean?.vcFmyxlj)) {
            ToastUtils.showToast("请上传封面影像")
            return
        }
        val fileMap = mutableMapOf<String, File>()
        val formMap = mutableMapOf<String, String>()
        // fmyxscbs is "0" when no file is attached. It is "1" when the picked file is sent as the
        // "file" part.
        if (TextUtils.isEmpty(coverPath)) {
            postBean?.fmyxscbs = "0"
        } else {
            postBean?.fmyxscbs = "1"
            fileMap["file"] = File(coverPath)
        }
        formMap["reqData"] = JsonUtils.toJson(postBean)
        showLoadingDialog(true)
        // An empty ocWzbm means the article has no id yet, so it is added; otherwise the existing
        // article is updated.
        if (TextUtils.isEmpty(postBean?.ocWzbm)) {
            ProductInfoApi().addWzxx(formMap, fileMap, SaveCallback(), this)
        } else {
            ProductInfoApi().updateWzxx(formMap, fileMap, SaveCallback(), this)
        }
    }

    /**
     * Both callbacks hide the loading dialog. Any response other than "1" keeps the screen open so
     * the user can try again.
     */
    private inner class SaveCallback : HttpErrorSubscriber<Any>() {

        override fun onError(code: String?, msg: String?) {
            ToastUtils.showToast(msg)
            showLoadingDialog(false)
        }

        override fun onSuccess(t: String?) {
            showLoadingDialog(false)
            if ("1" == t) {
                ToastUtils.showToast("保存成功")
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                ToastUtils.showToast("保存失败")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each result replaces coverPath with whatever ImagePicker resolves, and only a non-empty
        // path is previewed.
        coverPath = ImagePicker.resolveActivityResult(requestCode, resultCode, data)
        if (!TextUtils.isEmpty(coverPath)) {
            ImageLoader.loadLocalImage(this, coverPath, binding.imageView)
        }
    }

    companion object {
        /**
         * Carries the post bean as a JSON string between the two screens.
         */
        var Intent.postBean: String? by StringExtra()
        fun createIntent(
            context: Context,
            companyNewsEditPostBean: CompanyNewsEditPostBean
        ): Intent {
            val intent = Intent(context, MyCompanyNewsEditCoverImageActivity::class.java)
            intent.postBean = JsonUtils.toJson(companyNewsEditPostBean)
            return intent
        }
    }
}
