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

import cn.lanrinix.kx.zlty.model.InvoiceNotBean;

import java.util.List;

/**
 * Read-only invoice detail list; rows reuse a layout with selection parts that are hidden here.
 */
public class InvoiceDetailAdapter extends RecyclerView.Adapter<InvoiceDetailAdapter.ViewHolder> {
    private Context context;
    private List<InvoiceNotBean> beans;

    public InvoiceDetailAdapter(Context context, List<InvoiceNotBean> beans) {
        super();
        this.context = context;
        this.beans = beans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131493344, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The check box and arrow are hidden on every bind, so recycled rows never show them.
        holder.cbChoice.setVisibility(View.GONE);
        holder.ivRight.setVisibility(View.GONE);
        InvoiceNotBean bean = beans.get(position);
        holder.tvCode.setText(bean.getOcOrderbm());
        holder.tvDate.setText(bean.getVcDdcjsj());
        holder.tvMoney.setText(bean.getVcSfje());
        holder.tvName.setText(bean.getVcOrdermc());
        // Also hidden on every bind; nothing in this adapter makes the product group visible.
        holder.tvChanPinGroup.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Swaps the list reference and redraws all rows.
     */
    public void setBeans(List<InvoiceNotBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131296464)
        CheckBox cbChoice;
        @BindView(2131298931)
        TextView tvName;
        @BindView(2131298583)
        TextView tvCode;
        @BindView(2131298908)
        TextView tvMoney;
        @BindView(2131298636)
        TextView tvDate;
        @BindView(2131297270)
        ImageView ivRight;
        @BindView(2131298541)
        TextView tvChanPinGroup;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
