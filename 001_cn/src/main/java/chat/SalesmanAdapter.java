/*
 * Binds each salesman-id bean to a popup row that shows its name; updateData swaps the selected
 * code and the list together.
 */
package chat;

import android.content.Context;
import android.widget.TextView;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import cn.lanrinix.kx.message.bean.SalesmanIdBean;

import java.util.List;

/**
 * 岗位列表: the salesman ids of the user in the switch popup; the current one is shown selected.
 */
public class SalesmanAdapter extends BaseListAdapter<SalesmanIdBean> {

    private String salesmanCode;

    public SalesmanAdapter(Context context, List<SalesmanIdBean> list, String salesmanCode) {
        super(context, list);
        this.salesmanCode = salesmanCode;
    }

    public void updateData(List<SalesmanIdBean> list, String salesmanCode) {
        // The code is set first so that any redraw setData causes compares rows against the new
        // one.
        this.salesmanCode = salesmanCode;
        setData(list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_popup_menu;
    }

    @Override
    public void bindData(BaseViewHolder holder, int position, SalesmanIdBean bean) {
        TextView nameView = holder.getTextView(R.id.tv_name);
        nameView.setText(bean.getVcGwmcdn());
        // A row is selected when its code equals salesmanCode; a null code never matches, even
        // when salesmanCode is null too.
        nameView.setSelected(bean.getOcGwdm() != null && bean.getOcGwdm().equals(salesmanCode));
    }
}
