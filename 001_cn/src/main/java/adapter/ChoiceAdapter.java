/*
 * Keeps the selection in selectedList, apart from the data, and matches entries by getCode, not by
 * identity. Beans passed to setChoiceList or setChoiceBean therefore check whichever rows carry
 * equal codes. Each tap updates the list, redraws all rows through notifyDataSetChanged, and then
 * tells the listener the row's position. getSelectedList returns the live list, so a caller that
 * changes it changes the checked state at the next bind.
 */
package adapter;

import android.content.Context;
import android.widget.CheckBox;

import cn.lanrinix.common.listener.ItemClickListener;
import cn.lanrinix.common.model.DataBean;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of choices. In single mode a tap makes that item the one choice; in multiple mode a tap
 * adds or removes it. Choices are matched by code.
 */
public class ChoiceAdapter extends BaseListAdapter<DataBean> {
    private final boolean multiple;
    /**
     * In multiple mode entries keep tap order. A tap in single mode leaves exactly one entry, but
     * setChoiceList can load several, and getSingleChoice then returns the first.
     */
    private final ArrayList<DataBean> selectedList = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public ChoiceAdapter(Context context, List<DataBean> list, boolean multiple) {
        super(context, list);
        this.multiple = multiple;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return multiple ? R.layout.item_grid_multiple_choice : R.layout.item_grid_single_choice;
    }

    @Override
    public void bindData(BaseViewHolder holder, int position, DataBean item) {
        CheckBox checkBox = holder.getView(R.id.cb_choice);
        checkBox.setText(item.getName());
        checkBox.setChecked(indexOf(item) >= 0);
        // The position is read when the click happens rather than captured at bind time, so a row
        // that has shifted since binding still selects the item it now shows.
        checkBox.setOnClickListener(v -> onItemClicked(holder.getAdapterPosition()));
    }

    private void onItemClicked(int position) {
        DataBean item = mData.get(position);
        int index = indexOf(item);
        if (multiple) {
            // Toggle: a second tap on an item whose code is already present removes the entry
            // found by indexOf. A first tap appends it.
            if (index >= 0) selectedList.remove(index);
            else selectedList.add(item);
        } else {
            // Tapping the already chosen item keeps it chosen, because the list is cleared and
            // refilled with that same item; single mode cannot be emptied by tapping.
            selectedList.clear();
            selectedList.add(item);
        }
        notifyDataSetChanged();
        if (itemClickListener != null) itemClickListener.onItemClick(position);
    }

    private int indexOf(DataBean item) {
        for (int i = 0; i < selectedList.size(); i++) {
            // An entry with a null code never matches, so an item with a null code never shows
            // checked. In multiple mode each tap on such an item appends another entry.
            if (selectedList.get(i).getCode() != null && selectedList.get(i).getCode().equals(item.getCode())) return i;
        }
        return -1;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public ArrayList<DataBean> getSelectedList() {
        return selectedList;
    }

    /**
     * The one choice, or null when none is made.
     */
    public DataBean getSingleChoice() {
        return selectedList.isEmpty() ? null : selectedList.get(0);
    }

    public void setChoiceList(ArrayList<DataBean> choiceList) {
        selectedList.clear();
        // A null list just clears the selection.
        if (choiceList != null) selectedList.addAll(choiceList);
        notifyDataSetChanged();
    }

    public void setChoiceBean(DataBean choice) {
        selectedList.clear();
        if (choice != null) selectedList.add(choice);
        notifyDataSetChanged();
    }
}
