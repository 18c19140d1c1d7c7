/*
 * Shows RmgxRes entries as rows of two options, getDm1 on the left and getDm2 on the right, and
 * checks whichever side's getOcDm equals selectedCode. A tap on a side checks that box and sends
 * the handler message 1 for left or 2 for right, with the row position in arg1. The adapter never
 * changes selectedCode itself, so boxes checked by earlier taps stay checked until a redraw after
 * setItems passes a new code.
 */
package app.adapter;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanrinix.kx.mychannel.bean.RmgxRes;

import base.ArrayDataAdapter;

import java.util.List;

public class TwoOptionAdapter extends ArrayDataAdapter<RmgxRes> {
	private Handler handler;
	/**
	 * Null until setItems runs, so before then no option is checked; equals with a null argument
	 * returns false and does not throw.
	 */
	private String selectedCode;
	
	public TwoOptionAdapter(List<RmgxRes> items, Context context, Handler handler) {
		super(items, context);
		this.handler = handler;
	}

	public void setItems(List<RmgxRes> items, String ocdm) {
		this.items = items;
		this.selectedCode = ocdm;
		notifyDataSetChanged();
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TwoOptionHolder holder;
		View rootView = convertView;
		if(rootView == null)
		{
			holder = new TwoOptionHolder();
			rootView = View.inflate(context, R.layout.list_item_two_option, null);
			holder.leftContainer = rootView.findViewById(R.id.ll_cy_left);
			holder.rightContainer = rootView.findViewById(R.id.ll_cy_right);
			holder.leftTitle = rootView.findViewById(R.id.tv_cy_left);
			holder.rightTitle = rootView.findViewById(R.id.tv_cy_right);
			holder.leftCheck = rootView.findViewById(R.id.rb_cy_left);
			holder.rightCheck = rootView.findViewById(R.id.rb_cy_right);
			rootView.setTag(holder);
		} else {
			holder = (TwoOptionHolder) rootView.getTag();
		}
		
		RmgxRes item = items.get(position);
		holder.leftTitle.setText(item.getDm1().getVcMc());
		holder.rightTitle.setText(item.getDm2().getVcMc());
		
		// Each side is compared on its own, so if getDm1 and getDm2 share the selected code, both
		// boxes are checked.
		if (item.getDm1().getOcDm().equals(selectedCode)) {
			holder.leftCheck.setChecked(true);
		} else {
			holder.leftCheck.setChecked(false);
		}
		
		if (item.getDm2().getOcDm().equals(selectedCode)) {
			holder.rightCheck.setChecked(true);
		} else {
			holder.rightCheck.setChecked(false);
		}
		
		final TwoOptionHolder finalHolder = holder;
		holder.leftContainer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the tapped box is set, and the opposite box in this row keeps its state
				// until the next bind.
				finalHolder.leftCheck.setChecked(true);
				Message msg = new Message();
				msg.what = 1;
				msg.arg1 = position;
				handler.sendMessage(msg);
			}
		});
		holder.rightContainer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finalHolder.rightCheck.setChecked(true);
				Message msg = new Message();
				msg.what = 2;
				msg.arg1 = position;
				handler.sendMessage(msg);
			}
		});
		return rootView;
	}
	
	class TwoOptionHolder {
		LinearLayout leftContainer;
		LinearLayout rightContainer;
		TextView leftTitle;
		TextView rightTitle;
		CheckBox leftCheck;
		CheckBox rightCheck;
	}

}
