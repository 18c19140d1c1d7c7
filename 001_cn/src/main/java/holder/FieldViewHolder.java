package holder;

import android.widget.EditText;
import android.widget.TextView;

import cn.lanrinix.common.model.DmModel;

/**
 * The views of one form field row (kept as the row's tag): its label and the text that holds the
 * entered or chosen value.
 */
public class FieldViewHolder {
    public final TextView label;
    public final EditText editText;

    public FieldViewHolder(TextView label, EditText editText) {
        this.label = label;
        this.editText = editText;
    }

    /** Shows a chosen dictionary item (select and date fields) by its name. */
    public void setModel(DmModel model) {
        editText.setText(model.getVcMc());
    }
}
