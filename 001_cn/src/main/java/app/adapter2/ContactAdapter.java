/*
 * Binds contact entries (CddxxRes) to list rows, each showing a name, phone number, full address
 * and a radio button whose checked state comes from the item.
 */
package app.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.model.CddxxRes;

import base.ArrayDataAdapter;

import java.util.List;

public class ContactAdapter extends ArrayDataAdapter<CddxxRes> {

    public ContactAdapter(List<CddxxRes> arrays, Context context) {
        super(arrays, context);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are inflated and looked up only when no recycled row is given; otherwise the
        // holder stored in the row's tag is reused, so every field must be set again below.
        ContactViewHolder holder = null;
        if (null == convertView) {
            holder = new ContactViewHolder();
            convertView = View.inflate(context, R.layout.qmk_zqzd_item, null);
            holder.nameText = convertView.findViewById(R.id.tv_xm);
            holder.phoneText = convertView.findViewById(R.id.tv_sjh);
            holder.addressText = convertView.findViewById(R.id.tv_xxdz);
            holder.selectRadio = convertView.findViewById(R.id.select_radio);

            convertView.setTag(holder);
        } else
            holder = (ContactViewHolder) convertView.getTag();

        CddxxRes item = dataList.get(position);

        holder.nameText.setText(item.getVcCddmc());
        holder.phoneText.setText(item.getVcLxdh());
        // Region name and detailed address are joined with no separator, e.g. region "A" and
        // address "B" show as "AB".
        holder.addressText.setText(item.getVcSzdqmc() + item.getVcXxdz());
        // Selection is stored on the item itself, so changing the chosen contact means updating
        // isChecked on the items and refreshing the list.
        holder.selectRadio.setChecked(item.isChecked());

        return convertView;
    }

    private class ContactViewHolder {
        TextView nameText;
        TextView phoneText;
        TextView addressText;
        RadioButton selectRadio;
    }

}
