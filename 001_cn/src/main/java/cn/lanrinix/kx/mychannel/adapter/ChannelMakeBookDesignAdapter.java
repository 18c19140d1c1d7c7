/*
 * Shows MakeBookDesignBean entries as rows of text with a check box. A row is checked when its
 * getOcBm() code equals selectedCode. A click reports the new code to ItemSelectListener only if
 * it differs from the current one, then stores it and redraws every row. The enabled flag is fixed
 * at construction; when it is false, each row view is disabled, unchecked rows are greyed and the
 * checked row is coloured red. setSelectedCode stores the code without redrawing, so it takes
 * effect on the next bind or the next setBeans.
 */
package cn.lanrinix.kx.mychannel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.MakeBookDesignBean;

import java.util.List;

public class ChannelMakeBookDesignAdapter extends RecyclerView.Adapter<ChannelMakeBookDesignAdapter.ViewHolder> {

    /**
     * Code of the checked row; it stays null until setSelectedCode or a click sets it.
     */
    private String selectedCode;

    private List<MakeBookDesignBean> beans;

    private Context context;

    private ItemSelectListener listener;

    private boolean enabled;

    public ChannelMakeBookDesignAdapter(Context context, List<MakeBookDesignBean> types, boolean enabled) {
        this.context = context;
        beans = types;
        this.enabled = enabled;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.adapter_rv_channel_book_design, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.itemView.setEnabled(enabled);
        MakeBookDesignBean bean = beans.get(position);
        holder.tvContent.setText(bean.getVcMc());
        // equals on a null selectedCode returns false, so no row is checked before a code is set.
        if (bean.getOcBm().equals(selectedCode)) {
            holder.cbCheck.setChecked(true);
        } else {
            holder.cbCheck.setChecked(false);
        }
        holder.itemView.setOnClickListener(v -> onItemClicked(bean, v));

        // Only the disabled state restyles the row: the selected entry keeps an enabled check box
        // and red text, and every other entry is shown greyed.
        if (!enabled) {
            if (holder.cbCheck.isChecked()) {
                holder.cbCheck.setEnabled(true);
                holder.tvContent.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                holder.cbCheck.setEnabled(false);
                holder.tvContent.setTextColor(context.getResources().getColor(R.color.gray_503));
            }
        }
    }

    private void onItemClicked(MakeBookDesignBean bean, View v) {
        notifySelection(bean);
        selectedCode = bean.getOcBm();
        notifyDataSetChanged();
    }

    private void notifySelection(MakeBookDesignBean bean) {
        // selectedCode must be non-null before the first click, because equals is called on it.
        // For example, with the current code "A", clicking "A" is silent and clicking "B" reports
        // "B".
        if (!selectedCode.equals(bean.getOcBm())) {
            if (listener != null) {
                listener.onSelected(bean.getOcBm());
            }
        }
    }

    public void setBeans(List<MakeBookDesignBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    /**
     * No notifyDataSetChanged here, unlike setBeans.
     */
    public void setSelectedCode(String selectedCode) {
        this.selectedCode = selectedCode;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_check)
        CheckBox cbCheck;

        @BindView(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemSelectListener {
        void onSelected(String ocBm);
    }
}
