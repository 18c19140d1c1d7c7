/*
 * Read-only RecyclerView adapter that lists InvoiceNotBean orders using item_invoice_not, showing
 * each order's name, code, amount and date. The row layout also holds a checkbox, a right-hand
 * image and a product-group label, and this adapter hides all three on every bind. No click
 * listener is set; setBeans replaces the list and redraws all rows.
 */
package cn.lanrinix.kx.zlty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.zlty.model.InvoiceNotBean;

import java.util.List;

public class InvoiceDetailAdapter extends RecyclerView.Adapter<InvoiceDetailAdapter.ViewHolder> {
    private Context context;
    /**
     * Used directly by getItemCount and onBindViewHolder, so it must be non-null.
     */
    private List<InvoiceNotBean> beans;

    public InvoiceDetailAdapter(Context context, List<InvoiceNotBean> beans) {
        super();
        this.context = context;
        this.beans = beans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false keeps the row's layout params from
        // item_invoice_not.
        View view = LayoutInflater.from(context).inflate(R.layout.item_invoice_not, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Visibility is set on every bind, so no recycled row shows the checkbox or the image.
        holder.cbChoice.setVisibility(View.GONE);
        holder.ivRight.setVisibility(View.GONE);
        InvoiceNotBean bean = beans.get(position);
        holder.tvCode.setText(bean.getOcOrderbm());
        holder.tvDate.setText(bean.getVcDdcjsj());
        // The amount and date strings from the bean are shown as given, with no formatting.
        holder.tvMoney.setText(bean.getVcSfje());
        holder.tvName.setText(bean.getVcOrdermc());
        // The product-group label is also hidden on each bind, the same as the checkbox and image.
        holder.tvChanPinGroup.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public void setBeans(List<InvoiceNotBean> beans) {
        this.beans = beans;
        // Rebinds every row, so the hidden views are set to GONE again.
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_choice)
        CheckBox cbChoice;
        @BindView(R.id.type_label)
        TextView tvName;
        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.second_text)
        TextView tvDate;
        @BindView(R.id.alpha_image_view2)
        ImageView ivRight;
        @BindView(R.id.tv_chan_pin_group)
        TextView tvChanPinGroup;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
