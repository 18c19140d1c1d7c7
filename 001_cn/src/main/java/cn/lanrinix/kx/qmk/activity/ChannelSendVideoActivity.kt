/*
 * Composes and submits a video card message for the current channel. A video comes either from the
 * recorder launched through recordLauncher or from the gallery selector, whose pick arrives as a
 * VideoPathEvent. Both paths store videoPath and call loadVideoPreview. The duration and text
 * limits are read from the stored product in onInitLayout and written into RecordConfig before the
 * recorder can open. On submit, the text, channel code, ocFzbm and the decoded members go into a
 * KaxinSendSingleBean, which is handed to KaxinSender together with the video file.
 */
package cn.lanrinix.kx.qmk.activity

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import app.api.QxszHelper
import app.binding.NestedScrollBinding
import app.dialog.SimpleDialog
import app.event.KeyValuePair
import app.extras.StringExtra
import app.helper.AppStorage
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.eventbusmodel.VideoPathEvent
import cn.lanrinix.common.listener.ToggleListener
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.Logger
import cn.lanrinix.common.utils.MediaStorageHelper
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.PermissionHelper
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.alpha.AlphaImageview
import cn.lanrinix.common.widget.video.features.select.VideoSelectActivity
import cn.lanrinix.common.widget.video.playercontrolview.PlayerControlView
import cn.lanrinix.kx.message.activity.VideoRecorderActivity
import cn.lanrinix.kx.mychannel.bean.KaxinSendSingleBean
import cn.lanrinix.kx.mychannel.bean.MemberBean
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes
import cn.lanrinix.kx.mychannel.utils.KaxinSender
import video.RecordConfig
import java.io.File
import java.util.ArrayList
import image.ImageLoader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChannelSendVideoActivity : BaseFragmentActivity(), ITitleHead {

    /**
     * Loaded once in onInitLayout; it supplies the duration limit, the text limit, the permission
     * type for sendPresenter and the channel code put on the send bean.
     */
    private var channelInfo: YhpdxxCurrRes? = null

    // 视频时长（毫秒）
    private var maxVideoDurationMs: Int = 0

    // 发送前需要预先用到
    private var sendPresenter: QxszHelper? = null

    // 选择框
    private var dialog: SimpleDialog? = null

    // 编辑内容
    private var videoPath: String? = ""
    private var ocFzbm: String? = ""
    /**
     * Decoded from the listMember JSON extra; stays empty when the extra is absent, and the first
     * entry supplies the recipient fields when sending.
     */
    private var members: List<MemberBean> = ArrayList()

    private lateinit var binding: NestedScrollBinding

    // 录制视频返回后加载预览
    private val recordLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { res ->

        if (res.resultCode == Activity.RESULT_OK) {
            val uri = res.data?.data
            val videoPath = uri?.path
            this.videoPath = videoPath
            loadVideoPreview()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 6 or 606 with RESULT_OK posts the two refresh events and closes the
        // screen; other results fall through to the base class alone.
        if ((requestCode == 6
                        || requestCode == 606)
                && RESULT_OK == resultCode) {
            EventBus.getDefault()
                    .post(KeyValuePair("kx_list_refresh"))
            EventBus.getDefault()
                    .post(KeyValuePair("update_mychannel"))
            finish()
        }
    }

    override fun onBackPressed() {
        // Leaves at once only when both the text and the video are empty; otherwise finish runs
        // only after the user confirms.
        if (TextUtils.isEmpty(EditTextUtils.getText(binding.editText)) && TextUtils.isEmpty(videoPath)) {
            finish()
        } else {
            showCancelableConfirmDialog(getString(R.string.quit_edit)) { finish() }
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = NestedScrollBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("发送视频", this)
        channelInfo = AppStorage.getCurrentProduct(this)
        ocFzbm = intent.ocFzbm
        if (intent.listMember != null) {
            members = JsonUtils.toListBean(intent.listMember, MemberBean::class.java)
        }
        // The `!!` throws if no current product is stored, so that product must exist before this
        // screen opens.
        maxVideoDurationMs = channelInfo?.getnMaxSpsc()!! * 1000
        // These are global settings, set here so that the recorder opened later picks up this
        // channel's limit.
        RecordConfig.maxDurationSeconds = channelInfo?.getnMaxSpsc()!!
        RecordConfig.maxDurationMillis = maxVideoDurationMs.toLong()
        binding.editText.setHzNum(channelInfo?.getnZdwznrzs()!!)
        sendPresenter = QxszHelper(channelInfo?.ocYhlx, this)
    }


    /**
     * 初始化事件监听器
     */
    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onInitListeners() {
        super.onInitListeners()
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Recounts the whole text on every edit and shows it as count over limit, e.g. 12
                // characters with a limit of 140 shows "12/140".
                val lengthHalf = NumberUtils.getCharCountHalf(EditTextUtils.getText(binding.editText))
                binding.textView.text = lengthHalf.toString() + "/" + channelInfo?.getnZdwznrzs()
            }
        })

        // Returns false from onContentTouch so the EditText still gets the touch for focus and
        // cursor placement.
        binding.editText.setOnTouchListener { v, event -> onContentTouch(v, event) }

        binding.imageView.setOnClickListener(DebouncedOpenMenuImageListener(binding.imageView, 500L, this))
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        binding.alphaImage.setOnClickListener(DebouncedOpenMenuListener(binding.alphaImage, 500L, this))
        // Does nothing while videoPath is empty; this re-shows a video already chosen when this
        // hook runs.
        loadVideoPreview()
    }


    override fun getHeadSetting(): HeadSetting? {
        val setting = HeadSetting()
        setting.leftImageRes = R.drawable.icon_top_back
        setting.strRight = "提交"
        return setting
    }

    override fun doLeftImageClick() {
        onBackPressed()
    }

    override fun doRightImageClick() {
        // Checks run in this order: a video is required first, then text unless the JWKB
        // permission allows an empty body.
        if (TextUtils.isEmpty(videoPath)) {
            ToastUtils.showToast("请上传要发送的视频")
            return
        }
        val text = EditTextUtils.getText(binding.editText)
        if (!sendPresenter!!.hasQx(QxszHelper.JWKB) && TextUtils.isEmpty(text)) {
            ToastUtils.showToast("请输入卡信文字内容")
            return
        }
        sendVideo()
    }

    /**
     * 打开选择菜单
     *
     */
    private fun showMenuDialog() {
        // On the first call this only builds the dialog and wires its three buttons; the show call
        // is in the else branch.
        if (dialog == null) {
            dialog = SimpleDialog(this, R.layout.dialog_send_video_choice)
            val tvCarmera = dialog?.findViewById(R.id.tvCarmera) as TextView
            tvCarmera.setOnClickListener(DebouncedRecordListener(tvCarmera, 500L, this))
            val tvPicPath = dialog?.findViewById(R.id.tvPicPath) as TextView
            tvPicPath.setOnClickListener(DebouncedPermissionListener(tvPicPath, 500L, this))
            val tvCencel = dialog?.findViewById(R.id.tvCencel) as TextView
            tvCencel.setOnClickListener(DebouncedDismissMenuListener(tvCencel, 500L, this))
        } else {
            dialog?.show()
        }
    }

    private fun openVideoRecorder() {
        val intent = Intent(this, VideoRecorderActivity::class.java)
        recordLauncher.launch(intent)
    }

    private fun openVideoSelector() {
        // The selector's pick arrives later as a VideoPathEvent, not as an activity result.
        startActivity(VideoSelectActivity.newIntent(this, true))
        dialog?.dismiss()
    }

    /**
     * 加载选中的视频文件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadChoiceVideoFile(event: VideoPathEvent) {
        Logger.logHttps("mVideoDuration = " + MediaStorageHelper.instance.getVideoDuration(event.filePath) + "        maxQxdaSpsc = " + maxVideoDurationMs)
        videoPath = event.filePath
        loadVideoPreview()
    }


    private fun loadVideoPreview() {
        if (!TextUtils.isEmpty(videoPath)) {
            var load = videoPath
            // When isNetworkUrl returns true, the test_video_url string is put in front of the
            // stored path before parsing.
            if (ImageLoader.isNetworkUrl(load)) {
                load = getString(R.string.test_video_url) + videoPath
            }
            binding.videoView.visibility = View.VISIBLE
            binding.videoView.setVideoURI(Uri.parse(load))

            // A new control view is made for each load; playback starts and the controls appear
            // only once the video is prepared.
            val playerControlView = PlayerControlView(this)
            binding.videoView.setOnPreparedListener {
                binding.videoView.start()
                playerControlView.show()
            }
            binding.videoView.setMediaController(playerControlView.mediaControllerWrapper)

            // The placeholder image is hidden once a video preview is shown.
            binding.imageView.visibility = View.GONE
        }
    }

    /**
     * 调整滚动的位置
     */
    private fun scrollEditorToTop() {
        // Fixed offset of 130 pixels from the top of the scroll view.
        binding.scrollView.scrollTo(0, 130)
    }

    /**
     * 发送视频
     */
    private fun sendVideo() {
        // The builder always marks the card as a video card; recipient fields are added only when
        // members is not empty.
        val sendbean = KaxinSendSingleBean.Builder()
                .setOcSsbkbm(channelInfo?.ocYhpdbm)
                .setOcFzbm(ocFzbm)
                .setVcWznr(EditTextUtils.getText(binding.editText))
                .setVideoKaxin(true)
        if (members.isNotEmpty()) {
            val memberBean = members[0]
            sendbean.setOcSxryhbm(memberBean.ocSxryhbm).setVcSxrnc(memberBean.vcSxrnc).setSkrxxList(members)
        }
        // videoPath is non-empty here because doRightImageClick checks it first; the last argument
        // is an empty string.
        KaxinSender(this).sendKaxinWithPrice(sendbean.build(), File(videoPath!!), "")
    }

    /**
     * 请求视频读取权限
     */
    private fun requestVideoPermission() {
        PermissionHelper.requestFileStorage(this, object : ToggleListener {
            // onDenied always shows the failure toast whatever permanently holds. The gallery is
            // opened only from onGranted.
            override fun onDenied(permanently: Boolean) {
                ToastUtils.showToast("获取权限失败")
            }

            override fun onGranted() {
                openVideoSelector()
            }

        })
    }

    private fun scheduleScroll() {
        // Delays the scroll by 200 ms after each touch on the editor.
        binding.scrollView.postDelayed(this::scrollEditorToTop, 200L)
    }

    /**
     * Debounce: a click counts only if more than intervalMs has passed since the view's stored
     * lastClickTime. With 500 ms and a last click at 1000, a click at 1300 is ignored and one at
     * 1600 passes and becomes the new stamp. Checkable views skip the time check.
     */
    private class DebouncedOpenMenuListener(
            private val clickedView: View,
            private val intervalMs: Long,
            private val activity: ChannelSendVideoActivity,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - clickedView.lastClickTime > intervalMs || clickedView is Checkable) {
                clickedView.lastClickTime = now
                (clickedView as AlphaImageview).let { vv ->
                    activity.showMenuDialog()
                }
            }
        }
    }

    /**
     * Same debounce as DebouncedOpenMenuListener, for the placeholder image.
     */
    private class DebouncedOpenMenuImageListener(
            private val clickedView: View,
            private val intervalMs: Long,
            private val activity: ChannelSendVideoActivity,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - clickedView.lastClickTime > intervalMs || clickedView is Checkable) {
                clickedView.lastClickTime = now
                (clickedView as ImageView).let { _ ->
                    activity.showMenuDialog()
                }
            }
        }
    }

    /**
     * After the debounce, it launches the recorder through recordLauncher and then dismisses the
     * menu.
     */
    private class DebouncedRecordListener(
            private val clickedView: View,
            private val intervalMs: Long,
            private val activity: ChannelSendVideoActivity,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - clickedView.lastClickTime > intervalMs || clickedView is Checkable) {
                clickedView.lastClickTime = now
                (clickedView as TextView).let { _ ->
                    activity.openVideoRecorder()
                    activity.dialog?.dismiss()
                }
            }
        }
    }

    /**
     * After the debounce, it starts the storage permission request and dismisses the menu; the
     * gallery opens only from onGranted.
     */
    private class DebouncedPermissionListener(
            private val clickedView: View,
            private val intervalMs: Long,
            private val activity: ChannelSendVideoActivity,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - clickedView.lastClickTime > intervalMs || clickedView is Checkable) {
                clickedView.lastClickTime = now
                (clickedView as TextView).let { _ ->
                    activity.requestVideoPermission()
                    activity.dialog?.dismiss()
                }
            }
        }
    }

    /**
     * After the debounce, it only dismisses the menu.
     */
    private class DebouncedDismissMenuListener(
            private val clickedView: View,
            private val intervalMs: Long,
            private val activity: ChannelSendVideoActivity,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - clickedView.lastClickTime > intervalMs || clickedView is Checkable) {
                clickedView.lastClickTime = now
                (clickedView as TextView).let { _ ->
                    activity.dialog?.dismiss()
                }
            }
        }
    }

    private fun onContentTouch(
        v: View,
        event: MotionEvent,
    ): Boolean {
        scheduleScroll()
        return false
    }

    companion object {

        /**
         * Both extras are String values read and written through the StringExtra delegate on the
         * Intent.
         */
        var Intent.ocFzbm: String? by StringExtra()

        var Intent.listMember: String? by StringExtra()

        /**
         * The member list is sent as JSON and decoded in onInitLayout; a null list leaves the
         * extra unset, so members stays empty.
         */
        fun createIntent(context: Context, ocFzbm: String?, list: List<MemberBean>?): Intent {
            val intent = Intent(context, ChannelSendVideoActivity::class.java)
            intent.ocFzbm = ocFzbm
            if (list != null) {
                intent.listMember = JsonUtils.toJson(list)
            }
            return intent
        }
    }
}
