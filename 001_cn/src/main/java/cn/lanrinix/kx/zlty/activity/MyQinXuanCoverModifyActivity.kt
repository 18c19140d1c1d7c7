/*
 * Edits an existing record instead of creating one: it prefills the category label, the stored
 * cover image and selectedCategory from two intent extras, then on save sends the updated bean
 * through updateUserQxda. It does not repeat the parent's cover and category checks, so a save
 * without a new image sends fmyxscbs "0" with no file attached.
 */
package cn.lanrinix.kx.zlty.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import image.ImageLoader
import cn.lanrinix.common.model.DmModel
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtil
import cn.lanrinix.kx.zlty.model.QinXuanDangAnMakePostBean
import java.io.File

class MyQinXuanCoverModifyActivity: MyQinXuanCoverImageActivity() {


    /**
     * Parsed once in applyStatusBarIfEnabled and changed on each save; if it is still null, the ?.
     * updates below do nothing.
     */
    private var postBean: QinXuanDangAnMakePostBean? = null


    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()

        // binding is lateinit, so this must run after onInitLayout has inflated it.
        val pinLeiName = intent.pinLeiName

        binding.listItem.content = pinLeiName

        postBean = JsonUtils.parseObject(intent.postBean, QinXuanDangAnMakePostBean::class.java)
        ImageLoader.loadImage(this, postBean?.vcFmyxlj, binding.imageView)

        // Rebuilt from the stored code and the passed name, so saving without reopening the
        // chooser keeps the current category.
        selectedCategory = DmModel(postBean?.ocPlbm, pinLeiName)
    }

    override fun doRightImageClick() {

        val files = mutableMapOf<String, File>()
        val params = mutableMapOf<String, String>()

        // Holds the chooser's result instead if the user picked another category.
        postBean?.ocPlbm = selectedCategory?.ocDm

        if (TextUtils.isEmpty(coverPath)){
            postBean?.fmyxscbs = "0"
        }else{
            postBean?.fmyxscbs = "1"
            files["file"] = File(coverPath)
        }
        // Type "02" also uploads the video file and clears its path in the request
        if (postBean?.ocWzlx == "02" && !ImageLoader.isEmptyPath(postBean?.vcFdwjxxs)){
            // The video path here comes from vcFdwjxxs and is tested with ImageLoader.isEmptyPath,
            // whereas the new-record screen uses vcFmyxlj.
            files["videoFile"] = File(postBean?.vcFdwjxxs!!)
            postBean?.vcFdwjxxs = ""
        }

        params["reqData"] = JsonUtils.toJsonString(postBean)


        showLoadingDialog(true)
        requestClient.updateUserQxda(params, files, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(result: String) {
                showLoadingDialog(false)
                if ("1" == result) {
                    ToastUtil.showToast("保存成功")
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    ToastUtil.showToast("保存失败")
                }
            }

            override fun onError(code: String, msg: String) {
                ToastUtil.showToast(msg)
                showLoadingDialog(false)
            }

        }, this)

    }


    companion object {

        private val postBeanDelegate = StringExtra()
        private val pinLeiNameDelegate = StringExtra()

        var Intent.postBean: String? by postBeanDelegate
        var Intent.pinLeiName: String? by pinLeiNameDelegate

        /**
         * mPinLeiName serves only as the shown label and the name half of selectedCategory; the
         * code comes from the bean.
         */
        fun createIntent(context: Context, bean: QinXuanDangAnMakePostBean, mPinLeiName: String?): Intent {
            val intent = Intent(context, MyQinXuanCoverModifyActivity::class.java)
            intent.postBean = JsonUtils.toJsonString(bean)
            intent.pinLeiName = mPinLeiName
            return intent
        }

    }
}
