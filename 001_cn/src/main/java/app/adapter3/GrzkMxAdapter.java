/*
 * Shows detail rows, each a record's time formatted as yyyy-MM-dd HH:mm followed by its
 * description text, reusing row views through a holder kept in the view's tag.
 */
package app.adapter3;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.ArrayDataAdapter;
import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.kx.zlty.model.GrzkMxRes;

import java.util.List;

public class GrzkMxAdapter extends ArrayDataAdapter<GrzkMxRes> {

    public GrzkMxAdapter(List<GrzkMxRes> list, Context context) {
        super(list, context);
    }

    @Override
    public void setList(List<GrzkMxRes> list) {
        // Replaces the list reference and redraws; getView then reads rows from the new list by
        // index.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        GrzkMxViewHolder viewHolder;
        // Inflation and view lookup happen only when no recycled view is given; otherwise the
        // cached holder is reused.
        if (view == null) {
            viewHolder = new GrzkMxViewHolder();
            view = View.inflate(context, R.layout.bind_detail_item, null);

            viewHolder.startTime = view.findViewById(R.id.tx_start_time);
            viewHolder.content = view.findViewById(R.id.tx_content);

            view.setTag(viewHolder);
        } else {
            viewHolder = (GrzkMxViewHolder) view.getTag();
        }
        viewHolder.startTime.setText(DateUtils.formatDate(list.get(i).getDtClsj(), "yyyy-MM-dd HH:mm"));
        viewHolder.content.setText(list.get(i).getVcClms());

        return view;
    }

    public class GrzkMxViewHolder {
        TextView startTime; // 开始时间
        TextView content;   // 内容
    }
}
