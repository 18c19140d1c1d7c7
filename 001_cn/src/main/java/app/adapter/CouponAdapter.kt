/*
 * Binds a list of HbxxRes records either as an activity red-packet card with a buy-count selector
 * or as a plain coupon row, choosing the layout from ocHblx. The saleEventGroup flag is set in the
 * constructor and again by updateData, and it decides which price and buy controls an activity
 * card shows. Buy and receive taps on activity cards go to the OnBuyListener registered through
 * setOnBuyListener. Row taps and coupon actions go to the hosting HongbaoEventActivity when
 * mContext is one. Each click listener keeps the holder, not a position, so the row is looked up
 * when tapped rather than when bound.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.SelectNumberLayout
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.mychannel.activity.hongbao.HongbaoEventActivity
import cn.lanrinix.kx.zlty.model.HbxxRes
import cn.lanrinix.kx.R
import image.ImageLoader

/**
 * 纪录红包卡券列表
 *
 * 列表展示不同的style
 */
class CouponAdapter(context: Context, list: List<HbxxRes>, isSaleEventGroup: Boolean) : BaseListAdapter<HbxxRes>(context, list) {
    /**
     * Read on every bind of an activity card, so a change only shows on rows that are rebound
     * afterwards.
     */
    private var saleEventGroup = false
    /**
     * Null until setOnBuyListener is called; while null, buy and receive taps still pass the
     * debounce but do nothing further.
     */
    private var buyListener: OnBuyListener? = null

    companion object {}

    init {
        saleEventGroup = isSaleEventGroup
    }

    override fun getItemLayoutId(viewType: Int): Int {
        // View type 1 gets the activity card layout with the number selector; every other type
        // gets the coupon layout.
        return if (viewType == 1) R.layout.sd_list_item_hongbao_items else R.layout.sd_list_item_hongbao
    }

    /**
     * Only an ocHblx of exactly "06" gives type 1; a null list, null item or null ocHblx compares
     * as not equal and gives type 2.
     */
    override fun getItemViewType(position: Int): Int
        = if (mData?.get(position)?.ocHblx.equals("06")) 1 else 2

    override fun bindData(holder: BaseViewHolder?, position: Int, res: HbxxRes?) {
        // The type is worked out again from the position, so this branch matches the layout picked
        // through getItemLayoutId.
        when(getItemViewType(position)) {
            1 -> {
                // 活动红包卡。
                val imageHone = holder?.getImageView(R.id.image)
                val ihHongbaoTime = holder?.getTextView(R.id.txtTitle)
                val ihHongbaoCondi = holder?.getTextView(R.id.txtDesc)
                val ihHongbaoJg = holder?.getTextView(R.id.ihHongbaoJg)
                val ihHongbaoCount = holder?.getTextView(R.id.ihHongbaoCount)
                val ihHongbaoReceive = holder?.getTextView(R.id.ihHongbaoReceive)
                val ihHongbaoPrice = holder?.getTextView(R.id.ihHongbaoPrice)
                val ihSelectItem = holder?.getView(R.id.ihSelectItem) as SelectNumberLayout       // 数量增减。
                val ihPriceLayout = holder.getView(R.id.item_coupon_hongbao) as LinearLayout
                // In a sale event group, the price block and buy text appear only for
                // OCZT_NO_TAKE. Outside a group, the price block is always hidden and the buy text
                // is hidden only for taken or used cards. INVISIBLE keeps the space, so the card
                // layout does not shift.
                if (saleEventGroup) {
                    ihHongbaoJg?.visibility = if (res?.ocZt == HbxxRes.OCZT_NO_TAKE) View.VISIBLE else View.INVISIBLE
                    ihPriceLayout.visibility = if (res?.ocZt == HbxxRes.OCZT_NO_TAKE) View.VISIBLE else View.INVISIBLE
                } else {
                    ihPriceLayout.visibility = View.INVISIBLE
                    ihHongbaoJg?.visibility = if (res?.ocZt == HbxxRes.OCZT_HAS_TAKE || res?.ocZt == HbxxRes.OCZT_HAS_USE) View.INVISIBLE else View.VISIBLE
                }

                ImageLoader.loadImage(mContext, res?.vcFxtbwjlj, imageHone)
                ihHongbaoTime?.text = res?.vcMc
                ihHongbaoCondi?.text = res?.vcSymsxx
                ihHongbaoCount?.text = "已购买" + res?.getnYhgYlqsl() + "个"
                ihHongbaoPrice?.text = "￥" + res?.vcYhgje
                // The receive control is hidden only when the bought count is exactly 0; a null
                // count is not equal to 0, so the control stays visible.
                ihHongbaoReceive?.visibility = if (res?.getnYhgYlqsl() == 0) View.INVISIBLE else  View.VISIBLE
                // A null cap falls back to 0. The current number is reset to 1 on every bind,
                // because a recycled view would otherwise keep the previous row's selection.
                ihSelectItem.maxNumber = res?.getnYhgZdfs() ?: 0
                ihSelectItem.currentNumber = 1

                // New listeners are attached on every bind. The 500 is the debounce window in
                // milliseconds.
                ihHongbaoJg?.setOnClickListener(BuyClickListener(ihHongbaoJg, 500, this, holder, ihSelectItem))
                ihHongbaoReceive?.setOnClickListener(ReceiveClickListener(ihHongbaoReceive, 500, this))
                holder.itemView.setOnClickListener(ItemClickListener(holder.itemView, 500, this, holder))
            }
            else -> { // 优惠券
                val item_coupon_img = holder?.getImageView(R.id.item_coupon_img)
                val item_coupon_title = holder?.getTextView(R.id.txtTitle)
                val item_coupon_channel = holder?.getTextView(R.id.txtDesc)
                val item_coupon_category = holder?.getTextView(R.id.item_coupon_category)
                val txtCouponResume = holder?.getTextView(R.id.txtCouponResume)
                val item_coupon_desc = holder?.getTextView(R.id.item_coupon_desc)
                item_coupon_desc?.text = res?.vcXsxx
                item_coupon_title?.text = res?.vcMc
                item_coupon_channel?.text = String.format("使用频道：" + res?.vcSypdmc)
                item_coupon_category?.text = String.format("使用小类：" + res?.vcCpxlmc)
                // Coupon types "01" to "05" each map to their own mipmap icon; any other type,
                // including null, maps to 0, so no icon resource is chosen.
                val imgRes = when(res?.ocHblx) {
                    "01" -> R.mipmap.item_hb_icon_01
                    "02" -> R.mipmap.item_hb_icon_02
                    "03" -> R.mipmap.item_hb_icon_03
                    "04" -> R.mipmap.item_hb_icon_04
                    "05" -> R.mipmap.item_hb_icon_05
                    else -> 0
                }

                // An ocZt of 1 or 2 shows a disabled label in the resume colour; any other value,
                // including null, shows an enabled claim label in the primary colour.
                when(res?.ocZt) {
                    1 -> {
                        txtCouponResume?.text = "已领取"
                        txtCouponResume?.setTextColor(ContextCompat.getColor(mContext, R.color.colorResume))
                        txtCouponResume?.isEnabled = false
                    }
                    2 -> {
                        txtCouponResume?.text = "已领完"
                        txtCouponResume?.setTextColor(ContextCompat.getColor(mContext, R.color.colorResume))
                        txtCouponResume?.isEnabled = false
                    }
                    else -> {
                        txtCouponResume?.text = "立即领取"
                        txtCouponResume?.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                        txtCouponResume?.isEnabled = true
                    }
                }

                item_coupon_img?.setImageResource(imgRes)
                // The lambda runs later, at tap time, so the position is read then rather than
                // when the row was bound.
                txtCouponResume?.setOnClickListener { receiveCoupon(holder!!.adapterPosition) }
                holder?.itemView?.setOnClickListener { openItemDetail(holder.adapterPosition) }

            }
        }

    }

    /**
     * The flag is stored before setData, so rows rebound from the new list read the new value.
     */
    fun updateData(list: List<HbxxRes>, isSaleEventGroup: Boolean) {
        saleEventGroup = isSaleEventGroup
        this.setData(list)
    }

    fun setOnBuyListener(onBuyListener: OnBuyListener) {
        this.buyListener = onBuyListener
    }

    /**
     * 领取或购买的回调。
     */
    interface OnBuyListener {

        /**
         * 领取红包
         */
        fun onReceive()

        /**
         * 购买活动红包
         */
        fun onBuy(res: HbxxRes, count: Int)
    }

    /**
     * Does nothing when the adapter's context is not a HongbaoEventActivity; otherwise it hands
     * the record at that position to the activity's selection dialog.
     */
    private fun openItemDetail(position: Int) {
        val context = mContext
        if (context is HongbaoEventActivity) {
            context.showSelectDialog(this.mData[position])
        }
    }


    /**
     * Passes only the position to the activity, not the record, and does nothing for any other
     * kind of context.
     */
    private fun receiveCoupon(position: Int) {
        val context = mContext
        if (context is HongbaoEventActivity) {
            context.onItemClick(position)
        }
    }


    /**
     * Reached only from ItemClickListener on activity cards, and does nothing unless the context
     * is a HongbaoEventActivity.
     */
    private fun showRecordDetail(position: Int) {
        val context = mContext
        if (context is HongbaoEventActivity) {
            context.openChanPinDetail(position)
        }
    }

    /**
     * 去购买按钮事件。
     */
    class BuyClickListener(private val target: View, private val debounceMillis:Long, private val adapter: CouponAdapter, val holder:BaseViewHolder, private val layout: SelectNumberLayout ):View.OnClickListener {

        /**
         * Debounce per view with a 500 ms window: a tap at 1000 is accepted and stored; one at
         * 1400 (400 elapsed) is dropped; one at 1600 (600 elapsed) is accepted. Only accepted taps
         * update the stored time, and Checkable targets skip the check.
         */
        override fun onClick(v: View?) {
            val nowTime = System.currentTimeMillis()
            if(nowTime - target.lastClickTime > debounceMillis || target is Checkable) {
                target.lastClickTime = nowTime
                val btnBuy = target as TextView
                // The listener is read from the adapter at tap time, so a listener registered
                // after binding still receives the tap.
                val buyListener = adapter.buyListener
                if (null != buyListener) {
                    val res = adapter.mData[holder.adapterPosition]
                    // The count passed on is the selector's number at the moment of the tap.
                    buyListener.onBuy(res, layout.number)
                }
            }
        }

    }

    class ReceiveClickListener(private val target: View, private val debounceMillis:Long, private val adapter: CouponAdapter):View.OnClickListener {

        override fun onClick(v: View?) {
            val nowTime = System.currentTimeMillis()
            if(nowTime - target.lastClickTime > debounceMillis || target is Checkable) {
                target.lastClickTime = nowTime
                val btnBuy = target as TextView
                val buyListener = adapter.buyListener
                if (null != buyListener) {
                    // Carries no record or position, only the fact that a receive tap passed the
                    // debounce.
                    buyListener.onReceive()
                }
            }
        }

    }

    /**
     * 点击红包卡券
     */
    class ItemClickListener(private val target:View, private val debounceMillis:Long, private val adapter: CouponAdapter, val holder: BaseViewHolder):View.OnClickListener{

        override fun onClick(v: View?) {
            val nowTime = System.currentTimeMillis()
            if(nowTime - target.lastClickTime > debounceMillis || target is Checkable) {
                target.lastClickTime = nowTime
                // Same debounce as the buy button, applied here to the whole row view.
                adapter.showRecordDetail(holder.adapterPosition)
            }
        }

    }
}
