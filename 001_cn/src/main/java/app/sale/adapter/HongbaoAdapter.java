/*
 * Binds each SaleEventGroupHongbaoBean into an item_sale_hongbao row and opens
 * HongbaoChanPinDetailActivity when the row's detail button is tapped. bindData fills the text
 * fields and sets the tap listener. A tap goes through onDetailClick to openHongbaoDetail, which
 * rebuilds the item as an HbxxRes, serialises it to JSON and hands it to the activity through its
 * IntentArgs helper.
 */
package app.sale.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import cn.lanrinix.kx.mychannel.activity.hongbao.HongbaoChanPinDetailActivity;
import cn.lanrinix.kx.sale.bean.SaleEventGroupHongbaoBean;
import cn.lanrinix.kx.zlty.model.HbxxRes;

import java.util.List;

public class HongbaoAdapter extends BaseListAdapter<SaleEventGroupHongbaoBean> {

    public HongbaoAdapter(Context context, List<SaleEventGroupHongbaoBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_sale_hongbao;
    }

    @Override
    public void bindData(BaseViewHolder holder, int position,SaleEventGroupHongbaoBean item) {
        TextView hongbaoNameTV = holder.getTextView(R.id.tv_mc);
        TextView hongbaoTypeTV = holder.getTextView(R.id.hongbaoTypeTV);
        TextView countValidTV = holder.getTextView(R.id.countValidTV);
        TextView hongbaoCountTV = holder.getTextView(R.id.countTextView);
        TextView hongbaoPriceTV = holder.getTextView(R.id.tv_ysfydj);
        LinearLayout regionLayout = (LinearLayout) holder.getView(R.id.regionLayout);
        View detailBtn = holder.getTextView(R.id.detailBtn);

        hongbaoNameTV.setText(item.getVcHbpzmc());
        hongbaoTypeTV.setText(item.getVcSypdmc());
        countValidTV.setText(item.getVcSyqx());
        hongbaoCountTV.setText(String.valueOf(item.getnSl()));
        // The price goes through NumberUtils.formatMoneyString rather than being shown raw.
        hongbaoPriceTV.setText(NumberUtils.formatMoneyString(item.getnYsfydj()));
        // The region layout shows only when getOcHblx equals "06"; any other value, null included,
        // hides it. Both outcomes are set explicitly so a recycled row never keeps another item's
        // visibility.
        regionLayout.setVisibility("06".equals(item.getOcHblx()) ? View.VISIBLE : View.GONE);
        // The lambda captures the bean bound here, so a tap opens the item this row showed when it
        // was last bound.
        detailBtn.setOnClickListener(v -> {
            onDetailClick(item,v);
        });
    }

    private void onDetailClick(SaleEventGroupHongbaoBean item,View v) {
        openHongbaoDetail(item);
    }

    private void openHongbaoDetail(SaleEventGroupHongbaoBean it) {
        HbxxRes hbxxRes = new HbxxRes();
        // The status is always OCZT_HAS_TAKE whatever the bean holds, and only four fields are
        // copied, so the detail screen receives nothing else from this row.
        hbxxRes.setOcZt(HbxxRes.OCZT_HAS_TAKE);
        hbxxRes.setVcYhgje(it.getnYhgje());
        hbxxRes.setOcCpbm(it.getOcCpbm());
        hbxxRes.setVcMc(it.getVcHbpzmc());
        Intent intent = new Intent(mContext, HongbaoChanPinDetailActivity.class);
        HongbaoChanPinDetailActivity.IntentArgs.setHongbaoData(intent, JsonUtils.toJson(hbxxRes));
        mContext.startActivity(intent);
    }
}
