/*
 * Shows one order's detail. onInitLayout reads the order code from the intent, wires the list and
 * calls loadDetail. loadDetail asks OrderApi.queryKxslOrderDetails and hands the parsed reply to
 * showDetail. showDetail fills the header texts, clears and refills kaxinList with the order's
 * entries, and passes it to the adapter's setData. The code must be put into the launching intent
 * with setOrderCodeExtra, and refreshDetail repeats the whole request from outside.
 */
package cn.lanrinix.kx.zlty.activity

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api3.OrderApi
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.model.OrderKaxinDataBean
import cn.lanrinix.kx.zlty.model.OrderKaxinDetail
import image.ImageLoader

/**
 * 卡信订单详情：订单号、状态、下单时间、金额，以及订单里的卡信
 */
class MyOrderKaxinDetailActivity : BaseFragmentActivity(), ITitleHead {
    private val headSetting = HeadSetting()
    private var ocOrderbm: String? = null
    private val kaxinList = mutableListOf<OrderKaxinDataBean>()
    private lateinit var adapter: KaxinAdapter

    override fun onInitLayout() {
        super.onInitLayout()
        setContentView(R.layout.activity_order_kaxin_detail)
        showTitleHeadFragment("卡信订单", this)
        // Read once here. It is null if the launching intent got no extra through
        // setOrderCodeExtra, and the request is still sent with that null.
        ocOrderbm = intent.ocOrderbm
        adapter = KaxinAdapter(this, kaxinList)
        // If the view is not found, list setup is skipped without error. Inside apply, a bare
        // adapter would mean the RecyclerView's own, hence the qualified this.
        findViewById<RecyclerView>(R.id.recyclerview)?.apply {
            layoutManager = LinearLayoutManager(this@MyOrderKaxinDetailActivity)
            adapter = this@MyOrderKaxinDetailActivity.adapter
        }
        loadDetail()
    }

    private fun loadDetail() {
        // Each callback closes the dialog, so any reply ends it.
        showLoadingDialog(true)
        OrderApi().queryKxslOrderDetails(ocOrderbm, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, message: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(message)
            }

            override fun onSuccess(result: String?) {
                showLoadingDialog(false)
                // If parsing yields null, showDetail returns without touching the views.
                showDetail(JsonUtils.fromJson(result, OrderKaxinDetail::class.java))
            }
        }, this)
    }

    private fun showDetail(detail: OrderKaxinDetail?) {
        if (detail == null) return
        findViewById<TextView>(R.id.tv_order_code)?.text = detail.ocOrderbm
        findViewById<TextView>(R.id.tv_status)?.text = detail.vcZt
        findViewById<TextView>(R.id.tv_time)?.text = detail.dtCjsj
        findViewById<TextView>(R.id.tv_money)?.text = "￥" + NumberUtils.formatMoneyString(detail.nZje)
        // Clearing first keeps a repeated load through refreshDetail from doubling the rows. A
        // null kxslList leaves the list empty.
        kaxinList.clear()
        detail.kxslList?.let { kaxinList.addAll(it) }
        adapter.setData(kaxinList)
    }

    override fun getHeadSetting(): HeadSetting {
        // The same HeadSetting is returned on every call, with only the left arrow set. Tapping it
        // runs doLeftImageClick, which closes the screen.
        headSetting.leftImageRes = R.drawable.icon_arrow_left
        return headSetting
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
    }

    private class KaxinAdapter(context: BaseFragmentActivity, list: MutableList<OrderKaxinDataBean>) :
        BaseListAdapter<OrderKaxinDataBean>(context, list) {
        override fun getItemLayoutId(viewType: Int): Int = R.layout.item_order_kaxin_detail

        override fun bindData(holder: BaseViewHolder, position: Int, item: OrderKaxinDataBean) {
            ImageLoader.loadImage(mContext, item.vcYxwjlj, holder.getImageView(R.id.iv_image))
            holder.getTextView(R.id.tv_title).text = item.vcFxrxm
            holder.getTextView(R.id.tv_content).text = item.vcWznr
        }
    }

    companion object {
        /**
         * Extension property backed by StringExtra, so the code travels as a string extra on the
         * intent. It is private, so other classes go through setOrderCodeExtra.
         */
        private var Intent.ocOrderbm: String? by StringExtra()

        fun setOrderCodeExtra(intent: Intent, ocOrderbm: String?) {
            intent.ocOrderbm = ocOrderbm
        }

        /** 订单有变化（如支付后）时重新查询详情 */
        @JvmStatic
        fun refreshDetail(activity: MyOrderKaxinDetailActivity) {
            // The companion may call the private loadDetail. That call shows the loading dialog
            // again and replaces the shown data on success.
            activity.loadDetail()
        }
    }
}
