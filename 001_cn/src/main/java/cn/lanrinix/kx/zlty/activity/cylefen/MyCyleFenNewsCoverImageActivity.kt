/*
 * Sets the cover image for an article and then submits it. The post bean is read as JSON from the
 * Intent. The screen shows the existing cover URL, or, in the video branch (ocWzlx "02"), a frame
 * taken from the video file and saved as fmyx.jpg. Tapping the image either opens the picker, when
 * no local or remote cover exists, or opens the preview screen, which may return a replacement
 * path. Saving builds a multipart request: a "reqData" JSON field plus optional "file" and
 * "videoFile" parts. It then calls add when ocWzbm is empty and update otherwise, returning
 * RESULT_OK when the response type is "1".
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import cn.lanrinix.kx.R

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Checkable
import androidx.activity.result.contract.ActivityResultContracts
import app.api3.ProductInfoApi
import app.binding.ImageItemBinding2
import app.extras.StringExtra
import app.helper.ImagePicker
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.MediaStorageHelper
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.mychannel.activity.ImageShowActivity
import cn.lanrinix.kx.zlty.model.QinXuanDangAnMakePostBean
import cn.lanrinix.kx.zlty.model.TypeMsgBean
import image.ImageLoader
import java.io.File

class MyCyleFenNewsCoverImageActivity : BaseFragmentActivity(), ITitleHead {

    override fun getHeadSetting() = HeadSetting().apply {
        leftImageRes = R.drawable.icon_back
        strRight = "保存"
    }

    private lateinit var binding: ImageItemBinding2

    private var postBean: QinXuanDangAnMakePostBean? = null

    private var imagePicker: ImagePicker? = null

    /**
     * Only the video branch in onInitLayout sets this field.
     */
    private var coverFile: File? = null

    /**
     * Holds the local path of a newly chosen or extracted cover; empty or null means none, so any
     * cover shown comes from the remote vcFmyxlj URL.
     */
    private var coverPath: String? = ""

    override fun doLeftImageClick() {
        finish()
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()

        // The picker callback and the click listener use binding, so this depends on onInitLayout
        // having inflated it first.
        imagePicker = ImagePicker(this) {
            coverPath = it
            ImageLoader.loadImage(this, it, binding.imageView)
        }

        with(binding.contentLayout) {
            setOnClickListener {
                // 500 毫秒内的重复点击不处理。
                val currentTimeMillis = System.currentTimeMillis()
                // lastClickTime is shared state imported from the utils package. For example, taps
                // at 1000 ms and 1300 ms differ by 300, which is not more than 500, so the second
                // tap is ignored; Checkable views skip the throttle.
                if (currentTimeMillis - lastClickTime > 500L || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    if (TextUtils.isEmpty(coverPath)) {
                        // The picker opens only when neither a local path nor a remote URL exists;
                        // in every other case the tap leads to previewImage.
                        if (TextUtils.isEmpty(postBean?.vcFmyxlj)) {
                            imagePicker?.showDialogOrRefresh()
                            return@setOnClickListener
                        }
                    }

                    previewImage()
                }
            }
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = ImageItemBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        showTitleHeadFragment("封面设置", this)

        postBean = JsonUtils.fromJson(
            intent.postBean, QinXuanDangAnMakePostBean::class.java
        )

        // 封面影像。
        if (!TextUtils.isEmpty(postBean?.vcFmyxlj)) {
            // A remote cover URL takes precedence, and a video frame is extracted only when no URL
            // is set.
            ImageLoader.loadUrlImage(this, postBean?.vcFmyxlj, binding.imageView)
        }
        // 视频封面。
        else if (postBean?.ocWzlx == "02") {
            // If no frame is obtained, both coverFile and coverPath become null, so saving later
            // requires a picked cover.
            val bitmap = MediaStorageHelper.instance.getVideoFrame(postBean?.vcFdwjxxs)

            coverFile = bitmap?.let {
                MediaStorageHelper.instance.saveBitmap(this, it, "fmyx.jpg")
            }

            coverPath = coverFile?.absolutePath
            ImageLoader.loadFile(coverFile, binding.imageView)
        }
    }

    override fun doRightImageClick() {
        // Saving needs either a local cover path or a remote cover URL.
        if (TextUtils.isEmpty(coverPath)) {
            if (TextUtils.isEmpty(postBean?.vcFmyxlj)) {
                ToastUtils.showToast("请上传封面影像")
                return
            }
        }

        val fileMap = mutableMapOf<String, File>()

        if (TextUtils.isEmpty(coverPath)) {
            // fmyxscbs "0" sends no cover file and keeps the remote URL; "1" uploads the local
            // file under the part name "file".
            postBean?.fmyxscbs = "0"
        } else {
            postBean?.fmyxscbs = "1"

            fileMap["file"] = File(coverPath!!)
        }

        // The video path is kept before being blanked. The JSON therefore carries an empty
        // vcFdwjxxs while the file itself goes up as "videoFile". The path is restored afterwards
        // so that a retry after a failed request still uploads the video.
        val videoPath = postBean?.vcFdwjxxs
        if (postBean?.ocWzlx == "02") {
            if (!ImageLoader.isEmptyPath(postBean?.vcFdwjxxs)) {
                fileMap["videoFile"] = File(postBean?.vcFdwjxxs!!)
                postBean?.vcFdwjxxs = ""
            }
        }

        val paramsMap = mutableMapOf<String, String>()
        val reqData = JsonUtils.toJsonString(postBean)
        videoPath?.let { postBean?.vcFdwjxxs = it }
        paramsMap["reqData"] = reqData

        // An empty ocWzbm (a new article) leads to add, and any other value leads to update.
        if (TextUtils.isEmpty(postBean?.ocWzbm)) {
            saveArticle(paramsMap, fileMap)
        } else {
            updateArticle(paramsMap, fileMap)
        }
    }

    private fun saveArticle(
        paramsMap: MutableMap<String, String>,
        fileMap: MutableMap<String, File>
    ) {
        showLoadingDialog(true)
        ProductInfoApi().addQcxxWzxx(
            paramsMap, fileMap, object : HttpErrorSubscriber<Any>() {
                override fun onError(code: String?, message: String?) {
                    ToastUtils.showToast(message)
                    showLoadingDialog(false)
                }

                override fun onSuccess(result: String?) {
                    showLoadingDialog(false)
                    val response =
                        JsonUtils.fromJson(result, TypeMsgBean::class.java)

                    // Type "1" counts as success and sets RESULT_OK, which the editing screen
                    // forwards before finishing. Any other type shows the server's msg and leaves
                    // the screen open.
                    if (response.type == "1") {
                        ToastUtils.showToast("已成功存储文章")
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        ToastUtils.showToast(response.msg)
                    }
                }
            }, this
        )
    }

    private fun updateArticle(paramsMap: MutableMap<String, String>, fileMap: MutableMap<String, File>) {
        showLoadingDialog(true)
        ProductInfoApi().updateQcxxWzxx(
            paramsMap, fileMap, object : HttpErrorSubscriber<Any>() {
                override fun onError(code: String?, message: String?) {
                    ToastUtils.showToast(message)
                    showLoadingDialog(false)
                }

                override fun onSuccess(result: String?) {
                    showLoadingDialog(false)
                    val response =
                        JsonUtils.fromJson(result, TypeMsgBean::class.java)

                    if (response.type == "1") {
                        ToastUtils.showToast("已成功修改文章")
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        ToastUtils.showToast(response.msg)
                    }
                }
            }, this
        )
    }

    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            // The preview screen may return a replacement path under "ktPath". A RESULT_OK without
            // that extra sets coverPath to null.
            coverPath = intent?.getStringExtra("ktPath")
            ImageLoader.loadImage(this, coverPath, binding.imageView)
        }
    }

    /**
     * 预览影像。
     */
    private fun previewImage() {

        // A null or empty URL is normalised to "" before being passed to the preview screen.
        val vcFmyxlj = if (TextUtils.isEmpty(postBean?.vcFmyxlj)) "" else postBean?.vcFmyxlj

        // 启动影像展示页。
        val intent = ImageShowActivity.createTitledIntent(
            this, coverPath, vcFmyxlj, "封面影像"
        )

        resultLauncher.launch(intent)
    }

    /**
     * 静态参数存取拦截。
     */
    companion object {
        /**
         * The same StringExtra delegate pattern as the editing screen, holding the post bean as
         * JSON.
         */
        private val postBeanStore = StringExtra()
        var Intent.postBean by postBeanStore

        /**
         * 初始化Intent。
         */
        fun createIntent(
            context: Context, postBean: QinXuanDangAnMakePostBean
        ): Intent {
            // 创建意图。
            return Intent(context, MyCyleFenNewsCoverImageActivity::class.java).apply {
                this.postBean = JsonUtils.toJsonString(postBean)
            }
        }
    }

}
