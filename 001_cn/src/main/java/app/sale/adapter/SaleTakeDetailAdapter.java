/*
 * Binds SaleTakeDetailBean records into item_sale_take_detail rows and chooses which timestamps
 * and extra text to show. Two constructor strings decide the time columns for the whole list.
 * setShowExtra toggles the getVcTjmc text; because bindData reads that flag, a change only affects
 * rows bound afterwards.
 */
package app.sale.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import cn.lanrinix.kx.sale.bean.SaleTakeDetailBean;

import java.util.List;

public class SaleTakeDetailAdapter extends BaseListAdapter<SaleTakeDetailBean> {
    private final String firstFlag;
    private String secondFlag;

    public SaleTakeDetailAdapter(Context context, List<SaleTakeDetailBean> data, String flag, String clr) {
        super(context, data);
        this.firstFlag = flag;
        this.secondFlag = clr;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_sale_take_detail;
    }

    @Override
    public void bindData(BaseViewHolder holder, int position, SaleTakeDetailBean item) {
        TextView sName = holder.getTextView(R.id.sName);
        TextView sWxid = holder.getTextView(R.id.sWxid);
        TextView sUserId = holder.getTextView(R.id.sUserId);
        TextView sExtra = holder.getTextView(R.id.sExtra);
        TextView sTime1 = holder.getTextView(R.id.sTime1);
        TextView sTime2 = holder.getTextView(R.id.sTime2);
        TextView sTime3 = holder.getTextView(R.id.sTime3);
        sWxid.setText(item.getOcWxid());
        sUserId.setText(item.getOcYhbm());
        sTime1.setText(item.getDtRlsj());
        sTime2.setText(item.getDtLqsj());
        sTime3.setText(item.getDtSysj());
        sName.setText(item.getVcNc());
        sExtra.setText(item.getVcTjmc());
        // Only when both flags equal "1" is the single getDtRlsj time shown. Any other
        // combination, for example flag "1" and clr "0", shows the getDtLqsj and getDtSysj times
        // instead. firstFlag is dereferenced only when secondFlag is "1", so it must be non-null
        // in that case.
        if ("1".equals(secondFlag) && firstFlag.equals("1")) {

            sTime2.setVisibility(View.GONE);
            sTime3.setVisibility(View.GONE);
            sTime1.setVisibility(View.VISIBLE);
        } else {
            sTime2.setVisibility(View.VISIBLE);
            sTime3.setVisibility(View.VISIBLE);
            sTime1.setVisibility(View.GONE);
        }
        if (showExtra) {
            sExtra.setVisibility(View.VISIBLE);
        } else {
            sExtra.setVisibility(View.GONE);
        }
    }

    /**
     * Defaults to false, so the extra text stays hidden until setShowExtra(true) is called.
     */
    private boolean showExtra;

    public void setShowExtra(boolean showExtra) {
        this.showExtra = showExtra;
    }
}
