/*
 * Lists wallet detail rows, each with a horizontally scrollable part, and keeps the rows' scroll
 * in step with a shared header HScrollView passed in by the caller. onCreateViewHolder links each
 * new row's scroller and the header in both directions; a scroll on either moves both to the same
 * offset and stores it in scrollX and scrollY. onBindViewHolder applies the stored offset so a
 * reused row opens at the current position, and setData swaps the list and redraws.
 */
package cn.lanrinix.kx.mychannel.adapter;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanrinix.common.widget.HScrollView;
import cn.lanrinix.kx.mychannel.bean.ChannelWalletSaveDetailBean;

import java.util.List;

public class ChannelWalletSaveAdapter extends RecyclerView.Adapter<ChannelWalletSaveAdapter.ViewHolder> {

    private Context context;
    private List<ChannelWalletSaveDetailBean> beans;

    public ChannelWalletSaveAdapter(Context context, List<ChannelWalletSaveDetailBean> beans, HScrollView headerScroll) {
        this.context = context;
        this.beans = beans;
        this.headerScroll = headerScroll;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_income)
        TextView tvIncome;
        @BindView(R.id.tv_pay)
        TextView tvPay;
        @BindView(R.id.tv_balance)
        TextView tvBalance;
        @BindView(R.id.tv_describe)
        TextView tvDescribe;
        @BindView(R.id.hsv_head)
        HScrollView hsvHead;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_channel_wallet_save, parent, false);
        final ViewHolder holder = new ViewHolder(itemView);
        // Listeners are added once per created holder, so a recycled holder keeps the same pair.
        holder.hsvHead.addOnScrollListener((left, top, oldLeft, oldTop) -> onHeadScroll(holder, left, top, oldLeft, oldTop));
        // The header gains one more listener for every holder created, and each listener moves the
        // header plus its own row, so a header scroll reaches all rows created so far.
        headerScroll.addOnScrollListener((left, top, oldLeft, oldTop) -> onBodyScroll(holder, left, top, oldLeft, oldTop));
        return holder;
    }

    /**
     * Last offset reported by any scroll; starts at 0, 0 so the first rows open at the left edge.
     */
    private int scrollX = 0;
    private int scrollY = 0;
    private HScrollView headerScroll;


    private void onHeadScroll(final ViewHolder holder, int left, int top, int oldLeft, int oldTop) {

        // Moving both the header and this row to the reported offset, then storing it, lets rows
        // bound later pick up the same position in onBindViewHolder.
        headerScroll.smoothScrollTo(left, top);
        holder.hsvHead.smoothScrollTo(left, top);
        scrollX = left;
        scrollY = top;
    }


    private void onBodyScroll(final ViewHolder holder, int left, int top, int oldLeft, int oldTop) {
        headerScroll.smoothScrollTo(left, top);
        holder.hsvHead.smoothScrollTo(left, top);
        scrollX = left;
        scrollY = top;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        {
            final ChannelWalletSaveDetailBean bean = beans.get(position);
            holder.tvBalance.setText(bean.getVcDqye());
            holder.tvDate.setText(bean.getVcClsj());
            holder.tvDescribe.setText(bean.getVcClms());
            holder.tvIncome.setText(bean.getVcSrje());
            holder.tvPay.setText(bean.getVcZcje());
            // Reapplies the shared offset because a recycled holder may still show the scroll of
            // the row it held before.
            holder.hsvHead.smoothScrollTo(scrollX, scrollY);
        }
    }


    public void setData(List<ChannelWalletSaveDetailBean> list) {
        this.beans = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }
}
