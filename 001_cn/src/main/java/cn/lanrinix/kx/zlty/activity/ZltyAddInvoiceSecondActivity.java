/*
 * Collects three images, one per slot (business licence, taxpayer proof, power of attorney), and
 * uploads them with the "data" extra as a new or changed invoice application. Tapping a slot sets
 * pickTarget and then opens either the image picker (camera result code 1, gallery code 2) or the
 * preview screen (code 3). Every result goes through onImagePicked, which checks the file size,
 * stores the path for the slot pickTarget names, hides that slot's hint and decides again whether
 * the confirm button is enabled. When an "imageData" extra is given, fillFromBean shows the
 * uploaded images and sets hasSavedData, so confirm sends only newly chosen files through the
 * update call instead of all three through the add call. The reply is read as handler message 5;
 * on success it posts close and refresh events and opens the status screen.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.eventbusmodel.InvoiceCloseEvent;
import cn.lanrinix.common.eventbusmodel.InvoiceRefreshEvent;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UriUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.mychannel.activity.ImageShowActivity;
import cn.lanrinix.kx.mychannel.utils.DialogHelper;
import cn.lanrinix.kx.zlty.model.InvoiceDataBean;

import app.api3.InvoiceApi;
import app.dialog.SimpleDialog;
import app.helper.ImagePicker;

import image.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

/**
 * 发票补充材料页
 */
public class ZltyAddInvoiceSecondActivity extends BaseFragmentActivity implements ITitleHead {

    @BindView(R.id.iv_business_license)
    ImageView ivBusinessLicense;

    /**
     * Each slot's hint doubles as its state: VISIBLE means no image yet, so a tap opens the
     * picker; GONE means an image is shown, so a tap opens the preview.
     */
    @BindView(R.id.tv_business_license)
    TextView tvBusinessLicense;

    @BindView(R.id.iv_taxpayer)
    ImageView ivTaxpayer;

    @BindView(R.id.tv_taxpayer)
    TextView tvTaxpayer;

    @BindView(R.id.iv_power_book)
    ImageView ivPowerBook;

    @BindView(R.id.tv_power_book)
    TextView tvPowerBook;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Created on the first pick and reused for later picks.
     */
    private ImagePicker picker;
    /**
     * Built with this activity's handler; the replies to its submit calls are read in
     * handleHandlerMessage as message 5.
     */
    private InvoiceApi presenter;
    private Unbinder unbinder;
    /**
     * Slot that the next picked or previewed image belongs to: 1 business licence, 2 taxpayer
     * proof, 3 power of attorney. While it is still 0, onImagePicked runs the size check but
     * stores the path in no slot.
     */
    private int pickTarget = 0;

    /**
     * Local file paths of images chosen on this screen. Each stays null until its slot gets a
     * pick, and submitUpdate relies on that to send only replaced files.
     */
    private String businessLicensePath;
    private String taxpayerPath;
    private String powerBookPath;
    /**
     * Raw "data" extra, sent unchanged as the reqData form field by both submit paths.
     */
    private String requestData;

    /**
     * Holds the uploaded image URLs when imageData was passed, or an empty bean otherwise;
     * previews read the remote path from it.
     */
    private InvoiceDataBean invoiceData;

    /**
     * 是否携带已上传的图片数据进入（决定提交走修改还是新增）
     */
    private boolean hasSavedData = false;

    private SimpleDialog dialog;


    private Handler handler = new WeakHandler(this);

    // --------- 生命周期 ---------

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();

        presenter = new InvoiceApi(this, handler);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_zlty_add_invoice_zlbfy);
        unbinder = ButterKnife.bind(this);

        showTitleHeadFragment(getString(R.string.out_invoice_apply), this);

        requestData = getIntent().getStringExtra("data");
        String imageData = getIntent().getStringExtra("imageData");
        // An empty extra and the literal text "null" both mean no uploaded images, which gives an
        // empty bean and the add path; any other value is parsed as JSON.
        if (TextUtils.isEmpty(imageData) || imageData.equals("null")) {
            // 没有已上传的图片数据
            invoiceData = new InvoiceDataBean();
        } else {
            // 携带已上传的图片数据
            invoiceData = JsonUtils.fromJson(imageData, InvoiceDataBean.class);
            // fillFromBean touches the bound views, so it must stay after ButterKnife.bind above.
            fillFromBean(invoiceData);
        }
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        // Only a back arrow is set; its tap arrives in doLeftImageClick.
        headSetting.setLeftImageRes(R.mipmap.back);
        return headSetting;
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
    }


    @Override
    public void doLeftImageClick() {
        onBackOrExit();
    }

    @Override
    public void doRightImageClick() {

    }

    /**
     * The system back key and the title back arrow share the same exit check.
     */
    @Override
    public void onBackPressed() {
        onBackOrExit();
    }

    // --------- 事件处理 ---------

    @Override
    public void handleHandlerMessage(Message msg) {
        super.handleHandlerMessage(msg);
        // Only code 5 is handled here, the reply for both add and update; the base class call
        // above receives every message first.
        switch (msg.what) {
            case 5:
                // 提交返回
                HttpModel data = (HttpModel) msg.obj;
                showLoadingDialog(false);
                // Flag "0" means the request itself went through, and handleResult then reads the
                // business outcome from getResult; any other flag only toasts the server message.
                if ("0".equals(data.getFlag())) {
                    handleResult(data);
                } else {
                    ToastUtils.showToast(data.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:// 拍照
                if (resultCode == RESULT_OK) {
                    // ImagePicker turns the camera result into a file path for the slot pickTarget
                    // points at.
                    onImagePicked(ImagePicker.resolveActivityResult(requestCode, resultCode, data));
                }
                break;
            case 2://相册
                if (resultCode == RESULT_OK) {
                    Objects.requireNonNull(data);
                    Uri selectedUri = data.getData();
                    // The gallery URI is resolved to a file path because onImagePicked works on a
                    // File; a null path stops with a toast and leaves the slot unchanged.
                    String selectedUrl = UriUtils.getPath(this, selectedUri);
                    if (selectedUrl == null) {
                        ToastUtils.showToast("上传图片异常，请重新上传图片");
                        break;
                    }
                    onImagePicked(selectedUrl);
                }
                break;
            case 3:
                // 预览页返回：ktPath 为返回的图片路径
                if (resultCode == RESULT_OK) {
                    Objects.requireNonNull(data);
                    // The preview screen returns its resulting image under "ktPath". It is handled
                    // like a fresh pick for the slot that pickTarget was set to before the preview
                    // opened.
                    onImagePicked(data.getStringExtra("ktPath"));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the fields set by ZltyAddInvoiceSecondActivity_ViewBinding; a second unbind
        // would throw IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_add, R.id.iv_business_license, R.id.iv_taxpayer, R.id.iv_power_book, R.id.tv_book_model, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                showAddDialog();
                break;
            case R.id.iv_business_license:
                // 营业执照
                pickTarget = 1;
                if (tvBusinessLicense.getVisibility() == View.VISIBLE) {
                    showPicker();
                } else {
                    // 已有图片：进入预览
                    previewImage(businessLicensePath, invoiceData.getVcYyzzwjlj());
                }
                break;
            case R.id.iv_taxpayer:
                // 纳税人证明
                pickTarget = 2;
                if (tvTaxpayer.getVisibility() == View.VISIBLE) {
                    showPicker();
                } else {
                    previewImage(taxpayerPath, invoiceData.getVcNsrzzwjlj());
                }
                break;
            case R.id.iv_power_book:
                // 委托书
                pickTarget = 3;
                if (tvPowerBook.getVisibility() == View.VISIBLE) {
                    showPicker();
                } else {
                    previewImage(powerBookPath, invoiceData.getVcWtswjlj());
                }
                break;
            case R.id.btn_confirm:
                // 携带已上传图片数据 -> 走 updateInvoiceZpzz 修改发票
                // 否则 -> 走 addInvoiceZpzz 新增发票
                if (hasSavedData) {
                    submitUpdate();
                } else {
                    submitCreate();
                }
                break;
            case R.id.tv_book_model:
                openBookModel();
                break;
        }
    }

    // --------- 私有方法 ---------

    /**
     * 已选了图片且不是修改时，退出前确认；否则直接退出
     */
    private void onBackOrExit() {
        // An enabled confirm button stands for all three slots being filled. With uploaded data
        // (hasSavedData) the screen exits without asking.
        if (btnConfirm.isEnabled() && !hasSavedData) {
            showExitConfirm();
        } else {
            finish();
        }
    }

    private void showExitConfirm() {
        // Only onConfirm finishes; cancel leaves the screen as it is.
        DialogHelper.showConfirmDialog(this, getString(R.string.move_cancel), new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void cancel() {
            }
        });
    }

    /**
     * 拍照 / 相册使用通用图片选择
     */
    private void showPicker() {
        if (picker == null) {
            picker = new ImagePicker(this);
        }
        picker.showDialogOrRefresh();
    }

    /**
     * 已有图片时点击，跳转到图片预览页
     */
    private void previewImage(String localPath, String remotePath) {
        // Request code 3 brings the preview's result back through onActivityResult to
        // onImagePicked.
        startActivityForResult(
                ImageShowActivity.createPreviewIntent(this, localPath, remotePath),
                3
        );
    }

    /**
     * 本地选取了一张图片，校验大小后赋值
     */
    private void onImagePicked(String path) {
        File file = new File(path);
        try {
            // 5 * 1024 * 1024 = 5,242,880 bytes, so a file of that size or larger is rejected and
            // no slot changes. If reading the size throws, the exception is only printed and the
            // image is still accepted.
            if (UriUtils.getFileSize(file) >= 5 * 1024 * 1024) {
                ToastUtils.showToast(getString(R.string.file_max_size_5));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stores the path, hides the hint so the slot counts as filled, and shows the local file
        // in its image view.
        switch (pickTarget) {
            case 1:
                // 营业执照
                businessLicensePath = path;
                tvBusinessLicense.setVisibility(View.GONE);
                ImageLoader.loadFile(this, path, ivBusinessLicense);
                break;
            case 2:
                // 纳税人证明
                taxpayerPath = path;
                tvTaxpayer.setVisibility(View.GONE);
                ImageLoader.loadFile(this, path, ivTaxpayer);
                break;
            case 3:
                // 委托书
                powerBookPath = path;
                tvPowerBook.setVisibility(View.GONE);
                ImageLoader.loadFile(this, path, ivPowerBook);
                break;
        }

        // Checked after every pick, so the button turns on only once the last slot is filled. For
        // example, with licence and taxpayer proof chosen it stays disabled until the power of
        // attorney is picked.
        btnConfirm.setEnabled(allImagesRemoved());
    }

    /**
     * 三个 tv_* 全部消失则确定按钮可用
     */
    private boolean allImagesRemoved() {
        // Returns true only when all three hints are GONE, meaning every slot holds an image.
        if (tvBusinessLicense.getVisibility() != View.GONE) {
            return false;
        }
        if (tvPowerBook.getVisibility() != View.GONE) {
            return false;
        }
        return tvTaxpayer.getVisibility() == View.GONE;
    }

    /**
     * 加载已上传的图片并隐藏占位文字
     */
    private void fillFromBean(InvoiceDataBean bean) {
        // Shows the server copies and hides every hint, so taps on these slots preview instead of
        // pick, and the check below finds all three GONE and enables confirm.
        ImageLoader.loadUrl(this, bean.getVcYyzzwjlj(), ivBusinessLicense);
        ImageLoader.loadUrl(this, bean.getVcNsrzzwjlj(), ivTaxpayer);
        ImageLoader.loadUrl(this, bean.getVcWtswjlj(), ivPowerBook);
        tvBusinessLicense.setVisibility(View.GONE);
        tvPowerBook.setVisibility(View.GONE);
        tvTaxpayer.setVisibility(View.GONE);

        btnConfirm.setEnabled(allImagesRemoved());

        // From here on confirm calls submitUpdate, and back exits without a prompt.
        hasSavedData = true;
    }

    // --------- 业务方法 ---------

    /**
     * 新增发票提交（addInvoiceZpzz），入参 reqData 及三个图片文件
     */
    private void submitCreate() {
        // All three files are always put in the map, so every path must already be set; new File
        // throws NullPointerException on a null path.
        HashMap<String, String> stringMap = new HashMap<>(16);
        stringMap.put("reqData", requestData);
        HashMap<String, File> fileMap = new HashMap<>(16);
        // 营业执照
        fileMap.put("yyzzFile", new File(businessLicensePath));
        // 纳税人证明
        fileMap.put("nsrzzFile", new File(taxpayerPath));
        // 委托书
        fileMap.put("wtsFile", new File(powerBookPath));


        presenter.addInvoiceZpzz(stringMap, fileMap);

        // The loading dialog opens after the request is handed to the presenter and closes when
        // message 5 is handled.
        showLoadingDialog(true);
    }

    /**
     * 修改发票提交（updateInvoiceZpzz），入参 reqData 及本次重新选取的图片文件
     */
    private void submitUpdate() {
        HashMap<String, String> stringMap = new HashMap<>(16);
        stringMap.put("reqData", requestData);
        HashMap<String, File> fileMap = new HashMap<>(16);
        // Only paths chosen on this screen are attached, and slots still showing the server image
        // send no file. Replacing just the licence, for example, sends a map holding only
        // yyzzFile.
        if (!TextUtils.isEmpty(businessLicensePath)) {
            fileMap.put("yyzzFile", new File(businessLicensePath));
        }
        if (!TextUtils.isEmpty(taxpayerPath)) {
            fileMap.put("nsrzzFile", new File(taxpayerPath));
        }
        if (!TextUtils.isEmpty(powerBookPath)) {
            fileMap.put("wtsFile", new File(powerBookPath));
        }

        presenter.updateInvoiceZpzz(stringMap, fileMap);
        showLoadingDialog(true);
    }

    private void handleResult(HttpModel data) {
        // Result "1" is success. "2", "3" and "4" show fixed upload-error, data-rejected and
        // file-too-large texts, and any other value shows the server's message.
        switch (data.getResult()) {
            case "1":
                onSubmitSuccess();
                break;
            case "2":
                ToastUtils.showToast(getString(R.string.submit_upload_err));
                break;
            case "3":
                ToastUtils.showToast(getString(R.string.submit_data_no_pass));
                break;
            case "4":
                ToastUtils.showToast(getString(R.string.submit_file_size_out));
                break;
            default:
                ToastUtils.showToast(data.getMsg());
        }
    }

    /**
     * data becomes reqData on submit. imageData, unless it is empty or "null", is parsed as an
     * InvoiceDataBean of images that were already uploaded.
     */
    public static Intent newIntent(Context context, String data, String imageData) {
        Intent intent = new Intent(context, ZltyAddInvoiceSecondActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("imageData", imageData);
        return intent;
    }

    private void onSubmitSuccess() {
        // Both events are posted before the status screen starts; ZltyAddInvoiceStatesActivity has
        // a subscriber that finishes on InvoiceCloseEvent.
        EventBus.getDefault().post(new InvoiceCloseEvent(""));
        EventBus.getDefault().post(new InvoiceRefreshEvent(""));
        startActivity(new Intent(this, ZltyAddInvoiceStatesActivity.class));
        finish();
    }

    private void openBookModel() {
        startActivity(new Intent(this, ZltyAddInvoiceBookModelActivity.class));
    }

    private void showAddDialog() {
        // The dialog's confirm button only dismisses it.
        dialog = new SimpleDialog(this, R.layout.zlty_add_invoice_dialog, true);
        Button btn_dialog_confirm = dialog.getWindow2().findViewById(R.id.btn_dialog_confirm);
        btn_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }
}
