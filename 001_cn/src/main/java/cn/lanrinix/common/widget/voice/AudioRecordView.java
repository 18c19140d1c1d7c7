/*
 * Push-to-talk voice recorder that captures PCM audio while the tip label is held and encodes it
 * to an MP3 file through LameEncode. Pressing checks the audio permission and starts capture, and
 * capture callbacks both write encoded chunks and schedule level updates for the linked
 * AudioRecordDecibelView. Releasing, or the decibel view's countdown ending, stops capture,
 * flushes the encoder and rejects clips shorter than one second. The shared filePath and
 * recordMode fields decide what play and clear act on. Those fields can also be set from outside,
 * to an existing local recording or to a supplied voice file.
 */
package cn.lanrinix.common.widget.voice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanrinix.common.R;
import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.listener.CountDownListener;
import cn.lanrinix.common.listener.KxActionListener;
import cn.lanrinix.common.utils.FileUtils;
import cn.lanrinix.common.utils.PermissionHelper;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;

import com.dorrefen.audio.LameEncode;

import app.helper.UiUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.audio.AudioPlayer;

import capture.AudioCapture;

import config.AudioConfig;

public class AudioRecordView extends LinearLayout implements AudioCapture.AudioCaptureListener {
    private final String tag = "AudioRecordView";
    private TextView tipText;
    private ImageView playButton;
    private ImageView clearButton;
    private AudioCapture audioCapture;

    /**
     * Output buffer shared by every encode and flush call. It is sized from the capture buffer
     * length scaled up, plus 7200 bytes of headroom.
     */
    private byte[] mp3Buffer;
    private AudioPlayer audioPlayer;
    private FileOutputStream outputStream;
    private AudioRecordDecibelView decibelView;
    private KxActionListener recordListener;
    private Context context;
    /**
     * Guards startRecording against re-entry and makes stopRecording act only once per recording.
     */
    private boolean recording = false;
    /**
     * Created with the constructing thread's looper, so posted level updates run on that thread.
     */
    private Handler handler = new Handler();
    private String filePath;
    private AudioConfig audioConfig;
    private int recordMode = 0; // 0: 本地新录音; 1: 已有语音文件

    public AudioRecordView(Context context) {
        this(context, null);
    }

    public AudioRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
        setupComponents();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_audio_record_view, this);
        tipText = findViewById(R.id.recorder_text);
        playButton = findViewById(R.id.sound_play);
        clearButton = findViewById(R.id.sound_record_clear);
        tipText.setOnTouchListener((v, event) -> onTouchRecord(v, event));
    }

    private void setupComponents() {
        audioConfig = new AudioConfig(AudioConfig.AudioMode.Original);
        // The value of AudioCapture.bufferSize decides the buffer length, so changing the capture
        // size also changes the encoder buffer.
        int bufferSize = (int) (AudioCapture.bufferSize * 2 * 1.25 * 2);
        mp3Buffer = new byte[bufferSize + 7200];
        // The encoder is initialised once per view, before any capture callback can call encoder
        // or flush.
        LameEncode.init(44100, 2, 16, 7);
        audioCapture = new AudioCapture();
        audioCapture.setListener(this);
        audioPlayer = new AudioPlayer(context);
        playButton.setOnClickListener((v) -> onPlayClick(v));
        clearButton.setOnClickListener((v) -> onClearClick(v));
    }

    private void openOutputFile(String filePath) {
        try {
            outputStream = new FileOutputStream(new File(filePath));
        } catch (FileNotFoundException e) {
            // A null stream makes encodePcmChunk drop every chunk, so a file that cannot be opened
            // yields no audio.
            e.printStackTrace();
            outputStream = null;
        }
    }

    private boolean onTouchRecord(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                checkPermissionAndRecord();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                stopRecording();
                break;
            }
        }
        // Consuming every event keeps the gesture on this label, so ACTION_UP or ACTION_CANCEL
        // arrives here to stop recording.
        return true;
    }

    private void showRecordResult() {
        tipText.setText(context.getString(R.string.press_talk));
        // getDuration returns 0 for an unreadable file, so a broken recording is treated as too
        // short.
        long dur = getDuration(filePath);
        if (dur < 1000L) {
            File f = new File(filePath);
            if (f.exists()) {
                boolean delete = f.delete();
                // When the delete succeeds the buttons are hidden and filePath is cleared; if it
                // fails they stay visible.
                setButtonsVisible(!delete);
                ToastUtils.showToast("说话时间太短！");
            }
        } else {
            setButtonsVisible(true);
            if (recordListener != null) {
                recordListener.onFileChanged(filePath);
            }
        }
        if (decibelView != null) {
            decibelView.stop();
        }
    }

    private void onClearClick(View view) {
        showClearDialog();
    }

    private void onPlayClick(View playBtn) {
        // When a bean is set, the current path is copied into it before playback, so it plays the
        // latest recording.
        if (kaxinBean != null) {
            if(!TextUtils.isEmpty(filePath)){
                kaxinBean.setVcYywjlj(filePath);
            }
            audioPlayer.playResource(kaxinBean, recordMode);
        } else {
            audioPlayer.play(filePath, playButton, recordMode);
        }
    }

    private void stopRecording() {
        if (recording) {
            recording = false;
            audioCapture.stop();
            // Capture is stopped first, so no further chunks are encoded after the encoder's final
            // frames are flushed.
            flushEncoder();
            // Because filePath is non-empty here, getFilePath returns the same path that
            // startRecording opened.
            filePath = getFilePath();
            showRecordResult();
        }
    }

    private void flushEncoder() {
        int res = LameEncode.flush(mp3Buffer);
        // The stream is written, closed and nulled only when the flush produced bytes. The null
        // then makes encodePcmChunk ignore any later chunk.
        if (res > 0) {
            try {
                outputStream.write(mp3Buffer, 0, res);
                outputStream.close();
                outputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void startRecording() {
        if (recording) {
            return;
        }
        // A new recording is always a local file, so clearing it later deletes it from disk.
        recordMode = 0;
        filePath = getFilePath();
        openOutputFile(filePath);
        recording = true;
        audioCapture.start();
        tipText.setText(context.getString(R.string.release_send));
        // Countdown completion ends the recording exactly as releasing the label does.
        decibelView.start(new CountDownListener() {
            @Override
            public void onComplete() {
                stopRecording();
            }
            @Override
            public void onTick(String countTime) {

            }
        });
    }

    /**
     * Keeps an existing path; otherwise it builds a millisecond-timestamp name such as
     * 1700000000000.mp3 in the app files directory.
     */
    private String getFilePath() {
        if (!TextUtils.isEmpty(filePath)) {
            return filePath;
        }
        String temp = System.currentTimeMillis() + ".mp3";
        return FileUtils.getFilesDirPath() + temp;
    }

    private void tryStartRecording() {
        // A visible clear button means a recording already exists, and it must be cleared before
        // another can start.
        if (clearButton.getVisibility() == View.VISIBLE) {
            ToastUtils.showToast("已存在录音文件，请先删除！");
        } else {
            startRecording();
        }
    }

    private void checkPermissionAndRecord() {
        if (context instanceof BaseFragmentActivity) {
            UiUtils.hideSoftKeyboardForView(((BaseFragmentActivity) context).getCurrentFocus());
        }
        PermissionHelper permHelper = PermissionHelper.INSTANCE;
        if (permHelper.hasPermissions(context, Manifest.permission.RECORD_AUDIO)) {
            tryStartRecording();
        } else {
            // When permission is missing, recording does not start after the request; the user has
            // to press again.
            permHelper.requestRecordAudio(context, null);
        }
    }

    private void encodePcmChunk(short[] audioData, int bufferLen) {
        if (bufferLen <= 0) {
            return;
        }
        if (outputStream == null) {
            return;
        }
        // A negative result is an encoder error and nothing is written; zero writes an empty
        // chunk.
        int result = LameEncode.encoder(audioData, mp3Buffer, bufferLen);
        if (result >= 0) {
            try {
                Log.d(tag, "onCaptureListener: 编码长度" + result);
                outputStream.write(mp3Buffer, 0, result);
            } catch (IOException e) {
                Log.d(tag, "onCaptureListener: MP3文件写入失败");
                e.printStackTrace();
            }
        } else {
            Log.d(tag, "onCaptureListener: MP3编码失败 :" + result);
        }
    }

    private void showClearDialog() {
        stopPlayer();
        ConfirmDialog dialog = new ConfirmDialog(context, true);
        dialog.setMessage("确认要清除当前录音文件？");
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // A local recording is deleted from disk. A supplied voice file only has its path
                // cleared, and its buttons are left as they are.
                if (recordMode == 0) {
                    File f = new File(AudioRecordView.this.filePath);
                    boolean delete = f.delete();
                    setButtonsVisible(!delete);
                } else {
                    filePath = "";
                }
                if (recordListener != null) {
                    recordListener.onCleared();
                }
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
    }

    /**
     * Stops capture and closes any stream still open, for example when flushEncoder wrote nothing
     * and so left it open.
     */
    public void release() {
        if (audioCapture != null) {
            audioCapture.stop();
        }
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            outputStream = null;
        }
    }

    public void stopPlayer() {
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

    public String getVoiceFilePath() {
        return filePath;
    }

    public void setRecordListener(KxActionListener listener) {
        this.recordListener = listener;
    }

    public void setAudioRecordDecibel(AudioRecordDecibelView view) {
        this.decibelView = view;
    }

    /**
     * Shows a disabled play button and hides the other controls until updateVoiceState or
     * setVoiceFilePath enables it again.
     */
    public void showProcessing() {
        playButton.setVisibility(View.VISIBLE);
        playButton.setEnabled(false);
        clearButton.setVisibility(View.GONE);
        tipText.setVisibility(View.GONE);
    }

    private ByjSkxxRes kaxinBean;

    public void setKaxinBean(ByjSkxxRes bean) {
        this.kaxinBean = bean;
    }

    /**
     * An empty path means there is no voice yet: recordMode becomes 0 and the buttons are hidden.
     * A non-empty path marks a supplied file with recordMode 1. For a receiver, the tip label and
     * clear button are hidden in both cases.
     */
    public void updateVoiceState(String voiceFilePath, boolean isReceiver) {
        playButton.setEnabled(true);
        this.filePath = voiceFilePath;
        if (TextUtils.isEmpty(voiceFilePath)) {
            this.recordMode = 0;
            playButton.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
            if (isReceiver) {
                tipText.setVisibility(View.GONE);
            } else {
                tipText.setVisibility(View.VISIBLE);
            }
        } else {
            this.recordMode = 1;
            playButton.setVisibility(View.VISIBLE);
            if (isReceiver) {
                tipText.setVisibility(View.GONE);
                clearButton.setVisibility(View.GONE);
            } else {
                tipText.setVisibility(View.VISIBLE);
                clearButton.setVisibility(View.VISIBLE);
            }
            // Paths ending in mp4 get a separate play icon.
            if(voiceFilePath.endsWith("mp4")){
                playButton.setImageResource(R.drawable.icon_image_play_voice2);
            }else{
                playButton.setImageResource(R.drawable.icon_image_play_voice);
            }
        }
    }

    private void setButtonsVisible(boolean visible) {
        if (visible) {
            playButton.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
            // Hiding the buttons also forgets the path, so play and clear have nothing to act on.
            filePath = "";
        }
    }

    public void setTipVisible(boolean isReceiver) {
        if (isReceiver) {
            tipText.setVisibility(View.VISIBLE);
            // A true argument shows the tip label and hides both buttons, which also clears
            // filePath.
            setButtonsVisible(false);
        } else {
            tipText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCapture(short[] audioData, int bufferLen) {
        encodePcmChunk(audioData, bufferLen);
        postDecibelUpdate(audioData, bufferLen);
    }

    private void postDecibelUpdate(short[] audioData, int bufferLen) {
        if (bufferLen <= 0) return;
        final short[] nAudioData = audioData;
        // The array reference is not copied, so the delayed task reads the array as it is when it
        // runs, 200 ms later.
        handler.postDelayed(() -> updateDecibel(nAudioData, bufferLen), 200);
    }

    /**
     * Computes mean power in decibels and maps it to an icon index. If every sample is 1000, the
     * mean square is 1,000,000, which is 60 dB, and (60 - 30) / 6.25 = 4.8, giving level 4.
     * Silence gives log10(0) = negative infinity, which casts to Integer.MIN_VALUE, and setDecibel
     * clamps that to 0.
     */
    private void updateDecibel(short[] buff, int readSize) {
        long v = 0L;
        for (short value : buff) {
            // A short squared fits in an int, since 32768 squared is 1,073,741,824; the sum
            // accumulates in a long.
            v += value * value;
        }
        // Squares are summed over the whole array, but the sum is divided by the reported read
        // length.
        double ave = (double) v / (double) readSize;
        double dbCount = 10.0 * Math.log10(ave);
        int level = (int) ((dbCount - 30) / 6.25);
        decibelView.setDecibel(level);
    }

    /**
     * Returns milliseconds read through a synchronous prepare. Null, empty or unreadable paths
     * give 0, and the player is stopped, reset and released afterwards.
     */
    public long getDuration(String filePath2) {
        if (filePath2 == null || filePath2.isEmpty()) {
            return 0L;
        }
        MediaPlayer mediaPlayer = new MediaPlayer();
        long duration = 0L;
        try {
            mediaPlayer.setDataSource(filePath2);
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
        } catch (Exception e) {
            duration = 0L;
        }
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
        return duration;
    }

    /**
     * Treats the path as a local recording, so clearing deletes it. Buttons appear only if the
     * file exists; otherwise they are hidden and the path is cleared.
     */
    public void setVoiceFilePath(String filePath) {
        playButton.setEnabled(true);
        this.recordMode = 0;
        this.filePath = filePath;
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                setButtonsVisible(true);
                return;
            }
        }
        setButtonsVisible(false);
    }
}
