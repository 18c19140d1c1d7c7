/*
 * Collects a new password and submits it with the verification code, phone number and login key
 * taken from intent extras. The title bar's right action starts disabled and is enabled while the
 * field holds text. Pressing it checks for exactly 8 characters and sends the MD5 hex of the
 * password through UserAccountApi.verifyDevicePassword. A "1" result posts a WeixinLoginEvent,
 * which LoginActivity.loginByWeixin turns into a login.
 */
package cn.lanrinix.kx.user.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import user.service.UserAccountApi;

import app.http.HttpErrorSubscriber;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.eventbusmodel.WeixinLoginEvent;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import keyboard.KeyboardUtils;
import cn.lanrinix.common.utils.Md5Utils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置密码页面
 *
 *
 */
public class LoginByWeixinSetPsdActivity extends BaseFragmentActivity implements ITitleHead,TextWatcher {
    /**
     * Set by ButterKnife.bind in onInitLayout and released in onDestroy.
     */
    private Unbinder unbinder;
    @BindView(R.id.et_password1)
    EditText etPassword1;


    /**
     * Read from the extras "mVerificationCodeKey", "mPhoneNumber" and "mLoginKey"; a missing extra
     * stays null and is passed on as null.
     */
    private String verificationCode, phoneNumber, loginKey;
    private UserAccountApi psdModel;

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        verificationCode = this.getIntent().getStringExtra("mVerificationCodeKey");
        phoneNumber = this.getIntent().getStringExtra("mPhoneNumber");
        loginKey = this.getIntent().getStringExtra("mLoginKey");
    }


    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        etPassword1.addTextChangedListener(this);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_login_weixin_setpsd);
        unbinder = ButterKnife.bind(this);
        showTitleHeadFragment(getString(R.string.modifiy_pasword), this);
        // Created once here and reused by every doRightImageClick request.
        psdModel = new UserAccountApi();

    }


    @Override
    public void doLeftImageClick() {
        finish();
    }

    /**
     * The right action starts disabled; afterTextChanged enables it once the field is non-empty.
     */
    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting HeadSetting = new HeadSetting();
        HeadSetting.setLeftImageRes(R.drawable.base_ic_close);
        HeadSetting.setStrRight("完成");
        HeadSetting.setRightEnabled(false);
        return HeadSetting;
    }


    @Override
    public void doRightImageClick() {
        // 判断内容是否等于8

        if (etPassword1.getText().length() != 8) {
            // Exactly 8 characters are required. Seven or nine characters are both rejected here:
            // a toast shows and the keyboard reopens on the field.
            ToastUtils.showToast(getString(R.string.psd_tip));
            KeyboardUtils.showKeyboard(etPassword1);
            return;
        }
        // Disabling the action blocks a second request. It is enabled again only by the next text
        // change, through afterTextChanged, on success and error alike.
        getTitleHeadFragment().setRightEnabled(false);
        showLoadingDialog(true);
        // Only the MD5 hex digest of the typed text is sent, never the text itself.
        String psd = Md5Utils.md5Hex(etPassword1.getText().toString());
        psdModel.verifyDevicePassword(phoneNumber, psd, verificationCode,loginKey,new HttpErrorSubscriber() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                showLoadingDialog(false);
                ToastUtils.showToast(errorMessage);
            }
            @Override
            public void onSuccess(String data) {
                showLoadingDialog(false);
                // Only the exact string "1" counts as success and posts WeixinLoginEvent; any
                // other value, including null, shows the failure toast.
                if ( "1".equals(data)) {
                    EventBus.getDefault().post(new WeixinLoginEvent());
                } else  {
                    ToastUtils.showToast("设置失败");
                }
            }
        },this);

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
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, so clearing the field disables the action again.
        getTitleHeadFragment().setRightEnabled(isPasswordFilled());
    }
}
