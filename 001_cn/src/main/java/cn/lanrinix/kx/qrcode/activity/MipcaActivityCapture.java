/*
 * Scans a barcode with the camera and returns its text to the caller. onInitLayout asks for camera
 * permission: on grant, init builds the layout, CameraManager and InactivityTimer; on denial the
 * activity finishes. Each onResume opens the camera once a surface exists, either directly or
 * through surfaceCreated, and creates a CaptureActivityHandler. onPause stops that handler and
 * closes the camera. handleDecode receives a Result, beeps and vibrates, puts the text under the
 * key result and finishes.
 */
package cn.lanrinix.kx.qrcode.activity;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import decoding.CaptureActivityHandler;
import decoding.InactivityTimer;
import app.helper.CameraErrorHelper;
import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.listener.ToggleListener;
import cn.lanrinix.common.utils.PermissionHelper;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;
import camera.CameraManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Objects;
import java.util.Vector;

/**
 * 打开相机扫描二维码，扫描成功后将结果返回给调用方
 *
 */
public class MipcaActivityCapture extends BaseFragmentActivity implements
        SurfaceHolder.Callback {

    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    /**
     * Guards onResume and onPause, whose views and camera exist only after init has run.
     */
    private boolean permissionGranted = false;

    @Override
    public void onInitLayout() {
        super.onInitLayout();
        requestPermission();
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
    }

    @Override
    protected void onDestroy() {
        // Null when permission was denied, since only init creates it.
        if (inactivityTimer != null) {
            inactivityTimer.shutdown();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!permissionGranted) {
            return;
        }
        if (handler != null) {
            // Stops and drops the handler before closing the camera; initCamera creates a new one
            // on the next resume.
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If permission arrives after this onResume has returned, init does not open the camera;
        // only a later onResume does.
        if (!permissionGranted) {
            return;
        }
        SurfaceView surfaceView = findViewById(R.id.scan_surface);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // hasSurface tells whether the surface already exists; if it does not, surfaceCreated
        // opens the camera once it does.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        Objects.requireNonNull(audioService);
        // Any ringer mode other than normal, such as silent or vibrate, turns the beep off for
        // this resume.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    /**
     * 相机扫描事件处理
     *
     * @param result 结果
     * @param bitmap 扫描的条的图片
     */
    public void handleDecode(Result result, Bitmap bitmap) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String resultString = result.getText();
        // Empty text finishes without setResult, so the caller gets RESULT_CANCELED with no data.
        if ("".equals(resultString)) {
            ToastUtils.showToast("Scan failed!");
        } else {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("result", resultString);
            resultIntent.putExtras(bundle);
            this.setResult(RESULT_OK, resultIntent);
        }
        finish();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // An IOException returns quietly, while a RuntimeException from opening the camera shows
        // the camera error. In both cases no handler is created.
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            CameraErrorHelper.showCameraError(this);
            return;
        }
        // The null check keeps one handler across surface callbacks; onPause clears it so each
        // resume gets a fresh one.
        if (handler == null) {
            handler = new CaptureActivityHandler(MipcaActivityCapture.this,
                    decodeFormats, characterSet);
        }
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opens the camera only on the first creation after surfaceDestroyed cleared hasSurface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void playBeepAndVibrate() {
        // mediaPlayer is null when loading the sound failed, and then only the vibration happens.
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(200L);
        }
    }

    /**
     * 当蜂鸣声播放结束时跳转到start位置
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    private void initBeepSound() {
        // The player is created once per activity and reused by later resumes; volume keys control
        // the music stream while this screen is shown.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.qc_beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(0.1f, 0.1f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    private void init() {

        setContentView(R.layout.activity_capture);
        CameraManager.init(getApplication());
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(this::onBackClick);
        viewfinderView = findViewById(R.id.viewfinder_view);

        hasSurface = false;

        inactivityTimer = new InactivityTimer(this);
    }

    private void requestPermission() {
        PermissionHelper.INSTANCE.requestCamera(this, new ToggleListener() {
            @Override
            public void onDenied(boolean permanently) {
                permissionGranted = false;
                finish();
            }

            @Override
            public void onGranted() {
                permissionGranted = true;
                init();
            }
        });
    }

    private void onBackClick(View v) {
        this.finish();
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /**
     * Returns null while paused or when the camera failed to open.
     */
    public Handler getHandler() {
        return handler;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }
}
