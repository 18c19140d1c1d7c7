/*
 * Shows PdTslxRes entries as a checkbox list and records the checked state of each code
 * (getOcDmbm) in a map that callers read through getCheckedStates. Tapping a row toggles its box,
 * writes the new state under the item's code and sends message 101 with the running checked count
 * in arg1 to the handler given at construction. setData replaces the items, marks each code
 * unchecked and zeroes the count, so the map and the count start out in step.
 */
package app.adapter;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.lanrinix.kx.mychannel.bean.PdTslxRes;

import base.ArrayDataAdapter;

import java.util.HashMap;
import java.util.List;

public class DictCheckAdapter extends ArrayDataAdapter<PdTslxRes> {
	private Handler handler;
	/**
	 * Static, so every instance shares one map, and each constructor call replaces it;
	 * getCheckedStates therefore returns the map of the adapter built most recently.
	 */
	private static HashMap<String, Boolean> checkedStates;
	private int checkedCount = 0;

	public DictCheckAdapter(List<PdTslxRes> items, Context context, Handler handler) {
		super(items, context);
		checkedStates = new HashMap<String, Boolean>();
		this.handler = handler;
	}

	/**
	 * Writes false for each current item's code; entries for codes that are no longer in the list
	 * stay in the map with their old values.
	 */
	private void resetCheckedStates() {
		for(int i=0; i<items.size(); i++) {
			getCheckedStates().put(items.get(i).getOcDmbm(), false);
		}
	}

	@Override
	public void setData(List<PdTslxRes> items) {
		this.items = items;
		resetCheckedStates();
		checkedCount = 0;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CheckHolder holder;
		View rootView = convertView;
		if(rootView == null)
		{
			holder = new CheckHolder();
			rootView = View.inflate(context, R.layout.list_item_checkbox, null);
			holder.label = rootView.findViewById(R.id.tv_label);
			holder.checkBox = rootView.findViewById(R.id.cb_checkbox);
			holder.divider = rootView.findViewById(R.id.v_divider);
			rootView.setTag(holder);
		} else {
			holder = (CheckHolder) rootView.getTag();
		}
		
		holder.label.setText(items.get(position).getVcDmmc());
		// A code not in the map is shown as unchecked.
		holder.checkBox.setChecked(Boolean.TRUE.equals(getCheckedStates().get(items.get(position).getOcDmbm())));
		// The last row hides its divider, and because rows are recycled the other branch has to
		// make it visible again.
		if (position == items.size() - 1) {
			holder.divider.setVisibility(View.GONE);
		}else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		final CheckHolder finalHolder = holder;
		// A new listener is set on every bind so that position and holder match the row as it is
		// shown now, not as it was first built.
		rootView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finalHolder.checkBox.toggle();
				if (finalHolder.checkBox.isChecked()) {
					getCheckedStates().put(items.get(position).getOcDmbm(), true);
					// The count moves by one per tap; setData resets it together with the
					// checked states.
					checkedCount ++;
				} else {
					getCheckedStates().put(items.get(position).getOcDmbm(), false);
					checkedCount --;
				}
				Message msg = new Message();
				msg.what = 101;
				msg.arg1 = checkedCount;
				handler.sendMessage(msg);
			}
		});
		
		return rootView;
	}

	public static HashMap<String, Boolean> getCheckedStates() {
		return checkedStates;
	}

	public class CheckHolder {
		TextView label;
		CheckBox checkBox;
       private View divider;
	}

}
