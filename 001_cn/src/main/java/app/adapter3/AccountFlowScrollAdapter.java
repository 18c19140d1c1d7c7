/*
 * Fills rows with GrzhmxRes records in list order and keeps each row's horizontal scroll strip
 * aligned with a header strip and a footer strip held by two outer layouts. When a row is first
 * inflated, listeners are attached so that a scroll of the header or footer moves that row and the
 * other outer strip. Touches on the row are passed on to both outer strips. The income, expense,
 * balance and remark columns are filled on each bind, and the balance is colored by its sign.
 */
package app.adapter3;

import cn.lanrinix.kx.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.widget.HScrollView;
import cn.lanrinix.kx.zlty.model.GrzhmxRes;

import java.util.List;

public class AccountFlowScrollAdapter extends BaseAdapter {

    private Context context;
    private List<GrzhmxRes> items;
    /**
     * These layouts hold the header_scroll and footer_scroll views. Both are searched by id on
     * every new row and on every touch, so each must contain its strip.
     */
    private LinearLayout firstSibling;
    private LinearLayout secondSibling;

    public AccountFlowScrollAdapter(Context context, LinearLayout firstSibling, LinearLayout second, List<GrzhmxRes> items) {
        this.context = context;
        this.items = items;
        this.firstSibling = firstSibling;
        this.secondSibling = second;
    }

    public void setItems(List<GrzhmxRes> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountFlowScrollHolder holder = null;
        if (convertView == null) {
            holder = new AccountFlowScrollHolder();
            convertView = View.inflate(context, R.layout.item_account_flow_scroll, null);
            holder.textDate = convertView.findViewById(R.id.text_date);
            holder.textIncome = convertView.findViewById(R.id.text_income);
            holder.textExpense = convertView.findViewById(R.id.text_expense);
            holder.textBalance = convertView.findViewById(R.id.text_balance);
            holder.textRemark = convertView.findViewById(R.id.text_remark);
            holder.viewTopDivider = convertView.findViewById(R.id.view_top_divider);
            holder.viewBottomDivider = convertView.findViewById(R.id.view_bottom_divider);
            // Scroll wiring runs only when a row is inflated; a recycled row keeps the links it
            // was given then.
            HScrollView hScrollView = convertView.findViewById(R.id.scroll);
            HScrollView firstHScroll = firstSibling.findViewById(R.id.header_scroll);
            HScrollView secondHScroll = secondSibling.findViewById(R.id.footer_scroll);
            firstHScroll.addOnScrollListener(new ScrollSyncListener(hScrollView));
            secondHScroll.addOnScrollListener(new ScrollSyncListener(hScrollView));
            secondHScroll.addOnScrollListener(new ScrollSyncListener(firstHScroll));
            firstHScroll.addOnScrollListener(new ScrollSyncListener(secondHScroll));
            hScrollView.setOnTouchListener(new TouchSyncListener());
            convertView.setTag(holder);
        } else {
            holder = (AccountFlowScrollHolder) convertView.getTag();
        }
        GrzhmxRes item = items.get(position);
        holder.textDate.setText(DateUtils.formatDate(item.getDtClsj(), "yyyy-MM-dd"));
        // A null amount is written as an empty string rather than skipped, so a recycled row does
        // not keep the previous record's figure.
        if (item.getnSrje() != null) {
            holder.textIncome.setText(item.getnSrje());
        } else {
            holder.textIncome.setText("");
        }
        if (item.getnZcje() != null) {
            holder.textExpense.setText(item.getnZcje());
        } else {
            holder.textExpense.setText("");
        }
        holder.textBalance.setText(item.getnDqye());
        holder.textRemark.setText(TextFormatUtils.toTrimmedString(item.getVcMsxx()));
        // The balance string is parsed as a double to pick the color: "0" or "12.50" gives blue,
        // and "-3.2" gives red. A null or non-numeric balance makes parseDouble throw.
        if (Double.parseDouble(item.getnDqye()) >= 0) {
            holder.textBalance.setTextColor(context.getResources().getColor(R.color.common_blue));
        } else {
            holder.textBalance.setTextColor(context.getResources().getColor(R.color.holo_red));
        }
        if (position == 0) {
            holder.viewTopDivider.setVisibility(View.VISIBLE);
        } else {
            holder.viewTopDivider.setVisibility(View.GONE);
        }
        // The top divider shows only at position 0 and the bottom divider only on the last row.
        // Both are set on every bind because rows are recycled.
        if (position == getCount() - 1) {
            holder.viewBottomDivider.setVisibility(View.VISIBLE);
        } else {
            holder.viewBottomDivider.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ScrollSyncListener implements HScrollView.OnScrollListener {
        HScrollView target;

        public ScrollSyncListener(HScrollView view) {
            this.target = view;
        }

        @Override
        public void onScrolled(int l, int t, int oldl, int oldt) {
            target.smoothScrollTo(l, t);
        }
    }

    class TouchSyncListener implements View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            HorizontalScrollView firstHScroll = firstSibling.findViewById(R.id.header_scroll);
            HorizontalScrollView secondHScroll = secondSibling.findViewById(R.id.footer_scroll);
            firstHScroll.onTouchEvent(event);
            secondHScroll.onTouchEvent(event);
            return false;
        }
    }

    class AccountFlowScrollHolder {
        TextView textDate;
        TextView textIncome;
        TextView textExpense;
        TextView textBalance;
        TextView textRemark;
        View viewTopDivider;
        View viewBottomDivider;

    }

}
