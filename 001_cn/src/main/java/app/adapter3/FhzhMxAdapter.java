/*
 * Renders detail rows whose horizontal scroll follows a header scroll view found in the passed
 * LinearLayout, with touches on any row fed back to that header. A mode value set through
 * setItemsWithMode decides which fields fill the type and group columns and how the group column
 * is aligned. Each row shows a formatted time, the mode-dependent columns and an identifier
 * column. The top line appears only on the first row and the bottom line only on the last.
 */
package app.adapter3;

import cn.lanrinix.kx.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.common.widget.HScrollView;
import cn.lanrinix.kx.zlty.model.FhzhMxRes;

import java.util.List;

public class FhzhMxAdapter extends BaseAdapter {
    private Context context;
    private List<FhzhMxRes> items;
    private LinearLayout layout;
    /**
     * Starts at 1, so rows use the mode-1 columns until setItemsWithMode is called.
     */
    private int mode = 1;
    public FhzhMxAdapter(Context context, LinearLayout linearLayout, List<FhzhMxRes> items) {
        this.context = context;
        this.items = items;
        this.layout = linearLayout;
    }

    /**
     * The list and the mode change together before one redraw, so rows never pair the new list
     * with the old column layout.
     */
    public void setItemsWithMode(List<FhzhMxRes> items, int mode) {
        this.items = items;
        this.mode = mode;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        FhzhMxViewHolder viewHolder;
        if (view == null) {
            viewHolder = new FhzhMxViewHolder();
            view = View.inflate(context, R.layout.fhzhmx_list_item, null);
            viewHolder.timeTx = view.findViewById(R.id.tx_time);
            viewHolder.groupTx = (TextView) view.findViewById(R.id.tx_group);
            viewHolder.typeTx = (TextView) view.findViewById(R.id.tx_type);
            viewHolder.numTx = (TextView) view.findViewById(R.id.ocSbdyid);
            viewHolder.topTx = view.findViewById(R.id.top_line);
            viewHolder.bottomTx = view.findViewById(R.id.bottom_line);
            // Kept out of the holder: the row scroll view is only needed here, to link it to the
            // header once per inflated view.
            HScrollView itemScrollView = view.findViewById(R.id.scrollView);
            //监听滚动的layout
            HScrollView scrollView = layout.findViewById(R.id.scrollView_tab);
            //监听滚动
            scrollView.addOnScrollListener(new ScrollListener(itemScrollView));
            // 监听触摸滑动
            itemScrollView.setOnTouchListener(new ScrollTouchListener());

            view.setTag(viewHolder);
        } else {
            viewHolder = (FhzhMxViewHolder) view.getTag();
        }
        FhzhMxRes res = items.get(i);
        viewHolder.timeTx.setText(DateUtils.formatDate(res.getDtSysj(),"yyyy-MM-dd HH:mm"));
        // Mode 1 puts getnSl in the type column and getnDkje, right-aligned, in the group column.
        // Mode 2 puts getnDkje first and getVcSyfsms centered. Any other mode, e.g. 0 or 3, pairs
        // getnSl with a centered getVcSyfsms. Gravity is set in every branch because rows are
        // recycled.
        if (mode == 1) {
            viewHolder.typeTx.setText(res.getnSl());
            viewHolder.groupTx.setText(res.getnDkje());
            viewHolder.groupTx.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        } else if (mode == 2) {
            viewHolder.typeTx.setText(res.getnDkje());
            viewHolder.groupTx.setText(res.getVcSyfsms());
            viewHolder.groupTx.setGravity(Gravity.CENTER);
        } else {
            viewHolder.typeTx.setText(res.getnSl());
            viewHolder.groupTx.setText(res.getVcSyfsms());
            viewHolder.groupTx.setGravity(Gravity.CENTER);
        }

        // The first row shows the top line and the last row the bottom line; a single-row list
        // shows both.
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
        viewHolder.numTx.setText(res.getOcGlddbm());
        return view;
    }

    class FhzhMxViewHolder {
        TextView timeTx, groupTx, typeTx, numTx;
        View topTx, bottomTx;
    }

    /**
     * Keeps one row's scroll offset equal to the header's each time the header reports a scroll.
     */
    class ScrollListener implements HScrollView.OnScrollListener {
        HScrollView scrollView;

        public ScrollListener(HScrollView scrollView) {
            this.scrollView = scrollView;
        }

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
            // Replays the touch on the header; because false is returned, the row still processes
            // the event itself.
            scrollView.onTouchEvent(event);
            return false;
        }
    }
}
