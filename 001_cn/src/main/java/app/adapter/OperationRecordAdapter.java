/*
 * Renders ChannelQbczRes records in one of three row styles, chosen by the mode fixed at
 * construction. Modes 1 and 2 show a name, a time and a formatted money amount, and mode 2 adds an
 * order-type label. Mode 3 shows a description, a reformatted time, the raw amount and a detail
 * type, and any other mode writes nothing into the row.
 */
package app.adapter;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.kx.mychannel.bean.ChannelQbczRes;

import base.ArrayDataAdapter;

import java.util.List;

public class OperationRecordAdapter extends ArrayDataAdapter<ChannelQbczRes> {
	private int mode;

	/**
	 * 构造器
	 */
	public OperationRecordAdapter(List<ChannelQbczRes> items, Context context, int mode) {
		super(items, context);
		this.mode = mode;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, then redraws.
	 */
	@Override
	public void setData(List<ChannelQbczRes> items) {
		this.items = items;
		notifyDataSetChanged();
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordHolder holder = null;
		View rootView = convertView;
		if(rootView == null)
		{
			holder = new RecordHolder();
			rootView = View.inflate(this.context, R.layout.list_item_operation, null);
			holder.nameView = rootView.findViewById(R.id.tv_name);
			holder.timeView = rootView.findViewById(R.id.tv_time);
			holder.amountView = rootView.findViewById(R.id.tv_amount);
			holder.typeView = rootView.findViewById(R.id.tv_type);
			rootView.setTag(holder);
		} else {
			holder = (RecordHolder) rootView.getTag();
		}

		ChannelQbczRes item = this.items.get(position);
		switch (mode) {
			case 1:
				// With no getVcXm value only getVcNc is shown; otherwise the two are joined as
				// getVcXm/getVcNc, so "A" and "B" become "A/B".
				if (TextUtils.isEmpty(item.getVcXm())) {
					holder.nameView.setText(String.valueOf(item.getVcNc()));
				} else {
					holder.nameView.setText(String.format("%s/%s", item.getVcXm(), item.getVcNc()));
				}
				holder.timeView.setText(item.getVcCzsj());
				// Float.parseFloat throws on empty or non-numeric text and on null, so getVcCzze
				// (and getVcXfje in mode 2) must hold a number.
				holder.amountView.setText(NumberUtils.formatMoneyFloat(Float.parseFloat(item.getVcCzze())));
				break;
			case 2:
				if (TextUtils.isEmpty(item.getVcXm())) {
					holder.nameView.setText(String.valueOf(item.getVcNc()));
				} else {
					holder.nameView.setText(String.format("%s/%s", item.getVcXm(), item.getVcNc()));
				}
				holder.timeView.setText(item.getVcXfsj());
				holder.amountView.setText(NumberUtils.formatMoneyFloat(Float.parseFloat(item.getVcXfje())));
				holder.typeView.setText(item.getVcDdlxmc());
				// Modes 2 and 3 make the type view visible, while mode 1 leaves it untouched, so
				// it keeps the layout's visibility.
				holder.typeView.setVisibility(View.VISIBLE);
				break;
			case 3:
				holder.nameView.setText(item.getVcClms());
				holder.timeView.setText(DateUtils.formatDate(DateUtils.parseDate(item.getVcClsj(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm"));
				holder.amountView.setText(item.getVcZjje());
				holder.typeView.setText(item.getVcMxlx());
				holder.typeView.setVisibility(View.VISIBLE);
				break;
		}
		return rootView;
	}

	class RecordHolder
	{
		TextView nameView;
		TextView timeView;
		TextView amountView;
		TextView typeView;
	}

}
