/*
 * A LinearLayout compound view that lets the user attach one media file, either recorded or picked
 * audio or recorded or selected video, and shows play, delete and edit controls for it.
 * configureMedia fixes the mode in mediaType ("1", "2" or "3"; any other value hides the view),
 * and setMediaFile or setFilePath then lay out the controls for a given path. filePath and
 * fileMode are state shared by every flow: the inner AudioRecordView callbacks, the picker result,
 * the trimmer result and the clear confirmation all rewrite them, and getFilePath reads them.
 * Changes are forwarded to an optional KxActionListener set through setMediaListener.
 */
package cn.lanrinix.common.widget.voice;

import cn.lanrinix.kx.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import contract.IntentResultContract;

import app.dialog.SimpleDialog;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.listener.ActionClickListener;
import cn.lanrinix.common.listener.KxActionListener;
import cn.lanrinix.common.listener.ToggleListener;
import cn.lanrinix.common.utils.FileUtils;
import cn.lanrinix.common.utils.Logger;
import cn.lanrinix.common.utils.MediaStorageHelper;
import cn.lanrinix.common.utils.PermissionHelper;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UriUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.alpha.AlphaImageview;
import cn.lanrinix.common.widget.video.features.select.VideoSelectActivity;
import cn.lanrinix.kx.message.activity.VideoRecorderActivity;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.qrcode.activity.PlayVideoActivity;

import video.RecordConfig;

import java.io.File;

public class MediaRecordView extends LinearLayout {

    /**
     * Registered once per view and never replaced; the audio picker launched in
     * requestRecordPermission returns through it to onActivityResult.
     */
    private final ActivityResultLauncher<Intent> activityLauncher;

    private TextView recordEntry;
    private TextView videoEntry;
    private AudioRecordView audioRecord;
    private AlphaImageview playButton;
    private AlphaImageview deleteButton;
    private TextView editEntry;
    private SimpleDialog recordDialog;
    private SimpleDialog clearDialog;
    /**
     * Optional; every notification below checks it for null first.
     */
    private KxActionListener mediaListener;
    /**
     * 0 after an empty video path, a trimmed video or a fresh view; 1 once refreshVideoState or
     * refreshAudioState shows a non-empty path. It is handed to PlayVideoActivity, and only mode 0
     * lets showClearConfirm delete the file.
     */
    private int fileMode = 0;
    /**
     * Null until configureMedia runs; setMediaFile and setFilePath default it to "0", and
     * setMediaFile may then promote it to "2".
     */
    private String mediaType;
    private String filePath;

    public MediaRecordView(Context context) {
        super(context);
        // The cast throws ClassCastException unless the view is inflated in a
        // BaseFragmentActivity, and AndroidX only allows registerForActivityResult before the host
        // reaches STARTED, so the view must be built early.
        activityLauncher = ((BaseFragmentActivity) getContext()).registerForActivityResult(new IntentResultContract(), this::onActivityResult);
        initView(context);
    }

    public MediaRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activityLauncher = ((BaseFragmentActivity) getContext()).registerForActivityResult(new IntentResultContract(), this::onActivityResult);
        initView(context);
    }

    public MediaRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activityLauncher = ((BaseFragmentActivity) getContext()).registerForActivityResult(new IntentResultContract(), this::onActivityResult);
        initView(context);
    }

    /**
     * Inflates the layout into this view and binds every child before any listener can use them;
     * the entry TextViews use ActionClickListener, while play and delete use plain lambdas.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_media_record, this);
        recordEntry = findViewById(R.id.tv_record);
        videoEntry = findViewById(R.id.tv_video);
        audioRecord = findViewById(R.id.vr_record);
        playButton = findViewById(R.id.btn_play);
        deleteButton = findViewById(R.id.btn_delete);
        editEntry = findViewById(R.id.tv_edit);
        recordEntry.setOnClickListener(new ActionClickListener(this::onRecordEntryClicked));
        editEntry.setOnClickListener(new ActionClickListener(this::onEditEntryClicked));
        videoEntry.setOnClickListener(new ActionClickListener(this::onVideoEntryClicked));
        playButton.setOnClickListener(this::onPlayClicked);
        deleteButton.setOnClickListener(this::onDeleteClicked);

        // Mirrors the recorder's callbacks into filePath before forwarding them, so getFilePath
        // always matches what the recorder last reported.
        audioRecord.setRecordListener(new KxActionListener() {
            @Override
            public void onCleared() {
                filePath = "";
                if (mediaListener != null) {
                    mediaListener.onCleared();
                }
            }

            @Override
            public void onFileChanged(String file) {
                filePath = file;
                // In mode "3" the recording tip is hidden once the recorder reports a file.
                if (mediaType.equals("3")) {
                    audioRecord.setTipVisible(false);
                }
                if (mediaListener != null) {
                    mediaListener.onFileChanged(file);
                }
            }
        });
    }

    /**
     * Acts only on RESULT_OK with non-null data. The URI is resolved to a path, the recorder is
     * revealed, and passing "" hides the play, delete and edit buttons because the recorder shows
     * the file itself; setFilePath then routes the path by mediaType.
     */
    private void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String path = UriUtils.getPath(getContext(), data.getData());
                audioRecord.setVisibility(View.VISIBLE);
                audioRecord.setTipVisible(true);
                updateButtonVisibility("");
                this.setFilePath(path);
            }
        }
    }

    /**
     * The dialog is dismissed right after the permission request starts; the actual pick happens
     * later, in onGranted.
     */
    private void onPickFileClicked(SimpleDialog dialog, View v) {
        requestRecordPermission();
        dialog.dismiss();
    }

    /**
     * Switches to in-place recording: the recorder appears with its tip and the file buttons are
     * hidden.
     */
    private void onRecordAudioClicked(SimpleDialog dialog, View v) {
        audioRecord.setVisibility(View.VISIBLE);
        audioRecord.setTipVisible(true);
        updateButtonVisibility("");
        dialog.dismiss();
    }

    /**
     * The clear dialog is dismissed only after the next menu has been opened.
     */
    private void onVideoMenuClicked(View v) {
        showVideoMenu();
        clearDialog.dismiss();
    }

    private void onAudioMenuClicked(View v) {
        showAudioMenu();
        clearDialog.dismiss();
    }

    private TextView hintText;
    private CheckBox clearCheckBox;

    /**
     * The checkbox gates both choices, and its listener fires whenever showDeleteDialog changes
     * the box, so that state decides whether the video and audio buttons start enabled.
     */
    private static void updateButtonsEnabled(TextView videoButton, TextView audioButton, CompoundButton buttonView, boolean isChecked) {
        videoButton.setEnabled(isChecked);
        audioButton.setEnabled(isChecked);
    }

    /**
     * Read-only display: the play button is visible but disabled, and every editing entry is
     * hidden.
     */
    private void showDisabledPlayback() {
        playButton.setVisibility(View.VISIBLE);
        playButton.setEnabled(false);
        deleteButton.setVisibility(View.GONE);
        videoEntry.setVisibility(View.GONE);
    }

    /**
     * Example: ("/x/a.mp4", false) gives fileMode 1, shows play, delete and the video entry, and
     * sets the video icon; ("", true) gives fileMode 0 and hides all three.
     */
    private void refreshVideoState(String filePath, boolean isOnlyShow) {
        playButton.setEnabled(true);
        this.filePath = filePath;
        if (TextUtils.isEmpty(filePath)) {
            fileMode = 0;
            playButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            if (isOnlyShow) {
                videoEntry.setVisibility(View.GONE);
            } else {
                videoEntry.setVisibility(View.VISIBLE);
            }
        } else {
            fileMode = 1;
            playButton.setVisibility(View.VISIBLE);
            if (isOnlyShow) {
                videoEntry.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
            } else {
                videoEntry.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
            }
            if (filePath.endsWith("mp4")) {
                playButton.setImageResource(R.mipmap.file_video_icon);
            } else {
                playButton.setImageResource(R.mipmap.playback_bg);
            }
        }
    }

    /**
     * Follows the same rules as refreshVideoState but toggles recordEntry and also hides the
     * recorder on an empty path; it neither stores filePath nor re-enables play, so the caller
     * must store the path first.
     */
    private void refreshAudioState(String filePath, boolean isOnlyShow) {
        if (TextUtils.isEmpty(filePath)) {
            fileMode = 0;
            playButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            audioRecord.setVisibility(View.GONE);
            if (isOnlyShow) {
                recordEntry.setVisibility(View.GONE);
            } else {
                recordEntry.setVisibility(View.VISIBLE);
            }
        } else {
            fileMode = 1;
            playButton.setVisibility(View.VISIBLE);
            if (isOnlyShow) {
                recordEntry.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
            } else {
                recordEntry.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
            }
            if (filePath.endsWith("mp4")) {
                playButton.setImageResource(R.mipmap.file_video_icon);
            } else {
                playButton.setImageResource(R.mipmap.playback_bg);
            }
        }
    }

    /**
     * Builds a new dialog on each call; each of its three handlers ends by dismissing that dialog.
     */
    private void showAudioMenu() {
        SimpleDialog dialog = new SimpleDialog(getContext(), R.layout.dialog_media_menu);
        TextView menuRecord = dialog.findViewById(R.id.audio_record);
        menuRecord.setText("录制");
        TextView menuSelect = dialog.findViewById(R.id.audio_menu_select);
        menuSelect.setText("从手机文件中选择");
        TextView menuCancel = dialog.findViewById(R.id.audio_menu_cancel);
        menuCancel.setOnClickListener(v -> onDialogCancelClicked(dialog, v));
        menuRecord.setOnClickListener(v -> onRecordAudioClicked(dialog, v));
        menuSelect.setOnClickListener(v -> onPickFileClicked(dialog, v));
    }

    /**
     * The clear dialog is built once and reused, and hintText and clearCheckBox are only assigned
     * on that first build, so the block after this if always has them available.
     */
    private void showDeleteDialog() {
        if (clearDialog == null) {
            clearDialog = new SimpleDialog(getContext(), R.layout.dialog_media_type, true);
            TextView videoButton = clearDialog.findViewById(R.id.btn_record_video);
            TextView audioButton = clearDialog.findViewById(R.id.btn_record_audio);
            ImageView iv_delete_close = clearDialog.findViewById(R.id.iv_delete_close);
            hintText = clearDialog.findViewById(R.id.tv_tips);
            clearCheckBox = clearDialog.findViewById(R.id.select_checkbox);

            iv_delete_close.setOnClickListener(v -> onDeleteCancelClicked(v));
            videoButton.setOnClickListener(v -> onVideoMenuClicked(v));
            audioButton.setOnClickListener(v -> onAudioMenuClicked(v));
            clearCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> updateButtonsEnabled(videoButton, audioButton, buttonView, isChecked));
        } else {
            clearDialog.show();
        }

        // With a file, the hint is hidden and the user must tick the box before choosing; without
        // one, the box is hidden and checked so the choices are open.
        if (!TextUtils.isEmpty(filePath)) {
            hintText.setVisibility(View.GONE);
            clearCheckBox.setVisibility(View.VISIBLE);
            clearCheckBox.setChecked(false);
        } else {
            hintText.setVisibility(View.VISIBLE);
            clearCheckBox.setVisibility(View.GONE);
            clearCheckBox.setChecked(true);
        }
    }

    /**
     * Built once and reused; the cancel, record and select handlers all close this same instance.
     */
    private void showVideoMenu() {
        if (recordDialog == null) {
            recordDialog = new SimpleDialog(getContext(), R.layout.dialog_media_menu);
            TextView menuRecord = recordDialog.findViewById(R.id.audio_record);
            TextView menuSelect = recordDialog.findViewById(R.id.audio_menu_select);
            TextView menuCancel = recordDialog.findViewById(R.id.audio_menu_cancel);
            menuCancel.setOnClickListener(v -> onVideoMenuCancelClicked(v));
            menuRecord.setOnClickListener(v -> onVideoRecordClicked(v));
            menuSelect.setOnClickListener(v -> onVideoSelectClicked(v));
        } else {
            recordDialog.show();
        }
    }

    /**
     * The buttons show only when the path is non-empty and the file exists on disk, so "" or a
     * missing file hides all three. Callers pass "" on purpose to hide them.
     */
    private void updateButtonVisibility(String filePath) {
        boolean isExistFile = !TextUtils.isEmpty(filePath);
        if (isExistFile) {
            File file = new File(filePath);
            isExistFile = file.exists();
        }

        if (isExistFile) {
            deleteButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
            editEntry.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            editEntry.setVisibility(View.GONE);
        }

    }

    private void onRecordEntryClicked(View v) {
        showDeleteDialog();
    }

    /**
     * fileMode is forwarded so the player knows how the current path was set.
     */
    private void playVideo(String filePath, int fileMode) {
        Intent intent = PlayVideoActivity.createIntent(getContext(), filePath, fileMode);
        getContext().startActivity(intent);
    }

    private void onPlayClicked(View v) {
        playVideo(filePath, fileMode);
    }

    private void onDeleteClicked(View v) {
        showClearConfirm();
    }

    /**
     * Only fileMode 0 deletes the file, clears filePath and hides the buttons; the listener's
     * onCleared runs in both modes.
     */
    private void showClearConfirm() {
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), true);
        confirmDialog.setMessage("确认要清除当前视频文件？");
        confirmDialog.setOnConfirmListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                if (fileMode == 0) {
                    deleteFile(filePath);
                    filePath = "";
                    updateButtonVisibility(filePath);
                }
                if (mediaListener != null) {
                    mediaListener.onCleared();
                }
            }

            @Override
            public void cancel() {

            }
        });
        confirmDialog.show();
    }

    /**
     * Only deletes paths containing the app files directory path, a substring test, so files
     * elsewhere on disk are left in place.
     */
    private void deleteFile(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            if (filePath.contains(FileUtils.getFilesDirPath())) {
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    private void onDialogCancelClicked(SimpleDialog dialog, View v) {
        dialog.dismiss();
    }

    private void onDeleteCancelClicked(View v) {
        clearDialog.dismiss();
    }

    private void onVideoMenuCancelClicked(View v) {
        recordDialog.dismiss();
    }

    private void onVideoRecordClicked(View v) {
        startVideoRecorder();
    }

    private void onVideoSelectClicked(View v) {
        requestSelectPermission();
    }

    private void onEditEntryClicked(View v) {
        showDeleteDialog();
    }

    private void onVideoEntryClicked(View v) {
        showVideoMenu();
    }

    /**
     * Asks for storage access; on grant, pickAudio launches through activityLauncher and the
     * result returns to onActivityResult.
     */
    private void requestRecordPermission() {
        PermissionHelper.INSTANCE.requestStorageAccess(getContext(), new ToggleListener() {
            @Override
            public void onDenied(boolean permanently) {
                // onDenied shows the failure toast. Picking happens only
                // through onGranted.
                ToastUtils.showToast("获取权限失败");
            }

            @Override
            public void onGranted() {
                MediaStorageHelper.instance.pickAudio(activityLauncher);
            }
        });
    }

    /**
     * Request code 101 delivers the result to the hosting Activity, not to activityLauncher;
     * setVideoResult accepts that kind of Intent.
     */
    private void startVideoRecorder() {
        Intent intent = new Intent(getContext(), VideoRecorderActivity.class);
        ((Activity) getContext()).startActivityForResult(intent, 101);
        if (recordDialog != null) {
            recordDialog.dismiss();
        }
    }

    /**
     * Uses requestFileStorage, a different request from the requestStorageAccess used for audio
     * picking.
     */
    private void requestSelectPermission() {
        PermissionHelper.INSTANCE.requestFileStorage(getContext(), new ToggleListener() {
            @Override
            public void onDenied(boolean permanently) {
                ToastUtils.showToast("获取权限失败");
            }

            @Override
            public void onGranted() {
                startVideoSelector();
            }
        });
    }

    /**
     * Started without a result. recordDialog is non-null here because this is reachable only from
     * that dialog's menu.
     */
    private void startVideoSelector() {
        Intent intent = new Intent(getContext(), VideoSelectActivity.class);
        getContext().startActivity(intent);
        recordDialog.dismiss();
    }

    /**
     * Null before any path is set, "" after a clear.
     */
    public String getFilePath() {
        return filePath;
    }

    /**
     * Calls release on the inner recorder.
     */
    public void pauseAudioRecord() {
        if (audioRecord != null) {
            audioRecord.release();
        }
    }

    /**
     * Only stops the recorder's player.
     */
    public void resumeAudioRecord() {
        if (audioRecord != null) {
            audioRecord.stopPlayer();
        }
    }

    /**
     * Example: with mediaType null and path "a.mp4", the type becomes "0" and then stays "2" for
     * later calls, so refreshVideoState runs. With type "0" and an empty path, no case matches and
     * only the play button is re-enabled.
     */
    public void setMediaFile(String filePath, boolean isOnlyShow) {
        playButton.setEnabled(true);
        if (mediaType == null) {
            mediaType = "0";
        }
        if (!TextUtils.isEmpty(filePath) && mediaType.equals("0")) {
            mediaType = "2";
        }
        switch (mediaType) {
            case "1":
                this.filePath = filePath;
                updateButtonVisibility("");
                audioRecord.updateVoiceState(filePath, isOnlyShow);
                break;
            case "2":
                refreshVideoState(filePath, isOnlyShow);
                break;
            case "3":
                this.filePath = filePath;
                // The recorder is used when the path is empty while the recorder is already
                // visible, or when the path ends with "mp3". For example "b.wav" goes to
                // refreshAudioState, and the recorder is hidden.
                if (TextUtils.isEmpty(filePath) && audioRecord.getVisibility() == View.VISIBLE || (!TextUtils.isEmpty(filePath) && filePath.endsWith("mp3"))) {
                    audioRecord.setVisibility(View.VISIBLE);
                    audioRecord.updateVoiceState(filePath, isOnlyShow);
                    audioRecord.setTipVisible(false);
                    updateButtonVisibility("");
                    if (isOnlyShow) {
                        recordEntry.setVisibility(View.GONE);
                    } else {
                        recordEntry.setVisibility(View.VISIBLE);
                    }
                } else {
                    audioRecord.setVisibility(View.GONE);
                    refreshAudioState(filePath, isOnlyShow);
                }
                break;
        }
    }

    /**
     * An empty type defaults to "3". The limits are written to static RecordConfig fields, so they
     * affect every recorder, for example singleTime 60 gives 60000 ms. fileSize becomes the
     * decibel view's max count time.
     */
    public void configureMedia(String mediaType, int singleTime, int fileSize, AudioRecordDecibelView decibelView) {
        this.mediaType = TextUtils.isEmpty(mediaType) ? "3" : mediaType;
        RecordConfig.maxDurationSeconds = singleTime;
        RecordConfig.maxDurationMillis = singleTime * 1000L;
        if (decibelView != null) {
            decibelView.setMaxCountTime(fileSize);
            audioRecord.setAudioRecordDecibel(decibelView);
        }
        switch (this.mediaType) {
            case "1":
                audioRecord.setVisibility(VISIBLE);
                break;
            case "2":
                videoEntry.setVisibility(VISIBLE);
                break;
            case "3":
                recordEntry.setVisibility(View.VISIBLE);
                audioRecord.setTipVisible(false);
                break;
            default:
                setVisibility(GONE);
                break;
        }
    }

    /**
     * Stores both values without touching any view.
     */
    public void setFilePathWithMode(String filePath,int fileMode){
        this.filePath = filePath;
        this.fileMode = fileMode;
    }

    /**
     * Routes by mediaType: "1" hands the path to the recorder, "2" shows the video entry and file
     * buttons, and "3" uses the recorder only for ".mp3"-suffixed paths and the file buttons
     * otherwise. Other types only store the path.
     */
    public void setFilePath(String filePath) {
        if (TextUtils.isEmpty(mediaType)) {
            mediaType = "0";
        }
        this.filePath = filePath;
        switch (mediaType) {
            case "1":
                audioRecord.setVisibility(View.VISIBLE);
                audioRecord.setVoiceFilePath(filePath);
                break;
            case "2":
                videoEntry.setVisibility(View.VISIBLE);
                updateButtonVisibility(filePath);
                break;
            case "3":
                if (TextUtils.isEmpty(filePath) || (!TextUtils.isEmpty(filePath) && !filePath.endsWith("mp3"))) {
                    audioRecord.setVisibility(View.GONE);
                    updateButtonVisibility(filePath);
                } else {
                    audioRecord.setVisibility(View.VISIBLE);
                    audioRecord.setVoiceFilePath(filePath);
                    audioRecord.setTipVisible(false);
                }
                break;
        }
    }

    /**
     * Kept here and also passed to the recorder.
     */
    public void setKaxinBean(ByjSkxxRes kaxinBean) {
        this.kaxinBean = kaxinBean;
        audioRecord.setKaxinBean(kaxinBean);
    }

    private ByjSkxxRes kaxinBean;

    /**
     * The parameter shadows the field. "2" shows the recorder in its processing state, "3" shows
     * disabled playback, and any other value only hides the record entry.
     */
    public void setOnlyShowMediaNotEnable(String mediaType) {
        recordEntry.setVisibility(View.GONE);
        if (mediaType.equals("2")) {
            updateButtonVisibility("");
            audioRecord.setVisibility(View.VISIBLE);
            audioRecord.showProcessing();
        } else if (mediaType.equals("3")) {
            showDisabledPlayback();
            audioRecord.setVisibility(View.GONE);
        }
    }

    /**
     * fileMode 0 lets showClearConfirm later delete the file and reset filePath, and the listener
     * sees the new path right away.
     */
    public void setTrimmerVideo(String path) {
        fileMode = 0;
        filePath = path;
        updateButtonVisibility(path);
        audioRecord.setVisibility(View.GONE);
        if (mediaListener != null) {
            mediaListener.onFileChanged(path);
        }
    }

    /**
     * Ignored unless the Intent, its URI and the URI path are all non-null; the raw URI path is
     * used directly as the file path.
     */
    public void setVideoResult(Intent data) {
        if (data != null) {
            if (data.getData() != null) {
                if (data.getData().getPath() != null) {
                    Uri videoUri = data.getData();
                    Logger.logError("videoUri = " + videoUri.getPath());
                    setTrimmerVideo(videoUri.getPath());
                }
            }
        }
    }

    /**
     * A single listener; a new call replaces the previous one.
     */
    public void setMediaListener(KxActionListener mediaListener) {
        this.mediaListener = mediaListener;
    }
}
