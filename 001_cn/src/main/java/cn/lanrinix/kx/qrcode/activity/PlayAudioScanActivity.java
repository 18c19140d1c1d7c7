/*
 * Plays one audio file through a bound AudioPlayService and mirrors it in a check box, a seek bar
 * and a Chronometer. Once the service connects, playAudio passes the path with this activity as
 * listener, and onPrepared fills in the duration and starts playback. The check box drives start
 * and pause. The Chronometer shows elapsed play time by keeping its base at now minus
 * elapsedOffset; the offset is saved on pause, set on seek and reset on completion or error.
 */
package cn.lanrinix.kx.qrcode.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.SystemClock;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.kx.R;

import com.dorrefen.audio.AudioPlayService;

import format.TimeFormatUtils;

/**
 * 语音播放界面
 */
public class PlayAudioScanActivity extends BaseFragmentActivity implements AudioPlayService.AudioPlayListener {

    private Unbinder unbinder;
    @BindView(R.id.tv_audio_time)
    Chronometer tvAudioTime;
    @BindView(R.id.sb_play)
    SeekBar sbPlay;
    @BindView(R.id.tv_total_length)
    TextView tvTotalLength;
    @BindView(R.id.cb_play)
    CheckBox cbPlay;

    private String audioPath;
    private int sourceType;
    private boolean isSeeking;
    /**
     * Milliseconds already played. Example: pausing at 5 s stores 5000, so resuming sets the base
     * to now minus 5000 and the display carries on from 0:05.
     */
    private long elapsedOffset = 0;
    private ServiceConnection connection;
    private AudioPlayService.AudioPlayBinder audioBinder;

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_play_video);
        unbinder = ButterKnife.bind(this);
        audioPath = getIntent().getStringExtra("audioPath");
        sourceType = getIntent().getIntExtra("sourceType", 1);
        showOnlyBackTitle("语音");
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        tvAudioTime.setFormat("%s");
        bindAudioService();
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        sbPlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeeking = false;
                // Seek bar units are milliseconds, since onPrepared sets its max to the duration,
                // so the progress is both the seek target and the new offset.
                audioBinder.seekTo(seekBar.getProgress());
                elapsedOffset = seekBar.getProgress();
                startTimer();
            }
        });
        cbPlay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                startPlayback();
            } else {
                pausePlayback();
            }
        });
        tvAudioTime.setOnChronometerTickListener(chronometer -> {
            // Stops the Chronometer once elapsed time is within a second of the duration, e.g.
            // from 9000 ms on in a 10000 ms file.
            if (SystemClock.elapsedRealtime() - tvAudioTime.getBase() + 1000 >= audioBinder.getDuration()) {
                tvAudioTime.stop();
            }
        });
    }

    /**
     * 绑定语音播放service
     */
    private void bindAudioService() {
        Intent service = new Intent(this, AudioPlayService.class);
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // playAudio needs audioBinder, so it is called only from here.
                audioBinder = (AudioPlayService.AudioPlayBinder) service;
                playAudio();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        bindService(service, connection, BIND_AUTO_CREATE);
    }

    private void playAudio() {
        // For sourceType 1, the default and the value createIntent sets, the file_prefix string is
        // prepended to the path.
        if (sourceType == 1) {
            audioPath = getString(R.string.file_prefix) + audioPath;
        }
        audioBinder.play(audioPath, sourceType, this);
    }

    private void startPlayback() {
        // The box fires its listener only when its state changes, so calls made from that listener
        // do not loop.
        cbPlay.setChecked(true);
        startTimer();
        audioBinder.start();
    }

    private void startTimer() {
        tvAudioTime.setBase(SystemClock.elapsedRealtime() - elapsedOffset);
        // The Chronometer runs only while playing; a seek while paused just moves its base.
        if (cbPlay.isChecked()) {
            tvAudioTime.start();
        }
    }

    private void pausePlayback() {
        cbPlay.setChecked(false);
        stopTimer(false);
        if (audioBinder != null) {
            audioBinder.pause();
        }
    }

    public static Intent createIntent(Context context, String path) {
        Intent intent = new Intent(context, PlayAudioScanActivity.class);
        intent.putExtra("audioPath", path);
        intent.putExtra("sourceType", 1);
        return intent;
    }

    @Override
    public void onProgressUpdate(int currentMilliSeconds) {
        // A stopped player resets the bar to 0; while the user drags, updates are dropped so they
        // do not move the thumb.
        if (audioBinder.isStopped()) {
            updateProgress(0);
        } else {
            if (!isSeeking) {
                updateProgress(currentMilliSeconds);
            }
        }
    }

    private void updateProgress(int progress) {
        if (sbPlay != null) {
            sbPlay.setProgress(progress);
        }
    }

    @Override
    public void onAudioStop(int resetAudioStop) {

    }

    private void stopTimer(boolean reset) {
        if (reset) {
            elapsedOffset = 0;
            // reset drops the offset so the next start counts from zero; otherwise the offset
            // keeps the time played so far.
            tvAudioTime.setBase(SystemClock.elapsedRealtime());
        } else {
            elapsedOffset = SystemClock.elapsedRealtime() - tvAudioTime.getBase();
        }
        tvAudioTime.stop();
        setPlayChecked(false);
    }


    @Override
    public void onError(MediaPlayer mp, int errorType, int whatError) {
        // sbPlay is null after onDestroy has unbound the views, so late callbacks do nothing.
        if (sbPlay == null) {
            return;
        }
        setPlayChecked(false);
        stopTimer(true);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (sbPlay == null) {
            return;
        }
        stopTimer(true);
        sbPlay.setProgress(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        unbindService(connection);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing requires audioBinder; if the service has not yet connected, only the controls
        // are reset.
        pausePlayback();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        int totalLength = audioBinder.getDuration();
        String second = TimeFormatUtils.formatSeconds(totalLength / 1000);
        tvTotalLength.setText(second);
        // The bar's max is the duration in ms, while the label shows whole seconds: 65400 ms
        // passes 65 to formatSeconds.
        sbPlay.setMax(totalLength);
        sbPlay.setProgress(audioBinder.getPosition());
        audioBinder.start();
        // Checking the box fires startPlayback if it was unchecked, which also starts the
        // Chronometer.
        setPlayChecked(true);
    }

    private void setPlayChecked(boolean check) {
        cbPlay.setChecked(check);
    }
}
