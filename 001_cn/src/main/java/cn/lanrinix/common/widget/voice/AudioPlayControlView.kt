/*
 * Plays one audio source through a bound AudioPlayService and shows play/pause, a seek bar, an
 * elapsed-time chronometer and the total duration. setSource drives everything: it resets the
 * view, binds the service, and once connected asks it to play with this view as listener. Service
 * callbacks then update the UI: onPrepared sets the duration and starts playback, and
 * onProgressUpdate moves the seek bar. The chronometer is kept in step by pausedElapsed across
 * pauses and seeks. When the host is a BaseFragmentActivity, its lifecycle pauses playback and
 * resumes it if it was playing.
 */
package cn.lanrinix.common.widget.voice

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.MediaPlayer
import android.os.IBinder
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.binding.AudioPlayerBinding
import cn.lanrinix.common.R
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.ScreenUtils
import com.dorrefen.audio.AudioPlayService
import format.TimeFormatUtils

class AudioPlayControlView : LinearLayout, AudioPlayService.AudioPlayListener, LifecycleObserver {
    private var audioPath: String? = null
    /**
     * Only the value 1 makes startPlay prefix audioPath with the base URL string resource; other
     * values pass the path unchanged.
     */
    private var sourceType = 1
    /**
     * True while the user drags the seek bar, so service progress updates do not move the thumb
     * under the finger.
     */
    private var userSeeking = false
    private var serviceConnection: ServiceConnection? = null
    private var playService: AudioPlayService.AudioPlayBinder? = null
    private var viewBinding: AudioPlayerBinding? = null
    private var playingBeforePause = false
    /**
     * Elapsed playback in milliseconds that the chronometer should show when restarted; for
     * example, pausing at 12,000 ms and resuming at elapsedRealtime 100,000 sets base to 88,000,
     * showing 00:12.
     */
    private var pausedElapsed: Long = 0
    constructor(context: Context?) : this(context,null)
    constructor(context: Context?, attrs: AttributeSet?)  : this(context, attrs,0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)  {
        initView(context);
    }

    /**
     * Each setter replaces the previous listener, so calling this on every setSource does not
     * stack handlers.
     */
    private fun bindListeners() {

        viewBinding?.seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                userSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                userSeeking = false
                // Progress uses the same millisecond unit as the service, because onPrepared sets
                // the bar's max to the duration; pausedElapsed copies it so the chronometer jumps
                // to the new position.
                playService?.seekTo(seekBar.progress)
                pausedElapsed = seekBar.progress.toLong()
                resumeChronometer()
            }
        })
        // This also fires when setToggleChecked changes the state from code, so onPrepared
        // checking the box runs resumePlayback too.
        viewBinding?.checkBox?.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                resumePlayback()
            } else {
                pausePlayback()
            }
        }
        viewBinding?.chronometer?.setOnChronometerTickListener{
            // Stops ticking once elapsed time plus one second reaches the duration; with a 30,000
            // ms track, 29,200 ms elapsed gives 30,200 and stops it.
            if (SystemClock.elapsedRealtime() - viewBinding?.chronometer!!.base + 1000 >= playService!!.getDuration()) {
                viewBinding?.chronometer?.stop()
            }
        }
    }

    /**
     * Unbinds any earlier connection first so the view holds one binding; binding completes
     * asynchronously and playback starts only in onServiceConnected.
     */
    private fun rebindService() {
        if (serviceConnection != null) {
            context?.unbindService(serviceConnection!!)
        }
        val intent = Intent(context, AudioPlayService::class.java)
        serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                //绑定成功后，通过Service-Binder实例调用系统播放器控制方法，实现播放功能控制。
                playService = service as AudioPlayService.AudioPlayBinder
                startPlay()
            }

            override fun onServiceDisconnected(name: ComponentName) {}
        }
        context?.bindService(intent, serviceConnection!!, Context.BIND_AUTO_CREATE)
    }

    private fun startPlay() {
        if (sourceType == 1) {
            audioPath = context?.getString(R.string.common_service_base_url) + audioPath
        }
        playService?.play(audioPath, sourceType, this)
    }

    /**
     * true rewinds to zero; false saves the current elapsed time for resumeChronometer. Either way
     * the toggle is unchecked.
     */
    private fun stopChronometer(isToBeginning: Boolean) {
        if (isToBeginning) {
            pausedElapsed = 0
            viewBinding?.chronometer?.base = SystemClock.elapsedRealtime()
        } else {
            pausedElapsed = SystemClock.elapsedRealtime() - viewBinding?.chronometer!!.base
        }
        viewBinding?.chronometer?.stop()
        setToggleChecked(false)
    }

    private fun pausePlayback() {
        setToggleChecked(false)
        stopChronometer(false)
        playService?.pause()
    }

    /**
     * Rewinds base by the saved elapsed time, but only starts ticking while the toggle is checked,
     * so a seek while paused just updates the shown time.
     */
    private fun resumeChronometer() {
        viewBinding?.chronometer?.base = SystemClock.elapsedRealtime() - pausedElapsed
        if (viewBinding?.checkBox?.isChecked == true) {
            viewBinding?.chronometer?.start()
        }
    }

    private fun resumePlayback() {
        setToggleChecked(true)
        resumeChronometer()
        playService?.resume()
    }

    /**
     * A stopped service forces the bar to zero.
     */
    override fun onProgressUpdate(position: Int) {
        if (playService?.isStopped() == true) {
            setSeekBarProgress(0)
        } else if (!userSeeking) {
            setSeekBarProgress(position)
        }
    }

    override fun onBufferingUpdate(percent: Int) {}
    /**
     * Rewinds the chronometer, toggle and seek bar so the next play starts from the beginning.
     */
    override fun onCompletion(player: MediaPlayer?) {
        stopChronometer(true)
        viewBinding?.seekBar?.progress = 0
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unbinds here and clears serviceConnection, so the next rebindService binds afresh.
        if (serviceConnection != null) {
            context?.unbindService(serviceConnection!!)
            serviceConnection = null
        }
    }

    /**
     * Leaves the view stopped at zero with the toggle off.
     */
    override fun onError(player: MediaPlayer?, what: Int, extra: Int) {
        setToggleChecked(false)
        stopChronometer(true)
    }

    /**
     * Remembers whether audio was playing so onResumeEvent resumes only what this pause
     * interrupted.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPauseEvent() {
        playingBeforePause = playService?.isPlaying() == true
        if (playingBeforePause) {
            pausePlayback()
        }
    }

    /**
     * The duration is in milliseconds: 95,000 ms is formatted as 95 seconds for the label and used
     * directly as the seek bar's max.
     */
    override fun onPrepared(player: MediaPlayer?) {
        val duration = playService!!.getDuration()
        val timeStr = TimeFormatUtils.format(duration / 1000)
        viewBinding?.textView?.text = timeStr
        viewBinding?.seekBar?.max = duration
        viewBinding?.seekBar?.progress = playService!!.getPosition()
        playService!!.resume()
        setToggleChecked(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResumeEvent() {
        if (playingBeforePause) {
            resumePlayback()
        }
    }


    /**
     * The view observes lifecycle events only when the activity found from its context is a
     * BaseFragmentActivity.
     */
    fun initView(context: Context?) {
        viewBinding = AudioPlayerBinding.inflate(LayoutInflater.from(context), this, true)
        val activity = getActivity()
        if (activity is BaseFragmentActivity) {
            activity.lifecycle.addObserver(this)
        }
    }

    /**
     * 播放器外部调用
     * 设置音频源并绑定播放服务
     *
     * @param audioPath 音频路径
     * @param type 音频来源类型，为空时保持原值
     */
    fun setSource(audioPath: String?, type: Int?) {
        this.audioPath = audioPath
        if (type != null) {
            sourceType = type
        }
        // With "%s" the chronometer shows only the elapsed-time text, with no surrounding label.
        viewBinding?.chronometer?.format = "%s"
        resetPlayer()
        rebindService()
        bindListeners()
    }

    /**
     * 播放器外部调用
     * 重置播放器
     */
    fun resetPlayer() {
        stopChronometer(true)
        viewBinding?.seekBar?.progress = 0
        playService?.stop()
    }

    private fun getActivity(): Activity? {
        return ScreenUtils.scanForActivity(context)
    }

    private fun setToggleChecked(checked: Boolean) {
        viewBinding?.checkBox?.isChecked = checked
    }

    private fun setSeekBarProgress(progress: Int) {
        viewBinding?.seekBar?.progress = progress
    }

}
