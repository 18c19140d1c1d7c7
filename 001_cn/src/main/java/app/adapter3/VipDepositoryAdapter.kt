/*
 * Binds MyVipDepositoryInfoBean items into item_vip_depository rows and routes taps on five views
 * to a VipDepositoryListener. bindData toggles the pay button on ocQjfs, decodes product details
 * from the JSON in vcMxsj, computes the remaining quantity and attaches a debounced handler to
 * each clickable view. The order handler passes only the bean; the other four also pass the
 * remaining quantity through their position argument. The listener is looked up at tap time, so it
 * can be set before or after rows are bound.
 */
package app.adapter3

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.DateUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.mychannel.bean.OrderChanPinDetailBean
import cn.lanrinix.kx.zlty.model.MyVipDepositoryInfoBean
import cn.lanrinix.kx.zlty.model.Order
import image.ImageLoader

class VipDepositoryAdapter(context: Context, list: MutableList<MyVipDepositoryInfoBean>) :
    BaseListAdapter<MyVipDepositoryInfoBean>(context, list) {

    /**
     * Private, but the nested click handlers read it directly on each tap; while it is null,
     * accepted taps go nowhere.
     */
    private var listener: VipDepositoryListener? = null

    @SuppressLint("SetTextI18n")
    override fun bindData(
        holder: BaseViewHolder?,
        position: Int,
        data: MyVipDepositoryInfoBean?
    ) {
        val ivProduct = holder?.getImageView(R.id.ivProduct)
        val tvOrderId = holder?.getTextView(R.id.tvOrderId)
        val tvCreateTime = holder?.getTextView(R.id.tvCreateTime)
        val tvProductName = holder?.getTextView(R.id.tvProductName)
        val tvSpecDesc = holder?.getTextView(R.id.tvSpecDesc)
        val tvAmount = holder?.getTextView(R.id.tvAmount)
        val tvQuantity = holder?.getTextView(R.id.tv_quantity)
        val tvSendQty = holder?.getTextView(R.id.tvSendQty)
        val tvOrder = holder?.getTextView(R.id.tvOrder)
        val btnReceive = holder?.getTextView(R.id.btnReceive)
        val btnPay = holder?.getTextView(R.id.btnPay)
        val btnRefund = holder?.getTextView(R.id.btnRefund)
        val btnShare = holder?.getTextView(R.id.btnShare)

        // Both branches set visibility, so a recycled row never keeps the pay button state of the
        // item it showed before.
        if (data?.ocQjfs == "01") {
            btnPay?.visibility = View.VISIBLE
        } else {
            btnPay?.visibility = View.GONE
        }

        tvOrderId?.text = "订单号：${data?.ocOrderbm}"
        tvCreateTime?.text = DateUtils.formatDate(data?.dtCjsj, "yyyy-MM-dd HH:mm")

        // vcMxsj holds the product detail as JSON. The parsed OrderChanPinDetailBean supplies the
        // name, description and image path used below, each read null-safely.
        val detail = JsonUtils.fromJson(data?.vcMxsj, OrderChanPinDetailBean::class.java)

        tvProductName?.text = detail?.vcCpmc
        tvSpecDesc?.text = detail?.vcCpmsxx

        ImageLoader.loadImage(mContext, detail?.vcTbwjlj, ivProduct)

        // getnSfdj is formatted by NumberUtils and prefixed with the yuan sign.
        tvAmount?.text = "￥${NumberUtils.formatMoneyString(data?.getnSfdj())}"

        // quntity ends up as the remaining count: getnSpsl converted to Int minus getnYffsl. For
        // example, 10 bought and 3 distributed gives 7, shown as "10/7".
        var quntity = 0
        var buyNum: Int

        buyNum = data?.getnSpsl()?.toInt()!!

        quntity = buyNum - data.getnYffsl()
        tvQuantity?.text = "购买/剩余数量：${data.getnSpsl()}/${quntity}"
        tvSendQty?.text = "分发/领取数量：${data.getnYffsl()}/${data.getnYlqsl()}"

        // Each handler is rebuilt on every bind with this row's bean, so recycled rows report the
        // item they currently show.
        if (tvOrder != null) {
            tvOrder.setOnClickListener(OrderClickListener(tvOrder, 500L, this, data))
        }
        // The last constructor argument is the remaining quantity, which these handlers forward as
        // the listener's position parameter.
        if (btnReceive != null) {
            btnReceive.setOnClickListener(
                ReceiveClickListener(
                    btnReceive,
                    500L,
                    this,
                    data,
                    quntity
                )
            )
        }
        if (btnPay != null) {
            btnPay.setOnClickListener(PayClickListener(btnPay, 500L, this, data, quntity))
        }
        if (btnRefund != null) {
            btnRefund.setOnClickListener(
                RefundClickListener(
                    btnRefund,
                    500L,
                    this,
                    data,
                    quntity
                )
            )
        }
        if (btnShare != null) {
            btnShare.setOnClickListener(ShareClickListener(btnShare, 500L, this, data, quntity))
        }
    }

    /**
     * Handlers look the listener up on each tap, so calling this after rows are bound takes effect
     * without rebinding.
     */
    fun setListener(listener: VipDepositoryListener?) {
        this.listener = listener
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_vip_depository
    }

    private class OrderClickListener(
        target: View,
        interval: Long,
        private val adapter: VipDepositoryAdapter,
        private val bean: MyVipDepositoryInfoBean
    ) : View.OnClickListener {
        private val target: View = target
        private val interval: Long = interval

        /**
         * Accepts a tap only if more than interval ms passed since the view's last accepted tap,
         * or if the view is Checkable. For example, with interval 500 and a last tap at 2000, a
         * tap at 2300 is dropped and one at 2600 is accepted. The time is kept on the view, so it
         * carries over when the handler is replaced on rebind.
         */
        override fun onClick(v: View?) {
            val now: Long = System.currentTimeMillis()
            // Ignore repeated clicks within the interval
            if (now - target.lastClickTime > interval || target is Checkable) {
                target.lastClickTime = now
                adapter.listener?.onOrderClick(bean)
            }
        }
    }

    /**
     * Public, unlike OrderClickListener. After the same debounce, it forwards the bean and the
     * quantity it was built with to onReceiveClick.
     */
    class ReceiveClickListener(
        target: View,
        interval: Long,
        private val adapter: VipDepositoryAdapter,
        private val bean: MyVipDepositoryInfoBean,
        private val position: Int
    ) : View.OnClickListener {
        private val target: View = target
        private val interval: Long = interval

        override fun onClick(v: View?) {
            val now: Long = System.currentTimeMillis()
            // Ignore repeated clicks within the interval
            if (now - target.lastClickTime > interval || target is Checkable) {
                target.lastClickTime = now
                adapter.listener?.onReceiveClick(bean, position)
            }
        }
    }

    /**
     * Same debounce; reports onPayClick with the bean and the quantity given at bind time.
     */
    class PayClickListener(
        target: View,
        interval: Long,
        private val adapter: VipDepositoryAdapter,
        private val bean: MyVipDepositoryInfoBean,
        private val position: Int
    ) : View.OnClickListener {
        private val target: View = target
        private val interval: Long = interval

        override fun onClick(v: View?) {
            val now: Long = System.currentTimeMillis()
            // Ignore repeated clicks within the interval
            if (now - target.lastClickTime > interval || target is Checkable) {
                target.lastClickTime = now
                adapter.listener?.onPayClick(bean, position)
            }
        }
    }

    /**
     * Same debounce; reports onRefundClick with the bean and the quantity given at bind time.
     */
    class RefundClickListener(
        target: View,
        interval: Long,
        private val adapter: VipDepositoryAdapter,
        private val bean: MyVipDepositoryInfoBean,
        private val position: Int
    ) : View.OnClickListener {
        private val target: View = target
        private val interval: Long = interval

        override fun onClick(v: View?) {
            val now: Long = System.currentTimeMillis()
            // Ignore repeated clicks within the interval
            if (now - target.lastClickTime > interval || target is Checkable) {
                target.lastClickTime = now
                adapter.listener?.onRefundClick(bean, position)
            }
        }
    }

    /**
     * Same debounce; reports onShareClick with the bean and the quantity given at bind time.
     */
    class ShareClickListener(
        target: View,
        interval: Long,
        private val adapter: VipDepositoryAdapter,
        private val bean: MyVipDepositoryInfoBean,
        private val position: Int
    ) : View.OnClickListener {
        private val target: View = target
        private val interval: Long = interval

        override fun onClick(v: View?) {
            val now: Long = System.currentTimeMillis()
            // Ignore repeated clicks within the interval
            if (now - target.lastClickTime > interval || target is Checkable) {
                target.lastClickTime = now
                adapter.listener?.onShareClick(bean, position)
            }
        }
    }

    /**
     * All methods are abstract, so an implementer must supply every one. onOrderClick and
     * onReceiveClick take Order, and the adapter passes its MyVipDepositoryInfoBean there, so
     * implementers receive that bean typed as Order.
     */
    interface VipDepositoryListener {
        fun onOrderClick(order: Order)
        fun onReceiveClick(order: Order, position: Int)
        fun onPayClick(order: MyVipDepositoryInfoBean, position: Int)
        fun onRefundClick(order: MyVipDepositoryInfoBean, position: Int)
        fun onShareClick(order: MyVipDepositoryInfoBean, position: Int)
    }
}
