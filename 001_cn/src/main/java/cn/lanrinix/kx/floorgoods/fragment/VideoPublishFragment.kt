/*
 * Edits a video post made of a title, a summary and one video file, shows a preview of the video
 * and checks the form before it is sent. Values given through the setters before the view exists
 * are kept in fields and written to the views in lazyLoad. lazyLoad also reads the duration and
 * size limits from the user record and registers with EventBus. A video path can arrive in three
 * ways: setVideoPath, the recorder result through recordLauncher, or a VideoPathEvent after the
 * file selector is used. Each of these ends in refreshVideoPreview.
 */
package cn.lanrinix.kx.floorgoods.fragment

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import cn.lanrinix.common.eventbusmodel.VideoPathEvent
import cn.lanrinix.common.listener.ToggleListener
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.LogUtils
import cn.lanrinix.common.utils.MediaStorageHelper
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.PermissionHelper
import cn.lanrinix.common.utils.ToastUtil
import cn.lanrinix.common.utils.UserInfoHelper
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.video.features.select.VideoSelectActivity
import cn.lanrinix.common.widget.video.playercontrolview.PlayerControlView
import cn.lanrinix.kx.R
import cn.lanrinix.kx.message.activity.VideoRecorderActivity
import contract.IntentResultContract
import app.binding.VideoFormBinding
import app.dialog.SimpleDialog
import image.ImageLoader
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.titlehead.LazyFragment
import video.RecordConfig

class VideoPublishFragment :LazyFragment() {
    private var binding: VideoFormBinding? = null
    private var popupDialog: SimpleDialog? = null
    /**
     * Milliseconds: zero until lazyLoad, then maxQxdaSpsc times 1000.
     */
    private var maxDuration: Long = 0
    /**
     * Zero until lazyLoad, then maxQxdaSpSize times 1024; compared against file size divided by
     * 1024.
     */
    private var maxSize: Long = 0
    private var videoPath: String? = ""
    private var title: String? = ""
    private var summary: String? = ""

    //创建启动相机的Launcher
    private val recordLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(IntentResultContract()) { result: ActivityResult ->
            handleRecordResult(result)
        }

    fun getSummary(): String? {
        // Reads the live text from the view, not the summary field; that field only carries a
        // value until lazyLoad writes it into the view.
        return EditTextUtils.getText(binding?.editTextFirst)
    }

    fun setSummary(summary: String?) {
        this.summary = summary
        binding?.editTextFirst?.setText(summary)
    }

    fun getTitle(): String? {
        return EditTextUtils.getText(binding?.editTextSecond)
    }

    override fun onInvisible() {}
    override fun onVisible() {}
    fun setTitle(title: String?) {
        this.title = title
        binding?.editTextSecond?.setText(title)
    }

    fun setVideoPath(videoPath: String?) {
        this.videoPath = videoPath
        refreshVideoPreview()
    }

    fun getVideoPath(): String? {
        return videoPath
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = VideoFormBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun lazyLoad() {
        binding?.editTextSecond?.setText(title)
        binding?.editTextFirst?.setText(summary)
        val bean = UserInfoHelper().userSync
        // Example: maxQxdaSpsc 30 gives maxDuration 30000, and RecordConfig gets 30 seconds and
        // 30000 ms for the recorder.
        maxDuration = bean.maxQxdaSpsc * 1000L
        maxSize = bean.maxQxdaSpSize * 1024L
        RecordConfig.maxDurationSeconds = bean.maxQxdaSpsc
        RecordConfig.maxDurationMillis = maxDuration
        // This must come after the limits above are set, because loadChoiceVideoFile compares
        // against them; it is removed in onDestroyView.
        EventBus.getDefault().register(this)
        binding?.imageView?.setOnClickListener(showMenuListener())
        refreshVideoPreview()
    }

    //检查输入内容
    fun isInputValid(): Boolean {
        // The checks run in order and stop at the first failure, with a toast naming the missing
        // or invalid part.
        val title = getTitle()
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showToast("请输入标题")
            return false
        }
        val charCountHalf = NumberUtils.getCharCountHalf(title)
        // Whatever NumberUtils.getCharCountHalf returns for the title must be at least 2.
        if (charCountHalf < 2) {
            ToastUtil.showToast("标题不小于2个字")
            return false
        }
        if (TextUtils.isEmpty(EditTextUtils.getText(binding?.editTextFirst))) {
            ToastUtil.showToast("请输入摘要描述信息")
            return false
        }
        if (TextUtils.isEmpty(getVideoPath())) {
            ToastUtil.showToast("请上传视频文件")
            return false
        }
        return true
    }

    private fun refreshVideoPreview() {
        // Skips the preview when the fragment is detached or the path is empty, so the previous
        // preview stays.
        if (isAdded && !TextUtils.isEmpty(videoPath)) {
            var path = videoPath!!
            // Paths for which needsFilePrefix is true get the app's image_url string placed in
            // front before they are parsed into a Uri.
            if (ImageLoader.needsFilePrefix(path)) {
                path = context?.getString(R.string.image_url) + videoPath
            }
            binding?.videoView?.visibility = View.VISIBLE
            binding?.videoView?.setVideoURI(Uri.parse(path))
            // Playback starts only once the player reports that it is prepared.
            binding?.videoView?.setOnPreparedListener(MediaPlayer.OnPreparedListener { startVideoPlayback(it) })
            binding?.videoView?.setMediaController(PlayerControlView(context).getMediaControllerWrapper())
        }
    }

    private fun handleRecordResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK is used. If the result has no data or Uri, videoPath becomes null and
            // the preview is skipped.
            videoPath = result.data?.getData()?.getPath()
            refreshVideoPreview()
        }
    }

    private fun startVideoPlayback(mediaPlayer: MediaPlayer) {
        binding?.videoView?.start()
    }

    private fun showPopupMenu() {
        // The dialog and its click listeners are built only once; later calls reuse the same
        // dialog.
        if (popupDialog == null) {
            popupDialog = SimpleDialog(context, R.layout.dialog_media_video_record_choice)
            val view = popupDialog!!.findViewById(R.id.select_file) as TextView
            val viewByID = popupDialog?.findViewById(R.id.record_video) as TextView
            val cancelView = popupDialog?.findViewById(R.id.cancel) as TextView
            cancelView.setOnClickListener(dismissDialog())
            view.setOnClickListener(selectFile())
            viewByID.setOnClickListener(record())
        } else {
            popupDialog?.show()
        }
    }

    private fun showMenuListener(): View.OnClickListener? {
        return object : AntiShake() {
            public override fun onValidClick(target: View) {
                showPopupMenu()
            }
        }
    }

    private fun record(): View.OnClickListener? {
        return object  : AntiShake() {
            public override fun onValidClick(target: View) {
                openVideoRecorder()
                popupDialog?.dismiss()
            }
        }
    }

    private fun selectFile(): View.OnClickListener {
        return object : AntiShake() {
            public override fun onValidClick(target: View) {
                // The permission request runs first, and the selector opens only if access is
                // granted.
                requestVideoPermissions()
                popupDialog?.dismiss()
            }
        }
    }

    private fun dismissDialog(): View.OnClickListener {
        return object : AntiShake() {
            public override fun onValidClick(target: View) {
                popupDialog?.dismiss()
            }
        }
    }

    private fun openVideoRecorder() {
        val intent = Intent(context, VideoRecorderActivity::class.java)
        //启动相机
        recordLauncher.launch(intent)
    }

    private fun requestVideoPermissions() {
        // context!! throws if the fragment is no longer attached when the click is handled.
        PermissionHelper.requestFileStorage(
            (context)!!,
            object : ToggleListener {
                // onDenied always reports a permission failure. The selector opens only from
                // onGranted.
                override fun onDenied(permanently: Boolean) {
                    ToastUtil.showToast("获取权限失败")
                }

                override fun onGranted() {
                    openVideoSelector()
                }
            })
    }

    private fun openVideoSelector() {
        // Started with no result callback; the chosen file comes back as a VideoPathEvent to
        // loadChoiceVideoFile.
        val intent = VideoSelectActivity.newIntent(context, true)
        context?.startActivity(intent)
        popupDialog?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    //获取选择的本地的视频文件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadChoiceVideoFile(event: VideoPathEvent) {
        val duration = MediaStorageHelper.getVideoDuration(event.filePath)
        LogUtils.logHttps("mVideoDuration = $duration        maxQxdaSpsc = $maxDuration")
        // duration is compared directly with maxDuration in milliseconds; the toast divides by
        // 1000, so 30000 shows 30 seconds.
        if (maxDuration < duration) {
            ToastUtil.showToast("选择的视频文件播放时间超过最大限制" + maxDuration / 1000 + "秒")
            return
        }
        val fileOrFiles = MediaStorageHelper.getFileSize((File(event.filePath)))
        // Example: a size of 60000000 gives 58593; with maxQxdaSpSize 50, maxSize is 51200, so the
        // file is rejected and the toast shows 50M.
        val mVideoSize = fileOrFiles / 1024
        LogUtils.logHttps("mVideoSize = $mVideoSize        maxQxdaSpSize = $maxSize")
        if (maxSize < mVideoSize) {
            ToastUtil.showToast("选择的视频文件大小超过了最大值" + (maxSize / 1024) + "M")
            return
        }
        // The path is stored only after both limits pass.
        videoPath = event.filePath
        refreshVideoPreview()
    }

    // Ignores repeated clicks within DELAY_TIME, except on checkable views
    private abstract class AntiShake : View.OnClickListener {
        /**
         * Example: clicks at 1000 and 1300 ms are 300 apart, so the second is dropped; a click at
         * 1600 is 600 after 1000 and passes.
         */
        private val DELAY_TIME: Long = 500
        override fun onClick(view: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - view.lastClickTime > DELAY_TIME || view is Checkable) {
                // Only an accepted click updates the stored time, so dropped clicks do not extend
                // the wait. lastClickTime is stored for each view.
                view.lastClickTime = currentTime
                onValidClick(view)
            }
        }

        abstract fun onValidClick(target: View)
    }
}
