/*
 * RecyclerView adapter that lists InvoiceCompanyBean entries, each row inflated from
 * item_invoice_company and showing the company name and taxpayer ID. A click on a row goes to an
 * optional ItemClickListener as that row's current adapter position. setBeans replaces the whole
 * list and redraws every row.
 */
package cn.lanrinix.kx.zlty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanrinix.common.listener.ItemClickListener;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.zlty.model.InvoiceCompanyBean;

import java.util.List;

public class InvoiceCompanyAdapter extends RecyclerView.Adapter<InvoiceCompanyAdapter.ViewHolder> {
    private Context context;
    private ItemClickListener listener;
    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder, so it must never
     * be null.
     */
    private List<InvoiceCompanyBean> beans;

    public InvoiceCompanyAdapter(Context context, List<InvoiceCompanyBean> companyBeans) {
        super();
        this.context = context;
        this.beans = companyBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row use layout params from the
        // RecyclerView without being added to it yet.
        View view = LayoutInflater.from(context).inflate(R.layout.item_invoice_company, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final InvoiceCompanyBean bean = beans.get(position);
        holder.tvCompanyName.setText(bean.getVcNsrmc());
        holder.tvTaxpayerId.setText(bean.getVcNsrsbh());
        // The position is read when the click happens rather than captured at bind time, so it
        // stays correct after items shift; during pending layout changes it can be NO_POSITION
        // (-1).
        holder.itemView.setOnClickListener(view -> {
            // The listener is checked at click time, so setListener may be called after rows are
            // already bound.
            if (listener != null)
                listener.onItemClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public void setBeans(List<InvoiceCompanyBean> beans) {
        this.beans = beans;
        // notifyDataSetChanged rebinds all rows with no per-item animations.
        notifyDataSetChanged();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_company_name)
        TextView tvCompanyName;
        @BindView(R.id.tv_taxpayer_id)
        TextView tvTaxpayerId;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
