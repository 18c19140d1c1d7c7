/*
 * Lets a user choose handwriting images or a TIFF file and queues them for upload. The "type"
 * extra sets the mode: type 1 shows a grid of up to "nZtys" photos chosen through
 * PhotoPickerLauncher, while type 2 hides the grid and takes one file path into selectedPathView.
 * onActivityResult fills the selection and turns the title bar's submit button on or off.
 * Submitting checks the file size outside photo mode, enqueues DoUploadFontPictureWork with
 * WorkManager and finishes at once, without waiting for the work to run.
 */
package cn.lanrinix.kx.photopicker.activity;

import cn.lanrinix.kx.R;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import adapter.PhotoPickerAdapter;

import app.api3.GrzkApi;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.MediaStorageHelper;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UriUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.workers.DoUploadFontPictureWork;
import cn.lanrinix.kx.zlty.activity.ZltyWdzkCzbcActivity;

import app.event.KeyValuePair;

import app.helper.UiUtils;

import org.greenrobot.eventbus.EventBus;

import app.ui.DragSwipeCallback;
import app.ui.ItemTouchListener;

import decoration.SpaceItemDecoration2;

import java.io.File;
import java.util.ArrayList;

/**
 * 主页
 */
public class PhotoPickerMainActivity extends BaseFragmentActivity implements ITitleHead {
    private PhotoPickerAdapter adapter;
    /**
     * Passed to the adapter in onCreate; onActivityResult clears and refills this same list rather
     * than replacing it, then calls notifyDataSetChanged.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private String grzkbm;
    private GrzkApi uploader;
    private TextView selectedPathView;
    /**
     * Defaults to 4 and is replaced by the "nZtys" extra; submit is enabled only when exactly this
     * many photos are selected.
     */
    private int maxCount = 4;
    /**
     * 1 uploads the selected photos, and any other value uploads the single path in
     * selectedPathView; 2 also hides the photo grid.
     */
    private int pickType = 1;
    /**
     * Sent to ZltyWdzkCzbcActivity and included in the upload data; replaced by the value that
     * activity returns for request 2.
     */
    private String errgrzf = "";
    Handler handler = new WeakHandler(this);

    @Override
    public void handleHandlerMessage(Message msg) {
        // Only what 7 is handled. It closes the loading dialog and reads an HttpModel from obj:
        // flag "0" sends the "sxzkzt" and "sxzklb" broadcasts and shows the success dialog, and
        // any other flag shows the model's message.
        switch (msg.what) {
            case 7:
                showLoadingDialog(false);
                HttpModel hm2 = (HttpModel) msg.obj;
                if ("0".equals(hm2.getFlag())) {
                    sendBroadcast(new Intent("sxzkzt"));
                    sendBroadcast(new Intent("sxzklb"));
                    showSuccessDialog();
                } else {
                    ToastUtils.showToast(hm2.getMsg());
                }
                break;
            default:
                break;
        }
    }

    private void exitWithConfirm() {
        // Asks before leaving only when photos are selected; in file mode selectedPhotos stays
        // empty, so back and close finish directly.
        if (selectedPhotos.size() > 0) {
            showDiscardDialog();
        } else {
            finish();
        }
    }

    private void onItemClick(View v, int position) {
        // View type -1 marks the add cell, which opens the picker seeded with the current
        // selection; any other cell opens the pager at that cell's position.
        if (adapter.getItemViewType(position) == -1) {
            // 打开图片选择
            PhotoPickerLauncher.builder()
                    .withMaxCount(maxCount)
                    .withShowCamera(true)
                    .withPreviewEnabled(true)
                    .withOriginalPhotos(selectedPhotos)
                    .start(this);

        } else {
            // 浏览大图
            PhotoPagerLauncher.builder()
                    .withPhotos(selectedPhotos)
                    .withCurrentItem(position)
                    .start(this);
        }
    }

    private void openWdzkActivity(View v) {
        Intent intent = new Intent(this, ZltyWdzkCzbcActivity.class);
        intent.putExtra("vcErrgrzf", errgrzf);
        startActivityForResult(intent, 2);
    }

    private void showDiscardDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, true);
        confirmDialog.setMessage("确认放弃当前选中的图片?");
        confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void cancel() {

            }
        });
        confirmDialog.show();
    }

    @Override
    public void doLeftImageClick() {
        exitWithConfirm();
    }

    @Override
    public void doRightImageClick() {
        if (1 != pickType) {
            File file = new File(selectedPathView.getText().toString());
            try {
                // The size divided by 1024 must not exceed 10240; for example 10,486,784 gives
                // 10241, which blocks submission with a toast. If getFileSize throws, the trace is
                // printed and the upload still goes ahead.
                if (UiUtils.getFileSize(file) / 1024L > 10240L) {
                    ToastUtils.showToast("文件太大，请检查该文件是否为黑白类型");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        submitUpload();
    }

    private void finishUpload() {
        sendBroadcast(new Intent("sxzkzt"));
        EventBus.getDefault().post(new KeyValuePair("close_grzk"));
        finish();
    }

    private void submitUpload() {
        // The work runs only while a network is connected, so it can wait in WorkManager's queue
        // after this activity has finished.
        Constraints rr = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        Data data;
        // Photo mode sends the whole list as JSON under "photos", and file mode sends the path
        // under "smwj"; both also carry ocGrzkbm and vcErrgrzf.
        if (1 == pickType) {
            data = new Data.Builder().putString("ocGrzkbm", this.grzkbm).putString("vcErrgrzf", this.errgrzf).putString("photos", JsonUtils.toJson(selectedPhotos)).build();//上传手迹类型jpg
        } else {
            data = new Data.Builder().putString("ocGrzkbm", this.grzkbm).putString("vcErrgrzf", this.errgrzf).putString("smwj", selectedPathView.getText().toString()).build();//传tiff类型文件
        }
        OneTimeWorkRequest rt = new OneTimeWorkRequest.Builder(DoUploadFontPictureWork.class)//设置工作类
                .setConstraints(rr)
                .setInputData(data)
                .build();
        WorkManager.getInstance().enqueue(rt);
        CustomApplication.getInstance().setLoggedIn(true);
        // The activity finishes right after enqueueing, so the outcome of the work never comes
        // back here.
        finishUpload();
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.drawable.guanbi);
        headSetting.setStrRight("提交");
        // Submit starts disabled; onActivityResult enables it once a full photo set or an accepted
        // file path arrives.
        headSetting.setRightEnabled(false);
        return headSetting;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 233 and 666 are the default request codes of PhotoPickerLauncher.start and
        // PhotoPagerLauncher.start, so a result from either the picker or the pager replaces the
        // selection.
        if (resultCode == RESULT_OK && (requestCode == 233 || requestCode == 666)) { // photo picker
            ArrayList<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }

            // The returned list is the full new selection, so the old one is cleared first; a
            // missing extra leaves the selection empty.
            selectedPhotos.clear();

            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            adapter.notifyDataSetChanged();
            // For example, with maxCount 4, three photos keep submit disabled and only four enable
            // it.
            if (selectedPhotos.size() == maxCount) {
                getTitleHeadFragment().setRightEnabled(true);
            } else {
                getTitleHeadFragment().setRightEnabled(false);
            }
        } else if (resultCode == RESULT_OK && requestCode == 1) { // tiff picker
            String path = UriUtils.getPath(this, data.getData());
            // Only paths ending exactly in ".tif" pass. A ".tiff" file or an empty path disables
            // submit and shows a toast.
            if (!TextUtils.isEmpty(path) && path.endsWith(".tif")) {
                getTitleHeadFragment().setRightEnabled(true);
                selectedPathView.setText(path);
            } else {
                getTitleHeadFragment().setRightEnabled(false);
                ToastUtils.showToast("请选择正确的.tif格式的文件上传！");
            }
        } else if (resultCode == RESULT_OK && requestCode == 2) { // from ZltyWdzkCzbcActivity
            errgrzf = data.getStringExtra("vcErrgrzf");
        } else if (101 == requestCode) { // 选择图片回调
            if (null != data) {
                Uri uri = data.getData();
                if (null != uri) {
                    selectedPathView.setText(UriUtils.getPath(this, uri));
                    getTitleHeadFragment().setRightEnabled(true);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kx_activity_photo_picker_main);
        showTitleHeadFragment("上载手迹", this);
        uploader = new GrzkApi(this, handler);
        grzkbm = getIntent().getStringExtra("ocGrzkbm");
        // When the extras are absent these fall back to type 1 and four photos.
        pickType = getIntent().getIntExtra("type", 1);
        maxCount = getIntent().getIntExtra("nZtys", 4);
        this.setLoadingCancelable(false);

        RecyclerView rv = findViewById(R.id.recyclerview);
        LinearLayout tv_tips = findViewById(R.id.tv_tips);
        TextView tv_open_wdzk = findViewById(R.id.tv_open_wdzk);
        selectedPathView = findViewById(R.id.tv_include_selected_path);
        Button btn_pick_image = findViewById(R.id.btn_pick_image);

        // In file mode the grid is hidden, but the adapter and touch handling below are still set
        // up.
        if (2 == pickType) {// tiff图片
            rv.setVisibility(View.GONE);
            tv_tips.setVisibility(View.VISIBLE);
        }
        //初始化适配器
        adapter = new PhotoPickerAdapter(this, selectedPhotos, maxCount);
        //配置 RecyclerView
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        rv.setHasFixedSize(true);
        rv.setAdapter(adapter);
        rv.addItemDecoration(new SpaceItemDecoration2());
        DragSwipeCallback callback = new DragSwipeCallback(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(rv);
        rv.addOnItemTouchListener(new ItemTouchListener(this, (view, position) -> onItemClick(view, position)));

        btn_pick_image.setOnClickListener(v -> onPickClick(v));// 选择图片
        tv_open_wdzk.setOnClickListener(v -> openWdzkActivity(v));// 选择自己作品

    }

    /**
     * 选择图片TIfF
     */
    private void pickImageFile() {
        // The result comes back through onActivityResult with request code 101.
        MediaStorageHelper.instance.pickTiffForResult(this, 101);
    }

    /**
     * 选择图片
     *
     * @param view
     */
    private void onPickClick(View view) {
        pickImageFile();
    }

    @Override
    public void onBackPressed() {
        exitWithConfirm();
    }

    private void showSuccessDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, false);
        confirmDialog.setMessage(getString(R.string.grzk_upload_success));
        confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void cancel() {

            }
        });
        confirmDialog.show();
    }
}
