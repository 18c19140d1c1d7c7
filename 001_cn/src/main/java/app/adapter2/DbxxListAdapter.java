/*
 * Shows ByjDbxxRes records as table rows whose horizontal scrolling follows a separate header
 * table. Each newly inflated row registers a ScrollSyncListener on the header's HScrollView, so
 * header scrolls are copied to that row. Touches on a row are forwarded to the header through
 * TouchScrollListener, and the header then moves every registered row. The header layout given to
 * the constructor must contain the view with id hsv_view_myzh, because both listeners look it up
 * there.
 */
package app.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.widget.HScrollView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.model.ByjDbxxRes;

import app.helper.UiUtils;

import base.ArrayDataAdapter;

import java.util.List;

public class DbxxListAdapter extends ArrayDataAdapter<ByjDbxxRes> {

    /**
     * Header table supplied by the caller, shared by all rows as the source of scroll positions.
     */
    private LinearLayout headerLayout;

    /**
     * 初始化
     *
     * @param arrays 数据源
     * @param context 上下文
     * @param headerLayout 底档表格headerLayout，用于联动效果
     */
    public DbxxListAdapter(List<ByjDbxxRes> arrays, Context context, LinearLayout headerLayout) {
        super(arrays, context);
        this.headerLayout = headerLayout;
    }

    @Override
    public void setData(List<ByjDbxxRes> arrays) {
        // Stores the caller's list reference as it is and redraws.
        dataList = arrays;
        this.notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DbxxViewHolder holder = null;
        if (null == convertView) {
            holder = new DbxxViewHolder();
            convertView = View.inflate(context, R.layout.qmk_byj_zzls_item, null);
            holder.timeText = convertView.findViewById(R.id.tv_byj_zzls_date);
            holder.titleText = convertView.findViewById(R.id.tv_byj_zzls_zzzt);
            holder.countText = convertView.findViewById(R.id.tv_byj_zzls_type);
            holder.typeText = convertView.findViewById(R.id.tv_byj_zzls_page);
            holder.tagText = convertView.findViewById(R.id.tv_zyb_zylx);
            holder.row1 = convertView.findViewById(R.id.v_line1);
            holder.row2 = convertView.findViewById(R.id.v_line2);
            holder.row3 = convertView.findViewById(R.id.v_line3);
            holder.row4 = convertView.findViewById(R.id.v_line4);
            holder.row5 = convertView.findViewById(R.id.v_line5);
            holder.footerRow = convertView.findViewById(R.id.v_line6);

            HScrollView hScrollViewContent = convertView.findViewById(R.id.hsv_view);
            HScrollView hScrollViewHeader = headerLayout.findViewById(R.id.hsv_view_myzh);
            // Registered only when a row is first inflated, so each row view adds one listener to
            // the header and recycled rows keep the one they have.
            hScrollViewHeader.addOnScrollListener(new ScrollSyncListener(hScrollViewContent));
            hScrollViewContent.setOnTouchListener(new TouchScrollListener());
            convertView.setTag(holder);
        } else {
            holder = (DbxxViewHolder) convertView.getTag();
        }
        holder.tagText.setVisibility(View.VISIBLE);
        // Drops the first two characters of the formatted creation date.
        holder.timeText.setText(UiUtils.formatDate(dataList.get(position).getDtCjsj()).substring(2));
        // Puts the first two space-separated words of the name on separate lines, e.g. "A B C"
        // shows "A" over "B". A name with no space has no second element, so the index throws and
        // the catch shows the name unchanged.
        try {
            holder.titleText.setText(dataList.get(position).getVcMc().split(" ")[0] + "\n" + dataList.get(position).getVcMc().split(" ")[1]);
        } catch (Exception e) {
            holder.titleText.setText(dataList.get(position).getVcMc());
        }
        // Prefixing an empty string turns the count into text, so the String overload of setText
        // is used instead of the resource-id overload.
        holder.countText.setText("" + dataList.get(position).getnSl());
        holder.typeText.setText(TextFormatUtils.spaceTwoCharName(dataList.get(position).getVcBzxzymc()));
        holder.tagText.setText(dataList.get(position).getOcZylx());

        // The last row hides the five separator views and shows the closing line; every other row
        // does the opposite. Both branches set all six views because rows are recycled. With three
        // items, only position 2 gets the closing line.
        if (position == dataList.size() - 1) {
            holder.row1.setVisibility(View.GONE);
            holder.row2.setVisibility(View.GONE);
            holder.row3.setVisibility(View.GONE);
            holder.row4.setVisibility(View.GONE);
            holder.row5.setVisibility(View.GONE);
            holder.footerRow.setVisibility(View.VISIBLE);
        } else {
            holder.row1.setVisibility(View.VISIBLE);
            holder.row2.setVisibility(View.VISIBLE);
            holder.row3.setVisibility(View.VISIBLE);
            holder.row4.setVisibility(View.VISIBLE);
            holder.row5.setVisibility(View.VISIBLE);
            holder.footerRow.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * 触摸事件监听
     */
    class TouchScrollListener implements View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            // Passes the row's touch to the header's scroll view, so dragging a row scrolls the
            // header, which then moves the rows. Returning false lets the row handle the same
            // event too.
            HorizontalScrollView horizontalScrollView = headerLayout.findViewById(R.id.hsv_view_myzh);
            horizontalScrollView.onTouchEvent(ev);
            return false;
        }
    }

    /**
     * 滑动监听
     */
    class ScrollSyncListener implements HScrollView.OnScrollListener {
        HScrollView scrollView;

        public ScrollSyncListener(HScrollView sv) {
            scrollView = sv;
        }

        @Override
        public void onScrolled(int l, int t, int oldl, int oldt) {
            // Moves this row to the header's new offsets, e.g. a header scrolled to x=120 brings
            // the row smoothly to x=120.
            scrollView.smoothScrollTo(l, t);//平滑滚动
        }
    }

    class DbxxViewHolder {
        TextView timeText;
        TextView titleText;
        TextView countText;
        TextView typeText;
        TextView tagText;
        View row1;
        View row2;
        View row3;
        View row4;
        View row5;
        View footerRow;
    }
}
