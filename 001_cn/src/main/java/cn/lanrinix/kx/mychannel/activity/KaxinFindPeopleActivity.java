/*
 * Lets the user pick a photo by camera or gallery, compresses it, and previews it. After that, the
 * title bar's right button uploads the photo with the channel code for face matching. A successful
 * compression stores the file in photoFile and enables the right button. The search reads that
 * same field and later hands its path to the match-result screen. So nothing is uploaded until a
 * compression has succeeded, and each new pick replaces the photo that will be searched.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.api.ByjApi;
import app.binding.FrameImageBinding;
import app.helper.ImagePicker;
import app.http.HttpErrorSubscriber;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.luban.CompressListener;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.ImageUtils2;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UriUtils;
import cn.lanrinix.kx.mychannel.bean.KaxinFindPeopleBean;

import image.ImageLoader;

import java.io.File;
import java.util.Objects;

public class KaxinFindPeopleActivity extends BaseFragmentActivity implements ITitleHead {

    private FrameImageBinding binding;
    /**
     * Compressed image to upload; null until compressPhoto succeeds, and replaced by each later
     * successful compression.
     */
    private File photoFile;
    private ImagePicker photoPicker;
    private ByjApi faceSearcher;

    /**
     * Read from the "channelCode" extra that launch() writes, and sent with every upload.
     */
    private String channelCode;

    /**
     * Guards against a missing photo, then uploads it under a loading dialog. On failure the
     * dialog is only hidden; no message is shown here.
     */
    private void searchFace() {
        if (photoFile == null) {
            ToastUtils.showToast("上传图片异常，请重新上传图片");
            return;
        }
        showLoadingDialog(true);
        faceSearcher.uploadMatchFaceImage(channelCode, photoFile, new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String result) {
                showLoadingDialog(false);
                KaxinFindPeopleBean response = JsonUtils.parseObject(result, KaxinFindPeopleBean.class);
                // A faceFlag of "1" means a face was detected. A match list with at least one
                // entry opens the result screen; a detected face with an empty or null list only
                // shows a toast.
                if ("1".equals(response.getFaceFlag())) {
                    if (response.getKxslList() != null && response.getKxslList().size() > 0) {
                        openMatchResult(response);
                    } else {
                        ToastUtils.showToast("当前人脸没有找到相似照片");
                    }
                } else {
                    ToastUtils.showToast("当前照片没有检测到人脸");
                }
            }

            @Override
            public void onError(String code, String message) {
                showLoadingDialog(false);
            }
        }, this);
    }

    /**
     * The picker is created on first use and reused, so repeated taps go through the same
     * ImagePicker instance.
     */
    private void openPhotoPicker(View view) {
        if (photoPicker == null) {
            photoPicker = new ImagePicker(this);
        }
        photoPicker.showDialogOrRefresh();
    }

    public static void launch(Context context, String channelCode) {
        Intent intent = new Intent(context, KaxinFindPeopleActivity.class);
        intent.putExtra("channelCode", channelCode);
        context.startActivity(intent);
    }

    private void openMatchResult(KaxinFindPeopleBean response) {
        // The result screen gets the parsed response and the absolute path of the compressed file
        // sent to the server, so it can show both.
        Intent intent = KaxinFaceMatchActivity.createFindPeopleIntent(this, response, photoFile.getAbsolutePath());
        startActivity(intent);
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // Sets up the API client and the channel code in this base-class hook, before any listener
        // can trigger a search.
        faceSearcher = new ByjApi();
        channelCode = getIntent().getStringExtra("channelCode");
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        binding.imageView.setOnClickListener(view -> openPhotoPicker(view));
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        binding = FrameImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.showTitleHeadFragment("上传照片", this);
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.mipmap.backarrow);
        headSetting.setStrRight("确定");
        // The right "confirm" button starts disabled and is enabled only in compressPhoto's
        // success callback.
        headSetting.setRightEnabled(false);
        return headSetting;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is handled as a camera capture and 2 as a gallery pick; cancelled results
        // and other codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 拍照
                    String capturePath = ImagePicker.resolveActivityResult(requestCode, resultCode, data);
                    compressPhoto(capturePath);
                    break;
                case 2:
                    // 相册
                    String filePath = UriUtils.getPath(this, data.getData());
                    // If the gallery uri cannot be resolved to a file path, this shows a message
                    // instead of compressing a null path.
                    if (filePath == null) {
                        ToastUtils.showToast("上传图片异常，请重新上传图片");
                        return;
                    }
                    // GIF and TIFF paths are rejected by file suffix with a hint, and are never
                    // compressed.
                    if (filePath.endsWith(".tif") || filePath.endsWith(".gif")) {
                        ToastUtils.showToast(getString(R.string.choose_pic_desc));
                        return;
                    } else {
                        compressPhoto(filePath);
                    }
                    break;
            }
        }
    }

    private void compressPhoto(String filePath) {
        // The listener brackets the work with the loading dialog. A failed compression keeps the
        // previous photoFile and button state.
        ImageUtils2.compress(filePath, 1000f, new CompressListener() {
            @Override
            public void onStart() {
                showLoadingDialog(true);
            }

            @Override
            public void onSuccess(File file) {
                showLoadingDialog(false);
                ImageLoader.loadFile(KaxinFindPeopleActivity.this, file, binding.imageView);
                // The field is set only after the preview is loaded. A later search therefore
                // uploads the image the user currently sees.
                photoFile = file;
                getTitleHeadFragment().setRightEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                showLoadingDialog(false);
            }
        });
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        // The right title button is the only entry point to the face search.
        searchFace();
    }
}
