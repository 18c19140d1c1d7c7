/*
 * Shows a paged, pull-to-refresh list of orders for two codes passed in the launching Intent. The
 * codes are read in onInitLayout. applyStatusBarIfEnabled then wires the adapter and listeners and
 * triggers the first load, so it needs the lateinit binding set first. Each load goes through
 * loadOrders, which sends both codes and the current page and then replaces or extends the shared
 * orders list.
 */
package cn.lanrinix.kx.zlty.activity.vip

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.api3.JserviceApi
import app.binding.RefreshListBinding9
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import app.sale.adapter.OrderProductAdapter
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.zlty.model.Order

class MyVipHuoBanUserOrderActivity:BaseFragmentActivity() {
    private lateinit var binding: RefreshListBinding9
    private var page=1
    private var api=JserviceApi()


    companion object OrderArgs{
        // Both codes travel as string extras through the StringExtra delegate; createIntent writes
        // them and onInitLayout reads them.
        var Intent.ocHykbm: String? by StringExtra()
        var Intent.ocGmyhbm: String? by StringExtra()

        fun createIntent(context: Context,ocHykbm:String?,ocGmyhbm:String?): Intent {
            return Intent(context, MyVipHuoBanUserOrderActivity::class.java).also {
                it.ocHykbm=ocHykbm
                it.ocGmyhbm=ocGmyhbm
            }
        }
    }

    private var partnerCode:String =""
    /**
     * Holds the ocGmyhbm extra and falls back to empty when it is missing.
     */
    private var orderCode=""
    /**
     * One list instance is shared with the adapter and refilled in place by loadOrders.
     */
    private val orders= mutableListOf<Order>()
    private var adapter: OrderProductAdapter?=null
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        adapter= OrderProductAdapter(this,orders)
        binding.list.layoutManager= LinearLayoutManager(this)
        binding.list.adapter=adapter

        binding.refreshLayout.setOnRefreshListener {
            page=1
            loadOrders(false)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            page+=1
            loadOrders(false)
        }
        // Only this first call shows the loading dialog; the pull handlers pass false.
        loadOrders(true)
    }



    override fun onInitLayout() {
        super.onInitLayout()
        binding=RefreshListBinding9.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        showOnlyBackTitle("专属服务伙伴订单信息")
        orderCode=intent.ocGmyhbm ?: ""
        partnerCode=intent.ocHykbm ?: ""
    }

    private fun finishRefreshAndLoad() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    private fun loadOrders(showLoading:Boolean){
        showLoadingDialog(showLoading)
        // Arguments go in the order partner code, then order code, then page, with this activity
        // passed last.
        api.queryHykXjyhOrders(partnerCode,orderCode,page,object :HttpErrorSubscriber<Any>(){
            override fun onError(code: String, message: String) {
                ToastUtils.showToast(message)
                finishRefreshAndLoad()
                showLoadingDialog(false)
            }

            override fun onSuccess(string: String) {
                showLoadingDialog(false)
                finishRefreshAndLoad()
                val array=JsonUtils.parseList(string,Order::class.java)
                // A page 1 result replaces the orders, while any later page is appended after the
                // rows already shown.
                if(page==1){
                    orders.clear()
                }
                orders.addAll(array)
                adapter?.setData(orders)
            }
        },this)
    }
}
