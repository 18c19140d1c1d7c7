/*
 * Shows each SendFilterBean as the text from SendFilterBean.toStr and marks at most one row
 * selected, by comparing the bound position with selectedIndex. A row tap stores that row's
 * current adapter position, redraws every row, and then passes the position to the listener.
 */
package adapter;

import android.content.Context;
import android.widget.TextView;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import cn.lanrinix.kx.message.bean.SendFilterBean;

import java.util.List;

/**
 * 历史筛选条件: each earlier filter as its joined text; the chosen one is shown selected, -1 selects
 * none.
 */
public class HistoryAdapter extends BaseListAdapter<SendFilterBean> {

    /**
     * -1 matches no position, so no row is marked until a tap or a setSelectedIndex call. Any
     * index at or past the item count also marks none.
     */
    private int selectedIndex = -1;
    private cn.lanrinix.common.listener.OnItemClickListener itemClickListener;

    public HistoryAdapter(Context context, List<SendFilterBean> list) {
        super(context, list);
    }

    public void setOnItemClickListener(cn.lanrinix.common.listener.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // A full redraw is used because two rows change at once: the one losing the mark and the
        // one gaining it.
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_message_send_multiple_filter;
    }

    @Override
    public void bindData(BaseViewHolder holder, int position, SendFilterBean bean) {
        TextView textView = holder.getTextView(R.id.tv_content);
        textView.setText(SendFilterBean.toStr(bean));
        textView.setSelected(position == selectedIndex);
        holder.itemView.setOnClickListener(v -> {
            int clickedPosition = holder.getAdapterPosition();
            // The selection is stored and redrawn before the listener runs, so the listener sees
            // the tapped row already marked.
            setSelectedIndex(clickedPosition);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(clickedPosition);
            }
        });
    }
}
