/*
 * Renders record rows in a table whose columns scroll horizontally in step with a header scroll
 * view inside the LinearLayout passed to the constructor. Each newly inflated row registers its
 * own HScrollView to follow the header's scroll position and forwards touches on the row back to
 * the header, so dragging either one moves all linked rows. getView fills in two dates, a name and
 * three money columns, and picks the icon and background by whether one amount is zero. It shows
 * the top connector line only on the first row and the bottom one only on the last.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.widget.HScrollView;
import cn.lanrinix.kx.zlty.model.FfzhxxRes;

import java.util.List;

public class FfzhxxAdapter extends BaseAdapter {
    private Context context;
    private List<FfzhxxRes> items;
    /**
     * Container that must hold a view with id scrollView_tab; it is searched each time a row is
     * inflated and each time a row is touched.
     */
    private LinearLayout layout;
    public FfzhxxAdapter(Context context, LinearLayout linearLayout, List<FfzhxxRes> items) {
        this.context = context;
        this.items = items;
        this.layout = linearLayout;
    }

    /**
     * Swaps the list reference and redraws; getCount and getView read from the new list
     * afterwards.
     */
    public void setItems(List<FfzhxxRes> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list throws here, so the constructor and setItems need a list, which may be
        // empty.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids change whenever the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FfzhxxViewHolder viewHolder;
        if (view == null) {
            viewHolder = new FfzhxxViewHolder();
            view = View.inflate(context, R.layout.ffzhxx_list_item, null);
            viewHolder.timeTx = view.findViewById(R.id.tx_time);
            viewHolder.typeTx = (TextView) view.findViewById(R.id.name);
            viewHolder.totalTx = (TextView) view.findViewById(R.id.tx_total);
            viewHolder.scTx = (TextView) view.findViewById(R.id.tx_aleady_scd);
            viewHolder.endTimeTx = (TextView) view.findViewById(R.id.end_time);
            viewHolder.surplusTx = (TextView) view.findViewById(R.id.tx_surplus);
            viewHolder.layoutBg = view.findViewById(R.id.ll_item);
            viewHolder.iconIm = view.findViewById(R.id.img_icon);
            viewHolder.topTx = view.findViewById(R.id.top_line);
            viewHolder.bottomTx = view.findViewById(R.id.bottom_line);
            // The scroll wiring below runs only on inflation, so each row view is linked to the
            // header once and keeps that link when it is recycled.
            viewHolder.scrollView = view.findViewById(R.id.scrollView);
            //监听滚动的layout
            HScrollView scrollView = layout.findViewById(R.id.scrollView_tab);
            //监听滚动
            scrollView.addOnScrollListener(new ScrollListener(viewHolder.scrollView));
            // 监听触摸滑动
            viewHolder.scrollView.setOnTouchListener(new ScrollTouchListener());

            view.setTag(viewHolder);
        } else {
            viewHolder = (FfzhxxViewHolder) view.getTag();
        }
        FfzhxxRes bean = items.get(i);
        viewHolder.timeTx.setText(DateUtils.formatDate(bean.getDtJlsj(), "yyyy-MM-dd"));
        // The record date gets one color when the status equals "1" and another otherwise; equals
        // is called on the status, so it must not be null.
        if (bean.getOcZt().equals("1")){
            viewHolder.timeTx.setTextColor(context.getResources().getColor(R.color.pay_timer_used_color));
        } else {
            viewHolder.timeTx.setTextColor(context.getResources().getColor(R.color.nocard_color));
        }

        // A non-zero amount selects the first icon and the blue background; exactly zero, e.g.
        // 0.00, selects the other icon and a plain background color.
        if (bean.getnYffje().floatValue() != 0.0F){
            viewHolder.iconIm.setImageResource(R.drawable.img_ye);
            viewHolder.layoutBg.setBackgroundResource(R.drawable.left_blue);
        } else {
            viewHolder.iconIm.setImageResource(R.drawable.img_weiwancheng);
            viewHolder.layoutBg.setBackgroundColor(context.getResources().getColor(R.color.width_bg));
        }
        viewHolder.typeTx.setText(bean.getVcMc());
        // Each amount must be non-null, since floatValue is called on it directly before
        // formatting.
        viewHolder.totalTx.setText(NumberUtils.formatMoneyFloat(bean.getnYfje().floatValue()));
        viewHolder.scTx.setText(NumberUtils.formatMoneyFloat(bean.getnYffje().floatValue()));
        viewHolder.surplusTx.setText(NumberUtils.formatMoneyFloat(bean.getnMcxe().floatValue()));
        viewHolder.endTimeTx.setText(DateUtils.formatDate(bean.getDtGqsj(), "yyyy-MM-dd"));
        // Only the first row shows the top line and only the last row shows the bottom line; a
        // one-item list shows both. Visibility is set in every branch because views are recycled.
        if (i == 0){
            viewHolder.topTx.setVisibility(View.VISIBLE);
        } else {
            viewHolder.topTx.setVisibility(View.GONE);
        }
        if (i == getCount() - 1){
            viewHolder.bottomTx.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bottomTx.setVisibility(View.GONE);
        }
        return view;
    }

    class FfzhxxViewHolder {
        TextView timeTx, typeTx, totalTx, scTx, surplusTx, endTimeTx;
        HScrollView scrollView;
        LinearLayout layoutBg;
        ImageView iconIm;
        View topTx, bottomTx;
    }

    /**
     * Moves one row's scroll view to the header's position whenever the header scrolls.
     */
    class ScrollListener implements HScrollView.OnScrollListener {
        HScrollView scrollView;

        public ScrollListener(HScrollView scrollView) {
            this.scrollView = scrollView;
        }

        /**
         * The header's new left and top offsets are applied to the row with smooth scrolling; the
         * old offsets are not used.
         */
        @Override
        public void onScrolled(int l, int t, int oldl, int oldt) {
            //view滚动
            scrollView.smoothScrollTo(l,t);
        }
    }

    class ScrollTouchListener implements View.OnTouchListener {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            //监听滚动
            HorizontalScrollView scrollView = layout.findViewById(R.id.scrollView_tab);
            // The row's touch is replayed on the header so the header scrolls, which in turn moves
            // every linked row through ScrollListener.
            scrollView.onTouchEvent(event);
            // Returning false leaves the event unconsumed, so the row's own scroll view still
            // handles it as well.
            return false;
        }
    }
}
