/*
 * Second forgot-password step. The user picks payment-password or phone-number verification, using
 * the key and phone number passed in from ForgetPasswordActivity. The password route sends an MD5
 * hash of the entry with type "01" through AddressPasswordApi. A message with what 6 and a true
 * result then opens ForgetPasswordModifyActivity. The phone route opens
 * ForgetPasswordPhoneNumberActivity. Both child screens use request code 1, and RESULT_OK from
 * either is passed back so the whole chain closes.
 */
package cn.lanrinix.kx.user.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.Md5Utils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.utils.PasswordInputDialog;

import java.util.HashMap;

import user.service.AddressPasswordApi;

/**
 * @descption 选择验证方式
 */

public class ForgetPasswordModeActivity extends BaseFragmentActivity implements ITitleHead{

    private Handler handler = new WeakHandler(this);
    private Unbinder unbinder;
    private AddressPasswordApi presenter;
    /**
     * Read from the intent extras in onInitLayout and forwarded unchanged to both child screens
     * and to the password request.
     */
    private String key, phoneNumber;

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.drawable.bt_back_selector);
        return headSetting;
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        // The base handler runs first, then this switch handles only message 6.
        super.handleHandlerMessage(msg);
        switch (msg.what) {
            case 6:
                showLoadingDialog(false);
                HttpModel createModel = (HttpModel) msg.obj;
                if ("0".equals(createModel.getFlag())) {
                    // Boolean.parseBoolean gives false for anything but "true" in any letter case,
                    // including null.
                    openModifyActivity(Boolean.parseBoolean(createModel.getResult()));
                } else {
                    ToastUtils.showToast(createModel.getMsg());
                }
                break;
            default:
                break;
        }
    }

    /**
     * @descption 打开修改密码界面
     **/
    private void openModifyActivity(boolean ok) {
        if (ok) {
            Intent intent = new Intent(ForgetPasswordModeActivity.this, ForgetPasswordModifyActivity.class);
            intent.putExtra("key", key);
            intent.putExtra("phoneNumber", phoneNumber);
            startActivityForResult(intent, 1);
        } else {
            // A false result shows a message and leaves the user on this screen.
            ToastUtils.showToast(getString(R.string.please_reset_password));
        }
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // The password request depends on this presenter, so submitPassword must not run before it
        // is set here.
        presenter = new AddressPasswordApi(this, handler);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_forget_password_mode);
        unbinder = ButterKnife.bind(this);
        showTitleHeadFragment(getString(R.string.switch_verification), this);
        key = getIntent().getStringExtra("key");
        phoneNumber = getIntent().getStringExtra("phoneNumber");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards RESULT_OK with no data, since ForgetPasswordActivity reads the phone from its
        // own field.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }


    /**
     * rl_item1 takes the password route and rl_item2 takes the phone route.
     */
    @OnClick({R.id.rl_item1, R.id.rl_item2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_item1:
                showPasswordDialog();
                break;
            case R.id.rl_item2:
                openPhoneNumberActivity();
                break;
            default:
                break;
        }
    }

    /**
     * @descption 打开手机号验证界面
     **/
    private void openPhoneNumberActivity() {
        Intent intent = new Intent(ForgetPasswordModeActivity.this, ForgetPasswordPhoneNumberActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("phoneNumber", phoneNumber);
        startActivityForResult(intent, 1);
    }

    /**
     * 弹出密码输入框
     **/
    private void showPasswordDialog() {
        PasswordInputDialog dialog = new PasswordInputDialog(this, false);
        // Only the password reaches submitPassword; the dialog's second callback value is ignored.
        dialog.setPasswordCallback((password, flag) -> submitPassword(password));
    }

    /**
     * 提交验证支付密码
     *
     * @param password 密码
     */
    public void submitPassword(String password) {
        // Sends the password as an MD5 hex string rather than plain text. The reply arrives as
        // message 6.
        HashMap<String, Object> map = new HashMap<>(16);
        map.put("key", key);
        map.put("vcSjh", phoneNumber);
        map.put("type", "01");//01支付密码
        map.put("vcZfmm", Md5Utils.md5Hex(password));
        presenter.confirmPasswordReset2(map);
        showLoadingDialog(true);
    }

}
