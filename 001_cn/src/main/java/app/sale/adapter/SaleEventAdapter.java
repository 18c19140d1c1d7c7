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

/**
 * Each row shows one event; the code cell can be clicked only when selectable, and the button
 * reports the row position.
 */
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
        AlphaTextView textView = (AlphaTextView) holder.getView(R.id.tv_hdbh);
        TextView textView1 = holder.getTextView(R.id.tv_hdlx);
        TextView textView2 = holder.getTextView(R.id.tv_mc);
        TextView textView3 = holder.getTextView(R.id.tv_hdks);
        TextView textView4 = holder.getTextView(R.id.tv_hdjs);
        TextView textView5 = holder.getTextView(R.id.tv_btn);
        textView.setText(item.getOcHdbm());
        textView1.setText(item.getVcHdlx());
        textView2.setText(item.getVcMc());
        // When not selectable, no click listener is set, but a listener set earlier on a recycled
        // view stays attached.
        if (selectable) {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.blue_66a9eb));
            textView.setOnClickListener(v -> {
                dispatchEventClick(item, v);
            });
        } else {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }
        // The start and end values are formatted from epoch milliseconds as dates.
        textView3.setText(DateUtils.formatMillis(item.getDtHdksrq(), "yyyy-MM-dd"));
        textView4.setText(DateUtils.formatMillis(item.getDtHkjsrq(), "yyyy-MM-dd"));
        // An empty code offers the take action, which is always shown.
        if (TextUtils.isEmpty(item.getOcSlbm())) {
            textView5.setText(mContext.getString(R.string.take_event));
            textView5.setVisibility(View.VISIBLE);
        } else {
            textView5.setText(mContext.getString(R.string.take_detail));
            // The detail button is shown only when this flag is "1".
            if ("1".equals(item.getOcKffbz())) {
                textView5.setVisibility(View.VISIBLE);
            } else {
                textView5.setVisibility(View.GONE);
            }
        }
        textView5.setOnClickListener(v -> {
            dispatchPositionClick(holder, v);
        });
    }

    /**
     * The event bean itself is passed, not its position.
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
