/*
 * Shows ByjSkxxRes messages in reverse of list order, each with an avatar, a thumbnail, cleaned
 * message text and a send time. updateData replaces the list together with the page number and
 * total count, which are used only as Intent extras for the detail screen. Tapping a row
 * serializes the whole list to JSON in CustomApplication.baseUrl and opens
 * ChannelKxDetailSjActivity with the position, page, total and a "from" value of 1.
 */
package app.adapter2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelKxDetailSjActivity;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.qmk.view.FontTextView;
import cn.lanrinix.kx.user.bean.UserReq;

import app.helper.UiUtils;

import image.ImageLoader;

import base.ArrayDataAdapter;

import java.util.List;

public class SkxxAdapter extends ArrayDataAdapter<ByjSkxxRes> {

    private UserReq user;
    /**
     * Page and total of the current data, passed on to the detail screen; they start at 1 and 0.
     */
    private int page = 1;
    private int allNum = 0;

    public SkxxAdapter(List<ByjSkxxRes> arrays, Context context) {
        super(arrays, context);
        user = new UserInfoHelper(context).getUser();
    }

    public void updateData(List<ByjSkxxRes> list, int page, int allNum) {
        dataList = list;
        this.page = page;
        this.allNum = allNum;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final List<ByjSkxxRes> data = this.dataList;
        // 列表按倒序显示
        final ByjSkxxRes res = data.get(data.size() - position - 1);
        SkxxViewHolder holder = null;
        if (null == convertView) {
            holder = new SkxxViewHolder();
            convertView = View.inflate(this.context, R.layout.item_kx_receipt, null);
            holder.thumbImage = convertView.findViewById(R.id.iv_head);
            holder.typeIcon = convertView.findViewById(R.id.iv_byj_img);
            holder.playIcon = convertView.findViewById(R.id.iv_byj_hf);
            holder.bottomBar = convertView.findViewById(R.id.bottom_bar);
            holder.titleText = convertView.findViewById(R.id.type_label);
            holder.contentText = convertView.findViewById(R.id.tv_byj_ly);
            holder.dateText = convertView.findViewById(R.id.tv_byj_date);
            holder.container = convertView.findViewById(R.id.container);
            convertView.setTag(holder);
        } else
            holder = (SkxxViewHolder) convertView.getTag();

        // Removes every span from "<" to the nearest ">" and every newline, e.g. "<b>Hi</b>\nyou"
        // becomes "Hiyou".
        String content = res.getVcWznr().replaceAll("\\<.*?>" + "|" + "\\n", "");
        holder.contentText.setText(content);

        holder.dateText.setText(UiUtils.formatDateMinute(res.getDtFsrq()));

        holder.titleText.setText(TextFormatUtils.padNameToWidth(res.getVcFxrxm(), 4));

        holder.bottomBar.setVisibility(View.INVISIBLE);

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dataList is read at press time, so the JSON holds the list as it is then. The
                // "position" extra is the displayed row index, not the reversed list index.
                CustomApplication.baseUrl = JsonUtils.toJson(dataList);
                Intent intent = new Intent(context, ChannelKxDetailSjActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("page", page);
                intent.putExtra("allNum", allNum);
                intent.putExtra("from", 1);
                context.startActivity(intent);

            }
        });


        // Only an explicit "0" flag shows the fixed icon; any other value, null included, loads
        // the avatar from the item's path.
        if (!"0".equals(res.getSjkfbz()))
            ImageLoader.loadAvatar(this.context, res.getVcYxwjlj(), holder.typeIcon);
        else
            holder.typeIcon.setImageResource(R.drawable.img_00f8);

        // The current user's own messages use FontTextView's new font; the else resets recycled
        // rows.
        if (user.getOcYhbm().equals(res.getOcFxryhbm())) {
            holder.contentText.setNewFont(true);
        } else {
            holder.contentText.setNewFont(false);
        }

        ImageLoader.loadThumb(this.context, res.getVcTxwjlj(), holder.thumbImage);

        return convertView;
    }

    public class SkxxViewHolder {
        ImageView thumbImage;
        ImageView typeIcon;
        ImageView playIcon;
        TextView titleText;
        TextView dateText;
        FontTextView contentText;
        ViewGroup container;
        LinearLayout bottomBar;
    }
}
