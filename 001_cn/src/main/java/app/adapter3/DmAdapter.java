/*
 * Shows a list of code/name models as a single-choice list that tracks the chosen row by its code,
 * not its position. bindData highlights the row whose code equals selectedCode. On a tap,
 * onItemClicked records that row's code and name, notifies the optional listener and redraws every
 * row, so only the new choice keeps the selected background. Callers read the choice through
 * getSelectedCode and getSelectedName.
 */
package app.adapter3;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.lanrinix.common.model.DmModel;
import cn.lanrinix.common.widget.alpha.AlphaLinearLayout;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;

import java.util.List;

public class DmAdapter extends BaseListAdapter<DmModel> {
    /**
     * May be null or a code absent from the list; then no row is highlighted, and selectedName
     * stays null until a matching row is bound or a row is tapped.
     */
    private String selectedCode;
    private String selectedName;
    private BaseListAdapter.OnItemClickListener onItemClickListener;
    private boolean showCode;

    public DmAdapter(Context context, List<DmModel> models, String selectedCode, boolean showCode) {
        super(context, models);
        this.showCode = showCode;
        this.selectedCode = selectedCode;
    }

    private void onItemClicked(BaseViewHolder holder, DmModel model, View view) {
        // The holder's current adapter position is used, not the bound position, so the code comes
        // from the row as it is now; the name comes from the bound model.
        int adapterPosition = holder.getAdapterPosition();
        selectedCode = mData.get(adapterPosition).getOcDm();

        selectedName = model.getVcMc();
        if (onItemClickListener != null)
            onItemClickListener.onItemClick(holder.itemView, adapterPosition);
        // A full redraw is needed because the previously selected row must also lose its
        // highlight.
        notifyDataSetChanged();
    }

    @Override
    public void bindData(BaseViewHolder holder, int position, DmModel model) {
        TextView mTvMc = holder.getTextView(R.id.tv_mc);
        TextView mTvDm = holder.getTextView(R.id.tx_time);

        AlphaLinearLayout layout = holder.getView(R.id.ll_item);
        // The model's code is the receiver of equals, so a model with a null code fails here. The
        // matching branch also records the name, which is how getSelectedName gets a value for a
        // preselected code without any tap.
        if (model.getOcDm().equals(selectedCode)) {
            layout.setBackgroundResource(R.drawable.shape_dm_selected_bg);
            selectedCode = model.getOcDm();
            selectedName = model.getVcMc();
        } else {
            layout.setBackgroundResource(R.drawable.shape_dm_unselected_bg);
        }
        if (showCode) {
            mTvDm.setVisibility(View.VISIBLE);
            // Requires names of at least three characters; e.g. "ABCdef" puts "ABC" in the first
            // text view and "def" in the second.
            String code = model.getVcMc().substring(0, 3);
            String name = model.getVcMc().substring(3);
            mTvMc.setText(code);
            mTvDm.setText(name);
        } else {
            mTvDm.setVisibility(View.GONE);
            mTvMc.setText(model.getVcMc());
        }
        // The listener is replaced on every bind, so a recycled holder acts for its current model.
        layout.setOnClickListener((v) -> onItemClicked(holder, model, v));
    }

    public String getSelectedCode() {
        return selectedCode;
    }

    public String getSelectedName() {
        return selectedName;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_dm;
    }

    @Override
    public void setOnItemClickListener(BaseListAdapter.OnItemClickListener clickListener) {
        this.onItemClickListener = clickListener;
    }
}
