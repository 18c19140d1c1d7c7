/*
 * Collects a six-digit numeric password through an on-screen keypad in a SimpleDialog. Each button
 * click goes to onClick, which routes digits to inputDigit and the delete key to deleteLastDigit.
 * Both keep the password string and the six dot views in step: dot n shows "*" while the password
 * has at least n digits. When the sixth digit arrives the dialog closes and PasswordCallback
 * receives the digits and the checkbox state. DismissCallback is told only about closes that
 * happen before six digits were entered, such as the close button or a cancel.
 */
package cn.lanrinix.kx.mychannel.utils;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanrinix.kx.qmk.view.ClickImageButton;

import app.dialog.SimpleDialog;

public class PasswordInputDialog implements View.OnClickListener {
    private PasswordCallback passwordCallback;

    private SimpleDialog dialog;
    private TextView dot1, dot2, dot3, dot4, dot5, dot6;

    /**
     * Holds the digits typed so far, from empty up to six characters; both constructors start it
     * empty.
     */
    private String password;
    private DismissCallback dismissCallback;

    private CheckBox checkBox = null;
    private Context context;

    /**
     * Shows the checkbox row, the same as calling the two-argument constructor with true.
     */
    public PasswordInputDialog(Context context) {

        this.context = context;
        password = "";
        initDialog(true);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }


    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public void setPasswordCallback(PasswordCallback passwordCallback) {
        this.passwordCallback = passwordCallback;
    }


    /**
     * Removes the last digit, then clears the dot whose index equals the new length. For example,
     * going from three digits to two clears dot3. An empty password is left unchanged.
     */
    private void deleteLastDigit() {
        if (password.length() > 0) {
            password = password.substring(0, password.length() - 1);
        } else {
            return;
        }
        switch (password.length()) {
            case 2:
                dot3.setText("");
                break;
            case 5:
                dot6.setText("");
                break;
            case 1:
                dot2.setText("");
                break;
            case 4:
                dot5.setText("");
                break;
            case 3:
                dot4.setText("");
                break;
            case 0:
                dot1.setText("");
                break;
        }
    }

    public PasswordInputDialog(Context context, boolean showCheckBox) {

        this.context = context;
        password = "";
        initDialog(showCheckBox);
    }

    /**
     * 初始化Dialog
     */
    private void initDialog(boolean showCheckBox) {

        dialog = new SimpleDialog(context, R.layout.dialog_pay_password);
        // Cancelling stays enabled while outside touches are turned off through
        // setCanceledOnTouchOutside2; a cancel still ends in the dismiss listener set in
        // bindViews.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside2(false);
        bindViews(showCheckBox);
    }

    /**
     * 绑定控件
     */
    private void bindViews(boolean showCheckBox) {

        dot1 = (TextView) dialog.getWindow2().findViewById(R.id.dot1);
        dot2 = (TextView) dialog.getWindow2().findViewById(R.id.dot2);
        dot3 = (TextView) dialog.getWindow2().findViewById(R.id.dot3);
        dot4 = (TextView) dialog.getWindow2().findViewById(R.id.dot4);
        dot5 = (TextView) dialog.getWindow2().findViewById(R.id.dot5);
        dot6 = (TextView) dialog.getWindow2().findViewById(R.id.dot6);

        View zero = (Button) dialog.getWindow2().findViewById(R.id.zero);
        View one = (Button) dialog.getWindow2().findViewById(R.id.one);
        View two = (Button) dialog.getWindow2().findViewById(R.id.two);
        View three = (Button) dialog.getWindow2().findViewById(R.id.three);
        View four = (Button) dialog.getWindow2().findViewById(R.id.four);
        View five = (Button) dialog.getWindow2().findViewById(R.id.five);
        View six = (Button) dialog.getWindow2().findViewById(R.id.six);
        View seven = (Button) dialog.getWindow2().findViewById(R.id.seven);
        View eight = (Button) dialog.getWindow2().findViewById(R.id.eight);
        View nine = (Button) dialog.getWindow2().findViewById(R.id.nine);

        // The delete key is a RelativeLayout and close is a ClickImageButton, cast from the layout
        // by id, so these casts fail if the layout changes those view types.
        View delete = (RelativeLayout) dialog.getWindow2().findViewById(R.id.delete);
        View close = (ClickImageButton) dialog.getWindow2().findViewById(R.id.close);
        ViewGroup checkBoxLayout = (ViewGroup) dialog.getWindow2().findViewById(R.id.rl_ck);
        checkBox = (CheckBox) dialog.getWindow2().findViewById(R.id.ck);
        // The checkbox starts unchecked, so with its row hidden the callback reports false.
        checkBox.setChecked(false);
        if(showCheckBox) {
            checkBoxLayout.setVisibility(View.VISIBLE);
        } else {
            checkBoxLayout.setVisibility(View.GONE);
        }
        close.setOnClickListener(this);
        zero.setOnClickListener(this);
        one.setOnClickListener(this);
        two.setOnClickListener(this);
        three.setOnClickListener(this);
        four.setOnClickListener(this);
        five.setOnClickListener(this);
        six.setOnClickListener(this);
        seven.setOnClickListener(this);
        eight.setOnClickListener(this);
        nine.setOnClickListener(this);
        delete.setOnClickListener(this);

        // dialog消失时的事件处理
        dialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dismissedDialog) {

                // A completed entry is excluded here because inputDigit appends the sixth digit
                // before it calls dismiss, so the length is already 6 when this listener runs.
                if (password.length() < 6 && dismissCallback != null) {
                    dismissCallback.onDismissed();
                }
            }
        });
    }

    /**
     * 输入一位数字
     */
    private void inputDigit(int input) {
        // The dot is filled from the length before the digit is added. With two digits typed, dot3
        // gets "*" and the password then grows to three.
        switch (password.length()) {
            case 5:
                dot6.setText("*");
                break;
            case 2:
                dot3.setText("*");
                break;
            case 1:
                dot2.setText("*");
                break;
            case 4:
                dot5.setText("*");
                break;
            case 3:
                dot4.setText("*");
                break;
            case 0:
                dot1.setText("*");
                break;
        }

        // This check keeps the password at six digits at most.
        if (password.length() < 6) {
            password = password + input;
        }
        if (password.length() == 6) {
            dialog.dismiss();
            // A null PasswordCallback is skipped; the dialog still closes.
            if(passwordCallback != null) {
                passwordCallback.onPasswordEntered(password, checkBox.isChecked());
            }
        }
    }

    public interface PasswordCallback {
        void onPasswordEntered(String password, boolean isCheck);
    }

    public interface DismissCallback {
        void onDismissed();
    }

    @Override
    public void onClick(View v) {

        // Only the ten digit buttons, delete and close are bound in bindViews; any other id falls
        // through to default and is ignored.
        switch (v.getId()) {
            case R.id.close:
                dialog.dismiss();
                break;
            case R.id.one:
                inputDigit(1);
                break;
            case R.id.two:
                inputDigit(2);
                break;
            case R.id.three:
                inputDigit(3);
                break;
            case R.id.four:
                inputDigit(4);
                break;
            case R.id.five:
                inputDigit(5);
                break;
            case R.id.six:
                inputDigit(6);
                break;
            case R.id.seven:
                inputDigit(7);
                break;
            case R.id.eight:
                inputDigit(8);
                break;
            case R.id.nine:
                inputDigit(9);
                break;
            case R.id.zero:
                inputDigit(0);
                break;
            case R.id.delete:
                deleteLastDigit();
                break;
            default:
                break;
        }
    }

}
