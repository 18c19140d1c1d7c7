/*
 * Collects a distribution request (count, optional event name and end date, share title,
 * description, cover image and one of two delivery modes) and submits it as a multipart request.
 * onInitLayout parses the intent's "data" JSON into extraBean, whose type picks the mode of the
 * screen. Type 0 shows the event-name and end-date rows and loads the last distribution. Any other
 * type hides those rows, loads defaults and takes the remaining count from them; both loads
 * prefill the form through LoadDefaultCallback. Every edit, date pick, mode tap and crop re-runs
 * updateSubmitEnabled, which gates the header's right button; pressing it submits directly or, in
 * weixin mode, opens a share dialog whose data request runs the same submit and receives the
 * resulting ShareBean.
 */
package cn.lanrinix.kx.sale.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import api2.ActivityApi;

import app.helper.AppStorage;
import app.helper.ImagePicker;
import app.http.HttpErrorSubscriber;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.manager.ShareUtils;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.DatePickerHelper;
import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.common.utils.EditTextUtils;
import cn.lanrinix.common.utils.JsonUtils;
import keyboard.KeyboardUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UriUtils;
import cn.lanrinix.common.widget.alpha.AlphaLinearLayout;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;
import cn.lanrinix.kx.sale.bean.SaleProvideDefaultBean;
import cn.lanrinix.kx.sale.bean.SaleProvideExtraBean;
import cn.lanrinix.kx.sale.bean.SaleProvidePostBean;
import cn.lanrinix.kx.sale.bean.ShareBean;

import com.yalantis.ucrop.UCrop;

import image.ImageCropHelper;
import image.ImageLoader;


import java.io.File;
import java.util.Date;
import java.util.HashMap;

public class SaleProvideActivity extends BaseFragmentActivity implements ITitleHead, TextWatcher {

    private Unbinder binder;
    /**
     * Set by LoadDefaultCallback and null until that load succeeds; submitShare falls back to its
     * image fields when no new icon was cropped.
     */
    private SaleProvideDefaultBean defaultBean;
    /**
     * Formatted yyyy-MM-dd by onEndDateSelected; empty until a date is picked, which keeps submit
     * disabled while the end-date row is visible.
     */
    private String endDate = "";
    private ActivityApi api;
    /**
     * Parsed from the intent in onInitLayout; its nKffsl is the remaining count shown in
     * tvNumberTips, lowered locally after each successful submit.
     */
    private SaleProvideExtraBean extraBean;
    /**
     * Listener handed over by the share dialog through startShareWithCallback; onSuccess passes it
     * the server's ShareBean in weixin mode.
     */
    private ShareUtils.ShareBeanListener shareCallback;
    /**
     * Created lazily on the first weixin share and reused afterwards.
     */
    private ShareUtils shareUtils;

    /**
     * Local path of the cropped image; when set it is uploaded as the "file" part, otherwise the
     * default image fields are sent instead.
     */
    private String iconPath;

    @BindView(R.id.ll_event_name)
    LinearLayout llEventName;
    @BindView(R.id.ll_end_date)
    LinearLayout llEndDate;
    @BindView(R.id.tv_number_tips)
    TextView tvNumberTips;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_event_name)
    XzbqAndHzzsEditText etEventName;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_title)
    XzbqAndHzzsEditText etTitle;
    @BindView(R.id.et_desc)
    XzbqAndHzzsEditText etDesc;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.cb_mode_weixin)
    CheckBox cbModeWeixin;
    @BindView(R.id.ll_mode_weixin)
    AlphaLinearLayout llModeWeixin;
    @BindView(R.id.cb_mode_channel)
    CheckBox cbModeChannel;
    @BindView(R.id.ll_mode_channel)
    AlphaLinearLayout llModeChannel;
    @BindView(R.id.line_weixin)
    View lineWeixin;

    /**
     * Builds the post body from the form and sends it with the optional image; on success it
     * forwards the ShareBean to the pending share listener (weixin) or opens the mode screen
     * (channel), and in every success case refreshes the remaining-count tip.
     */
    private void submitShare() {
        showLoadingDialog(true);

        SaleProvidePostBean data = new SaleProvidePostBean();
        data.setnHbsl(NumberUtils.parseInt(EditTextUtils.getText(etNumber)));
        // Channel checked sends "03", anything else "01"; LoadDefaultCallback reads "01" back as
        // the weixin box.
        data.setOcFxlx(cbModeChannel.isChecked() ? "03" : "01");
        data.setVcYxq(endDate);
        data.setVcZbt(EditTextUtils.getText(etTitle));
        data.setVcMsxx(EditTextUtils.getText(etDesc));
        data.setOcSlbm(extraBean.getOcSlbm());
        data.setVcHdmc(EditTextUtils.getText(etEventName));

        // Only when no new image was cropped, the request carries the image fields from the loaded
        // defaults; with no defaults loaded, neither image fields nor a file are sent.
        if (TextUtils.isEmpty(iconPath) && defaultBean != null) {
            data.setVcTpwjlj(defaultBean.getVcTpwjlj());
            data.setVcYxwjwh(defaultBean.getVcYxwjwh());
        }

        HashMap<String, String> strMap = new HashMap<>();
        // All text fields travel as one JSON string under the reqData key, alongside the file map.
        strMap.put("reqData", JsonUtils.toJson(data));

        HashMap<String, File> fileMap = new HashMap<>();
        if (!TextUtils.isEmpty(iconPath)) {
            fileMap.put("file", new File(iconPath));
        }

        api.submitCxhbDistribution(strMap, fileMap, new HttpErrorSubscriber() {

            @Override
            public void onError(String errorCode, String errorMsg) {
                showLoadingDialog(false);
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onSuccess(String json) {
                showLoadingDialog(false);

                ShareBean bean = JsonUtils.fromJson(json, ShareBean.class);

                // A missing bean or empty distribution code is treated as exhaustion: the local
                // remaining count is forced to 0 and no share or mode screen follows.
                if (bean == null || TextUtils.isEmpty(bean.getOcFxhbbm())) {
                    ToastUtils.showToast("可分发数量不足");
                    extraBean.setnKffsl(0);
                } else {
                    if (cbModeWeixin.isChecked()) {
                        if (shareCallback != null) {
                            shareCallback.onShareBean(bean);
                        }
                    } else {
                        openModeActivity(bean.getOcFxhbbm());
                    }

                    // Worked example: 10 remaining and 3 requested leaves 7, which the tip below
                    // shows and doRightImageClick uses as the next upper bound.
                    extraBean.setnKffsl(extraBean.getnKffsl() - data.getnHbsl());
                }

                tvNumberTips.setText(getString(R.string.sale_tool_provide_number_tips, extraBean.getnKffsl()));
            }
        }, this);


    }

    // -----------------------------------------------------
    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();

        // Creates the API client and starts the initial load; it reads extraBean, so onInitLayout
        // must have parsed it before this runs.
        api = new ActivityApi();

        if (isSingleType()) {
            loadDetail();

            // In single mode the remaining count comes from the intent extras, so it is shown
            // right away rather than after the load.
            tvNumberTips.setText(getString(R.string.sale_tool_provide_number_tips, extraBean.getnKffsl()));
        } else {
            llEventName.setVisibility(View.GONE);
            llEndDate.setVisibility(View.GONE);

            loadDefault();
        }

        llModeWeixin.setOnClickListener(this::onModeWeixinClick);
        llModeChannel.setOnClickListener(this::onModeChannelClick);

        // The weixin row and its divider appear only when AppStorage reports a bound account;
        // otherwise only the channel row can be tapped.
        if (AppStorage.isWeiXinBound()) {
            lineWeixin.setVisibility(View.VISIBLE);
            llModeWeixin.setVisibility(View.VISIBLE);
        } else {
            lineWeixin.setVisibility(View.GONE);
            llModeWeixin.setVisibility(View.GONE);
        }
    }

    // -----------------------------------------------------
    private void onModeWeixinClick(@SuppressWarnings("unused") View v) {
        // Tapping a row checks its box and clears the other, then re-checks the submit state.
        cbModeWeixin.setChecked(true);
        cbModeChannel.setChecked(false);

        updateSubmitEnabled();
    }

    private void onModeChannelClick(@SuppressWarnings("unused") View v) {
        cbModeChannel.setChecked(true);
        cbModeWeixin.setChecked(false);

        updateSubmitEnabled();
    }

    /**
     * Called by the share dialog when it needs data; storing the listener before submitShare lets
     * onSuccess deliver the ShareBean to it.
     */
    private void startShareWithCallback(ShareUtils.ShareBeanListener listener) {
        shareCallback = listener;
        submitShare();
    }

    // -----------------------------------------------------
    private void onEndDateSelected(Date date, View v) {
        // Kept as yyyy-MM-dd both for the request body and for reopening the picker on this date.
        endDate = DateUtils.formatDate(date, "yyyy-MM-dd");
        tvEndTime.setText(endDate);

        updateSubmitEnabled();
    }

    /**
     * Enables the header's right button only when every visible required input is filled, checking
     * in order and disabling at the first gap. Example: with the event-name and end-date rows
     * hidden, count 5, title and description filled and channel checked, it enables even though
     * endDate is empty.
     */
    private void updateSubmitEnabled() {
        // 分发数
        if (NumberUtils.parseInt(etNumber.getText().toString()) <= 0) {
            getTitleHeadFragment().setRightEnabled(false);
            return;
        }

        // 红包名称
        if (llEventName.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(etEventName.getText())) {
                getTitleHeadFragment().setRightEnabled(false);
                return;
            }
        }

        // 失效时间
        if (llEndDate.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(endDate)) {
                getTitleHeadFragment().setRightEnabled(false);
                return;
            }
        }

        // 转发标题
        if (TextUtils.isEmpty(etTitle.getText())) {
            getTitleHeadFragment().setRightEnabled(false);
            return;
        }

        // 转发描述
        if (TextUtils.isEmpty(etDesc.getText())) {
            getTitleHeadFragment().setRightEnabled(false);
            return;
        }

        // 方式
        if (cbModeChannel.isChecked() || cbModeWeixin.isChecked()) {
            getTitleHeadFragment().setRightEnabled(true);
        } else {
            getTitleHeadFragment().setRightEnabled(false);
        }
    }

    // -----------------------------------------------------
    private void loadDefault() {
        // Used outside single mode; fetches defaults keyed by extraBean's OcSlbm, and the callback
        // also supplies the remaining count.
        showLoadingDialog(true);

        api.queryDllbDistribution(extraBean.getOcSlbm(), new LoadDefaultCallback(), this);
    }

    private void loadDetail() {
        // Used in single mode; fetches the last distribution for prefill while the remaining count
        // stays as parsed from the intent.
        showLoadingDialog(true);

        api.queryLastDistribution(extraBean.getOcSlbm(), new LoadDefaultCallback(), this);
    }

    // -----------------------------------------------------
    @Override
    protected void onInitListeners() {
        super.onInitListeners();

        tvEndTime.setOnClickListener(this::onEndTimeClick);
        ivIcon.setOnClickListener(this::onIconClick);

        // All four inputs share this activity as watcher, so any edit, including the setText calls
        // in LoadDefaultCallback, re-runs updateSubmitEnabled through afterTextChanged.
        etDesc.addTextChangedListener(this);
        etTitle.addTextChangedListener(this);
        etEventName.addTextChangedListener(this);
        etNumber.addTextChangedListener(this);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();

        setContentView(R.layout.activity_sale_tool_normal_provide);
        // Binding must precede any use of the @BindView fields; ButterKnife assigns them through
        // SaleProvideActivity_ViewBinding.
        binder = ButterKnife.bind(this);

        // The intent's "data" extra is JSON; every later use of extraBean assumes this parse
        // produced an object.
        extraBean = JsonUtils.fromJson(getIntent().getStringExtra("data"), SaleProvideExtraBean.class);

        showTitleHeadFragment("分发", this);
    }

    // -----------------------------------------------------
    private void finishWithOk() {
        // Reports RESULT_OK to the caller; reached after the weixin dialog sends or reports a
        // result, and after the mode screen is opened.
        setResult(Activity.RESULT_OK);
        finish();
    }

    // -----------------------------------------------------
    private class LoadDefaultCallback extends HttpErrorSubscriber {

        @Override
        public void onError(String errorCode, String errorMsg) {
            showLoadingDialog(false);
            ToastUtils.showToast(errorMsg);
        }

        @Override
        public void onSuccess(String result) {
            // Shared by loadDefault and loadDetail: prefills description, title, event name, image
            // and mode from the response; the remaining count is copied only outside single mode.
            showLoadingDialog(false);

            defaultBean = JsonUtils.fromJson(result, SaleProvideDefaultBean.class);

            etDesc.setText(defaultBean.getVcMsxx());
            etTitle.setText(defaultBean.getVcZbt());
            etEventName.setText(defaultBean.getVcHdmc());
            ImageLoader.load(SaleProvideActivity.this, defaultBean.getVcTpwjlj(), ivIcon);

            // "01" checks the weixin box; any other value, including null, checks the channel box.
            if ("01".equals(defaultBean.getOcFxlx())) {
                cbModeWeixin.setChecked(true);
            } else {
                cbModeChannel.setChecked(true);
            }

            if (!isSingleType()) {
                extraBean.setnKffsl(defaultBean.getnKffsl());
                tvNumberTips.setText(getString(R.string.sale_tool_provide_number_tips, extraBean.getnKffsl()));
            }

        }

    }

    private boolean isSingleType() {
        // Type 0 selects single mode, which keeps the event-name and end-date rows visible and
        // required.
        return extraBean.getType() == 0;
    }

    private void onEndTimeClick(@SuppressWarnings("unused") View v) {
        showDatePicker();
    }

    private void onIconClick(@SuppressWarnings("unused") View v) {
        openImagePicker();
    }

    /**
     * Any reported share outcome closes the screen with RESULT_OK.
     */
    private void onWeixinShareDone(boolean succ) {
        finishWithOk();
    }

    // -----------------------------------------------------
    @Override
    public HeadSetting getHeadSetting() {
        // The right button starts disabled; updateSubmitEnabled turns it on once the form is
        // complete.
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.drawable.img_00ee);
        headSetting.setStrRight("确定");
        headSetting.setRightEnabled(false);
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        // Guards against requesting more than remains: e.g. 12 typed with 10 remaining resets the
        // field to 10 and reopens the keyboard instead of submitting.
        if (NumberUtils.parseInt(etNumber.getText().toString()) > extraBean.getnKffsl()) {
            ToastUtils.showToast("超出最大可分发数量");
            etNumber.setText(String.valueOf(extraBean.getnKffsl()));
            KeyboardUtils.showKeyboard(etNumber);
        } else {
            // Weixin mode defers the submit to the share dialog, which calls
            // startShareWithCallback; channel mode submits straight away.
            if (cbModeWeixin.isChecked()) {
                shareToWeixin();
            } else {
                submitShare();
            }
        }
    }

    // -----------------------------------------------------
    private void shareToWeixin() {
        // Built once; its data listener triggers the submit, and both the send-request and
        // share-result listeners close this screen with RESULT_OK.
        if (shareUtils == null) {
            shareUtils = ShareUtils.factory.create(this)
                    .addShareType(1)
                    .addShareType(2)

                    .setOnShareDataListener(this::startShareWithCallback)
                    .setOnSendReqListener(this::finishWithOk)
                    .setOnShareResultListener(this::onWeixinShareDone);
        }
        shareUtils.show(null);
    }

    private void openImagePicker() {
        new ImagePicker(this, false).openAlbum();
    }

    private void showDatePicker() {
        // The keyboard is hidden before the picker opens; the picker starts from the current
        // endDate, which is empty before the first pick.
        KeyboardUtils.hideKeyboard(getCurrentFocus());
        DatePickerHelper helper = new DatePickerHelper(this, this::onEndDateSelected);
        helper.show(endDate);
    }

    /**
     * Passes the new distribution code and OcSlbm to SaleProvideModeActivity, then closes this
     * screen with RESULT_OK.
     */
    private void openModeActivity(String ocFxhbbm) {
        Intent intent = new Intent(SaleProvideActivity.this, SaleProvideModeActivity.class);
        SaleProvideModeActivity.IntentArgs.setOcFxhbbm(intent, ocFxhbbm);
        SaleProvideModeActivity.IntentArgs.setOcSlbm(intent, extraBean.getOcSlbm());
        startActivity(intent);
        finishWithOk();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // Request code 2 returns a picked image's Uri, which is turned into a file
                    // path and sent to cropping; a null intent passes a null Uri to
                    // UriUtils.getPath.
                    String path = UriUtils.getPath(this, data != null ? data.getData() : null);
                    startCrop(path);
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    // A successful crop sets iconPath, so the next submit uploads this file
                    // instead of the default image fields.
                    Uri uri = UCrop.getOutput(data);
                    iconPath = uri.getPath();
                    ImageLoader.loadLocal(this, uri, ivIcon);

                    updateSubmitEnabled();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views after the base teardown; a second unbind would throw from the
        // binding class.
        binder.unbind();
    }

    private void startCrop(String path) {
        ImageCropHelper.create(this).cropImageWithSize(path, 512);
    }

    // -----------------------------------------------------
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Validation reads the final text of every field, so only the after-change callback does
        // work.
        updateSubmitEnabled();
    }
}
