/*
 * Lists group members with a name, an avatar and a check icon in the
 * activity_group_invite_code_list_item layout. The mode passed to the constructor is fixed for the
 * adapter: 0 shows the check icon on each row, while any other value hides it and paints every row
 * with the c_99D1FF background. Rows reuse their inflated views through a holder kept in the view
 * tag.
 */
package app.adapter;

import cn.lanrinix.kx.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.ArrayDataAdapter;
import image.ImageLoader;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.kx.mychannel.bean.PdcyxxRes;

import java.util.List;

/**
 * @Description: 简单显示 群成员列表
 */
public class MemberSimpleAdapter extends ArrayDataAdapter<PdcyxxRes> {

    // mode 0,显示附值，勾选
    // mode 其他,显示附值，不可勾选
    private int mode;

    public MemberSimpleAdapter(List<PdcyxxRes> list, Context context, int mode) {
        super(list, context);
        this.mode = mode;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SimpleViewHolder simpleViewHolder = null;
        if (convertView == null) {
            simpleViewHolder = new SimpleViewHolder();
            convertView = View.inflate(context, R.layout.activity_group_invite_code_list_item, null);
            simpleViewHolder.nameText = convertView.findViewById(R.id.uame_tv);
            simpleViewHolder.avatar = convertView.findViewById(R.id.avatar);
            simpleViewHolder.checkIcon = convertView.findViewById(R.id.check_icon);
            simpleViewHolder.divider = convertView.findViewById(R.id.line_bottom_border_1);
            simpleViewHolder.bottomDivider = convertView.findViewById(R.id.line_bottom_border_2);
            simpleViewHolder.itemLayout = convertView.findViewById(R.id.ll_item);
            convertView.setTag(simpleViewHolder);
        } else {
            simpleViewHolder = (SimpleViewHolder) convertView.getTag();
        }
        // When the real name is present, the row shows that name shortened by ellipsizeToWidth
        // with width 4, then a slash and the nickname, even if the nickname is empty.
        if (TextUtils.isEmpty(items.get(position).getVcXm())) { //姓名为空时，只显示昵称

            simpleViewHolder.nameText.setText(TextFormatUtils.ellipsizeToWidth(items.get(position).getVcCync(), 4));
        } else {
            simpleViewHolder.nameText.setText(TextFormatUtils.ellipsizeToWidth(items.get(position).getVcXm(), 4) + "/" + items.get(position).getVcCync());

        }
        ImageLoader.loadAvatar(context, items.get(position).getVcTxwjlj(), simpleViewHolder.avatar);
        //判断组件状态
        if (mode == 0) {
            simpleViewHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            simpleViewHolder.checkIcon.setVisibility(View.GONE);
            simpleViewHolder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.c_99D1FF));
        }
        // Both dividers are set on every bind, so recycled rows are reset. The last row shows only
        // the bottom border, and every other row shows only the inner divider.
        if (position == items.size() - 1) {
            simpleViewHolder.bottomDivider.setVisibility(View.VISIBLE);
            simpleViewHolder.divider.setVisibility(View.GONE);
        } else {
            simpleViewHolder.divider.setVisibility(View.VISIBLE);
            simpleViewHolder.bottomDivider.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * A static nested holder; its private divider fields are still reachable from the enclosing
     * adapter.
     */
    static class SimpleViewHolder {
        TextView nameText;
        ImageView avatar;
        ImageView checkIcon;
        LinearLayout itemLayout;
        private View divider;
        private View bottomDivider;
    }
}
