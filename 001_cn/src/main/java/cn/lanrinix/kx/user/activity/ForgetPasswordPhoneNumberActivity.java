/*
 * Middle step of password recovery: the user enters three mobile numbers, which are sent with the
 * carried key and user phone number, under type "02", to AddressPasswordApi.confirmPasswordReset2.
 * The reply arrives as handler message 6. With flag "0" and a result parsing as true,
 * ForgetPasswordModifyActivity is started for request 1 with the same key and phone number;
 * otherwise an error is shown. When that screen returns RESULT_OK, this one passes the result on
 * and finishes, so the chain closes after a successful reset. The right title button is enabled
 * only while all three fields are non-empty.
 */
package cn.lanrinix.kx.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.validation.InputValidator;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.R;

import user.service.AddressPasswordApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 找回密码：验证手机号
 */

public class ForgetPasswordPhoneNumberActivity extends BaseFragmentActivity implements ITitleHead,
    TextWatcher {

  @BindView(R.id.et_phone1)
  EditText etPhone1;
  @BindView(R.id.et_phone2)
  EditText etPhone2;
  @BindView(R.id.et_phone3)
  EditText etPhone3;

  private AddressPasswordApi presenter;
  private Handler handler = new WeakHandler(this);
  private Unbinder unbinder;
  private String key; //用于后台验证的关键字
  /**
   * The list is reused for each submit and cleared before it is refilled, so it holds exactly
   * three entries when sent.
   */
  private List<String> phoneNumbers = new ArrayList<>();//提交的手机号
  private String phoneNumber; //用户手机号

  /**
   * verifySucceeded is Boolean.parseBoolean of the server result, so only "true" in any letter
   * case passes.
   */
  private void onVerifyResult(boolean verifySucceeded) {
    if (verifySucceeded) {
      Intent intent = new Intent(this, ForgetPasswordModifyActivity.class);
      intent.putExtra("key", key);
      intent.putExtra("phoneNumber", phoneNumber);
      // Request code 1 must match the check in onActivityResult, or the success result from the
      // next screen is ignored.
      startActivityForResult(intent, 1);
    } else {
      showDialog(getString(R.string.phone_verify_error));
    }
  }

  /**
   * This only drives the button state; the number format is checked by isValidPhone on submit.
   */
  private boolean isAllFilled() {
    if (TextUtils.isEmpty(etPhone1.getText().toString())) {
      return false;
    }
    if (TextUtils.isEmpty(etPhone2.getText().toString())) {
      return false;
    }
    return !TextUtils.isEmpty(etPhone3.getText().toString());
  }

  private void showDialog(String dialogTitle) {
    ConfirmDialog confirmDialog = new ConfirmDialog(this, false);
    confirmDialog.setContent(dialogTitle);
    confirmDialog.setCanceledOnTouchOutside(true);
    // Both callbacks are empty, so the dialog does nothing beyond showing the message.
    confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
      @Override
      public void onConfirm() {

      }

      @Override
      public void cancel() {

      }
    });
    confirmDialog.show();
  }

  /**
   * Each field must pass InputValidator.isMobileNumber; the first failing field returns false
   * without checking the rest.
   */
  private boolean isValidPhone() {
    if (!InputValidator.isMobileNumber(etPhone1.getText().toString())) {
      return false;
    }
    if (!InputValidator.isMobileNumber(etPhone2.getText().toString())) {
      return false;
    }
    return InputValidator.isMobileNumber(etPhone3.getText().toString());
  }

  @Override
  protected void applyStatusBarIfEnabled() {
    super.applyStatusBarIfEnabled();

    presenter = new AddressPasswordApi(this, handler);

    etPhone1.addTextChangedListener(this);
    etPhone2.addTextChangedListener(this);
    etPhone3.addTextChangedListener(this);

  }

  @Override
  protected void onInitLayout() {
    super.onInitLayout();
    setContentView(R.layout.activity_forget_phone_number);
    showTitleHeadFragment(getString(R.string.phone_title), this);
    unbinder = ButterKnife.bind(this);

    key = getIntent().getStringExtra("key");
    phoneNumber = getIntent().getStringExtra("phoneNumber");
  }

  @Override
  public void doRightImageClick() {
    if (isValidPhone()) {
      phoneNumbers.clear();
      phoneNumbers.add(etPhone1.getText().toString());
      phoneNumbers.add(etPhone2.getText().toString());
      phoneNumbers.add(etPhone3.getText().toString());

      // Values are typed as Object because rmSjhList holds a List while the other entries are
      // Strings.
      HashMap<String, Object> map = new HashMap<>(16);
      //后续验证的关键字
      map.put("key", key);
      //手机号
      map.put("vcSjh", phoneNumber);
      map.put("type", "02");
      map.put("rmSjhList", phoneNumbers);
      presenter.confirmPasswordReset2(map);
      showLoadingDialog(true);
    } else {
      ToastUtils.showToast(getString(R.string.error_incorrect_phone));
    }
  }

  @Override
  public HeadSetting getHeadSetting() {
    HeadSetting headSetting = new HeadSetting();
    headSetting.setLeftImageRes(R.drawable.ic_back_arrow);
    headSetting.setStrRight(getString(R.string.accomplish));
    headSetting.setRightEnabled(false);
    return headSetting;
  }

  @Override
  public void handleHandlerMessage(Message msg) {
    super.handleHandlerMessage(msg);
    switch (msg.what) {
      // Message 6 is the only case handled. On a flag other than "0", the server's own message
      // text is shown as a toast.
      case 6:
        showLoadingDialog(false);
        HttpModel httpModel = (HttpModel) msg.obj;
        if ("0".equals(httpModel.getFlag())) {
          onVerifyResult(Boolean.parseBoolean(httpModel.getResult()));
        } else {
          ToastUtils.showToast(httpModel.getMsg());
        }
        break;
    }

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a RESULT_OK from request 1 finishes this screen; any other result leaves the user here
    // to try again.
    if (requestCode == 1) {
      if (resultCode == Activity.RESULT_OK) {
        setResult(Activity.RESULT_OK);
        this.finish();
      }
    }
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    unbinder.unbind();
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    // The listener is shared by all three fields, so any edit rechecks all of them.
    getTitleHeadFragment().setRightEnabled(isAllFilled());
  }

  @Override
  public void afterTextChanged(Editable editable) {

  }

  @Override
  protected void onInitListeners() {
    super.onInitListeners();
  }

  @Override
  public void doLeftImageClick() {
    finish();
  }
}
