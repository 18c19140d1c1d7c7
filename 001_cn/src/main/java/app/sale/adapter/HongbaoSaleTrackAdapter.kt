/*
 * Binds each HongbaoSaleTrackBean into the hongbao sale-track item layout and lets the user open a
 * chat from a row. The two constructor values steer every bind: userType picks the people label
 * and the chat target, while pageFragment (1, 2 or 3) picks what the paid-amount label pair shows
 * and whether the chat icon is visible. bindData fills the views, then wires the chat icon to
 * openChat with the same bean. openChat builds a chat bean, starts MessageChatActivity and sends
 * one event.
 */
package app.sale.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import cn.lanrinix.common.eventcollect.EventSender
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.message.activity.MessageChatActivity
import cn.lanrinix.kx.message.bean.MessageChatListBean
import cn.lanrinix.kx.mychannel.bean.HongbaoSaleTrackBean
import image.ImageLoader

class HongbaoSaleTrackAdapter (context: Context, list: List<HongbaoSaleTrackBean?>, private val userType: Int,
                               private val pageFragment: Int) : BaseListAdapter<HongbaoSaleTrackBean?>(context, list) {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.mychannel_hongbao_sale_track_item
    }

    /**
     * 打开聊天
     */
    private fun openChat(bean: HongbaoSaleTrackBean?) {
        // userType 2 sets the flag passed to the chat screen and also makes the chat title the
        // customer name vcYhmc; any other type uses vcGwmc.
        val forYx = userType == 2
        val chatBean = MessageChatListBean()
        chatBean.setOcGwdm(bean?.ocXsryGwdm)
        chatBean.setVcYhxm(if (forYx) bean?.vcYhmc else bean?.vcGwmc)
        chatBean.setOcYhbm(bean?.ocYhbm)
        chatBean.setOcPltjbm("")
        val intent = MessageChatActivity.newIntent(mContext, chatBean, forYx, false)
        mContext.startActivity(intent)
        // One event is sent for each chat opened, and its id comes from a string resource.
        EventSender.getInstance()
                .sendSingleData(mContext.getString(R.string.eventId_send_hongbao_chat))
    }

    override fun bindData(holder: BaseViewHolder?, position: Int, bean: HongbaoSaleTrackBean?) {
        val tv_date = holder?.getTextView(R.id.tv_date)
        val tv_number = holder?.getTextView(R.id.tv_number)
        val tv_people = holder?.getTextView(R.id.tv_people)
        val tv_params = holder?.getTextView(R.id.tv_params)
        val tv_remark = holder?.getTextView(R.id.tv_remark)
        val tv_time = holder?.getTextView(R.id.tv_time)
        val tv_price = holder?.getTextView(R.id.txtPrice)
        var tv_real_pay_text = holder?.getTextView(R.id.tv_real_pay_text)
        var tv_real_pay = holder?.getTextView(R.id.tv_real_pay)
        val tv_status = holder?.getTextView(R.id.tv_status)
        val iv_image = holder?.getImageView(R.id.iv_image)
        val iv_chat = holder?.getImageView(R.id.iv_chat)
        tv_date?.setText(bean?.dtCzrq)
        // Each label is concatenated with its field, so with a null bean or field the row reads
        // the label followed by null.
        tv_time?.text = "到期时间：" + bean?.dtGqsj
        tv_number?.text = "卡号：" + bean?.ocSpbm
        if (tv_people != null) {
            // userType 1 shows the source vcLy; every other type shows the customer name.
            tv_people?.text = if (userType == 1) "来源：" + bean?.vcLy else "客户姓名：" + bean?.vcYhmc
        }
        tv_params?.text = bean?.vcCpmc
        tv_remark?.text = bean?.vcCpmsxx
        tv_status?.text = bean?.vcZt
        if (tv_price != null) {
            tv_price?.text = String.format("￥" + bean?.nSpje?.let { NumberUtils.formatMoneyString(it) })
        }
        ImageLoader.loadImage(mContext, bean?.vcTbwjlj, iv_image)
        // Only pages 1, 2 and 3 set the paid-amount pair and the chat icon; any other value leaves
        // them as they already are.
        when (pageFragment) {

            3 -> {
                iv_chat?.visibility = View.GONE
                // TextUtils.isEmpty treats null and empty alike, so the recipient row is hidden in
                // both cases; INVISIBLE rather than GONE keeps its space in the layout.
                if (TextUtils.isEmpty(bean?.vcYhmcDst)) {
                    tv_real_pay_text?.setVisibility(View.INVISIBLE)
                    tv_real_pay?.setVisibility(View.INVISIBLE)
                } else {
                    tv_real_pay_text?.setVisibility(View.VISIBLE)
                    tv_real_pay?.setVisibility(View.VISIBLE)
                    tv_real_pay_text?.text = "获赠人：";
                    tv_real_pay?.text = bean?.vcYhmcDst+""

                }
            }

            2 -> {
                tv_real_pay_text?.setVisibility(View.VISIBLE)
                tv_real_pay?.setVisibility(View.VISIBLE)
                tv_real_pay_text?.setText("转售价：")
                if (tv_real_pay == null) {

                } else {
                    tv_real_pay?.setText(String.format("￥" + bean?.nZsje?.let { NumberUtils.formatMoneyString(it) }))
                }
                iv_chat?.visibility = View.GONE
            }

            1 -> {
                // With a null bean or ocLy the comparison is false, so the paid amount nSfje is
                // shown; only source 3 hides it.
                if(bean?.ocLy.equals("3")){
                    tv_real_pay_text?.setVisibility(View.INVISIBLE)
                    tv_real_pay?.setVisibility(View.INVISIBLE)
                }else{
                    tv_real_pay_text?.setVisibility(View.VISIBLE)
                    tv_real_pay?.setVisibility(View.VISIBLE)
                    tv_real_pay_text?.setText("实付款：")
                    tv_real_pay?.setText(String.format("￥" + bean?.nSfje?.let { NumberUtils.formatMoneyString(it) }))
                }
                // On page 1, chat is offered unless the viewer is userType 3 or the seller code is
                // ZS.
                iv_chat?.visibility = if (userType == 3 || bean?.ocXsryGwdm == "ZS"
                ) View.GONE
                else View.VISIBLE

            }

        }
        // The listener is set on every bind, even when the icon is hidden, and captures this row's
        // bean, replacing the bean from any earlier bind of this holder.
        iv_chat?.setOnClickListener(View.OnClickListener { openChat(bean) })
    }
}
