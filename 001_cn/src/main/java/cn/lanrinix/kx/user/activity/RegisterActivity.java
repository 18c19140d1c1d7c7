/*
 * Registers a new account. The user enters phone, SMS code, name and password twice, then ticks
 * the agreement; the register button is enabled only while isFormIncomplete is false. Requests go
 * through AddressPasswordApi, whose replies arrive as Handler messages: what 1 carries the
 * send-code reply and what 2 the register reply. A successful send stores the returned key and
 * starts CountDownHelper, and that key then goes with the registration. A register reply can
 * finish with the phone as result, or open RegisterVerificationActivity with request code 1;
 * RESULT_OK from that screen also finishes this one, as does an EventBus close message.
 */
package cn.lanrinix.kx.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import user.service.AddressPasswordApi;
import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.listener.CountDownListener;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.CountDownHelper;
import cn.lanrinix.common.utils.JsonUtils;
import keyboard.KeyboardUtils;
import cn.lanrinix.common.utils.Md5Utils;
import cn.lanrinix.common.utils.StringUtil;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;
import cn.lanrinix.kx.user.bean.RegisterResultInfo;
import app.event.KeyValuePair;
import app.validation.InputValidator;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

/**
 * Description : 用户注册
 */
public class RegisterActivity extends BaseFragmentActivity implements View.OnClickListener, ITitleHead, CountDownListener {

    private Button btnRegister;
    private TextView tvGetCode;
    private EditText etVerificationCode;
    private EditText etPhone;
    private XzbqAndHzzsEditText etName = null;
    private EditText etPassword = null;

    private CheckBox cbAgreement;
    private EditText etPasswordConfirm;

    /**
     * Built in applyStatusBarIfEnabled with this activity as listener, so its onTick and
     * onComplete calls drive tvCountdown. It is released in onDestroy.
     */
    private CountDownHelper smsCodeTimer;

    private AddressPasswordApi registerRequest;

    /**
     * One watcher on all five text fields recomputes the button after each edit.
     */
    private SubmitButtonWatcher inputWatcher = new SubmitButtonWatcher();

    private HeadSetting headSetting = new HeadSetting();

    /**
     * 发送短信验证码之后返回的 key
     */
    private String key = "";

    /**
     * Replies from registerRequest are delivered through this handler to handleHandlerMessage.
     */
    private Handler handler = new BaseFragmentActivity.WeakHandler(this);

    /**
     * 倒计时文本
     */
    private TextView tvCountdown;

    /**
     * 开始计时
     */
    private void startCountdown() {
        // Swaps the get-code text for the countdown text before the timer starts ticking.
        setCountdownVisible(true);
        smsCodeTimer.start();
    }

    @Override
    public void onTick(String timeString) {
        // Each remaining-time string is formatted into the count_down template.
        tvCountdown.setText(getString(R.string.count_down, timeString));
    }

    @Override
    public void onComplete() {
        // Hiding the countdown also makes get-code clickable again.
        setCountdownVisible(false);
    }

    /**
     * 处理发送验证码的响应
     *
     * @param key result 字段的值
     */
    private void handleSendCodeResult(String key) {
        // The result string serves as both status and key. "01" means failure and re-enables the
        // get-code text that requestVerificationCode disabled. Any other value is kept as key and
        // starts the countdown.
        switch (key) {
            case "01":
                ToastUtils.showToast(getString(R.string.get_verification_code_failed));
                tvGetCode.setClickable(true);
                break;
            default:
                ToastUtils.showToast(getString(R.string.already_send_verification_code));
                startCountdown();
                this.key = key;
                break;
        }
    }

    /**
     * 处理注册流程的响应
     *
     * @param registerResultString 响应结构
     * @see RegisterResultInfo 结构解析出的注册结果
     */
    private void handleRegisterResult(String registerResultString) {
        // The result field is itself JSON and is parsed into RegisterResultInfo before its type is
        // switched on. A type other than 00 to 03 matches no case and produces no action.
        RegisterResultInfo resultInfo =
                JsonUtils.fromJson(registerResultString, RegisterResultInfo.class);

        switch (resultInfo.getType()) {
            case "00":
                // 注册成功，提示，自动关闭注册页面
                onRegisterSuccess();
                break;
            case "01":
                // 验证码校验失败
                ToastUtils.showToast(getString(R.string.verification_code_check_failed));
                break;
            case "02":
                // 进入校验界面
                goToVerification(resultInfo.getVcNc());
                break;
            case "03":
                // The existing-account message is filled with the value from getVcZcsjjg.
                ToastUtils.showToast(getString(R.string.tip_account_exits_in_dnc, resultInfo.getVcZcsjjg()));
                break;
        }
    }

    /**
     * 请求获取验证码
     */
    private void requestVerificationCode() {
        // Empty input and malformed input get different messages, and neither sends a request.
        String phone = StringUtil.trimOrEmpty(etPhone.getText().toString());
        if (!InputValidator.isMobileNumber(phone)) {
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast(getString(R.string.hint_random_input_phone));
            } else {
                ToastUtils.showToast(getString(R.string.tips_phone_not_regular));
            }
            return;
        }

        // The old code is cleared and get-code disabled. It becomes clickable again through the
        // "01" branch, a failed flag in handleHandlerMessage, or the countdown ending.
        etVerificationCode.setText("");
        KeyboardUtils.showKeyboard(etVerificationCode);
        tvGetCode.setClickable(false);
        registerRequest.requestSmsCodeForAddress(phone);
        showLoadingDialog(true);
    }

    /**
     * 判断表单是否填写完整
     *
     * @return 表单信息是否填写完整，完整时返回 {@code false}
     */
    private boolean isFormIncomplete() {
        // Only phone, code and name are trimmed; the password and its confirmation are checked
        // raw, so a password of spaces counts as filled.
        String verificationCode = StringUtil.trimOrEmpty(etVerificationCode.getText().toString());
        String phone = StringUtil.trimOrEmpty(etPhone.getText().toString());
        String name = StringUtil.trimOrEmpty(etName.getText().toString());
        String password = etPassword.getText().toString();

        // Any empty field or an unticked agreement makes the form incomplete and keeps the button
        // disabled.
        return StringUtil.isNullOrEmptyText(verificationCode)
                || StringUtil.isNullOrEmptyText(phone)
                || StringUtil.isNullOrEmptyText(name)
                || StringUtil.isNullOrEmptyText(password)
                || !cbAgreement.isChecked()
                || StringUtil.isNullOrEmptyText(etPasswordConfirm.getText().toString());
    }

    /**
     * 注册成功后的动作
     */
    private void onRegisterSuccess() {
        ToastUtils.showToast(getString(R.string.register_success));
        finishWithResult();
    }

    /**
     * 设置发送验证码的文字，默认可以点击，倒计时时不可以，显示剩余时间
     *
     * @param visible 是否是倒计时状态
     */
    private void setCountdownVisible(boolean visible) {
        if (visible) {
            tvCountdown.setVisibility(View.VISIBLE);
            tvGetCode.setVisibility(View.GONE);
        } else {
            tvCountdown.setVisibility(View.GONE);
            tvGetCode.setVisibility(View.VISIBLE);
            tvGetCode.setClickable(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the one goToVerification uses, and only RESULT_OK from that screen
        // closes registration.
        if ((requestCode == 1) && (resultCode == RESULT_OK)) {
            finishWithResult();
        }
    }

    /**
     * 注册成功后带手机号返回
     */
    private void finishWithResult() {
        // The caller reads the trimmed phone from the "vcSjh" extra.
        String phone = StringUtil.trimOrEmpty(etPhone.getText().toString());
        Intent intent = new Intent();
        intent.putExtra("vcSjh", phone);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 进入注册验证页面
     * @param name 账户姓名
     */
    private void goToVerification(String name) {
        Intent intent = new Intent(this, RegisterVerificationActivity.class);
        intent.putExtra("name", name);
        // The stored key and the untrimmed phone text go along; RegisterVerificationActivity sends
        // both in its requests.
        intent.putExtra("key", key);
        intent.putExtra("phoneNumber", etPhone.getText().toString());
        startActivityForResult(intent, 1);
    }

    /**
     * 提交注册资料
     */
    public void submitRegistration() {
        // The name must match the pattern in the algorithm_xing_ming string resource; otherwise
        // the english_not_surpport message shows and nothing is sent.
        if (!etName.getText().toString().matches(getString(R.string.algorithm_xing_ming))) {
            ToastUtils.showToast(getString(R.string.english_not_surpport));
            return;
        }
        String verificationCode = StringUtil.trimOrEmpty(etVerificationCode.getText().toString());
        String phone = StringUtil.trimOrEmpty(etPhone.getText().toString());
        String name = StringUtil.trimOrEmpty(etName.getText().toString());
        String password = etPassword.getText().toString();

        // Checks run in order and stop at the first failure. The trimmed name needs at least 2
        // characters, the password exactly 8 (7 or 9 both fail), and the confirmation must equal
        // the password.
        if (name.length() < 2) {
            ToastUtils.showToast(getString(R.string.register_name_length_not_enough));
            focusInput(etName);
            return;
        }

        if (password.length() != 8) {
            ToastUtils.showToast(getString(R.string.plz_input_8_length_password));
            focusInput(etPassword);
            return;
        }

        // 密码确认
        if (!etPasswordConfirm.getText().toString().equals(password)) {
            ToastUtils.showToast(getString(R.string.plz_input_right_passworrd));
            return;
        }

        // Only the MD5 hex of the password is sent, and the reply comes back as handler message 2.
        HashMap<String, String> map = new HashMap<>(16);
        map.put("vcSjh", phone);
        map.put("vcYzmnr", verificationCode);
        map.put("vcXm", name);
        map.put("vcPasswd", Md5Utils.md5Hex(password));
        map.put("key", key);

        registerRequest.registerNew(map);
        showLoadingDialog(true);
    }

    /**
     * 设置按钮是否可用
     *
     * @see #isFormIncomplete()
     */
    private void updateSubmitButton() {
        btnRegister.setEnabled(!isFormIncomplete());
    }

    /**
     * 聚焦指定的输入框
     *
     * @param editText 需要聚焦的输入框
     */
    private void focusInput(EditText editText) {
        KeyboardUtils.showKeyboard(editText);
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // The timer is created here with this activity as its CountDownListener.
        smsCodeTimer = new CountDownHelper(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        showTitleHeadFragment(getResources().getString(R.string.tb_title_register), this);

        // The handler is passed in so replies come back to handleHandlerMessage.
        registerRequest = new AddressPasswordApi(this, handler);
        etPhone = findViewById(R.id.et_phone);    // 注册手机号
        tvGetCode = (TextView) findViewById(R.id.tv_get_code);    //获取验证码控件
        btnRegister = (Button) findViewById(R.id.btn_register);
        etVerificationCode = findViewById(R.id.et_verification_code);
        tvCountdown = findViewById(R.id.tv_countdown);

        TextView tvAgreement = findViewById(R.id.tv_agreement);
        cbAgreement = findViewById(R.id.cb_agreement);
        etName = findViewById(R.id.et_name);
        etPassword = findViewById(R.id.et_password);
        etPasswordConfirm = findViewById(R.id.et_password_confirm);

        tvGetCode.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);

        etPhone.addTextChangedListener(inputWatcher);
        etVerificationCode.addTextChangedListener(inputWatcher);
        etName.addTextChangedListener(inputWatcher);
        etPassword.addTextChangedListener(inputWatcher);
        etPasswordConfirm.addTextChangedListener(inputWatcher);

        // The agreement is part of the form check, so ticking or unticking it recomputes the
        // button.
        cbAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onAgreementChecked(buttonView, isChecked);
        });
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {

    }

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.mipmap.bg_return_jhq);
        return headSetting;
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        switch (msg.what) {
            case 1:
                showLoadingDialog(false);
                HttpModel httpModel = (HttpModel) msg.obj;
                // Flag "0" means the result is interpreted. Any other flag shows the server
                // message and restores the get-code text.
                if ("0".equals(httpModel.getFlag())) {
                    handleSendCodeResult(httpModel.getResult());
                } else {
                    ToastUtils.showToast(httpModel.getMsg());
                    setCountdownVisible(false);
                }
                break;
            case 2:
                showLoadingDialog(false);
                httpModel = (HttpModel) msg.obj;
                // Same flag rule for the register reply; a failed flag only shows the message.
                if ("0".equals(httpModel.getFlag())) {
                    handleRegisterResult(httpModel.getResult());
                } else {
                    ToastUtils.showToast(httpModel.getMsg());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_get_code) {
            requestVerificationCode();
        } else if (id == R.id.btn_register) {
            submitRegistration();
        } else if (id == R.id.tv_agreement) {
            Intent agreementIntent = new Intent(this, UserAgreementActivity.class);
            agreementIntent.putExtra("type", 1);
            startActivity(agreementIntent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        smsCodeTimer.release();
    }

    class SubmitButtonWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Recomputed after the change is applied, so the fields hold their final text.
            updateSubmitButton();
        }
    }

    @Subscribe
    public void onEventMessage(KeyValuePair keyValuePair) {
        // RegisterVerificationActivity posts this value after a successful login, which closes
        // this screen.
        switch (keyValuePair.getValue()) {
            case "close_register_and_login":
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 选择是否同意用户协议
     *
     * @param isChecked 是否同意
     */
    private void onAgreementChecked(CompoundButton buttonView, boolean isChecked) {
        updateSubmitButton();
    }
}
