/*
 * Adapts a list of CommFieldData to rows for an AdapterView. getView builds each row, stores a
 * FieldViewHolder as its tag and wires the row by field type: select and date rows report taps
 * through FormListener.onFieldClick, and other rows report edits through onFieldTextChanged, both
 * with the row position. The listener is read when the event happens, so it can be set after the
 * rows are shown.
 */
package form;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanrinix.common.listener.FormListener;
import cn.lanrinix.common.model.CommFieldData;
import cn.lanrinix.kx.R;

import holder.FieldViewHolder;

import java.util.List;

/**
 * One row per form field: its name and an edit box holding its text. A "select" or "date" field is
 * chosen by tapping the row; the other fields are typed, and each change is reported. A locked or
 * disabled field can't be changed.
 */
public class FieldAdapter extends BaseAdapter {
    private final List<CommFieldData> fields;
    private final Context context;
    private FormListener formListener;

    public FieldAdapter(List<CommFieldData> fields, Context context) {
        this.fields = fields;
        this.context = context;
    }

    public void setFormListener(FormListener formListener) {
        this.formListener = formListener;
    }

    @Override
    public int getCount() {
        return fields.size();
    }

    @Override
    public CommFieldData getItem(int position) {
        return fields.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so a row never carries a TextWatcher or click
        // listener from an earlier field.
        View view = LayoutInflater.from(context).inflate(R.layout.form_field_item, parent, false);
        TextView label = view.findViewById(R.id.tv_label);
        EditText editText = view.findViewById(R.id.et_content);
        view.setTag(new FieldViewHolder(label, editText));

        CommFieldData field = fields.get(position);
        label.setText(field.getFieldName());
        // The text is set before the watcher is attached, so filling the row does not report a
        // change.
        editText.setText(field.getText());
        boolean editable = field.isEnble() && !field.isLockflag();
        if ("select".equals(field.getFieldType()) || "date".equals(field.getFieldType())) {
            // Not focusable and no cursor, so a tap never opens the keyboard and the text can't be
            // typed.
            editText.setFocusable(false);
            editText.setCursorVisible(false);
            if (editable) {
                // The same listener goes on the row and on the edit box, so a tap on either
                // reports the position.
                View.OnClickListener click = v -> {
                    if (formListener != null) formListener.onFieldClick(position);
                };
                view.setOnClickListener(click);
                editText.setOnClickListener(click);
            }
        } else {
            if ("number".equals(field.getInputType())) editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setEnabled(editable);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Reported after every change, each keystroke included.
                    if (formListener != null) formListener.onFieldTextChanged(position);
                }
            });
        }
        return view;
    }
}
