/*
 * Runs the edit form for a company news item: a title field, a summary field, a title font-size
 * field and a rich-text body with a format toolbar, image upload and video upload. Values pushed
 * in through the setters are cached in fields and copied into the views by lazyLoad, and the
 * getters and checkFields read the views. Picked images go from ImagePicker to uploadImage; a
 * picked video comes back as a VideoPathEvent on EventBus and is checked against the user's
 * duration and size limits before uploadVideo runs. Both uploads insert the returned URL into the
 * editor, and the format panels are built on first use per view and dropped in onDestroyView.
 */
package cn.lanrinix.kx.floorgoods.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import app.api3.ProductInfoApi
import app.binding.FormBinding
import app.helper.ImagePicker
import app.http.HttpErrorSubscriber
import video.RecordConfig
import app.titlehead.LazyFragment
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.eventbusmodel.VideoPathEvent
import cn.lanrinix.common.listener.ToggleListener
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.FileUtils
import cn.lanrinix.common.utils.JsonUtils
import keyboard.KeyboardUtils
import cn.lanrinix.common.utils.LogUtils
import cn.lanrinix.common.utils.MediaStorageHelper
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.PermissionHelper
import cn.lanrinix.common.utils.ToastUtil
import cn.lanrinix.common.utils.UserInfoHelper
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.video.features.select.VideoSelectActivity
import cn.lanrinix.kx.R
import cn.lanrinix.kx.zlty.activity.MyCompanyNewsDetailActivity
import cn.lanrinix.kx.zlty.editor.EditorAlignLayout
import cn.lanrinix.kx.zlty.editor.EditorFontBackgroundColorLayout
import cn.lanrinix.kx.zlty.editor.EditorFontColorLayout
import cn.lanrinix.kx.zlty.editor.EditorFontSizeLayout
import cn.lanrinix.kx.zlty.editor.EditorFontStyleLayout
import cn.lanrinix.kx.zlty.editor.EditorFontTitleLayout
import cn.lanrinix.kx.zlty.model.CompanyNewsDetail
import cn.lanrinix.kx.zlty.model.TypeMsgBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * Each toolbar handler and the publish link ignore clicks closer than 500 ms to that view's
 * previous accepted click, unless the view is Checkable.
 */
class NewsEditFragment : LazyFragment() {

    /**
     * Null before createView inflates the layout, so each view access is null-safe and does
     * nothing until then.
     */
    private var binding: FormBinding?= null

    /**
     * The six format panels below are built lazily by their getters, bound to the current
     * richEditor, and set back to null in onDestroyView so that a new view gets new panels.
     */
    private var fontStyleLayout:EditorFontStyleLayout? = null
    private var fontSizeLayout: EditorFontSizeLayout? = null
    private var fontTitleLayout: EditorFontTitleLayout? = null
    private var fontColorLayout: EditorFontColorLayout? = null
    private var fontBackgroundColorLayout: EditorFontBackgroundColorLayout? = null
    private var alignLayout: EditorAlignLayout? = null
    /**
     * Calls uploadImage with the path of each picked image.
     */
    private var mediaHelper: ImagePicker? = null

    /** 视频时长限制，单位毫秒 */
    private var maxDurationMs = 0L
    /** 视频大小限制，单位KB */
    private var maxSizeBytes = 0L
    /**
     * Used for both uploads; the fragment is passed with each request.
     */
    private var netClient= ProductInfoApi()

    /**
     * The three text caches and contentHtml hold setter values until lazyLoad copies them into the
     * fields; once the view exists, the setters also write to it directly.
     */
    private var title: String? = ""
    private var btzh: String? = ""
    private var summary: String? = ""

    private var contentHtml: String? = ""

    /** 已插入的图片/视频 URL */
    private val insertedItems = mutableListOf<String>()


    /**
     * Runs loadUploadLimits, which registers with EventBus, before inflating; onDestroyView
     * unregisters.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        mediaHelper = ImagePicker(this) { uploadImage(it) }
        loadUploadLimits()
        binding = FormBinding.inflate(layoutInflater)
        return binding?.root
    }

    /**
     * Replays the cached values into the views, then configures the editor and attaches all
     * listeners.
     */
    override fun lazyLoad() {
        binding?.editTextSecond?.setText(title)
        binding?.editTextFirst?.setText(summary)
        binding?.editText?.setText(btzh)
        // An empty cached body leaves the editor's current content as it is.
        if (!TextUtils.isEmpty(contentHtml)) {
            binding?.richEditor?.html=contentHtml
        }
        bindEditorListeners()
    }

    /**
     * Runs the checks in order and stops at the first failure with a toast: empty title, title
     * shorter than 2 by NumberUtils.getCharCountHalf, empty summary, empty body HTML, then the
     * title font size through isFontSizeValid.
     */
    fun checkFields():Boolean {
        val title = EditTextUtils.getText(binding?.editTextSecond)
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showToast("请输入标题")
            return false
        }
        if (NumberUtils.getCharCountHalf(title) < 2) {
            ToastUtil.showToast("标题不小于2个字")
            return false
        }
        val summary = EditTextUtils.getText(binding?.editTextFirst)
        if (TextUtils.isEmpty(summary)) {
            ToastUtil.showToast("请输入摘要描述信息")
            return false
        }
        val text = binding?.richEditor?.html
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast("请输入内容")
            return false
        }
        return isFontSizeValid()
    }

    fun getSummaryText() = EditTextUtils.getText(binding?.editTextFirst)

    fun getTitleText() = EditTextUtils.getText(binding?.editTextSecond)

    /**
     * Reads the title font-size field and returns "22" when it is empty, so callers always get a
     * value; publishNews reads the raw field and does not use this default.
     */
    fun getBtzh():String {
        val btzh = EditTextUtils.getText(binding?.editText)
        if (TextUtils.isEmpty(btzh)) {
            return "22"
        }
        return btzh
    }

    fun getContentHtml() = binding?.richEditor?.html

    override fun onVisible() {

    }

    override fun onInvisible() {

    }

    /**
     * 设置摘要
     */
    fun setSummary(summary: String?) {
        this.summary = summary
        binding?.editTextFirst?.setText(summary)
    }

    /**
     * Like setTitle and setSummary, caches the value for lazyLoad, but only writes it into the
     * editor when it is not empty.
     */
    fun setContentHtml(info: String?) {
        contentHtml = info
        if (!TextUtils.isEmpty(info)){
            binding?.richEditor?.html = contentHtml
        }
    }

    /**
     * 设置标题
     */
    fun setTitle(title: String?) {
        this.title = title
        binding?.editTextSecond?.setText(title)
    }

    /**
     * Receives the path chosen in VideoSelectActivity on the main thread; needs the EventBus
     * registration made in loadUploadLimits.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadChoiceVideoFile(videoPathEvent: VideoPathEvent) {
        val mVideoDuration = MediaStorageHelper.getVideoDuration(videoPathEvent.filePath) // 视频时长，单位毫秒

        LogUtils.logHttps("mVideoDuration = $mVideoDuration        maxQxdaSpsc = $maxDurationMs")
        // Example: with a limit of 60000 ms, a 75000 ms video fails this check and the toast
        // reports 60000 / 1000 = 60 seconds.
        if (maxDurationMs < mVideoDuration) {
            ToastUtil.showToast("选择的视频文件播放时间超过最大限制${maxDurationMs / 1000}秒")
            return
        }
        // 获取文件大小
        val fileSize = MediaStorageHelper.getFileSize(File(videoPathEvent.filePath))
        // Turns the byte size into units of 1024 bytes so it matches maxSizeBytes. Example: a
        // 62914560-byte file gives 61440, which is over a limit of 51200, and the toast shows
        // 51200 / 1024 = 50M.
        val mVideoSize = fileSize / 1024
        LogUtils.logHttps("mVideoSize = $mVideoSize        maxQxdaSpSize = $maxSizeBytes")
        if (maxSizeBytes < mVideoSize) {
            ToastUtil.showToast("选择的视频文件大小超过了最大值${maxSizeBytes / 1024}M")
            return
        }
        // Upload starts only after both checks pass.
        uploadVideo(videoPathEvent.filePath)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in loadUploadLimits so that no events reach a fragment
        // without a view.
        EventBus.getDefault().unregister(this)
        fontStyleLayout = null
        fontSizeLayout = null
        fontTitleLayout = null
        fontColorLayout = null
        fontBackgroundColorLayout = null
        alignLayout = null
    }

    /**
     * The cast throws if the host activity is not a BaseFragmentActivity; the text listeners and
     * publishNews use it.
     */
    private fun getTitleActivity() = activity as BaseFragmentActivity

    /**
     * 加载上传视频的时长、大小限制，并注册 EventBus
     */
    private fun loadUploadLimits() {
        // Reads the current user's limits synchronously from UserInfoHelper.
        val userSync = UserInfoHelper().getUserSync()
        // maxQxdaSpsc is taken as seconds and turned into milliseconds; maxQxdaSpSize times 1024
        // gives the size limit in the same units as the file-size check in loadChoiceVideoFile.
        maxDurationMs = userSync.maxQxdaSpsc * 1000L
        maxSizeBytes = userSync.maxQxdaSpSize * 1024L
        // Copies the duration limit into the shared RecordConfig as seconds and as milliseconds.
        RecordConfig.maxDurationSeconds = userSync.maxQxdaSpsc
        RecordConfig.maxDurationMillis = maxDurationMs
        EventBus.getDefault().register(this)
    }

    /**
     * 绑定富文本编辑器与格式工具栏的交互
     */
    private fun bindEditorListeners() {
        // Basic editor setup; context!! throws if the fragment is not attached when lazyLoad runs.
        binding?.richEditor?.setFontSize(3)
        binding?.richEditor?.setPlaceholder("输入正文内容")
        binding?.richEditor?.setPadding(8, 8, 8, 8)
        binding?.richEditor?.setTextColor(ContextCompat.getColor(context!!, R.color.black))
        // The toolbar and the panel container start hidden and are shown only while the editor has
        // focus, through the listener below.
        binding?.horizontalScrollView?.visibility = View.GONE
        binding?.linearLayout?.visibility = View.GONE

        // 显示/隐藏富文本编辑工具栏
        binding?.richEditor?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding?.horizontalScrollView?.visibility = View.VISIBLE
                binding?.linearLayout?.visibility = View.VISIBLE
            } else {
                binding?.horizontalScrollView?.visibility = View.GONE
                binding?.linearLayout?.visibility = View.GONE
            }
        }

        // 校验字号后打开详情页
        binding?.textView?.let { view ->
            view.setOnClickListener {
                // Opens the preview only when the title font size is valid; the other checks in
                // checkFields are not run here.
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.lastClickTime > 500L || view is Checkable) {
                    view.lastClickTime = currentTimeMillis
                    if (isFontSizeValid()) {
                        publishNews()
                    }
                }
            }
        }

        // 字体样式切换
        binding?.radioButton2?.let { view ->
            view.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.lastClickTime > 500L || view is Checkable) {
                    view.lastClickTime = currentTimeMillis
                    // The panel container holds one panel at a time: it is cleared, then filled
                    // with the chosen panel, and the editor's bottom margin grows to make room for
                    // it.
                    binding?.linearLayout?.removeAllViews()
                    binding?.linearLayout?.addView(getFontStyleLayout(), createImageLayoutParams())
                    adjustBottomMargin(true)
                }
            }
        }

        // 字体大小切换
        binding?.radioButton5?.let { view ->
            view.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.lastClickTime > 500L || view is Checkable) {
                    view.lastClickTime = currentTimeMillis
                    binding?.linearLayout?.removeAllViews()
                    binding?.linearLayout?.addView(getFontSizeLayout(), createImageLayoutParams())
                    adjustBottomMargin(true)
                }
            }
        }

        // 字体标题切换
        binding?.radioButton6?.let { view ->
            view.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.lastClickTime > 500L || view is Checkable) {
                    view.lastClickTime = currentTimeMillis
                    binding?.linearLayout?.removeAllViews()
                    binding?.linearLayout?.addView(getFontTitleLayout(), createImageLayoutParams())
                    adjustBottomMargin(true)
                }
            }
        }

        // 字体颜色切换
        binding?.radioButton4?.let { view ->
            view.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.lastClickTime > 500L || view is Checkable) {
                    view.lastClickTime = currentTimeMillis
                    binding?.linearLayout?.removeAllViews()
                    binding?.linearLayout?.addView(getFontColorLayout(), createImageLayoutParams())
                    adjustBottomMargin(true)
                }
            }
        }

        // 背景颜色切换
        binding?.radioButton3?.let { view ->
            view.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.lastClickTime > 500L || view is Checkable) {
                    view.lastClickTime = currentTimeMillis
                    binding?.linearLayout?.removeAllViews()
                    binding?.linearLayout?.addView(getBackgroundColorLayout(), createImageLayoutParams())
                    adjustBottomMargin(true)
                }
            }
        }

        // 对齐方式切换
        binding?.radioButton1?.let { view ->
            view.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.lastClickTime > 500L || view is Checkable) {
                    view.lastClickTime = currentTimeMillis
                    binding?.linearLayout?.removeAllViews()
                    binding?.linearLayout?.addView(getAlignLayout(), createImageLayoutParams())
                    adjustBottomMargin(true)
                }
            }
        }

        // 插入图片
        binding?.radioButton7?.let { view ->
            view.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.lastClickTime > 500L || view is Checkable) {
                    view.lastClickTime = currentTimeMillis
                    binding?.linearLayout?.removeAllViews()
                    // Image and video buttons only clear the panel and shrink the margin, since
                    // they show no panel.
                    mediaHelper?.openAlbum()
                    adjustBottomMargin(false)
                }
            }
        }

        // 插入视频
        binding?.radioButton8?.let { view ->
            view.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.lastClickTime > 500L || view is Checkable) {
                    view.lastClickTime = currentTimeMillis
                    binding?.linearLayout?.removeAllViews()
                    // Asks for file storage permission first; the selector opens only once the
                    // permission is granted.
                    requestVideoPermission()
                    adjustBottomMargin(false)
                }
            }
        }

        // 根据编辑器样式状态同步图标状态
        binding?.richEditor?.setOnDecorationChangeListener { text, types ->
            getFontStyleLayout().setStatus(text)
            // The getters create the panels if needed, so every style change reported by the
            // editor updates the style, alignment and heading panels whether or not they are
            // shown.
            getAlignLayout().setStatus(text)
            getFontTitleLayout().setStatus(text)
        }

        // Each edit of the body or of the three text fields turns on the title header's right
        // button through the host activity.
        binding?.richEditor?.setOnTextChangeListener { text ->
            LogUtils.logHttps(text)
            getTitleActivity().getTitleHeadFragment()?.setRightEnabled(true)
        }

        binding?.editTextSecond?.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                getTitleActivity().getTitleHeadFragment()?.setRightEnabled(true)
            }
        })
        binding?.editText?.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                getTitleActivity().getTitleHeadFragment()?.setRightEnabled(true)
            }
        })
        binding?.editTextFirst?.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                getTitleActivity().getTitleHeadFragment()?.setRightEnabled(true)
            }
        })
    }

    /**
     * Builds a CompanyNewsDetail from the current views and opens MyCompanyNewsDetailActivity with
     * it; the summary field is not included.
     */
    private fun publishNews(){
        val companyNewsDetail = CompanyNewsDetail()
        val title = EditTextUtils.getText(binding?.editTextSecond)
        // An empty title becomes "未定义" in the detail.
        companyNewsDetail.vcTitle = if (TextUtils.isEmpty(title)) "未定义" else title
        val text = binding?.richEditor?.html
        companyNewsDetail.vcContent = text
        // Passes the raw font-size text, which may be empty.
        companyNewsDetail.setnBtzh(EditTextUtils.getText(binding?.editText))
        MyCompanyNewsDetailActivity.start(getTitleActivity(), companyNewsDetail)
    }

    /**
     * Needs a non-null context, which is fine only while the fragment is attached.
     */
    private fun requestVideoPermission(){
        // onDenied is treated as the permission being refused. onGranted is treated as granted and
        // opens the selector.
        PermissionHelper.requestFileStorage(context!!, object : ToggleListener {
            // Any refusal, permanent or not, only shows a toast.
            override fun onDenied(permanently: Boolean) {
                ToastUtil.showToast("获取权限失败")
            }

            override fun onGranted() {
                openVideoSelector()
            }
        })
    }

    /**
     * Starts VideoSelectActivity; the picked file comes back through EventBus to
     * loadChoiceVideoFile, not through an activity result.
     */
    private fun openVideoSelector(){
        val intent = VideoSelectActivity.newIntent(context, true)
        context?.startActivity(intent)
    }

    /** 按需创建对齐布局 */
    private fun getAlignLayout(): EditorAlignLayout {
        if (alignLayout == null) {
            // Each format layout is built once per view and reused for later clicks. It needs a non-null
            // context and richEditor, so it may only be called while the view exists.
            alignLayout = EditorAlignLayout(context!!)
            // The panel gets the editor so that its controls act on the editor's selection.
            alignLayout!!.setEditor(binding?.richEditor!!)
        }
        return alignLayout!!
    }

    /** 按需创建背景颜色布局 */
    private fun getBackgroundColorLayout(): View {
        if (fontBackgroundColorLayout == null) {
            fontBackgroundColorLayout = EditorFontBackgroundColorLayout(context!!)
            fontBackgroundColorLayout!!.setEditor(binding?.richEditor!!)
        }
        return fontBackgroundColorLayout!!
    }

    /** 按需创建字体颜色布局 */
    private fun getFontColorLayout(): View {
        if (fontColorLayout == null) {
            fontColorLayout = EditorFontColorLayout(context!!)
            fontColorLayout!!.setEditor(binding?.richEditor!!)
        }
        return fontColorLayout!!
    }

    /** 按需创建字体大小布局 */
    private fun getFontSizeLayout(): View {
        if (fontSizeLayout == null) {
            fontSizeLayout = EditorFontSizeLayout(context!!)
            fontSizeLayout!!.setEditor(binding?.richEditor!!)
        }
        return fontSizeLayout!!
    }

    /** 按需创建字体样式布局 */
    private fun getFontStyleLayout(): EditorFontStyleLayout {
        if (fontStyleLayout == null) {
            fontStyleLayout = EditorFontStyleLayout(context!!)
            fontStyleLayout!!.setEditor(binding?.richEditor!!)
        }
        return fontStyleLayout!!
    }

    /** 按需创建字体标题布局 */
    private fun getFontTitleLayout():EditorFontTitleLayout{
        if (fontTitleLayout == null) {
            fontTitleLayout = EditorFontTitleLayout(context!!)
            fontTitleLayout!!.setEditor(binding?.richEditor!!)
        }
        return fontTitleLayout!!
    }

    /** 设置标题字号 */
    fun setBtzh(btzh: String?) {
        this.btzh = btzh
        binding?.editText?.setText(btzh)
    }

    /** 上传图片 */
    private fun uploadImage(path: String?) {
        // setActivityFlag(true) is set before the request, and each callback clears it.
        setActivityFlag(true)
        netClient.uploadYxwjxx(path, object : HttpErrorSubscriber<Any?>(){
            override fun onError(code: String, error: String) {
                ToastUtil.showToast(error)
                setActivityFlag(false)
            }

            override fun onSuccess(entity: String) {
                setActivityFlag(false)
                // The server returns a relative path, which is joined to the file-store base URL
                // string resource before it is inserted as an image.
                val prefix: String = getString(R.string.pkplayer_mediabaseurl_filestore)
                val url =  prefix+ entity
                binding?.richEditor?.insertImage(url, "")
                insertedItems.add(url)
                // Shows the keyboard on the editor after 250 so that typing can go on after the
                // inserted image.
                KeyboardUtils.showKeyboard(binding?.richEditor, 250)
            }
        }, this)
    }

    /** 上传视频 */
    private fun uploadVideo(path: String?) {
        setActivityFlag(true)
        netClient.uploadVideo(path, object : HttpErrorSubscriber<Any?>(){
            override fun onError(code: String, error: String) {
                ToastUtil.showToast(error)
                setActivityFlag(false)
            }

            override fun onSuccess(entity: String) {
                setActivityFlag(false)
                // The response body is parsed as a TypeMsgBean. Type "1" carries the relative
                // video path in msg; any other type carries a message that is shown as a toast.
                val typeMsgBean = JsonUtils.fromJson(entity, TypeMsgBean::class.java)
                if (typeMsgBean.type == "1") {
                    val videoUrl: String = getString(R.string.pkplayer_mediabaseurl_filestore) + typeMsgBean.msg
                    // The poster URL is built from the video URL. Example: base + "abc.mp4"
                    // becomes base + "abc_fm.jpg".
                    val posterUrl = videoUrl.replace(".mp4", "_fm.jpg")
                    binding?.richEditor?.insertVideo(videoUrl, posterUrl)
                    insertedItems.add(videoUrl)
                    KeyboardUtils.showKeyboard(binding?.richEditor, 250)
                } else {
                    ToastUtil.showToast(typeMsgBean.msg)
                }
            }
        }, this)
    }


    /** 创建工具面板布局参数 */
    private fun createImageLayoutParams(): LinearLayout.LayoutParams {
        // The full width of the panel container, with the height of the panel's own content.
        return LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * 根据工具栏显示状态动态调整编辑器底部边距：
     * - 展开格式面板时，使用较大的底部边距（110dp）
     * - 否则使用较少的底部边距（50dp）
     */
    private fun adjustBottomMargin(hasToolbar: Boolean) {
        // The cast requires the editor's parent to be a CoordinatorLayout. The margin is written
        // into the editor's existing layout params, converted from dp by FileUtils.dpToPx.
        val params = binding?.richEditor?.layoutParams as CoordinatorLayout.LayoutParams
        if (hasToolbar) {
            params.bottomMargin = FileUtils.dpToPx(context, 110f)
        } else {
            params.bottomMargin = FileUtils.dpToPx(context, 50f)
        }
    }

    /** 校验标题字号：为空或在1~72之间时有效 */
    private fun isFontSizeValid():Boolean {
        val size = EditTextUtils.getText(binding?.editText)

        // An empty field counts as valid because getBtzh supplies "22" in that case.
        if (TextUtils.isEmpty(size)) {
            return true
        }
        val txt = size
        // Example: "16" is accepted; "0" or "100" falls outside 1..72 and shows the toast.
        val txtInt = NumberUtils.parseInt(txt)
        //范围是1~72
        if (txtInt in 1..72) {
            return true
        }
        ToastUtil.showToast("标题字号范围1-72，请重新输入")
        return false
    }
}
