/*
 * Inflates a keypad with ten digit keys and one action key, and forwards each tap to a single
 * OnKeyboardListener. A digit key reports its digit as a one-character string; the action key
 * calls onAction. The key views are looked up once, at construction. The listener can be set or
 * replaced at any time, and taps made while no listener is set are dropped.
 */
package cn.lanrinix.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanrinix.kx.R;

public class CusNumberKeyboard extends LinearLayout {

    /**
     * onKeyInsert receives the tapped digit as text; onAction receives a press of the action key.
     */
    public interface OnKeyboardListener {
        void onKeyInsert(String number);
        void onAction();
    }

    /**
     * Only one listener is held: setKeyboardListener replaces it, and null turns every key into a
     * no-op.
     */
    private OnKeyboardListener listener;

    public CusNumberKeyboard(Context context) {
        this(context, null);
    }

    public CusNumberKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CusNumberKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupKeys();
    }

    private void setupKeys() {
        // With this as root, inflate attaches the layout to the keyboard and returns the keyboard
        // itself, so the ids are found among its own children.
        View container = inflate(this.getContext(), R.layout.view_keyboard_number, this);
        TextView key0 = container.findViewById(R.id.key_0);
        TextView key1 = container.findViewById(R.id.key_1);
        TextView key2 = container.findViewById(R.id.key_2);
        TextView key3 = container.findViewById(R.id.key_3);
        TextView key4 = container.findViewById(R.id.key_4);
        TextView key5 = container.findViewById(R.id.key_5);
        TextView key6 = container.findViewById(R.id.key_6);
        TextView key7 = container.findViewById(R.id.key_7);
        TextView key8 = container.findViewById(R.id.key_8);
        TextView key9 = container.findViewById(R.id.key_9);
        TextView keyAction = container.findViewById(R.id.key_action);

        key0.setOnClickListener(this::onKey0Click);
        key1.setOnClickListener(this::onKey1Click);
        key2.setOnClickListener(this::onKey2Click);
        key3.setOnClickListener(this::onKey3Click);
        key4.setOnClickListener(this::onKey4Click);
        key5.setOnClickListener(this::onKey5Click);
        key6.setOnClickListener(this::onKey6Click);
        key7.setOnClickListener(this::onKey7Click);
        key8.setOnClickListener(this::onKey8Click);
        key9.setOnClickListener(this::onKey9Click);
        keyAction.setOnClickListener(this::onActionClick);
    }

    /**
     * Each digit handler maps its key to a fixed string; for example, tapping key_7 delivers "7"
     * to onKeyInsert.
     */
    private void onKey0Click(View view) {
        setOnKeyInsertClick("0");
    }

    private void onKey1Click(View view) {
        setOnKeyInsertClick("1");
    }

    private void onKey2Click(View view) {
        setOnKeyInsertClick("2");
    }

    private void onKey3Click(View view) {
        setOnKeyInsertClick("3");
    }

    private void onKey4Click(View view) {
        setOnKeyInsertClick("4");
    }

    private void onKey5Click(View view) {
        setOnKeyInsertClick("5");
    }

    private void onKey6Click(View view) {
        setOnKeyInsertClick("6");
    }

    private void onKey7Click(View view) {
        setOnKeyInsertClick("7");
    }

    private void onKey8Click(View view) {
        setOnKeyInsertClick("8");
    }

    private void onKey9Click(View view) {
        setOnKeyInsertClick("9");
    }

    private void onActionClick(View view) {
        if (listener != null) {
            listener.onAction();
        }
    }

    public void setKeyboardListener(OnKeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * Shared by all ten digit handlers so the null check lives in one place.
     */
    private void setOnKeyInsertClick(String number) {
        if (listener != null) {
            listener.onKeyInsert(number);
        }
    }

}
