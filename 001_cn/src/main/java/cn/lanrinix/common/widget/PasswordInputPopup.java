package cn.lanrinix.common.widget;

import cn.lanrinix.kx.R;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.EditText;

/**
 * Asks for a password and hands it to the listener on confirm. It shows as soon as it is made;
 * show() opens it again with the field cleared.
 */
public class PasswordInputPopup {
    private final Dialog dialog;
    private final EditText passwordText;

    public interface OnPasswordInputListener {
        void onPasswordInput(String password);
    }

    public PasswordInputPopup(Context context, OnPasswordInputListener listener) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.common_ui_password_input);
        passwordText = dialog.findViewById(R.id.picker_content);
        dialog.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.submit).setOnClickListener(v -> {
            String password = passwordText.getText().toString();
            if (TextUtils.isEmpty(password)) return;
            dialog.dismiss();
            if (listener != null) listener.onPasswordInput(password);
        });
        show();
    }

    public void show() {
        passwordText.setText("");
        dialog.show();
    }
}
