/*
 * RecyclerView adapter that lists InvoiceHaveBean records from item_invoice_have, filling six text
 * fields per row: request time, amount, status, title name, invoice type and group name. A row
 * click is reported to an optional ItemClickListener as the row's adapter position read at click
 * time. setBeans replaces the list and redraws all rows.
 */
package cn.lanrinix.kx.zlty.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanrinix.common.listener.ItemClickListener;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.zlty.model.InvoiceHaveBean;

import java.util.List;

public class InvoiceHaveAdapter extends RecyclerView.Adapter<InvoiceHaveAdapter.ViewHolder> {
    private Context context;
    private ItemClickListener listener;
    /**
     * Held by reference and read directly on each bind and count, so it must never be null.
     */
    private List<InvoiceHaveBean> beans;

    public InvoiceHaveAdapter(Context context, List<InvoiceHaveBean> beans) {
        super();
        this.context = context;
        this.beans = beans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root ignores the width and height set on the layout's root, so
        // the layout manager gives the row its default layout params.
        View view = View.inflate(context, R.layout.item_invoice_have, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        InvoiceHaveBean invoiceHaveBean = beans.get(position);
        holder.tvDate.setText(invoiceHaveBean.getVcKpsqsj());
        holder.tvCount.setText(invoiceHaveBean.getVcFpje());
        holder.tvState.setText(invoiceHaveBean.getVcZt());
        holder.tvTitle.setText(invoiceHaveBean.getVcKprmc());
        holder.tvType.setText(invoiceHaveBean.getVcFplx());
        holder.tvGroup.setText(invoiceHaveBean.getVcCpqmc());
        // A new click listener is set on each bind and replaces the one from this view's previous
        // binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // getAdapterPosition gives the row's current index, or NO_POSITION (-1) while
                    // the adapter has pending updates.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Swaps in the new list by reference, then notifyDataSetChanged rebinds every row.
     */
    public void setBeans(List<InvoiceHaveBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    /**
     * Checked at click time, so it can be set or replaced after rows are bound.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.second_text)
        TextView tvDate;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_group)
        TextView tvGroup;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
