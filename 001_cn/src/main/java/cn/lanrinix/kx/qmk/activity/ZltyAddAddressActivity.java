/*
 * Collects a recipient name, phone, region and detailed address, either as a new entry or as an
 * edit of an existing one, and sends it through BusinessApi. Launch extras read in onInitLayout
 * (the "from" mode, the "dzxx" bean, the delete and fill flags and the room code) decide in
 * applyStatusBarIfEnabled whether the form starts empty, possibly offering prefill data from
 * ActivityApi, or shows the passed address. applyStatusBarIfEnabled depends on the views and
 * extras that onInitLayout sets. Text watchers keep the title bar's save button and the
 * submittable flag in step with whether all four fields are filled. Save builds a string map for
 * an add or an update, and handler messages 44, 45 and 46 either return the bean to the caller or
 * re-enable saving.
 */
package cn.lanrinix.kx.qmk.activity;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.widget.MyTextView;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.qmk.model.AddressBean;
import cn.lanrinix.kx.qmk.model.AddressFillBean;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;
import cn.lanrinix.kx.zlty.activity.AddressMapActivity;
import cn.lanrinix.kx.zlty.model.AddressInfoDetailBean;

import app.api2.ActivityApi;
import app.api2.BusinessApi;
import app.helper.UiUtils;
import app.http.HttpErrorSubscriber;
import app.validation.InputValidator;

import java.util.HashMap;

/**
 * 添加地址
 */
public class ZltyAddAddressActivity extends BaseFragmentActivity implements ITitleHead {
    /**
     * Read from the "from" extra: 0 builds a new address and 1 edits the bean passed as "dzxx".
     * Any other value matches neither branch in applyStatusBarIfEnabled.
     */
    private int fromType = 0; // 0添加地址 1修改地址
    private MyTextView regionView;
    private XzbqAndHzzsEditText nameInput;
    private EditText phoneInput;
    private XzbqAndHzzsEditText addressInput;
    private LinearLayout mapLayout;
    private LinearLayout fillLayout;
    private BusinessApi presenter;
    /**
     * Holds the address being built or edited. Save copies the form into it, and finishWithResult
     * returns it to the caller as "dzxx". In add mode it is replaced by a fresh bean, so any
     * passed bean is dropped.
     */
    private AddressBean addressBean;

    private HeadSetting headSetting = new HeadSetting();
    /**
     * True only while all four fields are non-blank and no save is in flight. confirmExit uses it
     * to decide whether to warn about unsaved changes.
     */
    boolean submittable = false;

    /**
     * Receives BusinessApi replies and dispatches them to handleHandlerMessage.
     */
    Handler handler = new WeakHandler(this);

    /**
     * Offers the prefill only when the fill flag is "1", so any other flag, including null, shows
     * nothing. Type "02" picks the common-address wording, and any other type picks the
     * check-detail wording.
     */
    private void showFillNotice(AddressFillBean fillBean) {
        String ocFillBz = fillBean.getOcFillBz();
        if ("1".equals(ocFillBz)) {
            if ("02".equals(fillBean.getOcTcdzlx())) {
                showFillDialog(getString(R.string.address_has_common));
            } else {
                showFillDialog(getString(R.string.address_has_check_detail));
            }
        }
    }

    /**
     * Region code taken from the edited address or from an accepted prefill.
     */
    private String regionCode;
    /**
     * Shows or hides the delete row in edit mode. It defaults to true when the extra is absent.
     */
    private boolean canDelete;
    private ActivityApi requestModel;
    private AddressFillBean fillBean;
    private boolean showFill;
    /**
     * Passed as "ocRmqxxbm". When non-empty, it suppresses the prefill query and is sent with a
     * new address.
     */
    private String roomCode;

    /**
     * Passes empty name and phone, which onInitLayout treats as nothing to prefill.
     */
    public static Intent createIntent(Context context, boolean showFill, String roomCode) {
        return createIntentWithExtras(context, showFill, roomCode, "", "");
    }

    /**
     * Packs the extras that onInitLayout reads. "from" is not set here, so unless the caller adds
     * it, the screen opens in add mode.
     */
    public static Intent createIntentWithExtras(Context context, boolean showFill, String roomCode, String name, String phone) {
        Intent intent = new Intent(context, ZltyAddAddressActivity.class);
        intent.putExtra("isShowFill", showFill);
        intent.putExtra("ocRmqxxbm", roomCode);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        return intent;
    }


    /**
     * Hides the keyboard, then asks before discarding only when the form is complete and unsaved.
     * Otherwise it closes at once, and Cancel in the dialog leaves the screen open.
     */
    private void confirmExit() {
        UiUtils.hideSoftKeyboard(this, getCurrentFocus());
        if (submittable) {
            ConfirmDialog dialog = new ConfirmDialog(ZltyAddAddressActivity.this, true);
            dialog.setMessage(getString(R.string.common_ts_no_save_update));
            dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void cancel() {
                }

                @Override
                public void onConfirm() {
                    ZltyAddAddressActivity.this.finish();
                }
            });
            dialog.show();
        } else {
            finish();
        }
    }

    private void openMap(View target) {
        Intent intent = new Intent(this, AddressMapActivity.class);
        // Request code 2 ties the map's reply to the branch in onActivityResult.
        startActivityForResult(intent, 2);
    }

    /**
     * Queries prefill data of type "01". A null parse is replaced by an empty bean, so
     * showFillNotice and the dialog's confirm handler always have a bean to read.
     */
    private void loadFillData() {
        showLoadingDialog(true);
        requestModel.queryAddressByType("01", new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String result) {
                showLoadingDialog(false);
                fillBean = JsonUtils.fromJson(result, AddressFillBean.class);
                if (fillBean == null) {
                    fillBean = new AddressFillBean();
                }
                showFillNotice(fillBean);
            }

            @Override
            public void onError(String error, String message) {
                showLoadingDialog(false);
                ToastUtils.showToast(message);
            }
        }, this);
    }

    /**
     * Fills the form from the passed bean in edit mode and keeps its region code. The delete row
     * is shown only when canDelete allows it.
     */
    private void showAddress() {
        nameInput.setText(addressBean.getVcSjrxm());
        phoneInput.setText(addressBean.getVcSjrsjh());
        this.regionView.setTextAndBm(addressBean.getVcSzdqmc(), addressBean.getOcSzdqbm());
        addressInput.setText(addressBean.getVcXzdz());
        this.regionCode = addressBean.getOcSzdqbm();
        if (canDelete) {
            fillLayout.setVisibility(View.VISIBLE);
        } else {
            fillLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns addressBean with RESULT_OK under "dzxx". After an add, it already carries the code
     * the server assigned in message 44.
     */
    private void finishWithResult() {
        ToastUtils.showToast(getString(R.string.common_ts_save_address_success));
        Intent intent = new Intent();
        intent.putExtra("dzxx", addressBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Enables save only when region, phone, address and name are all non-blank after trimming. For
     * example, a name of three spaces keeps save disabled.
     */
    private void updateSubmitState() {
        if (!(regionView.getText().toString().trim().isEmpty() || phoneInput.getText().toString().trim().isEmpty() || addressInput.getText().toString().trim().isEmpty() || nameInput.getText().toString().trim().isEmpty())) {
            getTitleHeadFragment().setRightEnabled(true);
            submittable = true;
        } else {
            getTitleHeadFragment().setRightEnabled(false);
            submittable = false;
        }
    }

    /**
     * The default flag outranks the share flag when choosing the warning: with both set to "1",
     * the default-address message is shown. Confirm sends the delete and shows loading until
     * message 46 arrives.
     */
    private void confirmDelete(final String addressCode, final String defaultFlag, final String shareFlag) {
        ConfirmDialog dialog = new ConfirmDialog(this, true);
        String message = getString(R.string.zlty_ts_confirm_delete);
        if ("1".equals(shareFlag)) {
            message = getString(R.string.zlty_ts_delete_share_address);
        }
        if ("1".equals(defaultFlag)) {
            message = getString(R.string.zlty_ts_delete_defalt_address);
        }
        dialog.setMessage(message);
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void onConfirm() {
                presenter.deleteUserAddress(addressCode, defaultFlag);
                showLoadingDialog(true);
            }
        });
        dialog.show();
    }

    /**
     * Add mode swaps in a new bean and hides the delete row. It fetches prefill only when showFill
     * is set and no room code was given. Edit mode shows the passed address.
     */
    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        switch (fromType) {
            case 0:
                showTitleHeadFragment("添加收件地址", this);
                addressBean = new AddressBean();
                fillLayout.setVisibility(View.GONE);
                // 请求配置
                if (showFill && TextUtils.isEmpty(roomCode)) {
                    loadFillData();
                }
                break;
            case 1:
                showTitleHeadFragment("修改收件地址", this);
                showAddress();
                break;
        }
    }

    /**
     * Each text field refreshes the save state when it changes. The region view has no watcher, so
     * the map result calls updateSubmitState itself.
     */
    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        watchInput(nameInput);
        watchInput(phoneInput);
        watchInput(addressInput);
        mapLayout.setOnClickListener(this::openMap);
        fillLayout.setOnClickListener(this::onDeleteClick);
    }
    
    /**
     * Binds views and reads the launch extras. The name and phone extras prefill their inputs only
     * when non-empty.
     */
    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_zlty_add_address);

        presenter = new BusinessApi(this, handler);
        requestModel = new ActivityApi();

        regionView = findViewById(R.id.region);
        nameInput = findViewById(R.id.name);
        phoneInput = findViewById(R.id.phone);
        addressInput = findViewById(R.id.address);
        mapLayout = findViewById(R.id.map);
        fillLayout = findViewById(R.id.fill);
        Intent intent = getIntent();
        if (intent != null) {
            fromType = intent.getIntExtra("from", 0);
            addressBean = (AddressBean) intent.getSerializableExtra("dzxx");
            canDelete = intent.getBooleanExtra("isCanDelete", true);
            showFill = intent.getBooleanExtra("isShowFill", false);
            roomCode = intent.getStringExtra("ocRmqxxbm");
            String intentName = intent.getStringExtra("name");
            String intentPhone = intent.getStringExtra("phone");
            if (!TextUtils.isEmpty(intentName)) {
                nameInput.setText(intentName);
            }
            if (!TextUtils.isEmpty(intentPhone)) {
                phoneInput.setText(intentPhone);
            }
        }
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        // 44 answers an add, 45 an update and 46 a delete, and flag "0" means success. A failed
        // add or update re-enables save so the user can retry.
        switch (msg.what) {
            case 44:
                HttpModel addModel = (HttpModel) msg.obj;
                if ("0".equals(addModel.getFlag())) {
                    // The add reply's result becomes the new address code before the bean is
                    // returned.
                    addressBean.setOcDzbm(addModel.getResult());
                    finishWithResult();
                } else {
                    ToastUtils.showToast(addModel.getMsg());
                    getTitleHeadFragment().setRightEnabled(true);
                    submittable = true;
                }
                break;
            case 45:
                HttpModel updateModel = (HttpModel) msg.obj;
                if (updateModel.getFlag().equals("0")) {
                    finishWithResult();
                } else {
                    ToastUtils.showToast(updateModel.getMsg());
                    getTitleHeadFragment().setRightEnabled(true);
                    submittable = true;
                }
                break;
            case 46:
                // Only the delete path shows loading, in confirmDelete, so only this branch hides
                // it.
                showLoadingDialog(false);
                HttpModel deleteModel = (HttpModel) msg.obj;
                if ("0".equals(deleteModel.getFlag())) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showToast(deleteModel.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The map's raw JSON is kept on the bean, and its parsed address text becomes the region
        // with an empty code.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            String json = data.getStringExtra("data");
            addressBean.setVcDwdzxx(json);
            AddressInfoDetailBean detailBean = JsonUtils.fromJson(json, AddressInfoDetailBean.class);
            setRegion(detailBean.getAddress(), "");
            updateSubmitState();
        }
    }

    /**
     * 点击删除地址按钮
     */
    private void onDeleteClick(View target) {
        // Hands over the code, the default flag and the share flag, so confirmDelete can choose
        // the warning and pass the default flag to the delete call.
        confirmDelete(addressBean.getOcDzbm(), addressBean.getOcMrdzbz(), addressBean.getOcGxbz());
    }

    private void setRegion(String region, String regionCode) {
        this.regionView.setTextAndBm(region, regionCode);
    }

    private void watchInput(EditText input) {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 输入变化时刷新保存按钮状态
                updateSubmitState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void showFillDialog(String message) {
        showCancelableConfirmDialog(message, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void onConfirm() {
                // Copies the region name, region code and detailed address from fillBean. Name and
                // phone stay as typed.
                regionCode = fillBean.getOcSzdqbm();
                if (fillBean.getOcFillBz().equals("1")) {
                    setRegion(fillBean.getVcSzdqmc(), regionCode);
                    addressInput.setText(fillBean.getVcXzdz());
                }
            }
        });
    }

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setStrRight("保存");
        headSetting.setLeftImageRes(R.drawable.img_00ee);
        // Save starts disabled, and updateSubmitState turns it on once the form is complete.
        headSetting.setRightEnabled(false);
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        confirmExit();
    }

    @Override
    public void doRightImageClick() {
        // A non-zero format check rejects the phone. Otherwise save is disabled to block a double
        // submit, the form is copied into addressBean, and either an add or an update is sent.
        if (InputValidator.checkMobileFormat(phoneInput.getText().toString()) != 0) {
            ToastUtils.showToast(getString(R.string.common_ts_phone_is_error));
        } else {
            UiUtils.hideSoftKeyboardForView(getCurrentFocus());
            getTitleHeadFragment().setRightEnabled(false);
            submittable = false;
            addressBean.setVcSjrsjh(phoneInput.getText().toString());
            addressBean.setVcSjrxm(nameInput.getText().toString());
            addressBean.setVcSzdqmc(regionView.getText().toString());
            addressBean.setVcXzdz(addressInput.getText().toString());

            addressBean.setOcRmqxxbm(roomCode);

            if (fromType == 0) {
                // A new address goes out with share and default flags "0", and the room code is
                // included only when present.
                HashMap<String, String> input = new HashMap<>(16);
                input.put("vcSzdqmc", regionView.getText().toString());
                input.put("vcXzdz", addressInput.getText().toString());
                input.put("vcSjrxm", nameInput.getText().toString());
                input.put("vcSjrsjh", phoneInput.getText().toString());
                input.put("vcDwdzxx", addressBean.getVcDwdzxx());
                input.put("ocGxbz", "0");
                input.put("ocMrdzbz", "0");
                if (!TextUtils.isEmpty(roomCode)) {
                    input.put("ocRmqxxbm", roomCode);
                }
                presenter.addUserAddress(input); // 添加地址
                // The bean mirrors the "0" flags that were sent, so the returned address matches
                // what was stored.
                addressBean.setOcMrdzbz("0");
                addressBean.setOcGxbz("0");
            } else {
                HashMap<String, String> input = new HashMap<>(16);
                input.put("vcSzdqmc", regionView.getText().toString());
                input.put("vcXzdz", addressInput.getText().toString());
                input.put("vcSjrxm", nameInput.getText().toString());
                input.put("vcSjrsjh", phoneInput.getText().toString());
                // An update resends the bean's existing flags, its code and its location JSON
                // along with the edited fields.
                input.put("ocGxbz", addressBean.getOcGxbz());
                input.put("ocMrdzbz", addressBean.getOcMrdzbz());
                input.put("ocDzbm", addressBean.getOcDzbm());
                input.put("vcDwdzxx", addressBean.getVcDwdzxx());
                presenter.updateUserAddress(input); // 更新地址
            }
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }
}
