/*
 * Shows JlzhxxRes records as rows whose columns depend on a mode value. Mode 1 shows counts from
 * getnSl and getnYsycs; any other mode shows money amounts from getnJlje and getnYsyje.
 * updateRecords swaps the list and the mode together and redraws. Each newly inflated row's scroll
 * strip follows a single header strip through a scroll listener, and touches on the row are
 * forwarded to that header strip, so scrolling one row moves the header and, through it, the other
 * rows.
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
import cn.lanrinix.common.widget.InterceptLinearLayout;
import cn.lanrinix.kx.zlty.model.JlzhxxRes;

import java.util.List;

public class ChargeRecordAdapter extends BaseAdapter {

    private Context context;
    private LinearLayout headerLayout;
    private List<JlzhxxRes> records;
    /**
     * Starts at 1, so before any updateRecords call the rows are drawn in count mode.
     */
    private int mode = 1;

    public ChargeRecordAdapter(Context context, LinearLayout headerLayout, List<JlzhxxRes> records) {
        this.context = context;
        this.records = records;
        this.headerLayout = headerLayout;
    }

    /**
     * The list and mode are replaced together before a single notify, so no bind sees the new
     * records with the old mode.
     */
    public void updateRecords(List<JlzhxxRes> records, int chargeMode) {
        this.records = records;
        this.mode = chargeMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int i) {
        return records.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChargeHolder holder = null;
        if (convertView == null) {
            holder = new ChargeHolder();
            convertView = View.inflate(context, R.layout.item_charge_record, null);
            holder.textDate = convertView.findViewById(R.id.text_date);
            holder.textTitle = convertView.findViewById(R.id.text_title);
            holder.textLimit = convertView.findViewById(R.id.text_limit);
            holder.textRemaining = convertView.findViewById(R.id.text_remaining);
            holder.textEndDate = convertView.findViewById(R.id.text_end_date);
            holder.imageStatus = convertView.findViewById(R.id.image_status);
            holder.viewTopDivider = convertView.findViewById(R.id.view_top_divider);
            holder.viewBottomDivider = convertView.findViewById(R.id.view_bottom_divider);
            holder.layoutProgress = convertView.findViewById(R.id.layout_progress);
            // Wiring happens only at inflation: the header gains one listener per inflated row,
            // and a recycled row keeps its existing link.
            HScrollView scrollView = convertView.findViewById(R.id.scroll);
            HScrollView headerScroll = headerLayout.findViewById(R.id.header_scroll);
            headerScroll.addOnScrollListener(new ScrollSyncListener(scrollView));
            scrollView.setOnTouchListener(new ScrollTouchListener());
            convertView.setTag(holder);
        } else {
            holder = (ChargeHolder) convertView.getTag();
        }
        JlzhxxRes item = records.get(position);
        holder.textDate.setText(DateUtils.formatDate(item.getDtJlsj(), "yyyy-MM-dd"));
        // Only an OcZt of exactly "1" gets the yellow date; any other value, null included, falls
        // to gray.
        if ("1".equals(item.getOcZt())) {
            holder.textDate.setTextColor(context.getResources().getColor(R.color.yellow));
        } else {
            holder.textDate.setTextColor(context.getResources().getColor(R.color.text_gray));
        }
        holder.textTitle.setText(item.getVcMc());
        if (mode == 1) {
            // A count of 9999 shows the literal 不限 in both columns instead of numbers. Otherwise
            // the remaining value is the count minus the used count; for example, getnSl 5 and
            // getnYsycs 2 give "5" and "3".
            if (item.getnSl() == 9999) {
                holder.textLimit.setText("不限");
                holder.textRemaining.setText("不限");
            } else {
                holder.textLimit.setText(item.getnSl() + "");
                holder.textRemaining.setText((item.getnSl() - item.getnYsycs()) + "");
            }
            // Any nonzero used count selects the second status image and the striped background;
            // zero gives the first image and the plain gray background.
            if(item.getnYsycs()!=0){
                holder.imageStatus.setImageResource(R.drawable.ic_subsidy_used_2);
                holder.layoutProgress.setBackgroundResource(R.drawable.green_strip_line);
            }else{
                holder.imageStatus.setImageResource(R.drawable.ic_subsidy_used_1);
                holder.layoutProgress.setBackgroundColor(context.getResources().getColor(R.color.titleLightGray));
            }
        } else {
            // Amounts pass through floatValue before formatting, so their precision is that of a
            // float; a null amount throws here.
            holder.textLimit.setText(NumberUtils.formatMoneyFloat(item.getnJlje().floatValue()));
            holder.textRemaining.setText(NumberUtils.formatMoneyFloat(item.getnYsyje().floatValue()));
            // The float is widened and compared with 0.00, so only an exact zero picks the first
            // image and the gray background.
            if(item.getnYsyje().floatValue()==0.00){
                holder.imageStatus.setImageResource(R.drawable.ic_subsidy_used_1);
                holder.layoutProgress.setBackgroundColor(context.getResources().getColor(R.color.titleLightGray));
            }else{
                holder.imageStatus.setImageResource(R.drawable.ic_subsidy_used_2);
                holder.layoutProgress.setBackgroundResource(R.drawable.green_strip_line);
            }
        }
        // Set visible on every bind, in both modes.
        holder.imageStatus.setVisibility(View.VISIBLE);
        holder.textEndDate.setText(DateUtils.formatDate(item.getDtGqsj(), "yyyy-MM-dd"));
        if (position == 0) {
            holder.viewTopDivider.setVisibility(View.VISIBLE);
        } else {
            holder.viewTopDivider.setVisibility(View.GONE);
        }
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
            // Mirrors the header strip's offsets onto this listener's row with a smooth scroll.
            target.smoothScrollTo(l, t);
        }
    }

    class ScrollTouchListener implements View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            HorizontalScrollView headerHScroll = headerLayout.findViewById(R.id.header_scroll);
            headerHScroll.onTouchEvent(event);
            return false;
        }
    }

    class ChargeHolder {
        TextView textDate;
        TextView textTitle;
        TextView textLimit;
        TextView textRemaining;
        TextView textEndDate;
        ImageView imageStatus;
        View viewTopDivider;
        View viewBottomDivider;
        InterceptLinearLayout layoutProgress;
    }

}
