/*
 * Lists channel members (PdcyxxRes) by nickname and disables the name of the member whose user
 * code matches the current user. updateMembers must supply both the new list and that code. Until
 * it is called the code is empty, so no row matches unless an item's code is also empty.
 */
package app.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.PdcyxxRes;

import base.ArrayDataAdapter;

import java.util.List;

public class MemberAdapter extends ArrayDataAdapter<PdcyxxRes> {

    private String currentUserCode = "";

    public MemberAdapter(List<PdcyxxRes> arrays, Context context) {
        super(arrays, context);
    }

    public void updateMembers(List<PdcyxxRes> list, String userCode) {
        dataList = list;
        currentUserCode = userCode;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PdcyxxRes res = dataList.get(position);
        MemberViewHolder holder = null;
        if (null == convertView) {
            holder = new MemberViewHolder();
            convertView = View.inflate(context, R.layout.qmk_xncy_item, null);
            holder.nameText = convertView.findViewById(R.id.tv_xncy_name);
            holder.container = convertView.findViewById(R.id.container_05d0);

            convertView.setTag(holder);
        } else {
            holder = (MemberViewHolder) convertView.getTag();
        }

        holder.nameText.setText(res.getVcCync());
        // The enabled state is set both ways on every bind because rows are recycled.
        if (currentUserCode.equals(res.getOcYhbm())) {
            holder.nameText.setEnabled(false);
        } else {
            holder.nameText.setEnabled(true);
        }

        // Picks the first, last or middle background by position. With three items, 0 gets the
        // first, 2 the last and 1 the middle. A single item gets the first background because
        // position 0 is checked first.
        if (position == 0) {
            holder.nameText.setBackground(context.getResources().getDrawable(R.drawable.img_02d8));
        } else if (position == dataList.size() - 1) {
            holder.nameText.setBackground(context.getResources().getDrawable(R.drawable.img_02d9));
        } else {
            holder.nameText.setBackground(context.getResources().getDrawable(R.drawable.img_02d7));
        }

        return convertView;
    }

    public class MemberViewHolder {
        TextView nameText;
        LinearLayout container;
    }
}
