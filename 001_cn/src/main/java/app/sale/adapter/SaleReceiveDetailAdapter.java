/*
 * Binds SaleReceiveDetailBean records into item_sale_receive_detail rows showing getDtClsj, getnSl
 * and getVcClmsxx. It has no tap handling and keeps no state beyond the list held by
 * BaseListAdapter.
 */
package app.sale.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import cn.lanrinix.kx.sale.bean.SaleReceiveDetailBean;

import java.util.List;

public class SaleReceiveDetailAdapter extends BaseListAdapter<SaleReceiveDetailBean> {

    public SaleReceiveDetailAdapter(Context context, List<SaleReceiveDetailBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_sale_receive_detail;
    }

    @Override
    public void bindData(BaseViewHolder holder, int position, SaleReceiveDetailBean item) {
        TextView dateTextView = holder.getTextView(R.id.dateTextView);
        TextView countTextView = holder.getTextView(R.id.countTextView);
        TextView view = holder.getTextView(R.id.tv_fxmsxx);
        dateTextView.setText(item.getDtClsj());
        // The count is converted with String.valueOf because TextView.setText(int) would treat a
        // plain int as a string resource id.
        countTextView.setText(String.valueOf(item.getnSl()));
        view.setText(item.getVcClmsxx());
    }
}
