/*
 * RecyclerView adapter for a checkbox list of DmModel items that keeps each item's checked state
 * in checkedMap, keyed by its code, rather than in the views. The constructor marks every item
 * unchecked and then each pre-selected one checked. A tap on a row toggles its checkbox, stores
 * the new state and notifies the listener. getSelectedItems walks dataList to collect the checked
 * items. With editing off, rows are disabled and styled by their checked state.
 */
package cn.lanrinix.common.adapter;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanrinix.common.model.DmModel;

import java.util.ArrayList;
import java.util.List;

public class MultipleChoiceAdapter extends RecyclerView.Adapter<MultipleChoiceAdapter.ViewHolder> {
    private List<DmModel> dataList;

    private Context context;

    /**
     * Keyed by getOcDm, so items with the same code share one checked state.
     */
    private ArrayMap<String, Boolean> checkedMap = new ArrayMap<>(16);

    private boolean editable;

    private OnSelectionChangedListener listener;

    public MultipleChoiceAdapter(Context context, List<DmModel> data, List<DmModel> dSelected, boolean edit) {
        this.context = context;
        this.dataList = data;
        this.editable = edit;
        // Every listed code first gets an explicit false, so lookups for items in data find a
        // value; selected codes that are not in data are stored too, but getSelectedItems never
        // returns them.
        for (DmModel e : data) {
            setChecked(e.getOcDm(), false);
        }
        for (DmModel e : dSelected) {
            setChecked(e.getOcDm(), true);
        }
    }

    /**
     * Toggles the view first, then copies its state into checkedMap so the state outlives view
     * recycling; the listener gets this row's new checked state.
     */
    private void onChoiceClicked(ViewHolder holder, DmModel dmModel, View av) {
        holder.cbChoice.toggle();
        setChecked(dmModel.getOcDm(), holder.cbChoice.isChecked());
        if (listener != null) {
            listener.onSelectionChanged(holder.cbChoice.isChecked());
        }
    }

    /**
     * The result follows dataList order, not the order in which items were selected.
     */
    public ArrayList<DmModel> getSelectedItems() {
        ArrayList<DmModel> result = new ArrayList<>();
        for (DmModel e : dataList) {
            if (isChecked(e.getOcDm())) {
                result.add(e);
            }
        }

        return result;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DmModel dmModel = dataList.get(position);

        holder.tvContent.setText(dmModel.getVcMc());
        holder.cbChoice.setChecked(checkedMap.get(dmModel.getOcDm()));

        // The click listener is set again on each bind so it refers to the item now shown in the
        // recycled holder.
        holder.llChoice.setOnClickListener(av -> {
            onChoiceClicked(holder, dmModel, av);
        });
        // Only the non-editable case restyles the row; checked rows keep an enabled box with the
        // chosen drawable and dark text, and unchecked rows are greyed out.
        if (!editable) {
            holder.llChoice.setEnabled(false);
            if (holder.cbChoice.isChecked()) {
                holder.cbChoice.setEnabled(true);
                holder.cbChoice.setButtonDrawable(R.drawable.viewchoose);
                holder.tvContent.setTextColor(context.getResources().getColor(R.color.main_black));
            } else {
                holder.cbChoice.setEnabled(false);
                holder.cbChoice.setButtonDrawable(R.drawable.bg_not_checked);
                holder.tvContent.setTextColor(context.getResources().getColor(R.color.black_content_color));
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mulitlple_choice, viewGroup, false);
        return new ViewHolder(view);
    }

    private boolean isChecked(String code) {
        return checkedMap.get(code);
    }

    private void setChecked(String code, boolean value) {
        checkedMap.put(code, value);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The fields are filled through ButterKnife.bind by the generated ViewBinding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content_text_view)
        TextView tvContent;
        @BindView(R.id.cb_choice)
        CheckBox cbChoice;
        @BindView(R.id.ll_choice_layout)
        LinearLayout llChoice;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(boolean hasSelection);
    }
}
