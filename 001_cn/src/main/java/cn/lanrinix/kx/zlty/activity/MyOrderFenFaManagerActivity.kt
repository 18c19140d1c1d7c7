/*
 * Screen listing the distribution records under one order code, where each row can be taken off
 * shelf, shared, or opened for its pickup tracking details. onInitLayout inflates the layout and
 * reads the order code from the launching Intent. applyStatusBarIfEnabled then wires the list to a
 * DistributionOrderAdapter and starts loadOrders. Row buttons reach the screen through
 * ItemActionListener. Each request shows the loading dialog, and both its success and error
 * callbacks hide it.
 */
package cn.lanrinix.kx.zlty.activity

import app.adapter3.DistributionOrderAdapter
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.api3.OrderApi
import app.binding.RecyclerTitleBinding
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.manager.ShareUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.widget.DividerItemDecoration
import cn.lanrinix.kx.sale.activity.SaleProvideModeActivity
import cn.lanrinix.kx.sale.bean.ShareBean
import cn.lanrinix.kx.zlty.model.MyOrderFenFaManagerBean
import cn.lanrinix.kx.zlty.model.TypeMsgBean
import app.extras.StringExtra
import app.http.HttpErrorSubscriber

/**
 * {@link app.adapter3.DistributionOrderAdapter} 分发管理
 */
class MyOrderFenFaManagerActivity: BaseFragmentActivity() {

    companion object IntentHelper {

        /**
         * Delegate that stores the ocOrderbm value as a String extra; createIntent writes it and
         * onInitLayout reads it back through the same key.
         */
        private val ocOrderbmExtra = StringExtra()

        var Intent.ocOrderbm by ocOrderbmExtra

        fun createIntent(context: Context, ocOrderbm: String?): Intent {
            return Intent(context, MyOrderFenFaManagerActivity::class.java).apply {
                this.ocOrderbm = ocOrderbm
            }
        }

    }

    private lateinit var binding: RecyclerTitleBinding

    private var adapter: DistributionOrderAdapter? = null

    /**
     * Replaced, not mutated, by each successful loadOrders; the adapter gets the new list through
     * setData.
     */
    private var orders: MutableList<MyOrderFenFaManagerBean> = mutableListOf()

    private var api = OrderApi()

    /**
     * Set from the Intent in onInitLayout and used as the query key for every loadOrders call.
     */
    private var orderCode: String? = ""

    /**
     * 分发管理-》点击按钮下架
     */
    fun takeOffShelf(bean: MyOrderFenFaManagerBean) {

        // Calls the take-off-shelf API for the item's ocFfbm. A returned type of "1" refetches the
        // whole list so the change shows; any other type only toasts the returned msg.
        showLoadingDialog(true)

        api.doOrderFfxxXjcl(bean.ocFfbm, object: HttpErrorSubscriber<Any>() {
            override fun onSuccess(json: String?) {
                 showLoadingDialog(false)
                 val typeMsgBean = JsonUtils.toBean(json, TypeMsgBean::class.java)
                 if (typeMsgBean.type == "1") {
                     loadOrders()
                 } else {
                     ToastUtils.showToast(typeMsgBean.msg)
                 }
            }

            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }

        }, this)

    }

    /**
     * 分发管理-》获取我的分发列表
     */
    private fun loadOrders() {

        showLoadingDialog(true)

        api.queryOrderFfxxList(orderCode, object: HttpErrorSubscriber<Any>() {
            override fun onSuccess(json: String?) {
                showLoadingDialog(false)
                // The adapter was built with the old orders instance, so setData must be given the
                // newly parsed list.
                orders = JsonUtils.toListBean(json, MyOrderFenFaManagerBean::class.java)
                adapter?.setData(orders)
            }

            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }

        }, this)

    }

    /**
     * 分发管理——》邀请好友获取分发站的分享状态
     */
    private fun fetchShareInfo(bean: MyOrderFenFaManagerBean) {

        showLoadingDialog(true)

        // Fetches share data, then branches on the item's ocFxlx. "01" opens the share dialog; any
        // other value opens SaleProvideModeActivity with the returned ocFxhbbm.
        api.queryOrderFfxxWxfx(bean.ocFfbm, object: HttpErrorSubscriber<Any>() {

            override fun onSuccess(json: String?) {
                showLoadingDialog(false)
                val shareBean = JsonUtils.toBean(json, ShareBean::class.java)
                if (bean.ocFxlx == "01") {
                    showShareDialog(shareBean)
                } else {
                    openProvideMode(shareBean.ocFxhbbm)
                }
            }

            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }

        }, this)

    }

    private fun showShareDialog(bean: ShareBean) {
        // Offers share types 1 and 2. Both the send-request and the result callbacks finish this
        // activity, so the screen closes once sharing starts or reports back, whatever the result.
        ShareUtils.Factory.create(this).addShareType(1)
            .addShareType(2)
            .setOnSendReqListener(object: ShareUtils.SendReqListener {
                override fun onSendReq() {
                    finish()
                }
            }).setOnShareResultListener(object: ShareUtils.ShareResultListener {
                override fun onResult(result: Boolean) {
                    finish()
                }
            }).show(bean)
    }

    private fun openProvideMode(fxhbbm: String) {
        // The value goes under the literal key "ocFxhbbm", which the target screen must read with
        // the same key.
        startActivity(Intent(this, SaleProvideModeActivity::class.java).apply {
            putExtra("ocFxhbbm", fxhbbm)
        })
    }


    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()

        // binding is lateinit and assigned in onInitLayout, so that method must already have run
        // or this access throws.
        binding!!.list.layoutManager = LinearLayoutManager(this)
        binding!!.list.addItemDecoration(DividerItemDecoration(this))
        adapter = DistributionOrderAdapter(this, orders).apply {
            setOnActionListener(ItemActionListener())
        }
        binding!!.list.adapter = adapter

        loadOrders()
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RecyclerTitleBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        showOnlyBackTitle("分发管理")

        // Read here so that loadOrders, started later from applyStatusBarIfEnabled, has a code to
        // query with.
        orderCode = intent.ocOrderbm
    }

    /**
     * Handles the three row buttons. The first asks for confirmation before takeOffShelf, the
     * second starts the share flow, and the third opens the tracking detail for the item's ocFfbm.
     */
    private inner class ItemActionListener: DistributionOrderAdapter.DistributionActionListener {
        override fun onFirstAction(bean: MyOrderFenFaManagerBean?) {
            bean?.let { item ->
                showCancelableConfirmDialog("确认下架当前分发的产品链接？") { takeOffShelf(item) }
            }
        }

        override fun onSecondAction(bean: MyOrderFenFaManagerBean?) {
            bean?.let {
                fetchShareInfo(it)
            }
        }

        override fun onThirdAction(bean: MyOrderFenFaManagerBean?) {
            startActivity(MyOrderFenFaTakeDetailActivity.createIntent(this@MyOrderFenFaManagerActivity, bean?.ocFfbm))
        }

    }
    

}
