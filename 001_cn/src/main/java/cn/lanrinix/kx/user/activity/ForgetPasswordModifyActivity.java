/*
 * Last step of password recovery: the user types a new password, and the right title button sends
 * the key and phone number carried in the intent, plus the MD5 hex of the password, to
 * AddressPasswordApi.confirmPasswordReset3. The reply comes back as handler message 7, which hides
 * the loading dialog, reports the outcome and re-enables the button. On success the activity
 * returns RESULT_OK and finishes. applyStatusBarIfEnabled uses the views that onInitLayout binds.
 */
package cn.lanrinix.kx.user.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import keyboard.KeyboardUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.Md5Utils;
import cn.lanrinix.kx.R;

import user.service.AddressPasswordApi;

import java.util.HashMap;

/**
 * 找回密码：设置新密码
 */

public class ForgetPasswordModifyActivity extends BaseFragmentActivity implements ITitleHead,
    TextWatcher {

  @BindView(R.id.et_password1)
  EditText etPassword1;
  @BindView(R.id.cb_password_status)
  CheckBox cbPasswordStatus;

  private AddressPasswordApi presenter;
  private Handler handler = new WeakHandler(this);
  private Unbinder unbinder;
  private String key; //用于后台验证的关键字
  private String phoneNumber; //用户手机号

  /**
   * Reached only when the flag is "0". resetState is Boolean.parseBoolean of the server result, so
   * any text other than "true" (in any letter case) counts as failure and the screen stays open.
   */
  private void onResetResult(boolean resetState) {
    if (resetState) {
      ToastUtils.showToast(getString(R.string.modifyPassword_ok));
      // ForgetPasswordPhoneNumberActivity starts this screen with request code 1 and finishes
      // itself when it gets this result.
      setResult(Activity.RESULT_OK);
      this.finish();
    } else {
      ToastUtils.showToast(getString(R.string.modifyPassword_error));
    }
  }

  private void updatePasswordVisibility(CompoundButton compoundButton, boolean isChecked) {
    if (isChecked) {
      //设置EditText的显示为可见的
      etPassword1
          .setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    } else {
      //设置EditText文本为隐藏的
      etPassword1
          .setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
    //让光标保持在EditText文本末尾
    etPassword1.setSelection(etPassword1.length());
  }

  @Override
  protected void applyStatusBarIfEnabled() {
    super.applyStatusBarIfEnabled();

    // The presenter is handed handler, and its replies reach handleHandlerMessage as Messages
    // carrying an HttpModel.
    presenter = new AddressPasswordApi(this, handler);

    // Every edit re-evaluates whether the right title button is enabled.
    etPassword1.addTextChangedListener(this);
    cbPasswordStatus.setOnCheckedChangeListener(this::updatePasswordVisibility);

  }

  @Override
  protected void onInitLayout() {
    super.onInitLayout();
    setContentView(R.layout.activity_forget_modify_password);
    showTitleHeadFragment(getString(R.string.forgetPassword_title), this);
    unbinder = ButterKnife.bind(this);

    // Both extras are set by ForgetPasswordPhoneNumberActivity.onVerifyResult. A missing extra
    // leaves the field null, and null then goes into the request map.
    key = getIntent().getStringExtra("key");
    phoneNumber = getIntent().getStringExtra("phoneNumber");
  }

  @Override
  public void doRightImageClick() {
    // The length must be exactly 8. A 7- or 9-character entry shows the error and reopens the
    // keyboard on the field instead of sending.
    if (etPassword1.getText().length() != 8) {
      ToastUtils.showToast(getString(R.string.error_incorrect_password));
      KeyboardUtils.showKeyboard(etPassword1);
      return;
    }
    // Disabling the button blocks repeated submits until message 7 enables it again.
    getTitleHeadFragment().setRightEnabled(false);
    showLoadingDialog(true);
    HashMap<String, String> map = new HashMap<>(16);
    map.put("key", key);
    map.put("vcSjh", phoneNumber);
    // Only the MD5 hex digest of the password goes into the map, not the typed text.
    map.put("vcPasswd", Md5Utils.md5Hex(etPassword1.getText().toString()));
    presenter.confirmPasswordReset3(map);
  }


  @Override
  public HeadSetting getHeadSetting() {
    HeadSetting headSetting = new HeadSetting();
    headSetting.setStrRight(getString(R.string.accomplish));
    // The button starts disabled; onTextChanged enables it once the field has any text.
    headSetting.setRightEnabled(false);
    headSetting.setLeftImageRes(R.drawable.ic_back_arrow);
    return headSetting;
  }

  @Override
  public void handleHandlerMessage(Message msg) {
    super.handleHandlerMessage(msg);
    switch (msg.what) {
      case 7:
        showLoadingDialog(false);
        HttpModel httpModel = (HttpModel) msg.obj;
        // The result is read only for flag "0"; any other flag shows a fixed connection-failure
        // toast.
        if ("0".equals(httpModel.getFlag())) {
          onResetResult(Boolean.parseBoolean(httpModel.getResult()));
        } else {
          ToastUtils.showToast("服务器连接失败，请稍后重试！");
        }
        // The button is re-enabled in every outcome so the user can retry; after a success the
        // activity is already finishing.
        getTitleHeadFragment().setRightEnabled(true);
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unbinder.unbind();
  }

  private boolean isPasswordFilled() {
    return !TextUtils.isEmpty(etPassword1.getText().toString());
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    // This reads the whole field rather than charSequence, so the button tracks whether any text
    // is present. The 8-character rule is checked only on submit.
    getTitleHeadFragment().setRightEnabled(isPasswordFilled());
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
