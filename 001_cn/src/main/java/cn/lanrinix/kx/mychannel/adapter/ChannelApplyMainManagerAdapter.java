/*
 * Binds each theme-channel application record to a row: the icon loaded from its image path, then
 * the channel name, plan name, submit date and status name. Click and long-click handlers are
 * attached on every bind. They forward the row's adapter position at the moment of the tap to the
 * listeners set through the two setters. If no listener is set, the tap does nothing.
 */
package cn.lanrinix.kx.mychannel.adapter;

import android.content.Context;

import java.util.List;

import cn.lanrinix.common.listener.ItemClickListener;
import cn.lanrinix.common.listener.ItemLongClickListener;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import cn.lanrinix.kx.mychannel.bean.ChannelApplyMainStateBean;
import image.ImageLoader;

/**
 * 主题频道申请记录：频道、套餐、提交日期和审核状态；点击看详情，长按改状态
 */
public class ChannelApplyMainManagerAdapter extends BaseListAdapter<ChannelApplyMainStateBean> {
    /**
     * Read when a tap happens, not when the row is bound, so it can be set before or after the
     * data arrives.
     */
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    public ChannelApplyMainManagerAdapter(Context context, List<ChannelApplyMainStateBean> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_apply_main_manager;
    }

    @Override
    public void bindData(BaseViewHolder holder, int position, ChannelApplyMainStateBean item) {
        ImageLoader.loadImage(mContext, item.getVcPdtbwjlj(), holder.getImageView(R.id.iv_icon));
        holder.getTextView(R.id.tv_title).setText(item.getVcPdmc());
        holder.getTextView(R.id.tv_content).setText(item.getVcTcmc());
        holder.getTextView(R.id.tv_date).setText(item.getDtTjrq());
        holder.getTextView(R.id.tv_status).setText(item.getVcZtmc());
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The adapter position is taken at tap time rather than from position, so the row
                // reports its current index even after items have moved. A detached row can report
                // NO_POSITION (-1).
                itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (itemLongClickListener != null) {
                itemLongClickListener.onItemLongClick(holder.getAdapterPosition());
            }
            // Returning true consumes the long press even when no listener is set, so the ordinary
            // click does not also fire.
            return true;
        });
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(ItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }
}
