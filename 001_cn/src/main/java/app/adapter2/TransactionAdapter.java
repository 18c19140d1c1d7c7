/*
 * Lists QmkZzlsxxMxRes status entries as time and description pairs, in reverse of list order.
 * setData swaps the list reference and redraws.
 */
package app.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.model.QmkZzlsxxMxRes;

import app.helper.UiUtils;

import base.ArrayDataAdapter;

import java.util.List;

public class TransactionAdapter extends ArrayDataAdapter<QmkZzlsxxMxRes> {

    public TransactionAdapter(List<QmkZzlsxxMxRes> arrays, Context context) {
        super(arrays, context);
    }

    @Override
    public void setData(List<QmkZzlsxxMxRes> arrays) {
        this.dataList = arrays;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are looked up once per inflated row and kept in its tag for reuse.
        TransactionViewHolder holder = null;
        if (null == convertView) {
            holder = new TransactionViewHolder();
            convertView = View.inflate(context, R.layout.item_status_progress, null);
            holder. timeText = (TextView) convertView
                    .findViewById(R.id.tv_status_date);
            holder.statusText = (TextView) convertView
                    .findViewById(R.id.tv_status_desc);
            convertView.setTag(holder);
        } else
            holder = (TransactionViewHolder) convertView.getTag();


        // The index size - 1 - position reverses the order: with four entries, row 0 shows index 3
        // and row 3 shows index 0.
        holder. timeText.setText(UiUtils.formatDateMinute(dataList
                .get(dataList.size() - 1 - position).getDtClsj()));

        // Uses the same reversed index as the time, so both texts come from one entry.
        holder.statusText.setText(dataList.get(dataList.size() - 1 - position).getVcZtms());

        return convertView;
    }

    public class TransactionViewHolder {
        TextView timeText;
        TextView statusText;
    }
}
