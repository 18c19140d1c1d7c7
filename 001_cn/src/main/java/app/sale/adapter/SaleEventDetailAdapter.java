/*
 * Shows the FltjListBean entries of one SaleEventDetailBean in item_sale_event_detail rows and
 * routes each row's take button by the event's getOcHdlb value. The whole event is kept along with
 * its getOcHdbm code, so every row is laid out and handled by the same category. Categories "02"
 * and "05" show the product section and call back into SaleEventDetailActivity, which only works
 * when the adapter's context is that activity. Every other category shows the price, code and
 * validity layouts and starts SaleEventGroupDetailHongbaoActivity for the row's getOcTjdm.
 */
package app.sale.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanrinix.common.listener.ActionClickListener;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import cn.lanrinix.kx.sale.activity.SaleEventDetailActivity;
import cn.lanrinix.kx.sale.activity.SaleEventGroupDetailHongbaoActivity;
import cn.lanrinix.kx.sale.bean.SaleEventDetailBean;

import java.util.List;

public class SaleEventDetailAdapter extends BaseListAdapter<SaleEventDetailBean.FltjListBean> {
    private String eventCode;
    private SaleEventDetailBean eventDetail;

    public SaleEventDetailAdapter(Context context, List<SaleEventDetailBean.FltjListBean> fltjBeans, SaleEventDetailBean eventDetail) {
        super(context, fltjBeans);
        this.eventDetail = eventDetail;
        // eventDetail must be non-null because its code is read here. eventCode stays fixed for
        // the adapter's life and goes into every hongbao detail intent.
        eventCode = eventDetail.getOcHdbm();
    }

    /**
     * Returns null for any other context; in that case taps on "02" and "05" rows do nothing.
     */
    public SaleEventDetailActivity getDetailActivity() {
        if (mContext instanceof SaleEventDetailActivity) {
            return (SaleEventDetailActivity) mContext;
        } else {
            return null;
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_sale_event_detail;
    }

    @Override
    public void bindData(BaseViewHolder holder, int position, SaleEventDetailBean.FltjListBean item) {
        TextView sDate = holder.getTextView(R.id.tv_mc);
        LinearLayout titleLayout = (LinearLayout) holder.getView(R.id.ll_date);

        LinearLayout layout1 = (LinearLayout) holder.getView(R.id.ll_other1);
        LinearLayout layout2 = (LinearLayout) holder.getView(R.id.ll_other2);
        LinearLayout layout3 = (LinearLayout) holder.getView(R.id.ll_other3);
        LinearLayout layout4 = (LinearLayout) holder.getView(R.id.ll_other4);
        LinearLayout layout5 = (LinearLayout) holder.getView(R.id.ll_root);
        LinearLayout productTypeRoot = (LinearLayout) holder.getView(R.id.ll_product);

        TextView fxzbt = holder.getTextView(R.id.tv_fxzbt);
        TextView fxmsxx = holder.getTextView(R.id.tv_fxmsxx);
        View takeBtn = holder.getTextView(R.id.tv_qwfxz);
        TextView sHongbaoNumber = holder.getTextView(R.id.countTextView);
        TextView sPrice = holder.getTextView(R.id.tv_ysfydj);
        TextView sValid = holder.getTextView(R.id.dateTextView);
        TextView sCode = holder.getTextView(R.id.tv_syqxdm);

        TextView hongbaoLabelTextView = holder.getTextView(R.id.tv_sf);
        TextView hongbaoTypeAndLabelTextView = holder.getTextView(R.id.tv_fxsf);
        holder.getTextView(R.id.tv_tips);
        // Each optional section hides when its text is null or empty. Both branches set visibility
        // so a recycled row never keeps another item's state.
        if (TextUtils.isEmpty(item.getVcTjmc())) {
            titleLayout.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            sDate.setText(item.getVcTjmc());
        }
        if (TextUtils.isEmpty(item.getVcFxzbt())) {
            layout2.setVisibility(View.GONE);
        } else {
            layout2.setVisibility(View.VISIBLE);
            fxzbt.setText(item.getVcFxzbt());
        }
        if (TextUtils.isEmpty(item.getVcFxmsxx())) {
            layout1.setVisibility(View.GONE);
        } else {
            layout1.setVisibility(View.VISIBLE);
            fxmsxx.setText(item.getVcFxmsxx());
        }
        sHongbaoNumber.setText(String.valueOf(item.getnSl()));
        hongbaoTypeAndLabelTextView.setText(item.getVcHbpzmc());
        // Labels and layouts depend only on the event category, not on the row. "02" and "05"
        // differ only in the label text; both show the product section and hide the root, third
        // and fourth layouts. Any other value shows those layouts and fills code, validity and
        // price.
        if ("02".equals(eventDetail.getOcHdlb())) {
            productTypeRoot.setVisibility(View.VISIBLE);
            hongbaoLabelTextView.setText("产品名称：");

            layout5.setVisibility(View.GONE);
            layout3.setVisibility(View.GONE);
            layout4.setVisibility(View.GONE);
        } else if ("05".equals(eventDetail.getOcHdlb())) {
            hongbaoLabelTextView.setText("权益组：");

            layout5.setVisibility(View.GONE);
            productTypeRoot.setVisibility(View.VISIBLE);
            layout3.setVisibility(View.GONE);
            layout4.setVisibility(View.GONE);
        } else {
            productTypeRoot.setVisibility(View.GONE);
            hongbaoLabelTextView.setText("红包名称：");

            layout5.setVisibility(View.VISIBLE);
            layout3.setVisibility(View.VISIBLE);
            layout4.setVisibility(View.VISIBLE);
            sCode.setText(item.getVcSypdmc());
            sValid.setText(item.getVcSyqx());
            // The price is formatted with %s, so the value's own text form is followed by 元; for
            // example, 12.5 becomes "12.5元".
            sPrice.setText(String.format("%s元", item.getnYsfydj()));
        }
        takeBtn.setOnClickListener(new ActionClickListener(v -> {
            handleItemClick(item, v);
        }));
    }

    /**
     * The branches mirror those in bindData, so a row's tap target always matches the layout it
     * shows. "02" opens the goods detail and "05" the equity take screen, both for getOcHbpzbm.
     * Any other category starts the group hongbao detail for this event code and the row's
     * getOcTjdm.
     */
    private void handleItemClick(SaleEventDetailBean.FltjListBean item, View view) {
        if ("02".equals(eventDetail.getOcHdlb())) {
            if (getDetailActivity() != null) {
                getDetailActivity().openShopGoodDetail(item.getOcHbpzbm());
            }
        } else if ("05".equals(eventDetail.getOcHdlb())) {
            if (getDetailActivity() != null) {
                getDetailActivity().openVipEquityTake(item.getOcHbpzbm());
            }
        } else {
            Intent intent = SaleEventGroupDetailHongbaoActivity.createIntent(mContext, eventCode, item.getOcTjdm());
            mContext.startActivity(intent);
        }
    }
}
