/*
 * First forgot-password step. The user enters a phone number, asks for an SMS code, types the code
 * and presses the title's next button. AddressPasswordApi results are handled in
 * handleHandlerMessage: what 1 answers the code request and what 5 answers the reset confirmation.
 * A code response other than "01" or "02" is kept in modeKey and starts the CountDownHelper
 * countdown. Next sends modeKey, the phone and the code, and a true result opens
 * ForgetPasswordModeActivity. When that chain returns RESULT_OK, this screen passes the phone
 * number back to its caller and finishes.
 */
package cn.lanrinix.kx.user.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.listener.CountDownListener;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.CountDownHelper;
import keyboard.KeyboardUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;

import java.util.HashMap;

import app.validation.InputValidator;
import user.service.AddressPasswordApi;

/**
 * @descption 忘记密码界面
 */

public class ForgetPasswordActivity extends BaseFragmentActivity implements ITitleHead, CountDownListener, TextWatcher{

	/**
	 * Handed to AddressPasswordApi in onInitLayout.
	 */
	private Handler handler = new WeakHandler(this);
	private Unbinder unbinder;
	private AddressPasswordApi forgetPresenter;
	@BindView(R.id.et_phone)
    EditText etPhone;
	@BindView(R.id.et_verification)
    EditText etVerification;
	@BindView(R.id.tv_get_verification)
    TextView tvGetVerification;
	@BindView(R.id.tv_count_time)
    TextView tvCountTime;
	private CountDownHelper verificationPresenter;
	/**
	 * Set from a successful code response and empty before then. Next refuses to continue while it
	 * is empty, and each later successful request overwrites it.
	 */
	private String modeKey = "";

	@Override
	public void doLeftImageClick() {
		finish();
	}

	@Override
	public void doRightImageClick() {
		if(TextUtils.isEmpty(modeKey)){
			ToastUtils.showToast(getString(R.string.plz_get_verification));
			return;
		}
		// Sends the text as typed, without trimming. The reply arrives as message 5.
		HashMap<String, String> map = new HashMap<>(16);
		map.put("key", modeKey);
		map.put("vcSjh", etPhone.getText().toString());
		map.put("vcYzmnr", etVerification.getText().toString());
		forgetPresenter.confirmPasswordReset(map);
		showLoadingDialog(true);
	}

	@Override
	public HeadSetting getHeadSetting() {
		HeadSetting headSetting = new HeadSetting();
		headSetting.setLeftImageRes(R.drawable.bt_back_selector);
		headSetting.setStrRight(getString(R.string.next_step));
		// The next button starts disabled. onTextChanged enables it once both fields are
		// non-empty.
		headSetting.setRightEnabled(false);
		return headSetting;
	}

	@Override
	public void onTick(String time) {
		tvCountTime.setText(getString(R.string.time_after_num,time));
	}

	@Override
	public void onComplete() {
		showCountdown(false);
	}

	@Override
	public void handleHandlerMessage(Message msg) {
        switch (msg.what) {
            case 1:
                showLoadingDialog(false);
                HttpModel sendModel = (HttpModel) msg.obj;
                // A flag of "0" means the request succeeded, and any other flag shows the server
                // message.
                if ("0".equals(sendModel.getFlag())) {
                    handleSendResult(sendModel.getResult());
                } else {
                    ToastUtils.showToast(sendModel.getMsg());
                    // On failure the countdown is hidden and the get-code button becomes clickable
                    // again.
                    showCountdown(false);
                }
                break;
            case 5:
                showLoadingDialog(false);
                HttpModel createModel = (HttpModel) msg.obj;
                if ("0".equals(createModel.getFlag())) {
                    // Boolean.parseBoolean returns true only for "true" in any letter case.
                    // Anything else, including null, counts as a failed check.
                    openModeActivity(Boolean.parseBoolean(createModel.getResult()));
                } else {
                    ToastUtils.showToast(createModel.getMsg());
                }
                break;
            default:
                break;
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 comes from ForgetPasswordModeActivity. The phone is read from this
		// screen's own field because that activity returns no data.
		if(requestCode==1&&resultCode==RESULT_OK){
			Intent intent = new Intent();
			intent.putExtra("vcSjh", etPhone.getText().toString());
			setResult(RESULT_OK, intent);
			finish();
		}
	}


	private void sendVerificationCode() {
	    // The number is trimmed before validation. An empty value and a malformed value get
	    // different messages.
	    String phone = TextFormatUtils.trimOrEmpty(etPhone.getText().toString());
        if(!InputValidator.isMobileNumber(phone)){
			if(TextUtils.isEmpty(phone)) {
                ToastUtils.showToast(getString(R.string.please_input_phone));
			} else {
                ToastUtils.showToast(getString(R.string.please_input_right_phone));
			}
			return;
		}
		// Clears any old code and focuses the code field. The get-code button stays unclickable
		// until a response re-enables it or the countdown ends.
		etVerification.setText("");
		KeyboardUtils.showKeyboard(etVerification);
		tvGetVerification.setClickable(false);
		forgetPresenter.requestWjmmSmsCode(phone);
		showLoadingDialog(true);
	}

    private void handleSendResult(String result) {
		// "01" and "02" are rejections with their own messages, and both re-enable the button. Any
		// other string is taken as the key. For example, a result "abc" becomes modeKey and starts
		// the countdown.
		switch (result) {
			case "01":
                ToastUtils.showToast(getString(R.string.plz_register));
				tvGetVerification.setClickable(true);
				break;
			case "02":
                ToastUtils.showToast(getString(R.string.write_by_system));
				tvGetVerification.setClickable(true);
				break;
			default:
                ToastUtils.showToast(getString(R.string.manual_send_verification_code));
				startCountdown();
				modeKey = result;
				break;
		}
	}

	/**
	 * @descption 打开选择验证方式界面
	 **/
	private void openModeActivity(boolean ok) {
		if(ok){
			Intent intent = new Intent(this,ForgetPasswordModeActivity.class);
			intent.putExtra("key", modeKey);
			intent.putExtra("phoneNumber",etPhone.getText().toString());
			startActivityForResult(intent,1);
		}else {
            ToastUtils.showToast(getString(R.string.check_error));
		}
	}

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // Created with this activity as listener, so countdown ticks reach onTick and the end
        // reaches onComplete.
        verificationPresenter = new CountDownHelper(this);
        // Both fields share this watcher, so the next button follows a change to either one.
        etVerification.addTextChangedListener(this);
        etPhone.addTextChangedListener(this);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        tvGetVerification.setOnClickListener(v -> sendVerificationCode());
    }

	@Override
	protected void onInitLayout() {
        super.onInitLayout();
		setContentView(R.layout.activity_forget_password);
		showTitleHeadFragment(getString(R.string.forget_password), this);
		unbinder = ButterKnife.bind(this);
		forgetPresenter = new AddressPasswordApi(this,handler);
		// Prefills the phone from the caller's vcSjh extra. A null extra leaves the field empty.
		String vc_sjh = getIntent().getStringExtra("vcSjh");
		etPhone.setText(vc_sjh);
	}

	@Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Releases the countdown helper when the activity is destroyed.
        verificationPresenter.release();
    }

    private void startCountdown() {
        showCountdown(true);
        verificationPresenter.start();
    }

    private void showCountdown(boolean start) {
        if (start) {
            tvCountTime.setVisibility(View.VISIBLE);
            tvGetVerification.setVisibility(View.GONE);
        } else {
            tvCountTime.setVisibility(View.GONE);
            tvGetVerification.setVisibility(View.VISIBLE);
            // Hiding the countdown always makes the get-code button clickable again.
            tvGetVerification.setClickable(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Re-checks both fields on every edit to either of them.
        getTitleHeadFragment().setRightEnabled(isInputValid());
    }

    @Override
    public void afterTextChanged(Editable s) {}

    /**
     * Checks only that the fields are non-empty, not their format. For example, a single space
     * passes.
     */
    private boolean isInputValid() {
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            return false;
        } else if (TextUtils.isEmpty(etVerification.getText().toString())){
            return false;
        }
        return true;
    }

}
