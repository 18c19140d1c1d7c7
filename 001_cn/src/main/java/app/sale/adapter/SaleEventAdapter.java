/*
 * Binds SaleEventBean items into item_sale_event rows showing code, type, name, start and end
 * dates and an action button, and forwards two kinds of taps to optional listeners. When the
 * adapter is built as selectable, the event code is coloured blue and tapping it reports the whole
 * bean through EventClickListener; otherwise the code is black and gets no listener here. The
 * action button reports the row's adapter position through PositionClickListener. Both dispatchers
 * do nothing until their listener has been set.
 */
package app.sale.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import cn.lanrinix.kx.sale.bean.SaleEventBean;

import java.util.List;

public class SaleEventAdapter extends BaseListAdapter<SaleEventBean> {
    private EventClickListener eventListener;
    private PositionClickListener positionListener;

    public SaleEventAdapter(Context context, List<SaleEventBean> data, boolean selectable) {
        super(context, data);
        this.selectable = selectable;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_sale_event;
    }

    @Override
    public void bindData(BaseViewHolder holder, int position, SaleEventBean item) {
        AlphaTextView codeText = (AlphaTextView) holder.getView(R.id.tv_hdbh);
        TextView typeText = holder.getTextView(R.id.tv_hdlx);
        TextView nameText = holder.getTextView(R.id.tv_mc);
        TextView startDateText = holder.getTextView(R.id.tv_hdks);
        TextView endDateText = holder.getTextView(R.id.tv_hdjs);
        TextView actionText = holder.getTextView(R.id.tv_btn);
        codeText.setText(item.getOcHdbm());
        typeText.setText(item.getVcHdlx());
        nameText.setText(item.getVcMc());
        if (selectable) {
            codeText.setTextColor(ContextCompat.getColor(mContext, R.color.blue_66a9eb));
            codeText.setOnClickListener(v -> {
                dispatchEventClick(item, v);
            });
        } else {
            codeText.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }
        // Both dates are millisecond values rendered by DateUtils.formatMillis in the yyyy-MM-dd
        // pattern.
        startDateText.setText(DateUtils.formatMillis(item.getDtHdksrq(), "yyyy-MM-dd"));
        endDateText.setText(DateUtils.formatMillis(item.getDtHkjsrq(), "yyyy-MM-dd"));
        // An empty code offers the take action, which is always shown.
        if (TextUtils.isEmpty(item.getOcSlbm())) {
            actionText.setText(mContext.getString(R.string.take_event));
            actionText.setVisibility(View.VISIBLE);
        } else {
            // When a code is present, the button reads take_detail and shows only if getOcKffbz
            // equals "1"; any other value hides it.
            actionText.setText(mContext.getString(R.string.take_detail));
            if ("1".equals(item.getOcKffbz())) {
                actionText.setVisibility(View.VISIBLE);
            } else {
                actionText.setVisibility(View.GONE);
            }
        }
        // The position is read when the tap happens, not captured from bindData, so it follows the
        // row if items shift after binding.
        actionText.setOnClickListener(v -> {
            dispatchPositionClick(holder, v);
        });
    }

    /**
     * The parameter named position holds the bound bean, and that bean is what the listener
     * receives.
     */
    private void dispatchEventClick(SaleEventBean position, View view) {
        if (this.eventListener != null) {
            eventListener.onEventClick(position);
        }
    }

    private void dispatchPositionClick(BaseViewHolder holder, View view) {
        if (this.positionListener != null) {
            positionListener.onPositionClick(holder.getAdapterPosition());
        }
    }

    /**
     * Set once in the constructor; it decides for every row whether the code gets the blue colour
     * and the event tap listener.
     */
    private boolean selectable;

    public void setEventListener(EventClickListener listener) {
        this.eventListener = listener;
    }

    public void setPositionListener(PositionClickListener listener) {
        this.positionListener = listener;
    }

    public interface EventClickListener {
        void onEventClick(SaleEventBean event);
    }

    public interface PositionClickListener {
        void onPositionClick(int position);
    }
}
