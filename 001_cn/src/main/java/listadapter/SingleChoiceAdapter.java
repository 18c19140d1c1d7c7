/*
 * Binds each DmModel row to a radio button showing getVcMc(), checked when the row's getOcDm()
 * equals the selected code, so only rows sharing that code are marked.
 */
package listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import base.ArrayDataAdapter;
import cn.lanrinix.common.model.DmModel;
import cn.lanrinix.kx.R;

import java.util.List;

/**
 * List of code names with the selected code marked. When not editable the marks can't be changed
 * by tapping them.
 */
public class SingleChoiceAdapter extends ArrayDataAdapter<DmModel> {
    private final boolean editable;
    private String selected;

    public SingleChoiceAdapter(List<DmModel> list, Context context, boolean editable) {
        super(list, context);
        this.editable = editable;
    }

    /**
     * Only stores the code; rows already on screen keep their old mark until they are bound again.
     */
    public void setSelected(String selected) {
        this.selected = selected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_single_choice, parent, false);
        }
        RadioButton radio = convertView.findViewById(R.id.radio);
        DmModel model = getItem(position);
        radio.setText(model.getVcMc());
        // Set on every bind because a recycled view still carries the previous row's state; a row
        // whose code is null is never checked.
        radio.setChecked(model.getOcDm() != null && model.getOcDm().equals(selected));
        radio.setEnabled(editable);
        return convertView;
    }
}
