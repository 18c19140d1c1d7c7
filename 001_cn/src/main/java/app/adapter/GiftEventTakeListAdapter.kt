/*
 * Binds one gift-event take record to each row. It shows the date vcZsrq, the count nFfsl followed
 * by 份, the reason vcFfyy, and the amount nSpje, which NumberUtils formats and a ￥ prefix leads.
 * The base adapter supplies the holder and the row's bean.
 */
package app.adapter

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.content.Context
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.mychannel.bean.ChannelGiftEventTakeListBean

/**
 * @desc: 赠品活动领取记录
 */
class GiftEventTakeListAdapter(context: Context, list: MutableList<ChannelGiftEventTakeListBean>) :
    BaseListAdapter<ChannelGiftEventTakeListBean>(context, list) {

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.channel_item_gift_events
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, i: Int, bean: ChannelGiftEventTakeListBean?) {

        // A null holder skips every assignment, since each view lookup and setter goes through a
        // safe call.
        val dateText = holder?.getTextView(R.id.tv_get_date)
        val amtText = holder?.getTextView(R.id.tv_get_amt)
        val reasonText = holder?.getTextView(R.id.tv_title)
        val amtMoneyText = holder?.getTextView(R.id.tv_get_amt_money)


        dateText?.text = bean?.vcZsrq
        amtText?.text = bean?.nFfsl.toString() + "份"
        reasonText?.text = bean?.vcFfyy
        amtMoneyText?.text = "￥" + NumberUtils.formatMoneyString(bean?.nSpje)
    }

}
