/*
 * Lists SaleEventGroupIdBean conditions by getVcTjmc and labels each one 已参与 or 参与 by checking it
 * against the single JuHuiXuanBean held. setBean replaces that bean and redraws every row. No
 * click handling is set on the rows here.
 */
package adapter;

import android.content.Context;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import cn.lanrinix.kx.mychannel.bean.JuHuiXuanBean;
import cn.lanrinix.kx.sale.bean.SaleEventGroupIdBean;

import java.util.List;

/**
 * 聚惠选活动详情: the take conditions of the event; the condition the user has joined with shows
 * as joined, the others can be tapped to take part.
 */
public class JuHuiXuanDetailAdapter extends BaseListAdapter<SaleEventGroupIdBean> {

    private JuHuiXuanBean bean;

    public JuHuiXuanDetailAdapter(Context context, List<SaleEventGroupIdBean> list, JuHuiXuanBean bean) {
        super(context, list);
        this.bean = bean;
    }

    public void setBean(JuHuiXuanBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_ju_hui_xuan_detail;
    }

    @Override
    public void bindData(BaseViewHolder holder, int position, SaleEventGroupIdBean item) {
        holder.getTextView(R.id.tv_name).setText(item.getVcTjmc());
        // A row reads 已参与 only when bean is non-null, its getOcYhcybz is "1", and the row's
        // non-null getOcTjdm equals the bean's. For example, flag "1" with codes "A" and "A" gives
        // 已参与, while flag "0" gives 参与 on every row.
        boolean joined = bean != null && "1".equals(bean.getOcYhcybz())
                && item.getOcTjdm() != null && item.getOcTjdm().equals(bean.getOcTjdm());
        holder.getTextView(R.id.tv_state).setText(joined ? "已参与" : "参与");
    }
}
