/*
 * The constructor inflates the layout and looks up its views once, so the setters only change text
 * and visibility on those views. The listener field is read only when a button is clicked, so it
 * can be set before or after showDialog(). Several methods are alternate names for setMessage,
 * setListener and show.
 */
package cn.lanrinix.common.widget;

import cn.lanrinix.kx.R;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * Asks the user to confirm: an optional title, a message and a confirm button; the cancelable
 * form also shows a cancel button. Either button closes the dialog and then tells the listener.
 */
public class ConfirmDialog extends Dialog {

    private final TextView titleText;
    private final TextView messageText;
    private ConfirmDialogListener listener;

    public interface ConfirmDialogListener {
        void onConfirm();

        /**
         * Having an empty default leaves one abstract method, so a lambda listener needs to supply
         * only onConfirm.
         */
        default void cancel() {
        }
    }

    public ConfirmDialog(Context context, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_ui_confirm_dialog);
        titleText = findViewById(R.id.tv_title);
        messageText = findViewById(R.id.tv_content);
        TextView cancelText = findViewById(R.id.tv_cancel);
        // When cancelable is false the button is GONE, so its click listener can never fire.
        cancelText.setVisibility(cancelable ? View.VISIBLE : View.GONE);
        cancelText.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.cancel();
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onConfirm();
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        titleText.setText(title);
        // Only this method sets the title's visibility, so the title keeps the layout's visibility
        // until a title is given.
        titleText.setVisibility(View.VISIBLE);
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    public void setContent(String content) {
        setMessage(content);
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setOnConfirmListener(ConfirmDialogListener listener) {
        setListener(listener);
    }

    public void setConfirmListener(ConfirmDialogListener listener) {
        setListener(listener);
    }

    public void showDialog() {
        show();
    }
}
