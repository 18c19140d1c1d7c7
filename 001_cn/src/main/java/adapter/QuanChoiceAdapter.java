/*
 * Lists QuanBean coupons with getVcSlmsxx as the name and getnKffsl formatted into the
 * quan_can_send_count string. It checks the row whose getOcSlbm equals that of the coupon passed
 * in. The preselected coupon is fixed at construction, so a tap does not move the check here; it
 * only reports the row's position to the listener.
 */
package adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import cn.lanrinix.kx.message.bean.QuanBean;

import java.util.List;

/**
 * 选择优惠券: each coupon with how many can still be given; the coupon chosen before shows checked.
 */
public class QuanChoiceAdapter extends BaseListAdapter<QuanBean> {

    private final QuanBean selectedQuan;
    private cn.lanrinix.common.listener.OnItemClickListener selectedListener;

    public QuanChoiceAdapter(Context context, List<QuanBean> list, QuanBean selectedQuan) {
        super(context, list);
        this.selectedQuan = selectedQuan;
    }

    public void setOnItemSelectedListener(cn.lanrinix.common.listener.OnItemClickListener listener) {
        this.selectedListener = listener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_event_manager_custom_create_quan;
    }

    @Override
    public void bindData(BaseViewHolder holder, int position, QuanBean bean) {
        TextView nameView = holder.getTextView(R.id.tv_name);
        TextView countView = holder.getTextView(R.id.tv_count);
        CheckBox checkBox = holder.getView(R.id.checkbox);
        nameView.setText(bean.getVcSlmsxx());
        countView.setText(mContext.getString(R.string.quan_can_send_count, bean.getnKffsl()));
        // Codes are compared with equals, so another bean instance with the same code shows
        // checked. A null preselection or a null code on either bean leaves the row unchecked.
        checkBox.setChecked(selectedQuan != null && bean.getOcSlbm() != null && bean.getOcSlbm().equals(selectedQuan.getOcSlbm()));
        holder.itemView.setOnClickListener(v -> {
            if (selectedListener != null) {
                selectedListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }
}
