/*
 * Asks the user to re-enter their password during a WeChat-authorised login. The phone number,
 * verification code and login key arrive as Intent extras, and the title bar's right button is
 * enabled only while the input holds exactly eight characters. Tapping that button sends the MD5
 * hex of the input, with those extras, to UserAccountApi.verifyDevicePassword. A result of "1" is
 * broadcast as a WeixinLoginEvent on the default EventBus; any other result shows a toast.
 */
package cn.lanrinix.kx.user.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import user.service.UserAccountApi;
import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.eventbusmodel.WeixinLoginEvent;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.Md5Utils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;
import org.greenrobot.eventbus.EventBus;
import app.http.HttpErrorSubscriber;

/**
 * 微信授权登录验证密码界面
 */

public class LoginByWeixinVerifyPsdActivity extends BaseFragmentActivity implements ITitleHead {

    private EditText verifyCodeInput;
    private String loginKey;
    private String verificationCode, phoneNumber;
    private UserAccountApi presenter;

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // The three extras are only read here and passed to verifyDevicePassword unchanged; a
        // missing extra leaves its field null.
        verificationCode = getIntent().getStringExtra("mVerificationCodeKey");
        phoneNumber = getIntent().getStringExtra("mPhoneNumber");
        loginKey = getIntent().getStringExtra("mLoginKey");

    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();

        // 输入满 8 位时才允许点击“完成”
        verifyCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Equality, not a minimum: 7 characters disables the button, 8 enables it, 9
                // disables it again.
                getTitleHeadFragment().setRightEnabled(verifyCodeInput.length() == 8);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_verify_password);
        verifyCodeInput = findViewById(R.id.password);

        presenter = new UserAccountApi();
        // Passing this as the ITitleHead makes getHeadSetting configure the bar and routes its
        // taps to doLeftImageClick and doRightImageClick.
        showTitleHeadFragment(getString(R.string.login_weixin_bind_phone_verify_password_title), this);
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {

        showLoadingDialog(true);

        String strPassword = verifyCodeInput.getText().toString();
        // Only the MD5 hex digest of the typed text is sent, never the plain text.
        String mPassword = Md5Utils.md5Hex(strPassword);

        presenter.verifyDevicePassword(phoneNumber, mPassword, verificationCode, loginKey, new HttpErrorSubscriber() {
            @Override
            public void onError(String flag, String msg) {
                // Both callbacks hide the loading dialog so it cannot stay open after either
                // outcome.
                showLoadingDialog(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String result) {

                showLoadingDialog(false);

                if ("1".equals(result)){

                    // The activity does not finish itself here; it only posts the event.
                    EventBus.getDefault().post(new WeixinLoginEvent());

                }else {
                    ToastUtils.showToast("验证信息不正确");
                }
            }
        }, this);
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting setting = new HeadSetting();
        setting.setLeftImageRes(R.drawable.img_00ee);
        setting.setStrRight("完成");
        // Starts disabled so "完成" cannot be tapped until the watcher sees eight characters.
        setting.setRightEnabled(false);
        return setting;
    }
}
