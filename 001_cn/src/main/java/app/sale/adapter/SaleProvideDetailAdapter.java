/*
 * Binds SaleProvideDetailBean records into item_sale_receive rows with counts, texts and two
 * action buttons, and reports button taps by adapter position to a single ProvideActionListener.
 * Whether a row is enabled and its buttons visible is decided in bindData from the record's
 * validity date, status and remaining count.
 */
package app.sale.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanrinix.common.listener.ActionClickListener;
import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import cn.lanrinix.kx.sale.bean.SaleProvideDetailBean;

import java.util.List;

public class SaleProvideDetailAdapter extends BaseListAdapter<SaleProvideDetailBean> {

    public SaleProvideDetailAdapter(Context context, List<SaleProvideDetailBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_sale_receive;
    }

    @Override
    public void bindData(BaseViewHolder holder, final int position, SaleProvideDetailBean item) {
        TextView dateTextView = holder.getTextView(R.id.dateTextView);
        TextView quantityTextView = holder.getTextView(R.id.countTextView);
        TextView remainingTextView = holder.getTextView(R.id.remainingTextView);
        TextView fxbjTextView = holder.getTextView(R.id.fxbj);
        TextView fxlxTextView = holder.getTextView(R.id.fxlx);
        TextView yxqTextView = holder.getTextView(R.id.yxq);
        TextView btn1 = holder.getTextView(R.id.btn1);
        TextView btn2 = holder.getTextView(R.id.btn2);
        LinearLayout root = (LinearLayout) holder.getView(R.id.root);

        dateTextView.setText(item.getDtFfsj());
        quantityTextView.setText(String.valueOf(item.getnHbsl()));
        remainingTextView.setText(String.valueOf(item.getnDlqsl()));
        fxbjTextView.setText(item.getVcFxbj());
        fxlxTextView.setText(item.getVcFxlx());
        yxqTextView.setText(item.getVcYxq());
        // The validity text is parsed to milliseconds and compared with
        // DateUtils.dayOffsetToMillis(0). A record counts as active while that value is at or
        // after the parsed validity time and getOcZt is not "0".
        long yxq = DateUtils.parseDateToMillis(item.getVcYxq());
        if (DateUtils.dayOffsetToMillis(0) <= yxq && !item.getOcZt().equals("0")) {
            root.setEnabled(true);
            // An active row with a remaining count of zero or less hides both buttons. INVISIBLE
            // rather than GONE keeps their space, so the row layout doesn't shift between items.
            if (item.getnDlqsl() > 0) {
                btn1.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.VISIBLE);
            } else {
                btn1.setVisibility(View.INVISIBLE);
                btn2.setVisibility(View.INVISIBLE);
            }
        } else {
            // An inactive row is disabled and hides both buttons the same way, whatever its
            // remaining count.
            root.setEnabled(false);
            btn1.setVisibility(View.INVISIBLE);
            btn2.setVisibility(View.INVISIBLE);
        }
        // Only btn2 is wrapped in ActionClickListener; btn1 calls its dispatcher directly.
        btn1.setOnClickListener(v -> {
            dispatchPrimaryClick(holder, v);
        });
        btn2.setOnClickListener(new ActionClickListener(v -> {
            dispatchSecondaryClick(holder, v);
        }));
    }

    /**
     * Both dispatchers share one listener and differ only in the callback they call; each reads
     * the adapter position when the tap happens.
     */
    private void dispatchPrimaryClick(BaseViewHolder holder, View view) {
        if (listener != null) {
            listener.onPrimaryClick(holder.getAdapterPosition());
        }
    }

    private void dispatchSecondaryClick(BaseViewHolder holder, View view) {
        if (listener != null) {
            listener.onSecondaryClick(holder.getAdapterPosition());
        }
    }

    /**
     * Null until setActionListener is called; taps before that are dropped.
     */
    private ProvideActionListener listener;

    public void setActionListener(ProvideActionListener listener) {
        this.listener = listener;
    }

    public interface ProvideActionListener {
        void onPrimaryClick(int position);

        void onSecondaryClick(int position);
    }
}
