/*
 * Records a portrait video with the device camera while the user holds the progress bar, then
 * loops it for review and returns its file Uri as the activity result. The surface callbacks and
 * the permission grant open the camera and start the preview. A touch-down unlocks that camera to
 * a MediaRecorder and starts a countdown that fills the progress bar; touch-up or the countdown
 * ending stops the recorder. The clip's length is then checked and, if long enough, the camera is
 * released and review controls replace the recording controls. The camera, recorder, surface
 * holder and output path are fields that these steps hand from one to the next.
 */
package cn.lanrinix.kx.message.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.widget.Checkable
import app.binding.VideoPlayerBinding
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.listener.ToggleListener
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.Logger
import cn.lanrinix.common.utils.MediaStorageHelper
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.PermissionHelper
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import video.RecordConfig
import java.io.File
import java.io.IOException

class VideoRecorderActivity : BaseFragmentActivity() {
    /**
     * The one open camera, or null once releaseCamera ran; startPreview always releases it before
     * opening another, so a second open of the same device is never attempted.
     */
    private var camera: Camera? = null

    /**
     * Set by the surface callbacks and cleared in surfaceDestroyed; both the preview and the
     * recorder draw onto its surface.
     */
    private var surfaceHolder: SurfaceHolder? = null

    private lateinit var binding: VideoPlayerBinding

    private var mediaRecorder: MediaRecorder? = null

    /**
     * Path of the latest recording; each startRecording overwrites it, and both showRecordedVideo
     * and the confirm click read it.
     */
    private var outputPath: String? = null

    private var timer: CountDownTimer? = null

    // 1 = back camera, 0 = front camera
    private var facingMode = 1


    /**
     * Without both permissions it only asks for them and returns, leaving the camera and recorder
     * untouched.
     */
    private fun startRecording() {
        if (!PermissionHelper.hasPermissions(
                this,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            )
        ) {
            requestPermissions()
            return
        }
        // The camera must be unlocked before MediaRecorder.setCamera can take it over;
        // stopRecording and abandonRecorder lock it again afterwards.
        camera?.unlock()
        // init already created a recorder, but stopRecording and abandonRecorder set the field to
        // null, so a later recording builds a new one here.
        if (mediaRecorder == null) {
            mediaRecorder = MediaRecorder()
        }
        mediaRecorder?.setCamera(camera)
        mediaRecorder?.setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
        mediaRecorder?.setVideoSource(MediaRecorder.VideoSource.CAMERA)
        // setProfile below also sets the video bit rate from the chosen profile, so that value is
        // what ends up applied.
        mediaRecorder?.setVideoEncodingBitRate(1310720)
        // The hint is stored as rotation metadata: 90 for the back camera and 270 for the front,
        // so the portrait clip plays upright.
        if (facingMode == 1) {
            mediaRecorder?.setOrientationHint(90)
            mediaRecorder?.setProfile(getBestProfile(Camera.CameraInfo.CAMERA_FACING_BACK))
        } else {
            mediaRecorder?.setOrientationHint(270)
            mediaRecorder?.setProfile(getBestProfile(Camera.CameraInfo.CAMERA_FACING_FRONT))
        }
        // The name is the current epoch milliseconds, giving "<video dir>/<millis>.mp4" for each
        // recording.
        outputPath = MediaStorageHelper.getVideoDir(this) + "/" +
                System.currentTimeMillis() + ".mp4"
        mediaRecorder?.setOutputFile(outputPath)
        mediaRecorder?.setPreviewDisplay(surfaceHolder?.surface)
        try {
            mediaRecorder?.prepare()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            abandonRecorder()
            return
        } catch (e: IOException) {
            e.printStackTrace()
            abandonRecorder()
            return
        }
        // When prepare() threw, the recorder was released and the camera locked again above, so
        // start() only runs on a prepared recorder.
        mediaRecorder?.start()
        startProgressTimer()
    }

    /**
     * Frees a recorder that failed to prepare and gives the camera back to the app; the null makes
     * the next startRecording build a fresh recorder.
     */
    private fun abandonRecorder() {
        mediaRecorder?.reset()
        mediaRecorder?.release()
        mediaRecorder = null
        camera?.lock()
    }

    private fun startProgressTimer() {
        // Example: if maxDurationSeconds were 10, time is 10000 and the timer runs 10500 ms,
        // ticking every 20 ms. Progress is time minus the remaining milliseconds, so it is
        // negative for the first half second and reaches 10000 as the count ends. That matches the
        // maxValue set in applyStatusBarIfEnabled.
        val time = RecordConfig.maxDurationSeconds * 1000L
        timer = object : CountDownTimer(time + 500, 20) {
            override fun onFinish() {
                // Reaching the end stops the recording exactly as lifting the finger does.
                stopRecording()
            }

            override fun onTick(millisUntilFinished: Long) {
                binding.progressBar.progress = (time - millisUntilFinished).toInt()
            }
        }.start()
    }

    /**
     * Returning true for every event consumes the touch; without claiming ACTION_DOWN the view
     * would not receive the matching ACTION_UP. Other actions, such as moves, are ignored.
     */
    private fun onRecordTouch(view: View, motionEvent: MotionEvent?): Boolean {
        if (motionEvent != null && motionEvent.action == MotionEvent.ACTION_DOWN) {
            startRecording()
        } else if (motionEvent != null && motionEvent.action == MotionEvent.ACTION_UP) {
            stopRecording()
        }
        return true
    }

    /**
     * Returns the camera's parameters with a continuous focus mode set, preferring picture over
     * video mode. The empty string marks "neither supported", which leaves the current mode. With
     * no open camera the result is null.
     */
    private fun setContinuousFocus(): Camera.Parameters? {
        val parameters = camera?.parameters
        val focusModes = parameters?.supportedFocusModes
        Logger.logError("supportedFocusModes = " + JsonUtils.toJson(focusModes))

        val focusMode: String = when {
            focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) -> Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
            focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO) -> Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
            else -> ""
        }

        if (focusMode != "") {
            parameters?.focusMode = focusMode
        }

        return parameters
    }

    /**
     * Tries 720P, then 480P, then CIF, then QVGA and returns the first the camera supports,
     * falling back to QUALITY_LOW. Example: a 720P profile of 10,000,000 bps is cut to 2,000,000
     * and a 480P one of 2,000,000 to 1,000,000; CIF and QVGA keep their bit rates.
     */
    private fun getBestProfile(cameraID: Int): CamcorderProfile {
        var mProfile: CamcorderProfile = CamcorderProfile.get(cameraID, CamcorderProfile.QUALITY_LOW)
        val ls = intArrayOf(CamcorderProfile.QUALITY_720P)
        for (quality in ls) {
            if (CamcorderProfile.hasProfile(cameraID, quality)) {
                Logger.logError("camera getBestCamcorderProfile 720P")
                val profile = CamcorderProfile.get(cameraID, quality)
                profile.videoBitRate = profile.videoBitRate / 5
                mProfile = profile
                return mProfile
            }
        }

        val lc = intArrayOf(CamcorderProfile.QUALITY_480P)
        for (quality in lc) {
            if (CamcorderProfile.hasProfile(cameraID, quality)) {
                Logger.logError("camera getBestCamcorderProfile 480P")
                val profile = CamcorderProfile.get(cameraID, quality)
                profile.videoBitRate = profile.videoBitRate / 2
                mProfile = profile
                return mProfile
            }
        }

        val ld = intArrayOf(CamcorderProfile.QUALITY_CIF)
        for (quality in ld) {
            if (CamcorderProfile.hasProfile(cameraID, quality)) {
                Logger.logError("camera getBestCamcorderProfile CIF")
                mProfile = CamcorderProfile.get(cameraID, quality)
                return mProfile
            }
        }

        val le = intArrayOf(CamcorderProfile.QUALITY_QVGA)
        for (quality in le) {
            if (CamcorderProfile.hasProfile(cameraID, quality)) {
                Logger.logError("camera getBestCamcorderProfile QVGA")
                mProfile = CamcorderProfile.get(cameraID, quality)
                return mProfile
            }
        }

        Logger.logError("camera getBestCamcorderProfile QUALITY_LOW")
        return mProfile
    }

    /**
     * Opens the first camera whose facing matches facingMode (1 is back, anything else front).
     * Camera.open can throw if the device is busy, which startPreview catches; null means no such
     * camera.
     */
    private fun findCamera(): Camera? {
        val numberOfCameras = Camera.getNumberOfCameras()
        val cameraInfo = Camera.CameraInfo()
        for (i in 0 until numberOfCameras) {
            Camera.getCameraInfo(i, cameraInfo)
            if (facingMode == 1) {
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    //将当前的摄像头直接打开并返回
                    return Camera.open(i)
                }
            } else {
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    return Camera.open(i)
                }
            }
        }
        //没有找到摄像头
        return null
    }

    /**
     * Preview sizes are listed landscape while the surface is portrait, so width and height swap.
     * Example: a 1080x1920 surface gives target 1.777; an exact 1920x1080 entry ends the search.
     * Otherwise the closest ratio wins, with the strict < keeping the earliest of equal ratios. An
     * empty list returns null.
     */
    private fun chooseOptimalPreviewSize(
        surfaceWidth: Int,
        surfaceHeight: Int,
        preSizeList: List<Camera.Size>
    ): Camera.Size? {
        //由于Camera642D图像旋转了90度，所以需要宽高交换下
        val targetRatio = surfaceHeight.toFloat() / surfaceWidth
        var diff = Float.MAX_VALUE//浮点型中的最大值
        var optimalSize: Camera.Size? = null
        for (size in preSizeList) {
            if (size.width == surfaceHeight && size.height == surfaceWidth) {
                optimalSize = size
                break
            }
            val ratio = size.width.toFloat() / size.height
            if (Math.abs(targetRatio - ratio) < diff) {
                //初始绝对值差值为最大值，后续只要相对小于diff就会被选中
                diff = Math.abs(targetRatio - ratio)
                optimalSize = size
            }
        }
        return optimalSize
    }

    /**
     * With the review row showing, back returns to the recording controls. It reopens the camera,
     * which showRecordedVideo released; otherwise it closes the activity.
     */
    private fun handleBack() {
        if (binding.linearLayout.visibility == View.VISIBLE) {
            binding.linearLayout.visibility = View.GONE
            binding.alphaText.visibility = View.GONE
            binding.roundLayout.visibility = View.VISIBLE
            binding.secondImage.visibility = View.VISIBLE
            startPreview()
        } else {
            finish()
        }
    }

    /**
     * Safe to call repeatedly from both surface callbacks and the permission grant, since any open
     * camera is released first.
     */
    private fun startPreview() {
        Logger.logInfo("videoRecorder", "openCamera.")
        if (null != camera) {
            releaseCamera()
        }
        try {
            camera = findCamera()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        // A null parameter set or preview size throws inside this try. The parameters, orientation
        // and display are then skipped, but startPreview below still runs on whatever camera
        // opened.
        try {
            val parameters = setContinuousFocus()
            val viewWidth = binding.surfaceView.width
            val viewHeight = binding.surfaceView.height
            //根据surface的大小和图片尺寸选择最佳的预览大小
            val bestSize = chooseOptimalPreviewSize(
                viewWidth,
                viewHeight,
                parameters!!.supportedPreviewSizes
            )

            parameters.setPreviewSize(bestSize!!.width, bestSize.height)
            camera?.parameters = parameters
            // Rotates the on-screen preview to portrait to match the swapped ratio used when
            // picking the size.
            camera?.setDisplayOrientation(90)
            camera?.setPreviewDisplay(surfaceHolder)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        camera?.startPreview()
    }

    /**
     * Cancels the countdown and resets the bar whether or not a file exists.
     */
    private fun showRecordedVideo() {
        timer?.cancel()
        binding.progressBar.progress = 0
        if (TextUtils.isEmpty(outputPath)) {
            return
        }
        try {
            val metadataRetriever = MediaMetadataRetriever()
            metadataRetriever.setDataSource(outputPath)
            val duration = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            //毫秒
            val timing = NumberUtils.parseInt(duration)
            if (timing < 1000) {
                ToastUtils.showToast("录制时间太短")
                val file = File(outputPath!!)
                if (file.exists()) {
                    file.delete()
                }
                return
            }
            binding.alphaText.visibility = View.VISIBLE
            binding.secondImage.visibility = View.GONE
            binding.roundLayout.visibility = View.GONE
            binding.linearLayout.visibility = View.VISIBLE
            binding.videoView.setVideoPath(outputPath)
            // Playback starts only once the VideoView reports it is prepared, then loops until the
            // user leaves review.
            binding.videoView.setOnPreparedListener(MediaPlayer.OnPreparedListener { mediaPlayer ->
                startPlayback(mediaPlayer)
            })
            // The camera is released only for a kept clip; a too-short one returns before this and
            // keeps the camera for another try.
            releaseCamera()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startPlayback(mediaPlayer: MediaPlayer) {
        mediaPlayer.start()
        mediaPlayer.isLooping = true
    }

    private fun releaseCamera() {
        camera?.release()
        camera = null
    }

    /**
     * MediaRecorder.stop throws when no valid data was recorded, for example on a very short press
     * or when no recording was started. The recorder is still reset and released in that case, and
     * always set to null. The camera is always locked again before the result is checked.
     */
    private fun stopRecording() {
        try {
            mediaRecorder?.stop()
            mediaRecorder?.reset()
            mediaRecorder?.release()
        } catch (e: Exception) {
            mediaRecorder?.reset()
            mediaRecorder?.release()
        }

        mediaRecorder = null
        camera?.lock()
        showRecordedVideo()
    }

    /**
     * Flips between back (1) and front (0) and reopens the preview, which findCamera now opens
     * with the new facing.
     */
    private fun toggleCameraFacing() {
        facingMode =
            if (facingMode == 1) 0 else 1
        startPreview()
    }

    private fun init() {
        mediaRecorder = MediaRecorder()
        surfaceHolder = binding.surfaceView.holder
        surfaceHolder?.setKeepScreenOn(true)
        surfaceHolder?.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
                this@VideoRecorderActivity.surfaceHolder = surfaceHolder
                startPreview()
            }

            // A size change reopens the camera so the preview size is chosen again for the new
            // surface dimensions.
            override fun surfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) {
                this@VideoRecorderActivity.surfaceHolder = surfaceHolder
                startPreview()
            }

            // The surface is going away, so any recording is stopped and the camera freed before
            // the holder becomes unusable.
            override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
                this@VideoRecorderActivity.surfaceHolder = null
                stopRecording()
                releaseCamera()
            }
        })
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // Milliseconds, the same unit startProgressTimer writes, so a full countdown fills the
        // bar.
        binding.progressBar.maxValue = RecordConfig.maxDurationSeconds * 1000
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onInitListeners() {
        super.onInitListeners()
        // each click listener ignores repeated clicks within 500 ms
        val firstImage = binding.firstImage
        firstImage.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Views that are Checkable skip the 500 ms throttle and act on every click.
            if (currentTimeMillis - firstImage.lastClickTime > 500L || firstImage is Checkable) {
                firstImage.lastClickTime = currentTimeMillis
                handleBack()
            }
        }
        // Recording is driven by pressing and releasing the progress bar itself, not by a click.
        binding.progressBar.setOnTouchListener { view, motionEvent ->
            onRecordTouch(view, motionEvent)
        }
        val secondImage = binding.secondImage
        secondImage.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - secondImage.lastClickTime > 500L || secondImage is Checkable) {
                secondImage.lastClickTime = currentTimeMillis
                toggleCameraFacing()
            }
        }
        val alphaText = binding.alphaText
        // Confirms the reviewed clip by returning its file Uri with RESULT_OK; without a path it
        // only shows a toast.
        alphaText.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - alphaText.lastClickTime > 500L || alphaText is Checkable) {
                alphaText.lastClickTime = currentTimeMillis
                if (TextUtils.isEmpty(outputPath)) {
                    ToastUtils.showToast("文件不存在")
                } else {
                    val intent = Intent()
                    val uri = Uri.fromFile(File(outputPath!!))
                    intent.data = uri
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = VideoPlayerBinding.inflate(layoutInflater)

        setContentView(binding.root)
        setStatusBarTintEnabled(false)
        init()
        // Permission is asked at start; preview only starts once onGranted reports it granted, or
        // from the surface callbacks.
        requestPermissions()
    }

    /**
     * Denial shows a toast and nothing else, so the preview stays closed until permission is
     * granted.
     */
    private fun requestPermissions() {
        PermissionHelper.requestCameraAndRecordAudio(
            this,
            object : ToggleListener {
                override fun onDenied(permanently: Boolean) {
                    ToastUtils.showToast("获取权限失败")
                }

                override fun onGranted() {
                    startPreview()
                }
            })
    }

    /**
     * Routed through handleBack so back leaves review mode before it closes the activity.
     */
    override fun onBackPressed() {
        handleBack()
    }
}
