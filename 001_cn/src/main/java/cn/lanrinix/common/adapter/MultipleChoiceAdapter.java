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

/**
 * RecyclerView adapter for picking several items. It tracks the checked state by each item's
 * getOcDm(), so items that share a code share one checkbox state.
 */
public class MultipleChoiceAdapter extends RecyclerView.Adapter<MultipleChoiceAdapter.ViewHolder> {
    private List<DmModel> dataList;

    private Context context;

    private ArrayMap<String, Boolean> checkedMap = new ArrayMap<>(16);

    private boolean editable;

    private OnSelectionChangedListener listener;

    /**
     * Every listed item starts unchecked, then the preselected ones are marked. A preselected code
     * that is not in data adds an entry to the map but is never returned by getSelectedItems.
     */
    public MultipleChoiceAdapter(Context context, List<DmModel> data, List<DmModel> dSelected, boolean edit) {
        this.context = context;
        this.dataList = data;
        this.editable = edit;
        for (DmModel e : data) {
            setChecked(e.getOcDm(), false);
        }
        for (DmModel e : dSelected) {
            setChecked(e.getOcDm(), true);
        }
    }

    /**
     * The listener gets only the state of the item just clicked, not whether anything is still
     * selected overall.
     */
    private void onChoiceClicked(ViewHolder inhabitinfoViewholder, DmModel dmModel, View av) {
        inhabitinfoViewholder.cbChoice.toggle();
        setChecked(dmModel.getOcDm(), inhabitinfoViewholder.cbChoice.isChecked());
        if (listener != null) {
            listener.onSelectionChanged(inhabitinfoViewholder.cbChoice.isChecked());
        }
    }

    /**
     * The result keeps the order of dataList, not the order in which items were clicked.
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
    public void onBindViewHolder(ViewHolder inhabitinfoViewholder, int i) {
        DmModel dmModel = dataList.get(i);

        inhabitinfoViewholder.tvContent.setText(dmModel.getVcMc());
        // This unboxes the map value, so a code missing from checkedMap would throw here. The
        // constructor puts every item's code in the map to prevent that.
        inhabitinfoViewholder.cbChoice.setChecked(checkedMap.get(dmModel.getOcDm()));

        inhabitinfoViewholder.llChoice.setOnClickListener(av -> {
            onChoiceClicked(inhabitinfoViewholder, dmModel, av);
        });
        // In read-only mode, checked rows stay dark with the "viewchoose" drawable, and unchecked
        // rows are greyed out. Nothing resets these settings when editable is true, which only
        // holds because editable never changes after construction.
        if (!editable) {
            inhabitinfoViewholder.llChoice.setEnabled(false);
            if (inhabitinfoViewholder.cbChoice.isChecked()) {
                inhabitinfoViewholder.cbChoice.setEnabled(true);
                inhabitinfoViewholder.cbChoice.setButtonDrawable(R.drawable.viewchoose);
                inhabitinfoViewholder.tvContent.setTextColor(context.getResources().getColor(R.color.main_black));
            } else {
                inhabitinfoViewholder.cbChoice.setEnabled(false);
                inhabitinfoViewholder.cbChoice.setButtonDrawable(R.drawable.bg_not_checked);
                inhabitinfoViewholder.tvContent.setTextColor(context.getResources().getColor(R.color.black_content_color));
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mulitlple_choice, viewGroup, false);
        return new ViewHolder(view);
    }

    private boolean isChecked(String str) {
        return checkedMap.get(str);
    }

    private void setChecked(String str, boolean value) {
        checkedMap.put(str, value);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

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
