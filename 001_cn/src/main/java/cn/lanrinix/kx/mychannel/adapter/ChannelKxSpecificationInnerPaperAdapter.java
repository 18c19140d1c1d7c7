/*
 * Shows inner-paper options in the same row layout as the binding options, with the range text
 * hidden, as a single choice tracked by code. A row tap checks the box, records the code, redraws
 * every row and then reports the position to the item listener. The caller can also set or read
 * the selection. Rows other than the chosen one follow the enabled flag.
 */
package cn.lanrinix.kx.mychannel.adapter;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanrinix.common.listener.ItemClickListener;
import cn.lanrinix.kx.mychannel.bean.SpecificationInnerPaperBean;

import java.util.List;

public class ChannelKxSpecificationInnerPaperAdapter extends RecyclerView.Adapter<ChannelKxSpecificationInnerPaperAdapter.ViewHolder> {
    private Context context;
    private List<SpecificationInnerPaperBean> items;
    /**
     * 勾选状态
     */
    private String selectedCode;
    /**
     * Enabled state for rows that are not chosen; the chosen row is always enabled.
     */
    private boolean enabled;
    private ItemClickListener itemClickListener;
    
    public ChannelKxSpecificationInnerPaperAdapter(Context context, List<SpecificationInnerPaperBean> items, boolean enabled) {
        this.context = context;
        this.items = items;
        this.enabled = enabled;
    }
    
    /**
     * The position is read before the redraw and passed on after it, so the listener runs with the
     * new selection already stored. No checked-change listener is set here, so the tap is the only
     * report.
     */
    private void onItemClick(ViewHolder holder, SpecificationInnerPaperBean item, View v) {
        holder.cbBinding.setChecked(true);
        this.selectedCode = item.getOcBm();
        int position = holder.getAdapterPosition();
        notifyDataSetChanged();
        
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }
    
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        SpecificationInnerPaperBean item = items.get(position);
        // Hidden on every bind because the shared layout has a range view that this list does not
        // use.
        viewHolder.tvBindingRange.setVisibility(View.GONE);
        
        if (item.getOcBm().equals(selectedCode)) {
            viewHolder.itemView.setEnabled(true);
            viewHolder.cbBinding.setChecked(true);
        } else {
            viewHolder.itemView.setEnabled(enabled);
            viewHolder.cbBinding.setEnabled(enabled);
            viewHolder.tvBinding.setEnabled(enabled);
            viewHolder.cbBinding.setChecked(false);
        }
        
        viewHolder.tvBinding.setText(item.getVcMc());
        viewHolder.itemView.setOnClickListener(v -> onItemClick(viewHolder, item, v));
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.channel_item_binding, viewGroup, false);
        return new ViewHolder(view);
    }
    
    /**
     * Keeps the current selectedCode, so a code set before or after loading still marks its row.
     */
    public void setData(List<SpecificationInnerPaperBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    
    public String getSelectedCode() {
        return selectedCode;
    }
    
    /**
     * Rows show the new code only after the next rebind, because this setter does not notify the
     * adapter.
     */
    public void setSelectedCode(String selectedCode) {
        this.selectedCode = selectedCode;
    }
    
    @Override
    public int getItemCount() {
        return items.size();
    }
    
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_binding)
        CheckBox cbBinding;
        @BindView(R.id.tv_binding)
        TextView tvBinding;
        @BindView(R.id.tv_binding_range)
        TextView tvBindingRange;
        
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
