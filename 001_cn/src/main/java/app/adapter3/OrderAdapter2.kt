/*
 * Fills each order row with its creation time, a title made of two name fields joined by "○", the
 * paid amount formatted as "￥…元" and the order number. A buyer line appears only when a buyer name
 * exists.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import cn.lanrinix.common.utils.DateUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.Order

class OrderAdapter2(context: Context, list: MutableList<Order>) : BaseListAdapter<Order>(context, list) {

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_order6;
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, order: Order?) {
        val tvTitle = holder?.getTextView(R.id.tv_title);
        val tvOrderNO = holder?.getTextView(R.id.tv_orderNO);
        val tvPayLabel = holder?.getTextView(R.id.tv_pay_label);
        val tvPrice = holder?.getTextView(R.id.tv_price);
        val tvTime = holder?.getTextView(R.id.tv_time);
        val tvBuyer = holder?.getTextView(R.id.tv_buyer);

        tvTime?.text = DateUtils.formatDate(order?.dtCjsj, "yyyy-MM-dd HH:mm");
        // String templates turn null fields into the text "null", so a missing name shows up
        // literally in the title.
        val title = "${order?.vcDdlxmc}○${order?.vcPdmc}"
        tvTitle?.text = title;
        // Both order and its paid amount must be non-null here, because `!!` throws on either one.
        tvPrice?.text = "￥" + NumberUtils.formatMoneyString(order!!.getnSfje()!!) + "元";
        tvPayLabel?.text = "实付金额：";
        tvOrderNO?.text = order?.ocOrderbm;

        // Visibility is set in both branches, so the buyer line always follows the current order.
        // The phone field is shown in parentheses after the name.
        if (TextUtils.isEmpty(order?.vcYhmc)) {
            tvBuyer?.visibility = View.GONE;
        } else {
            tvBuyer?.text = "购买人：" + order?.vcYhmc + "(" + order?.vcSjh + ")";
            tvBuyer?.visibility = View.VISIBLE;
        }
    }
}
