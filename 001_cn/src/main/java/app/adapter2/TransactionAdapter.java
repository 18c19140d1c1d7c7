package app.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanrinix.kx.qmk.model.QmkZzlsxxMxRes;

import app.helper.UiUtils;

import base.ArrayDataAdapter;

import java.util.List;

/**
 * Rows are shown newest first by reading the list from the end.
 */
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
        TransactionViewHolder holder = null;
        if (null == convertView) {
            holder = new TransactionViewHolder();
            convertView = View.inflate(context, 2131493485, null);
            holder. timeText = (TextView) convertView
                    .findViewById(2131299200);
            holder.statusText = (TextView) convertView
                    .findViewById(2131299201);
            convertView.setTag(holder);
        } else
            holder = (TransactionViewHolder) convertView.getTag();


        // Index size-1-position reverses the order; for example, with 3 items position 0 reads
        // index 2.
        holder. timeText.setText(UiUtils.formatDateMinute(dataList
                .get(dataList.size() - 1 - position).getDtClsj()));

        holder.statusText.setText(dataList.get(dataList.size() - 1 - position).getVcZtms());

        return convertView;
    }

    public class TransactionViewHolder {
        TextView timeText;
        TextView statusText;
    }
}
