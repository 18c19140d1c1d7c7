/*
 * Collects an eight-character PIN through a hidden text field mirrored into eight boxes, passes it
 * to a listener once eight characters are typed, and then closes. buildDialog inflates the layout,
 * asks for focus and the soft keyboard, and installs a TextWatcher that masks each typed character
 * with "*". Whenever the dialog is dismissed the field is cleared, so the next show starts empty.
 */
package cn.lanrinix.common.widget;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanrinix.kx.mychannel.utils.ThreadPoolUtils;
import cn.lanrinix.kx.qmk.view.ClickImageButton;

import app.dialog.SimpleDialog;
import app.helper.UiUtils;

import java.util.concurrent.TimeUnit;

public class PinInputDialog {
    private SimpleDialog dialog;
    /**
     * May be null; typing eight characters still closes the dialog.
     */
    private OnPinCompleteListener listener;

    private EditText inputField;

    /**
     * One box per PIN position, in order; the watcher fills the first length boxes.
     */
    private TextView[] digitViews;

    public interface  OnPinCompleteListener{
        public void onPinComplete(String pin);
    }

    public PinInputDialog(Context context,OnPinCompleteListener listener) {
        buildDialog(context);
        this.listener = listener;
    }

    private void buildDialog(Context context) {
        dialog = new SimpleDialog(context, R.layout.dialog_input_pin);
        // Clearing these two window flags lets the dialog window take focus and receive soft
        // keyboard input, which the hidden field depends on.
        dialog.getWindow2().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow2().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        TextView pin_digit1=dialog.findViewById(R.id.pin_digit1);
        TextView pin_digit2=dialog.findViewById(R.id.pin_digit2);
        TextView pin_digit3=dialog.findViewById(R.id.pin_digit3);
        TextView pin_digit4=dialog.findViewById(R.id.pin_digit4);
        TextView pin_digit5=dialog.findViewById(R.id.pin_digit5);
        TextView pin_digit6=dialog.findViewById(R.id.pin_digit6);
        TextView pin_digit7=dialog.findViewById(R.id.pin_digit7);
        TextView pin_digit8=dialog.findViewById(R.id.pin_digit8);
        LinearLayout llPinInput = dialog.findViewById(R.id.ll_pin_input);
        inputField = dialog.findViewById(R.id.pin_input_field);
        ClickImageButton ibClose = dialog.findViewById(R.id.ib_close);
        // 获取焦点
        UiUtils.focusAndShowKeyboard(inputField);

        digitViews = new TextView[]{pin_digit1,pin_digit2,pin_digit3,pin_digit4,pin_digit5,pin_digit6,pin_digit7,pin_digit8};

        // Asks for focus and the keyboard again 300 milliseconds later, in addition to the
        // immediate request above.
        ThreadPoolUtils.newScheduledExecutor().schedule(new Runnable() {
            @Override
            public void run() {
                UiUtils.focusAndShowKeyboard(inputField);
            }
        },300, TimeUnit.MILLISECONDS);


        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the text runs the watcher again, which blanks all eight boxes; at
                // length 0 no PIN is reported.
                inputField.setText("");
            }
        });


        // Tapping the row of boxes brings the keyboard back for the hidden field.
        llPinInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.focusAndShowKeyboard(inputField);
            }
        });

        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // After typing three characters, for example, boxes 0 to 2 show "*" and boxes 3 to
                // 7 are empty.
                for(int i = 0;i<8;i++){
                    if(i<inputField.length()){
                        digitViews[i].setText("*");
                    }else{
                        digitViews[i].setText("");
                    }
                }

                // The listener runs before dismiss, and dismiss then clears the field.
                if(inputField.length()==8){
                    if(listener != null){
                        listener.onPinComplete(inputField.getText().toString());
                    }
                    dialog.dismiss();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside2(false);
    }

    public void show(){
        if(dialog!=null){
            dialog.show();
        }
    }
}
