/*
 * Lists MakeShowSizeBean entries as checkable text rows, checking the row whose getOcGgbm() code
 * equals selectedCode. When the adapter is enabled, clicking a different row reports its code to
 * ItemSelectListener, stores it and redraws. A click on the checked row is ignored.
 * setSelectedCode redraws only when the code actually changes, so callers may push the same code
 * repeatedly without extra redraws.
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
import cn.lanrinix.kx.mychannel.bean.MakeShowSizeBean;

import java.util.List;

public class ChannelMakeShowSizeAdapter extends RecyclerView.Adapter<ChannelMakeShowSizeAdapter.ViewHolder> {

    private String selectedCode;

    private List<MakeShowSizeBean> beans;

    private Context context;

    private ItemSelectListener listener;

    private boolean enabled;

    public ChannelMakeShowSizeAdapter(Context context, List<MakeShowSizeBean> types, boolean enabled) {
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
        MakeShowSizeBean bean = beans.get(position);
        holder.tvContent.setText(bean.getVcGgmc());
        // equals is called on the bean's code, so a null selectedCode simply leaves every row
        // unchecked.
        if (bean.getOcGgbm().equals(selectedCode)) {
            holder.cbCheck.setChecked(true);
        } else {
            holder.cbCheck.setChecked(false);
        }
        if (enabled) {
            holder.itemView.setOnClickListener(v -> onItemClicked(bean, v));
        }
    }

    private void onItemClicked(MakeShowSizeBean bean, View v) {
            // Requires a non-null selectedCode. Notification happens before the field is updated,
            // so the listener runs while the old code is still stored.
            if (!selectedCode.equals(bean.getOcGgbm())) {
                notifySelection(bean);
                selectedCode = bean.getOcGgbm();
                notifyDataSetChanged();
            }
    }

    private void notifySelection(MakeShowSizeBean bean) {
        if (listener != null) {
            listener.onSelected(bean.getOcGgbm());
        }
    }

    public void setBeans(List<MakeShowSizeBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    public void setSelectedCode(String selectedCode) {
        // equals is called on the argument, so it must not be null. Passing the current code, say
        // "S1" again, skips the redraw.
        if (!selectedCode.equals(this.selectedCode)) {
            this.selectedCode = selectedCode;
            notifyDataSetChanged();
        }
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
