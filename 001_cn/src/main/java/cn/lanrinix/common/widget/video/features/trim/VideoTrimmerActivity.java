/*
 * Shows a video trimming screen, compresses the trimmed result and passes the final path to other
 * screens as a VideoPathEvent on EventBus. The source path comes from an intent extra and goes to
 * VideoTrimmerView, which reports back to this activity as its TaskListener: onFinish shows
 * trimming progress, onData receives the trimmed path and onCancel leaves. onData starts
 * VideoCompressor, and its TaskController callbacks either post a path or close the screen. A
 * single ProgressDialog is shared by the trimming and compressing phases.
 */
package cn.lanrinix.common.widget.video.features.trim;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.BaseBundle;

import androidx.core.content.ContextCompat;

import cn.lanrinix.common.R;
import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.eventbusmodel.VideoPathEvent;
import cn.lanrinix.common.utils.CommonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.video.widget.VideoTrimmerView;

import app.task.TaskController;
import app.task.TaskListener;

import video.VideoCompressor;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

// 视频剪辑，然后压缩后给其他页面回调。
public class VideoTrimmerActivity extends BaseFragmentActivity implements TaskListener {

    private VideoTrimmerView trimmerView;
    /**
     * Created once by showProgressDialog and reused for both phases; onData and the compressor's
     * reset callback dismiss it.
     */
    private ProgressDialog progressDialog;
    /**
     * Source path read from the "video-file-path" extra; it stays empty when the activity starts
     * with no extras.
     */
    private String videoPath = "";

    /**
     * The dialog is created on first use, and ProgressDialog.show already displays it; later calls
     * only swap the message, so callers call show() on the result to bring it back up.
     */
    private ProgressDialog showProgressDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, "", msg);
        }
        progressDialog.setMessage(msg);
        return progressDialog;
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_video_trimmer_layout);
        trimmerView = findViewById(R.id.trimmerView);
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            videoPath = bundle.getString("video-file-path");
        }
        if (trimmerView != null) {
            trimmerView.setOnTrimVideoListener(this);
            trimmerView.initVideoByUri(Uri.parse(videoPath));
        }
    }

    @Override
    public void onData(String path) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (!videoPath.equals(path)) {
            ToastUtils.showToast(getString(R.string.accessing_video_content));
        }
        if (!path.contains(".")) {
            ToastUtils.showToast("视频格式错误");
            return;
        }
        // Keeps the file name up to its first dot, e.g. /x/clip.v1.mp4 gives clip and output
        // <files dir>clip_compress.mp4. With no slash, lastIndexOf returns -1 and the whole path
        // is used.
        String[] split = path.substring(path.lastIndexOf("/") + 1).split("\\.");
        String saveVideoPath = CommonUtils.getFilesDirPath() + split[0] + "_compress.mp4";
        showProgressDialog(getResources().getString(R.string.video_compressing)).show();
        VideoCompressor.compress(this, path, saveVideoPath, new TaskController() {
            @Override
            public void reset() {
                // Dismissing the dialog and finishing are posted to the UI thread through
                // runOnUiThread.
                runOnUiThread(() -> {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    finish();
                });
            }

            @Override
            public void onProgress(String progress) {
                runOnUiThread(() -> {
                    File saveVideoFile = new File(saveVideoPath);
                    // When no compressed file was written, the uncompressed path is posted
                    // instead, so subscribers still receive a video.
                    if (!saveVideoFile.exists()) {
                        EventBus.getDefault().post(new VideoPathEvent(path));
                        return;
                    }
                    // A source file inside the app's files directory is deleted once its
                    // compressed copy exists; files elsewhere are kept.
                    if (path.contains(CommonUtils.getFilesDirPath())) {
                        File file = new File(path);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    EventBus.getDefault().post(new VideoPathEvent(saveVideoPath));
                    ToastUtils.showToast("压缩成功");
                });
            }

            @Override
            public void onFailure(String failureMessage) {
                // Only a toast is shown here; the dialog stays open and the activity keeps
                // running.
                ToastUtils.showToast("压缩失败");
            }

        });
    }

    @Override
    public void onCancel() {
        trimmerView.release();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        trimmerView.release();
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        trimmerView.onVideoPause();
        // Pauses playback and sets the view's restore flag before the activity leaves the
        // foreground.
        trimmerView.setRestoreState(true);
    }

    @Override
    public void onFinish() {
        // Called by the trimmer view; shows the shared dialog with the trimming message until
        // onData dismisses it.
        showProgressDialog(getResources().getString(R.string.trimming_progress)).show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
