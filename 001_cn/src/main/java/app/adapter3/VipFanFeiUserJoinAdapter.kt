/*
 * Binds user-join records into rows with a purchase flag, a count-effective flag, the completion
 * status, the nickname, the join date and an avatar. Each flag field shows its positive label only
 * when it equals "1". Any other value, including null, shows the negative label.
 */
package app.adapter3

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.content.Context
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.model.MyVipFanFeiUserJoinBean
import image.ImageLoader

class VipFanFeiUserJoinAdapter(context: Context, list: List<MyVipFanFeiUserJoinBean>) :
    BaseListAdapter<MyVipFanFeiUserJoinBean>(context, list) {
    public override fun getItemLayoutId(viewType: Int): Int = R.layout.item_join_rewards

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, bean: MyVipFanFeiUserJoinBean?) {
        val tvBuy = holder?.getTextView(R.id.item_rewards_status2)
        val tvComplete = holder?.getTextView(R.id.item_order_status)
        val tvJC = holder?.getTextView(R.id.item_rewards_status3)
        val tvEffective = holder?.getTextView(R.id.item_order_other_num)
        val date = holder?.getTextView(R.id.item_order_date)
        val productLogo = holder?.getImageView(R.id.product_img)
        // The whole if-expression is the right-hand operand of +, so the label is followed by 是 or
        // 否.
        tvBuy?.text = "是否购买：" + if (bean?.getOcGmbs() == "1") {
            "是"
        } else {
            "否"
        }
        tvJC?.text = "计次是否生效：" +
                if (bean?.getOcJcsxbs() == "1") {
                    "是"
                } else {
                    "否"
                }
        ImageLoader.loadImage(mContext, bean?.getVcTxwjlj(), productLogo)
        tvComplete?.text = if (bean?.getOcZt() == "1") {
            "已完成"
        } else {
            "未完成"
        }
        // The nickname is shown in the view with id item_order_other_num.
        tvEffective?.text = bean?.getVcNc()
        // The Elvis operator passes an empty string when the join date is null.
        date?.text = bean?.getDtRlsj() ?: ""
    }
}
