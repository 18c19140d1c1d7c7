/*
 * Binds distribution records into rows that show the time, the distributed count, the per-person
 * limit, the received count, the direction and the status text. ocZt decides which of up to three
 * action buttons are visible. Each button passes its row's bean to the single
 * DistributionActionListener set through setOnActionListener. A tap made before a listener is set
 * does nothing. Each button debounces taps on its own, dropping a tap that comes within 500 ms of
 * its last accepted tap unless the view is Checkable.
 */
package app.adapter3

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.model.MyOrderFenFaManagerBean

class DistributionOrderAdapter(context: Context, list: List<MyOrderFenFaManagerBean>) :
    BaseListAdapter<MyOrderFenFaManagerBean>(context, list) {
    public override fun getItemLayoutId(viewType: Int): Int = R.layout.item_distribution_order

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, bean: MyOrderFenFaManagerBean?) {
        // All lookups are null-safe, so a view missing from the layout only skips its text and its
        // listener.
        val mFirstAction = holder?.getTextView(R.id.item_action_1)
        val mSecondAction = holder?.getTextView(R.id.item_action_2)
        val mThirdAction = holder?.getTextView(R.id.item_action_3)
        val orderDate = holder?.getTextView(R.id.item_order_date)
        val orderNumber = holder?.getTextView(R.id.item_after_sale_number)
        val tvStatus = holder?.getTextView(R.id.item_order_status)
        val tvFangxiang = holder?.getTextView(R.id.item_order_) //分发方向
        val tvReceivedCount = holder?.getTextView(R.id.item_order_msg3) //已领取数量
        val tvReceivedEveryCount = holder?.getTextView(R.id.item_order_msg4) //每人限领数量
        orderDate?.text = "分发时间：" + bean?.getDtFfsj()
        orderNumber?.text = "分发数量：" + bean?.getnSl()
        tvReceivedEveryCount?.text = "每人限领数量：" + bean?.getnLqsl()
        tvReceivedCount?.text = "已领取数量：" + bean?.getnYlqsl()
        tvFangxiang?.text = "分发方向：" + bean?.getVcFxlx()
        tvStatus?.text = bean?.getVcZt()
        // "0" hides all three actions, "1" shows all three, and "2" shows only the third. Any
        // other code changes no visibility, so the row keeps whatever the recycled view had.
        when (bean?.getOcZt()) {
            "0" -> {
                mFirstAction?.setVisibility(View.GONE)
                mSecondAction?.setVisibility(View.GONE)
                mThirdAction?.setVisibility(View.GONE)
            }
            "1" -> {
                mFirstAction?.setVisibility(View.VISIBLE)
                mSecondAction?.setVisibility(View.VISIBLE)
                mThirdAction?.setVisibility(View.VISIBLE)
            }
            "2" -> {
                mFirstAction?.setVisibility(View.GONE)
                mSecondAction?.setVisibility(View.GONE)
                mThirdAction?.setVisibility(View.VISIBLE)
            }
        }
        // Listeners are attached again on each bind, replacing the ones from the view's previous
        // row so a tap always reports the current bean.
        if (mFirstAction != null) {
            mFirstAction.setOnClickListener(object : View.OnClickListener {
                public override fun onClick(v: View) {
                    val currentClickTime = System.currentTimeMillis()
                    // Example: after an accepted tap at 2000 ms, a tap at 2400 ms is dropped (gap
                    // 400), while one at 2600 ms goes through (gap 600).
                    if (currentClickTime - mFirstAction.lastClickTime > 500 || mFirstAction is Checkable) {
                        mFirstAction.lastClickTime = currentClickTime
                        // The listener is read when the tap happens, so one registered after
                        // binding still receives taps.
                        if (listener != null) {
                            listener!!.onFirstAction(bean)
                        }
                    }
                }
            })
        }
        if (mSecondAction != null) {
            mSecondAction.setOnClickListener(object : View.OnClickListener {
                public override fun onClick(v: View) {
                    val currentClickTime = System.currentTimeMillis()
                    if (currentClickTime - mSecondAction.lastClickTime > 500 || mSecondAction is Checkable) {
                        mSecondAction.lastClickTime = currentClickTime
                        if (listener != null) {
                            listener!!.onSecondAction(bean)
                        }
                    }
                }
            })
        }
        if (mThirdAction != null) {
            mThirdAction.setOnClickListener(object : View.OnClickListener {
                public override fun onClick(v: View) {
                    val currentClickTime = System.currentTimeMillis()
                    if (currentClickTime - mThirdAction.lastClickTime > 500 || mThirdAction is Checkable) {
                        mThirdAction.lastClickTime = currentClickTime
                        if (listener != null) {
                            listener!!.onThirdAction(bean)
                        }
                    }
                }
            })
        }
    }

    /**
     * Each callback gets the bean of the row whose button was tapped, and that bean may be null.
     */
    interface DistributionActionListener {
        fun onFirstAction(bean: MyOrderFenFaManagerBean?)
        fun onSecondAction(bean: MyOrderFenFaManagerBean?)
        fun onThirdAction(bean: MyOrderFenFaManagerBean?)
    }

    /**
     * Only one listener is held, and each call to setOnActionListener replaces the previous one.
     */
    private var listener: DistributionActionListener? = null

    fun setOnActionListener(listener: DistributionActionListener) {
        this.listener = listener
    }
}
