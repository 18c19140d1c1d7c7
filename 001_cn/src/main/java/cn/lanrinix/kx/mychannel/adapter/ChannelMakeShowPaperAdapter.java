/*
 * Lists MakeShowPaperBean entries using the same row layout as the book design list. The row whose
 * getOcCzbm() code equals selectedCode is checked. Rows get a click listener only when the adapter
 * was built enabled. A click on a different row reports its adapter position through
 * ItemClickListener, then stores the new code and redraws every row. Unlike the code-based
 * listeners of the sibling adapters, the caller receives a position and must map it back to its
 * own list.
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

import cn.lanrinix.common.listener.ItemClickListener;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.MakeShowPaperBean;

import java.util.List;

public class ChannelMakeShowPaperAdapter extends RecyclerView.Adapter<ChannelMakeShowPaperAdapter.ViewHolder> {

    private String selectedCode;

    private List<MakeShowPaperBean> beans;

    private Context context;

    private ItemClickListener listener;

    private boolean enabled;

    public ChannelMakeShowPaperAdapter(Context context, List<MakeShowPaperBean> paperBeans, boolean enabled) {
        this.context = context;
        this.beans = paperBeans;
        this.enabled = enabled;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_rv_channel_book_design, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        MakeShowPaperBean paperBean = beans.get(position);
        holder.tvContent.setText(paperBean.getVcCzmc());
        // A null selectedCode matches no row, so nothing is checked until a code is set.
        if (paperBean.getOcCzbm().equals(selectedCode)){
            holder.cbCheck.setChecked(true);
        } else {
            holder.cbCheck.setChecked(false);
        }
        // enabled never changes after construction, so a disabled adapter's rows never get a click
        // handler.
        if (enabled){
            holder.itemView.setOnClickListener(v -> onItemClicked(paperBean, holder, v));
        }
    }

    private void onItemClicked(MakeShowPaperBean paperBean, ViewHolder holder, View v) {
        // Clicking the already-checked row does nothing. selectedCode must be set before any
        // click, since equals is called on it.
        if (!selectedCode.equals(paperBean.getOcCzbm())) {
            if (listener != null) {
                // The listener fires before selectedCode changes, so at that moment the adapter
                // still reports the old selection.
                listener.onItemClick(holder.getAdapterPosition());
            }
            selectedCode = paperBean.getOcCzbm();
            notifyDataSetChanged();
        }
    }

    public void setBeans(List<MakeShowPaperBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    /**
     * Unlike the book design adapter, this setter redraws immediately.
     */
    public void setSelectedCode(String selectedCode) {
        this.selectedCode = selectedCode;
        notifyDataSetChanged();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return beans.size();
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
}
