/*
 * Binds YhpdxxRes rows into item_channel_manage with an icon, a title, a description and one
 * action text chosen by mode. A tap on that text goes to one of two listeners. Mode 2 routes to
 * the edit listener and every other mode routes to the action listener. A screen must therefore
 * register the listener that matches the mode it passed; with that listener unset, the tap does
 * nothing.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import cn.lanrinix.kx.mychannel.bean.YhpdxxRes;
import image.ImageLoader;

/**
 * 频道管理里的频道列表。mode 1：频道组里的频道，操作是收纳；mode 2：系统频道模板，操作是修改；
 * mode 3：收纳的频道，操作是取消收纳。
 */
public class ChannelListAdapter extends BaseListAdapter<YhpdxxRes> {
    /**
     * Only 1 and 2 are matched explicitly; any other value, such as 3 or 0, takes the last branch
     * in both bindData and onActionClick.
     */
    private final int mode;
    private OnChannelListener actionListener;
    private OnChannelListener editListener;

    public ChannelListAdapter(Context context, List<YhpdxxRes> list, int mode) {
        super(context, list);
        this.mode = mode;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_channel_manage;
    }

    @Override
    public void bindData(BaseViewHolder holder, int position, YhpdxxRes item) {
        ImageView icon = holder.getImageView(R.id.iv_icon);
        TextView title = holder.getTextView(R.id.tv_title);
        TextView content = holder.getTextView(R.id.tv_content);
        TextView action = holder.getTextView(R.id.tv_action);
        ImageLoader.loadImage(mContext, item.getVcPdtbwjlj(), icon);
        title.setText(item.getVcPdmc());
        content.setText(item.getVcPdmsxx());
        // The label depends on mode alone, never on the item, so every row in one adapter shows
        // the same action text; mode 7, for example, would show 取消收纳.
        if (mode == 1) {
            action.setText("收纳");
        } else if (mode == 2) {
            action.setText("修改");
        } else {
            action.setText("取消收纳");
        }
        // The listener is set again on every bind with the item just bound, so a recycled row
        // reports its current item, not the one it showed before.
        action.setOnClickListener(v -> onActionClick(item));
    }

    private void onActionClick(YhpdxxRes item) {
        // This choice must match the label branches above: mode 2 shows 修改 and goes to
        // editListener, while modes 1, 3 or any other value go to actionListener.
        OnChannelListener listener = mode == 2 ? editListener : actionListener;
        if (listener != null) {
            listener.onChannel(item);
        }
    }

    public void setOnActionClickListener(OnChannelListener listener) {
        this.actionListener = listener;
    }

    public void setOnEditListener(OnChannelListener listener) {
        this.editListener = listener;
    }

    public interface OnChannelListener {
        void onChannel(YhpdxxRes item);
    }
}
