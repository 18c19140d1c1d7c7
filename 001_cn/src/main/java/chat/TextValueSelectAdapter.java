/*
 * Shows text and value pairs with a check box and keeps one selection by value, not by position. A
 * tap records the row's value, reports its position to the select listener, then redraws every row
 * so only rows whose value equals the stored one stay checked.
 */
package chat;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import cn.lanrinix.kx.message.bean.TextValueBean;

import java.util.List;

public class TextValueSelectAdapter extends BaseListAdapter<TextValueBean> {
    /**
     * Null until the first tap, so no row starts checked; rows sharing a value are checked
     * together.
     */
    private String selectedValue;
    private cn.lanrinix.common.listener.OnItemClickListener selectListener;

    private void onItemSelected(TextValueBean textValueBean, BaseViewHolder baseViewHolder, View view) {
        this.selectedValue = textValueBean.getValue();
        if (this.selectListener != null) {
            this.selectListener.onItemClick(baseViewHolder.getAdapterPosition());
        }
        // A full refresh is what clears the check on the previously chosen row, since only the
        // tapped row's holder is at hand here.
        notifyDataSetChanged();
    }

    @Override
    public void bindData(BaseViewHolder baseViewHolder, int position, TextValueBean textValueBean) {
        TextView nameView = baseViewHolder.getTextView(R.id.tv_name);
        CompoundButton compoundButton = (CheckBox) baseViewHolder.getView(R.id.checkbox);
        nameView.setText(textValueBean.getText());
        compoundButton.setChecked(textValueBean.getValue().equals(this.selectedValue));
        baseViewHolder.itemView.setOnClickListener(view -> onItemSelected(textValueBean, baseViewHolder, view));
    }

    public TextValueSelectAdapter(Context context, List<TextValueBean> list) {
        super(context, list);
    }

    public String getSelectedValue() {
        return this.selectedValue;
    }

    public void setSelectListener(cn.lanrinix.common.listener.OnItemClickListener onItemClickListener) {
        this.selectListener = onItemClickListener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_common_text_select;
    }
}
