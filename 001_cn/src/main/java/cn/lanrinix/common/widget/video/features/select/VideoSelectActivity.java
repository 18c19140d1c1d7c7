/*
 * Shows the device's videos in a grid and returns the chosen path by posting a VideoPathEvent on
 * the default EventBus. onInitLayout sets up the loader and reads the trim flag, and
 * applyStatusBarIfEnabled loads the cursor into a VideoGridAdapter. A tapped video longer than the
 * configured limit is refused. Otherwise it is either posted as is or sent through compressVideo,
 * which posts the compressed file or, if that file is missing, the original.
 */
package cn.lanrinix.common.widget.video.features.select;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.GridView;

import callback.LoadCallback;

import cn.lanrinix.common.R;
import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.eventbusmodel.VideoPathEvent;
import cn.lanrinix.common.utils.CommonUtils;
import cn.lanrinix.common.utils.MediaStorageHelper;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.LogUtils;

import video.RecordConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;

import media.MediaLoader;
import media.VideoSource;

import app.task.TaskController;

import video.VideoCompressor;

/**
 * 选择系统视频
 */
public class VideoSelectActivity extends BaseFragmentActivity {

    private VideoGridAdapter        videoAdapter;
    private GridView                gridView;
    private MediaLoader             trimmer;
    /**
     * Defaults to true. When false, any selected video within the time limit is posted without
     * compression.
     */
    private boolean             needTrim = true;
    private ProgressDialog      progressDialog;

    /**
     * Creates the dialog once and reuses it afterwards, changing only its message.
     */
    private ProgressDialog showProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, "", msg);
        }
        progressDialog.setMessage(msg);
        return progressDialog;
    }

    private void compressVideo(String inputFile) {
        // The output name keeps the text before the first dot of the file name, so
        // "/x/clip.v2.mov" gives "clip_compress.mp4" in the app's video directory.
        final String path        = inputFile.substring(inputFile.lastIndexOf("/") + 1);
        final String nameWithOutType  = path.split("\\.")[0];
        final String ou_file_name     = nameWithOutType + "_compress.mp4";
        final String outputFilePath   = MediaStorageHelper.instance.getVideoDir(this) + ou_file_name;
        showProgress(getResources().getString(R.string.compressing_ellipsis)).show();
        VideoCompressor.compress(this, inputFile, outputFilePath, new TaskController() {
            @Override
            public void onProgress(String progress) {
                runOnUiThread(() -> {
                    if (!new File(outputFilePath).exists()) {//失败的话直接取原路径
                        EventBus.getDefault().post(new VideoPathEvent(inputFile));
                    } else {
                        // 删除视频录制的原文件
                        if (inputFile.contains(MediaStorageHelper.instance.getVideoDir(VideoSelectActivity.this))) {
                            File file = new File(inputFile);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                        EventBus.getDefault().post(new VideoPathEvent(outputFilePath));
                    }
                });
            }

            @Override
            public void reset() {
                runOnUiThread(() -> {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    finish();
                });
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast("压缩失败");
            }
        });
    }

    public static Intent newIntent(Context packageContext, boolean isNeedTrim) {
        Intent intent = new Intent(packageContext, VideoSelectActivity.class);
        intent.putExtra("isNeedTrim", isNeedTrim);
        return intent;
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // Uses trimmer, so onInitLayout must have created it first. The first load builds the
        // adapter and its click handling, and later loads only swap in the new cursor.
        trimmer.load(this, new LoadCallback() {
            @Override
            public void onLoaded(Object items) {
                if (videoAdapter == null) {
                    videoAdapter = new VideoGridAdapter(VideoSelectActivity.this, (Cursor) items);
                    videoAdapter.setOnVideoClickListener(path -> {
                        boolean    mIsMp4    = path.toLowerCase().endsWith("mp4");
                        MediaStorageHelper helper = MediaStorageHelper.instance;
                        // Duration in whole seconds, checked against
                        // RecordConfig.maxDurationSeconds before any size test.
                        long       mDur         = helper.getVideoDuration(path) / 1000L;
                        // largest size in KB accepted without compression for this duration
                        double     mVideoSizeMax = mDur * 163840.0 * 1.2 / 1024.0;
                        double     mVideoSize    = helper.getFileSize(new File(path)) / 1024f;
                        LogUtils.logHttps("mVideoSizeMax = " + mVideoSizeMax + "    mVideoSize = " + mVideoSize + " mDur = " + mDur + "  maxTime = " + RecordConfig.maxDurationSeconds);
                        if (mDur > RecordConfig.maxDurationSeconds) {
                            ToastUtils.showToast("选择的视频文件播放时间超过最大限制" + RecordConfig.maxDurationSeconds + "秒");
                            return;
                        }
                        // A non-mp4 file, or an mp4 above the size limit, is compressed only when
                        // needTrim is true.
                        if (!needTrim || (mIsMp4 && mVideoSize <= mVideoSizeMax)) {
                            EventBus.getDefault().post(new VideoPathEvent(path));
                            finish();
                        } else {
                            compressVideo(path);
                        }
                    });
                } else {
                    videoAdapter.swapCursor((Cursor) items);
                }
                // The adapter is attached only once, and later loads reuse it through swapCursor.
                if (gridView.getAdapter() == null) {
                    gridView.setAdapter(videoAdapter);
                }
                videoAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        trimmer = new MediaLoader();
        trimmer.setSource(new VideoSource());
        setContentView(R.layout.activity_post_video);
        gridView  = findViewById(R.id.video_grid_view);
        showOnlyBackTitle("选择视频");
        // A missing extra counts as true, so compression applies unless newIntent asked otherwise.
        needTrim = getIntent().getBooleanExtra("isNeedTrim", true);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
    }

    @Subscribe
    public void getVideoFilePath(final VideoPathEvent event) {
        finish();
    }
}
