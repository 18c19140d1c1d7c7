/*
 * Binds YhjfmxRes items from the inherited items list into rows showing a date, a score and a
 * reason. A holder stored in the tag looks up the three text views once per inflated row.
 */
package app.adapter3;

import cn.lanrinix.kx.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.ArrayDataAdapter;
import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.kx.zlty.model.YhjfmxRes;

import java.util.List;

public class PointsDetailAdapter extends ArrayDataAdapter<YhjfmxRes> {

    public PointsDetailAdapter(List<YhjfmxRes> items, Context context) {
        super(items, context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        YhjfmxRes item = items.get(position);
        PointsHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_points_detail, null);
            holder = new PointsHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PointsHolder) convertView.getTag();
        }
        holder.textDate.setText(DateUtils.formatDate(item.getDtJfrq(), "yyyy-MM-dd"));
        // Concatenating with an empty string passes a String to setText, so a numeric score is
        // shown as text rather than being read by setText(int) as a resource id.
        holder.textScore.setText("" + item.getScore());
        holder.textReason.setText(item.getReason());
        return convertView;
    }

    class PointsHolder {
        private TextView textDate;
        private TextView textScore;
        private TextView textReason;

        PointsHolder(View itemView) {
            this.textDate = itemView.findViewById(R.id.text_points_date);
            this.textScore = itemView.findViewById(R.id.text_score);
            this.textReason = itemView.findViewById(R.id.text_reason);
        }

    }

}
