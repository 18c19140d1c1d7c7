/*
 * Shows binding options as single-choice rows with a box, a name and a range text, and tracks the
 * chosen one by its code. A row tap checks its box, stores the code and redraws all rows. The
 * box's change listener reports the position to the checked listener, and only when a box turns
 * on. Rows other than the chosen one follow the enabled flag, so when it is false only the chosen
 * row takes taps.
 */
package cn.lanrinix.kx.mychannel.adapter;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanrinix.common.listener.ItemClickListener;
import cn.lanrinix.kx.mychannel.bean.SpecificationBindingBean;

import java.util.List;

public class ChannelKxSpecificationBindingAdapter extends RecyclerView.Adapter<ChannelKxSpecificationBindingAdapter.ViewHolder> {
    private Context context;
    private List<SpecificationBindingBean> items;
    /**
     * Code of the chosen option. Until setData or a tap sets it, it is null and no row matches.
     */
    private String selectedCode;
    private ItemClickListener checkedListener;
    /**
     * Applies only to rows that are not chosen; the chosen row is always enabled.
     */
    private boolean enabled;
    
    public ChannelKxSpecificationBindingAdapter(Context context, List<SpecificationBindingBean> items, boolean enabled) {
        this.context = context;
        this.items = items;
        this.enabled = enabled;
    }
    
    /**
     * Unchecking is ignored, so the listener hears only about a box turning on.
     */
    private void onCheckedChanged(ViewHolder holder, CompoundButton buttonView, boolean isChecked) {
        if (isChecked && checkedListener != null) {
            checkedListener.onItemClick(holder.getAdapterPosition());
        }
    }
    
    /**
     * Checking the box first fires its change listener, so the checked listener is told before the
     * redraw. The redraw then unchecks every other row.
     */
    private void onItemClick(ViewHolder holder, SpecificationBindingBean item, View v) {
        holder.cbBinding.setChecked(true);
        this.selectedCode = item.getOcBm();
        notifyDataSetChanged();
    }
    
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        SpecificationBindingBean item = items.get(position);
        // The listener is set before setChecked below, so restoring a chosen row's box from off to
        // on during binding also reaches the checked listener.
        viewHolder.cbBinding.setOnCheckedChangeListener((buttonView, isChecked)
                -> onCheckedChanged(viewHolder, buttonView, isChecked));
        
        // Example: with selectedCode "A", the row with code A is enabled and checked whatever the
        // flag is, while a row with code B follows the enabled flag and is unchecked.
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
        // Fills the tv_binding_range format string with getnJcpzxz and then getnJcpzdz.
        viewHolder.tvBindingRange.setText(context.getString(R.string.tv_binding_range, item.getnJcpzxz(), item.getnJcpzdz()));
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.channel_item_binding, viewGroup, false);
        return new ViewHolder(view);
    }
    
    /**
     * The default code becomes the selection as given; it does not need to match any item.
     */
    public void setData(List<SpecificationBindingBean> items, String defaultCode) {
        this.items = items;
        selectedCode = defaultCode;
        notifyDataSetChanged();
    }
    
    @Override
    public int getItemCount() {
        return items.size();
    }
    
    public void setCheckedListener(ItemClickListener checkedListener) {
        this.checkedListener = checkedListener;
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
