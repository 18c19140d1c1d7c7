/*
 * Shows PdcyxxRes members as a single-choice list in which only the row whose position equals
 * selectedPosition is checked; an index outside the list, such as -1, checks none. The choice
 * lives only in that index, and nothing in the adapter reacts to taps, so callers change it
 * through setSelectedPosition, which also redraws.
 */
package app.adapter;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.lanrinix.kx.mychannel.bean.PdcyxxRes;

import base.ArrayDataAdapter;

import java.util.List;

public class SingleChoiceAdapter2 extends ArrayDataAdapter<PdcyxxRes> {
	private int selectedPosition;
	
	public SingleChoiceAdapter2(List<PdcyxxRes> items, Context context, int position) {
		super(items, context);
		selectedPosition = position;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ChoiceHolder holder;
		View rootView = convertView;
		if(rootView == null)
		{
			holder = new ChoiceHolder();
			rootView = View.inflate(context, R.layout.list_item_single_choice_2, null);
			holder.checkBox = rootView.findViewById(R.id.rb_option);
			holder.label = rootView.findViewById(R.id.tv_tsdx_name);
			holder.firstDivider = rootView.findViewById(R.id.v_divider);
			holder.lastDivider = rootView.findViewById(R.id.v_divider_bottom);
			rootView.setTag(holder);
		} else {
			holder = (ChoiceHolder) rootView.getTag();
		}
		
		PdcyxxRes item = items.get(position);
		holder.label.setText(item.getVcCync());
		// Both branches set the box so that a recycled row does not keep a stale check.
		if (position == selectedPosition) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		
		// The last row swaps the top divider for the bottom one; with 3 items, row 2 shows only
		// v_divider_bottom while rows 0 and 1 show only v_divider.
		if (position == items.size() - 1) {
			holder.firstDivider.setVisibility(View.GONE);
			holder.lastDivider.setVisibility(View.VISIBLE);
		}else {
			holder.firstDivider.setVisibility(View.VISIBLE);
			holder.lastDivider.setVisibility(View.GONE);
		}
		return rootView;
	}
	
	public class ChoiceHolder {
		TextView label;
		CheckBox checkBox;
		private View firstDivider;
		private View lastDivider;
	}

}
