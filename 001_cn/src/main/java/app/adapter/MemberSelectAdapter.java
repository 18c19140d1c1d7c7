/*
 * Lists channel members with a checkbox that is ticked for the member whose ocYhbm matches the
 * code passed to setDataWithSelection.
 */
package app.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import cn.lanrinix.kx.mychannel.bean.PdcyxxRes;

import java.util.List;

public class MemberSelectAdapter extends BaseListAdapter<PdcyxxRes> {

	private String selectedCode;
	public MemberSelectAdapter(Context context, List<PdcyxxRes> data) {
		super(context, data);
	}

	@Override
	public int getItemLayoutId(int viewType) {
		return R.layout.item_select_member;
	}

	@Override
	public void bindData(BaseViewHolder holder, int position, PdcyxxRes itemData) {
		CheckBox cbChecked = (CheckBox) holder.getView(R.id.cbChecked);
		// A null selectedCode never matches, so every box is cleared. The else branch also resets
		// recycled rows.
		if (itemData.getOcYhbm().equals(selectedCode)) {
			cbChecked.setChecked(true);
		}
		else {
			cbChecked.setChecked(false);
		}
		TextView name = holder.getTextView(R.id.name);
		name.setText(itemData.getVcCync());
	}

	public void setDataWithSelection(List<PdcyxxRes> data, String copyOwerCode) {
		// Stored before the parent receives the list, so rows bound from it compare against the
		// new code.
		selectedCode = copyOwerCode;
		super.setData(data);
	}
}
