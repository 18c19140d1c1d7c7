/*
 * Binds each AddressBean to item_address_select with the receiver name, the phone and an address
 * text. A tick shows when getOcDzbm equals selectedCode. A tv_number badge shows the getnGmsl
 * found in numberList for that address code, or stays hidden when none is found.
 */
package app.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import cn.lanrinix.kx.order.bean.ShopGoodAddressNumberBean;
import cn.lanrinix.kx.qmk.model.AddressBean;

import java.util.List;

/**
 * 收货地址选择: each address with receiver, phone and place; the address chosen before is ticked,
 * and with several delivery addresses the count sent to each one is shown.
 */
public class AddressSelectAdapter extends BaseListAdapter<AddressBean> {

    private final String selectedCode;
    private final List<ShopGoodAddressNumberBean> numberList;

    public AddressSelectAdapter(Context context, List<AddressBean> list, String selectedCode,
                                List<ShopGoodAddressNumberBean> numberList) {
        super(context, list);
        this.selectedCode = selectedCode;
        this.numberList = numberList;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_address_select;
    }

    @Override
    public void bindData(BaseViewHolder holder, int position, AddressBean item) {
        holder.getTextView(R.id.tv_name).setText(item.getVcSjrxm());
        holder.getTextView(R.id.tv_phone).setText(item.getVcSjrsjh());
        holder.getTextView(R.id.tv_address).setText(TextUtils.isEmpty(item.getVcMsxx())
                ? item.getVcSzdqmc() + item.getVcXzdz() : item.getVcMsxx());
        // A null selectedCode or a null address code never ticks, because the null check and
        // equals(null) both give false.
        boolean selected = item.getOcDzbm() != null && item.getOcDzbm().equals(selectedCode);
        // INVISIBLE rather than GONE keeps the tick's space, so ticked and unticked rows line up.
        holder.getImageView(R.id.iv_check).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        int number = 0;
        if (numberList != null) {
            for (ShopGoodAddressNumberBean bean : numberList) {
                if (bean.getOcDzbm() != null && bean.getOcDzbm().equals(item.getOcDzbm())) {
                    // The loop does not stop at the first match, so with repeated codes the last
                    // entry wins: A→2 followed by A→3 shows x3. A null list or no match leaves 0.
                    number = bean.getnGmsl();
                }
            }
        }
        // Any number of 0 or less hides the badge; its text is still set on the next line, so the
        // view always holds the current value.
        holder.getTextView(R.id.tv_number).setVisibility(number > 0 ? View.VISIBLE : View.GONE);
        holder.getTextView(R.id.tv_number).setText("x" + number);
    }
}
