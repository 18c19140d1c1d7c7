/*
 * Fills the rows of HongBaoActivity's list with HbxxRes entries, choosing layout, icon and button
 * from the item's type code. Code "00" shows a thumbnail and a validity date, "06" shows a
 * thumbnail and an extra message line, and any other code shows a text label with product group
 * and subclass. Button presses go back to the activity through handleItemClick with the row
 * position. setData swaps the list reference and redraws.
 */
package app.adapter2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.activity.HongBaoActivity;
import cn.lanrinix.kx.zlty.model.HbxxRes;

import java.util.List;

import image.ImageLoader;

import base.ArrayDataAdapter;

public class HongBaoAdapter extends ArrayDataAdapter<HbxxRes> {

    /**
     * Kept as the concrete activity type so presses can call handleItemClick and colours can be
     * read from its resources.
     */
    HongBaoActivity activity;

    public HongBaoAdapter(List<HbxxRes> arrays, HongBaoActivity fragment) {
        super(arrays, fragment);
        activity = fragment;
    }

    @Override
    public void setData(List<HbxxRes> arrays) {
        dataList = arrays;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HbxxRes item = dataList.get(position);
        HongBaoViewHolder holder = null;
        if (null == convertView) {
            holder = new HongBaoViewHolder();
            convertView = View.inflate(activity, R.layout.qmk_jhx_item, null);
            holder.typeLabel = convertView.findViewById(R.id.type_label);
            holder.titleText = convertView.findViewById(R.id.title_text_0a13);
            holder.subText = convertView.findViewById(R.id.sub_text);
            holder.dateText = convertView.findViewById(R.id.date_text);
            holder.actionButton = convertView.findViewById(R.id.action_button);
            holder.typeIcon = convertView.findViewById(R.id.iv_jhx_type);
            holder.thumbImage = convertView.findViewById(R.id.iv_icon);

            convertView.setTag(holder);
        } else {
            holder = (HongBaoViewHolder) convertView.getTag();
        }

        // Each branch sets the visibility of the label, thumbnail and date views, since a recycled
        // row may have shown another type.
        if ("00".equals(item.getOcHblx())) {
            holder.typeLabel.setVisibility(View.GONE);
            holder.thumbImage.setVisibility(View.VISIBLE);

            ImageLoader.loadImage(activity, item.getVcFxtbwjlj(), holder.thumbImage);

            holder.subText.setText("有效期：");

            holder.dateText.setText(item.getVcYxrq());
            holder.dateText.setVisibility(View.VISIBLE);
        } else if ("06".equals(item.getOcHblx())) {
            holder.typeLabel.setVisibility(View.GONE);
            holder.thumbImage.setVisibility(View.VISIBLE);

            ImageLoader.loadImage(activity, item.getVcFxtbwjlj(), holder.thumbImage);

            holder.subText.setText(item.getVcSymsxx());
            holder.dateText.setVisibility(View.GONE);
        } else {
            holder.typeLabel.setVisibility(View.VISIBLE);
            holder.thumbImage.setVisibility(View.GONE);

            // Other types show the product group and subclass names through format strings,
            // reusing the date view for the subclass.
            holder.subText.setText(String.format("使用产品群：%s", item.getVcCpqmc()));

            holder.dateText.setText(String.format("使用小类：%s", item.getVcCpxlmc()));

            holder.typeLabel.setText(item.getVcXsxx());
            holder.dateText.setVisibility(View.VISIBLE);
        }

        holder.titleText.setText(item.getVcMc());
        // Maps codes 00 to 06 to icons; for any other code no icon is set here, so a recycled row
        // keeps the icon it last showed.
        switch (item.getOcHblx()) {
            case "00":
                holder.typeIcon.setImageResource(R.drawable.img_0234);
                break;
            case "01": holder.typeIcon.setImageResource(R.drawable.img_0235);
                break;
            case "02":
                holder.typeIcon.setImageResource(R.drawable.img_0238);
                break;
            case "03":
                holder.typeIcon.setImageResource(R.drawable.img_0237);
                break;
            case "04":
                holder.typeIcon.setImageResource(R.drawable.img_0232);
                break;
            case "05":
                holder.typeIcon.setImageResource(R.drawable.img_0233);
                break;
            case "06":
                holder.typeIcon.setImageResource(R.drawable.img_01b3);
                break;
        }

        // A new listener is set at every bind, so the captured position always matches the item
        // now shown in this row.
        holder.actionButton.setOnClickListener((adapterView) -> {
            onDetailClick(position, adapterView);

        });

        // Types 00 and 06 always get an enabled detail button. Other types take text, colour and
        // enabled state from the status code: 1 and 2 disable the button, and any other value,
        // such as 0, keeps it enabled.
        if (item.getOcHblx().equals("00")) {
            holder.actionButton.setText("查看详情");
            holder.actionButton.setTextColor(activity.getResources().getColor(R.color.m3_ref_palette_dynamic_tertiary80));
            holder.actionButton.setEnabled(true);
        } else if (item.getOcHblx().equals("06")) {
            holder.actionButton.setText("产品详情");
            holder.actionButton.setTextColor(activity.getResources().getColor(R.color.m3_ref_palette_dynamic_tertiary80));
            holder.actionButton.setEnabled(true);
        } else {
            switch (item.getOcZt()) {
                case 1: //已领取
                    holder.actionButton.setText("已领取");
                    holder.actionButton.setTextColor(activity.getResources().getColor(R.color.m3_ref_palette_dynamic_tertiary10));
                    holder.actionButton.setEnabled(false);
                    break;
                case 2: //已领完
                    holder.actionButton.setText("已领完");
                    holder.actionButton.setTextColor(activity.getResources().getColor(R.color.m3_ref_palette_dynamic_tertiary10));
                    holder.actionButton.setEnabled(false);
                    break;
                default: //立即领取
                    holder.actionButton.setText("立即领取");
                    holder.actionButton.setTextColor(activity.getResources().getColor(R.color.m3_ref_palette_dynamic_tertiary80));
                    holder.actionButton.setEnabled(true);
                    break;
            }
        }
        return convertView;
    }

    /**
     * Forwards the pressed row's position to HongBaoActivity.handleItemClick.
     */
    private void onDetailClick(final int position, View view) {
        activity.handleItemClick(position);
    }

    /**
     * Holds the seven views cached in each row's tag.
     */
    public static class HongBaoViewHolder {
        TextView typeLabel;
        TextView titleText;
        TextView subText;
        TextView dateText;
        AlphaTextView actionButton;
        ImageView typeIcon;
        ImageView thumbImage;

    }
}
