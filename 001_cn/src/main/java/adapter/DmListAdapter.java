/*
 * Binds each DmModel to item_dm_list by writing getVcMc into tv_dm_name. No selection state or
 * click handling is kept here, so choosing a row is left to whatever screen owns the list.
 */
package adapter;

import android.content.Context;

import java.util.List;

import cn.lanrinix.common.model.DmModel;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;

/**
 * 代码表（年龄段、职业等）的单选列表：每行显示名称
 */
public class DmListAdapter extends BaseListAdapter<DmModel> {

    public DmListAdapter(Context context, List<DmModel> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_dm_list;
    }

    @Override
    public void bindData(BaseViewHolder holder, int position, DmModel item) {
        holder.getTextView(R.id.tv_dm_name).setText(item.getVcMc());
    }
}
