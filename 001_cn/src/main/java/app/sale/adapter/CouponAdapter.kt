/*
 * Lists shop coupons and, when couponType is 0, lets a tap toggle a coupon, apply the stacking and
 * minimum-spend rules, and report the new discount total. bindData fills each row and installs the
 * click handler, which runs checkCouponUsable, updates checked flags, then calculateDiscount, the
 * listener and notifyDataSetChanged. Selection state lives only in each bean's checked string
 * inside mData, and totalAmount feeds both rule checks.
 */
package app.sale.adapter

import cn.lanrinix.kx.R

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.Checkable
import cn.lanrinix.common.utils.Logger
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.sale.bean.ShopCouponInfoBean

/**
 * currentCoupon starts at the caller's value and is replaced on each toggle; couponType 0 enables
 * selection, any other value makes the list read-only.
 */
class CouponAdapter(context: Context, list: MutableList<ShopCouponInfoBean>?, private var currentCoupon: Double, private val couponType: Int) :
    BaseListAdapter<ShopCouponInfoBean>(context, list) {
    private var listener: OnCouponChangedListener? = null
    /**
     * While this stays 0.0, checkCouponUsable rejects any coupon with a positive nZdsyje, since
     * the remaining amount 0 is below it.
     */
    private var totalAmount = 0.0
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.coupon_item_coupon_info
    }

    override fun bindData(holder: BaseViewHolder?, position: Int, item: ShopCouponInfoBean) {
        val tvXsxx = holder?.getTextView(R.id.tvXsxx)
        val tvMc = holder?.getTextView(R.id.tvMc)
        val tvYxrq = holder?.getTextView(R.id.tvYxrq)
        val tvInfo = holder?.getTextView(R.id.tvInfo)
        val ivType = holder?.getImageView(R.id.ivType)
        val cUseCoup = holder?.getView(R.id.cbCoupon) as CheckBox
        tvXsxx?.text = item.vcXsxx
        tvMc?.text = item.vcMc
        tvYxrq?.text = item.vcYxrq

        if (couponType == 0) { //可用优惠券
            cUseCoup.visibility = View.VISIBLE
            cUseCoup.isChecked = item.checked == "1"
            // A checked coupon with ocDybz "0" blocks this row unless it is this same coupon or
            // this one has ocDybz "1"; every row's hint is recomputed after each click because the
            // whole list is refreshed.
            val dybzChecked =
                mData.find { it.checked == "1" && it.ocDybz == "0" } //找到第一个已选中且 ocDybz="0" 的优惠券
            if (dybzChecked != null
                && dybzChecked.ocJlxxbm != item.ocJlxxbm
                && item.ocDybz != "1"
            ) {
                tvInfo?.text = "已勾选的优惠券与此券不可叠用"
            } else {
                // Only unchecked rows run the spend check, asking whether adding this coupon to
                // the current selection still meets every minimum.
                if (item.checked == "0" && !checkCouponUsable(item)) {
                    tvInfo?.text = "此券暂不可和已勾选券同时使用"
                } else {
                    tvInfo?.text = ""
                }
            }

        } else {
            cUseCoup.visibility = View.GONE
            tvInfo?.text = item.vcBkyMsxx
        }
        when (item.ocHblx) {
            "00" -> {
                ivType?.setImageResource(R.mipmap.coupon_image_bai)
            }
            "01" -> {
                //"01" - 满减类
                ivType?.setImageResource(R.mipmap.coupon_image_man_zhai)
            }
            "02" -> {
                //"02" - 折扣类
                ivType?.setImageResource(R.mipmap.coupon_image_zhe)
            }
            "03" -> {
                //"03" - 现金类
                ivType?.setImageResource(R.mipmap.coupon_image_xing)
            }
            "04" -> {
                //"04" - 抵扣类
                ivType?.setImageResource(R.mipmap.coupon_current_icon)
            }
            "05" -> {
                ivType?.setImageResource(R.mipmap.ke_coupon_icon)
            }
            "06" -> {
                ivType?.setImageResource(R.mipmap.jins_coupon_icon)
            }
            else -> {
                // Resource id 0 clears the icon for any unlisted ocHblx.
                ivType?.setImageResource(0)
            }
        }
        holder!!.itemView.setOnClickListener(object : View.OnClickListener {
            private val itemViewContext = holder.itemView
            override fun onClick(view: View?) {
                val nCurTime = System.currentTimeMillis()
                // Clicks within 100 ms of the previous one on the same row view are ignored.
                if (nCurTime - itemViewContext.lastClickTime <= 100 && itemViewContext !is Checkable) return
                itemViewContext.lastClickTime = nCurTime
                if (couponType == 0) {
                    // Checking is refused up front when a minimum spend would fail; unchecking is
                    // always allowed.
                    if (!cUseCoup?.isChecked!! && !checkCouponUsable(item)) {
                        ToastUtils.showToast("此券不符合使用条件暂不可和已勾选券同时使用")
                        return
                    }
                    cUseCoup.toggle()
                    if (cUseCoup.isChecked) {
                        // A coupon with ocDybz "1" joins the selection as is; any other value
                        // first unchecks every checked coupon with ocDybz "0", so the new one
                        // replaces them.
                        if (item.ocDybz == "1") {
                            item.checked = "1"
                        } else {
                            mData.forEach {
                                if (it.checked == "1" && it.ocDybz == "0") { //遍历找到已经选中的优惠券 ocDybz="0"取消选择
                                    it.checked = "0"
                                }
                            }
                            item.checked = "1"
                        }
                    } else {
                        item.checked = "0"
                    }
                    // Flags must be updated before calculateDiscount reads them, and the listener
                    // gets the fresh total before the list redraws.
                    calculateDiscount(cUseCoup.isChecked, item)
                    listener?.onChanged(currentCoupon)
                    notifyDataSetChanged()
                }
            }
        })
    }

    fun setTotalAmount(total: Double) {
        totalAmount = total
    }

    /**
     * 计算优惠
     */
    private fun calculateDiscount(isChecked: Boolean, coupon: ShopCouponInfoBean) {
        // Exactly one checked coupon after checking means it is this one, so its dkje is used
        // whatever its ocHblx; otherwise all checked coupons are summed.
        currentCoupon = if (isChecked && getCheckedCount() == 1) {//选中 并且已经选中的优惠券个数只有一个
            coupon.dkje
        } else {
            var nCurrentCoupon = 0.0
            mData.forEach { item -> //遍历所有已经选中的优惠券
                if (item.checked == "1") {
                    // Checked coupons whose ocHblx is not "01" to "04" add nothing.
                    when (item.ocHblx) {
                        "01" -> {
                            //"01" - 满减类
                            nCurrentCoupon = NumberUtils.add2(nCurrentCoupon, item.dkje)
                            Logger.logError("满减类：   抵扣金额=${item.dkje}    nCurrentCoupon=${nCurrentCoupon}")
                        }
                        "02" -> {
                            //"02" - 折扣类
                            val nSyje = NumberUtils.subtract2(totalAmount, nCurrentCoupon)
                            nCurrentCoupon = NumberUtils.add2(nCurrentCoupon, (nSyje * item.nZkbl * item.nSybl))
                            Logger.logError("折扣类：   nSyje=$nSyje nZkbl=${item.nZkbl} nSybl= ${item.nSybl}  折扣类=${nCurrentCoupon}")
                        }
                        "03" -> {
                            //"03" - 现金类
                            nCurrentCoupon = NumberUtils.add2(nCurrentCoupon, item.dkje)
                            Logger.logError("现金类：   抵扣金额=${item.dkje}    nCurrentCoupon=${nCurrentCoupon}")
                        }
                        "04" -> {
                            //"04" - 抵扣类
                            nCurrentCoupon = NumberUtils.add2(nCurrentCoupon, item.dkje)
                            Logger.logError("抵扣类：   抵扣金额=${item.dkje}    nCurrentCoupon=${nCurrentCoupon}")
                        }
                    }
                }
            }
            nCurrentCoupon
        }
    }

    /**
     * 检测优惠券是否可用
     */
    private fun checkCouponUsable(coupon: ShopCouponInfoBean): Boolean {
        var nCurrentCoupon = 0.0
        // Walks checked coupons plus the candidate in list order, subtracting the discount so far
        // before each minimum check: total 50, a checked "01" with dkje 20, then a candidate with
        // nZdsyje 40 leaves 30 < 40, so false.
        for (item in mData) {
            if (item.checked == "1" || item.ocJlxxbm == coupon.ocJlxxbm) {
                val ylje = NumberUtils.subtract2(totalAmount, nCurrentCoupon)
                Logger.logError("剩余金额=${ylje}   最低使用金额=${item.nZdsyje}   当前优惠=$nCurrentCoupon")
                if (ylje < item.nZdsyje) {
                    return false
                }
                when (item.ocHblx) {
                    "01" -> //"01" - 满减类
                        nCurrentCoupon = NumberUtils.add2(nCurrentCoupon, item.dkje)
                    "02" -> //"02" - 折扣类
                        nCurrentCoupon = NumberUtils.add2(nCurrentCoupon, (ylje * item.nZkbl * item.nSybl))
                    "03" -> //"03" - 现金类
                        nCurrentCoupon = NumberUtils.add2(nCurrentCoupon, item.dkje)
                    "04" -> //"04" - 抵扣类
                        nCurrentCoupon = NumberUtils.add2(nCurrentCoupon, item.dkje)
                }
            }
        }
        return true
    }

    /**
     * Counts rows flagged "1"; 0 for an empty list.
     */
    fun getCheckedCount(): Int {
        return this.mData.count { item -> item.checked == "1" }
    }

    /**
     * One code per checked row, in list order.
     */
    fun getCheckedCodes(): List<String> {
        val codes = mutableListOf<String>()
        mData.forEach { item -> if (item.checked == "1") codes.add(item.ocJlxxbm!!) }
        return codes
    }

    fun setOnChangedListener(listener: OnCouponChangedListener) {
        this.listener = listener
    }

    companion object

    /**
     * Receives the discount total right after each toggle.
     */
    interface OnCouponChangedListener {
        fun onChanged(amount: Double)
    }
}
