/*
 * Collects a request for the codes passed in through createIntent: a self image and a written
 * reason, submitted through BusinessApi. The title bar's right button acts as submit and is
 * enabled only when an image is on hand and the reason is not empty. If the stored user already
 * has an image URL, that image is shown and tapping it opens a take-photo screen; otherwise
 * tapping opens an image picker. A chosen or taken image is compressed and its local path kept for
 * upload. The result returns as handler message 71, and on success the returned value becomes the
 * user's stored image URL.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.luban.CompressListener;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.ImageUtils2;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.EditTextUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;
import cn.lanrinix.kx.user.bean.UserReq;

import app.api2.BusinessApi;

import app.helper.ImagePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

public class ChannelApplyDownloadActivity extends BaseFragmentActivity implements ITitleHead {

    @BindView(R.id.iv_self_Image)
    ImageView ivSelfImage;
    @BindView(R.id.ll_self_image)
    LinearLayout llSelfImage;
    @BindView(R.id.et_reason)
    XzbqAndHzzsEditText etReason;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    /**
     * True when an image exists for submission: it is set from the stored user's image URL at
     * start and forced true once a picked image returns.
     */
    private boolean hasSelfImage = true;
    private BusinessApi submitPresenter;
    private Unbinder unbinder;
    private UserReq userReq;
    private UserInfoHelper userStore;
    private String imagePath;
    private ImagePicker imagePicker;
    private List<String> codeList = new ArrayList<>();
    Handler handler = new WeakHandler(this);

    /**
     * Keeps submit in step with the form; called after each reason edit and after a picked image
     * returns.
     */
    private void updateSubmitState() {
        if (hasSelfImage && !TextUtils.isEmpty(etReason.getText().toString())) {
            getTitleHeadFragment().setRightEnabled(true);
        } else {
            getTitleHeadFragment().setRightEnabled(false);
        }
    }

    /**
     * The code list travels as JSON under "KXCodeList" and is parsed back in
     * applyStatusBarIfEnabled.
     */
    public static Intent createIntent(Context context, List<String> codeList) {
        Intent intent = new Intent(context, ChannelApplyDownloadActivity.class);
        intent.putExtra("KXCodeList", JsonUtils.toJson(codeList));
        return intent;
    }

    private void startTakePhoto() {
        Intent intent = ChannelSelfTakePhotoActivity.newIntent(
                this, imagePath, userReq.getVcRzyxlj());
        // Request code 2 is the one onActivityResult reads back as a taken photo under the "data"
        // extra.
        startActivityForResult(intent, 2);
    }

    /**
     * 选择图片
     */
    public void pickImage() {
        // The picker's result comes back under request code 1 and is turned into a path by
        // ImagePicker.resolveActivityResult.
        imagePicker = new ImagePicker(this, true);
        imagePicker.showDialogOrRefresh();
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        codeList = JsonUtils.parseList(getIntent().getStringExtra("KXCodeList"), String.class);
        userStore = new UserInfoHelper(this);
        userReq = userStore.getUser();
        if (TextUtils.isEmpty(userReq.getVcRzyxlj())) {
            hasSelfImage = false;
        } else {
            hasSelfImage = true;
            ImageLoader.loadUrl(this, userReq.getVcRzyxlj(), ivSelfImage);
        }
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        llSelfImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasSelfImage) {
                    startTakePhoto();
                } else {
                    pickImage();
                }
            }
        });
        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current count from NumberUtils.getCharCount against the limit of 50,
                // then rechecks whether submit may be enabled.
                tvNumber.setText(getString(R.string.channel_reason_number,
                        NumberUtils.getCharCount(EditTextUtils.getText(etReason)), 50));
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_apply_download);
        // Binding has to follow setContentView, because the bound views are looked up in the
        // inflated layout.
        unbinder = ButterKnife.bind(this);
        showTitleHeadFragment(getString(R.string.channel_apply_context), this);
        submitPresenter = new BusinessApi(this, handler);
    }

    /**
     * 提交申请
     */
    @Override
    public void doRightImageClick() {
        // Type "1" marks that a new local image goes with the request; type "0" sends none and
        // leaves imagePath null.
        String imageType = "0";
        if (!TextUtils.isEmpty(imagePath)) {
            imageType = "1";
        }
        submitPresenter.submitKtApplication(codeList, imageType, imagePath, etReason.getText().toString());
        // The dialog stays up until message 71 arrives.
        showLoadingDialog(true);
    }

    /**
     * 获取TitleHead配置项
     *
     * @return HeadSetting 配置项
     */
    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting ojb = new HeadSetting();
        ojb.setLeftImageRes(R.drawable.fh);
        ojb.setStrRight("提交");
        ojb.setRightEnabled(false);
        return ojb;
    }

    @Override
    public void doLeftImageClick() {
        // Passes whether submit is currently enabled to the base class's finish step;
        // onBackPressed routes here too.
        finishWithConfirm(getTitleHeadFragment().isRightTextClickable());
    }

    @Override
    public void handleHandlerMessage(Message mess) {
        if (mess.what == 71) {
            showLoadingDialog(false);
            HttpModel jsr = (HttpModel) mess.obj;
            if ("0".equals(jsr.getFlag())) {
                if (!TextUtils.isEmpty(jsr.getResult())) {
                    // A non-empty result replaces the stored image URL, so the next visit shows
                    // that image and tapping it opens the take-photo screen.
                    userReq.setVcRzyxlj(jsr.getResult());
                    userStore.saveUser(userReq);
                }
                ToastUtils.showToast(getString(R.string.channel_apply_submit_success));
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.showToast(jsr.getMsg());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored, leaving the current image and state unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    compressAndShow(ImagePicker.resolveActivityResult(requestCode, resultCode, data));
                    hasSelfImage = true;
                    updateSubmitState();
                    break;
                case 2:
                    compressAndShow(data.getStringExtra("data"));
                    break;
                default:
                    break;
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unbinder.unbind();
    }

    /**
     * Shows the loading dialog while compressing. Only success updates the preview and imagePath,
     * so an error keeps the previous image.
     */
    private void compressAndShow(String sourcePath) {
        ImageUtils2.compressDefault(sourcePath, new CompressListener() {
            @Override
            public void onStart() {
                showLoadingDialog(true);
            }

            @Override
            public void onSuccess(File compressFile) {
                showLoadingDialog(false);
                ImageLoader.loadFile(compressFile, ivSelfImage);
                imagePath = compressFile.getAbsolutePath();
            }

            @Override
            public void onError(Throwable e) {
                showLoadingDialog(false);
            }
        });
    }

    @Override
    public void onBackPressed() {
        doLeftImageClick();
    }
}
