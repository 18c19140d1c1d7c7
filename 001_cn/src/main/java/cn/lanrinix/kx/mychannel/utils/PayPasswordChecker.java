/*
 * Decides from the cached user's getHasZfmm flag whether to ask for the pay password or to prompt
 * the user to set one. When the flag is "1", a PasswordInputDialog is created and its entered
 * digits and checkbox state are forwarded to the PasswordListener. Otherwise a ConfirmDialog
 * offers to open ZltyChangePayPasswordActivity.
 */
package cn.lanrinix.kx.mychannel.utils;

import android.content.Intent;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.listener.PasswordListener;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.user.bean.UserReq;
import cn.lanrinix.kx.zlty.activity.ZltyChangePayPasswordActivity;

public class PayPasswordChecker  {

    private BaseFragmentActivity activity;
    private PasswordListener listener;
    private UserReq user;

    public PayPasswordChecker(BaseFragmentActivity activity, PasswordListener listener) {
        this.activity = activity;
        this.listener = listener;
        // The user is read only once, so a password set later is noticed only by a new checker.
        user= new UserInfoHelper(activity).getUser();
    }

    private void notifyListener(String password, boolean isCheck) {
        if(listener != null) {
            listener.onPasswordEntered(password, isCheck);
        }
    }


    private void promptSetPayPassword() {
        ConfirmDialog cbIsReceived = new ConfirmDialog(activity, true);
        cbIsReceived.setMessage(activity.getString(R.string.zlty_ts_pay_password_no_setting));
        cbIsReceived.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                //跳转设置支付密码
                Intent intent = new Intent(activity, ZltyChangePayPasswordActivity.class);
                activity.startActivity(intent);
            }

            // Cancelling starts nothing.
            @Override
            public void cancel() {

            }
        });
        cbIsReceived.show();
    }


    private void showPasswordDialog(boolean showCheckBox) {
        //弹出支付密码对话框
        PasswordInputDialog passwordInputDialog = new PasswordInputDialog(activity, showCheckBox);
        passwordInputDialog.setPasswordCallback((password, isCheck) -> {
            notifyListener(password, isCheck);
        });
    }

    public void checkPayPassword(boolean showCheckBox) {
        // getHasZfmm must not be null, because equals is called on it; any value other than "1"
        // leads to the setup prompt.
        if (user.getHasZfmm().equals("1")) {
            //弹出支付密码对话框
            showPasswordDialog(showCheckBox);
        } else {
            promptSetPayPassword();
        }
    }
}
