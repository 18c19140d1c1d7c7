/*
 * Lists the user's stored orders page by page in a pull-to-refresh list and sends each row action
 * to another screen. items is one mutable list, handed to the adapter, and page tracks the last
 * page asked for. loadPage fetches that page, replaces items on page 1 or appends to it otherwise,
 * and gives the list to the adapter. A refresh and each resume reset page to 1, while load-more
 * raises it. Every row action except a plain item click goes ahead only when the callback's count
 * is above zero.
 */
package cn.lanrinix.kx.zlty.activity.vip

import app.adapter3.VipDepositoryAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.api3.JserviceApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtil
import cn.lanrinix.kx.zlty.activity.MyOrderChanPinFenFaFriendActivity
import cn.lanrinix.kx.zlty.activity.MyOrderChanPinZhuanRangActivity
import cn.lanrinix.kx.zlty.activity.MyOrderFenFaManagerActivity
import cn.lanrinix.kx.zlty.activity.MyVipDepositoryTakeActivity
import cn.lanrinix.kx.zlty.model.MyVipDepositoryInfoBean
import cn.lanrinix.kx.zlty.model.Order
import app.binding.RefreshListBinding9
import app.http.HttpErrorSubscriber

/**
 * 我的仓库
 */
class MyVipDepositoryActivity: BaseFragmentActivity() {

    private lateinit var binding: RefreshListBinding9
    private var adapter: VipDepositoryAdapter? = null
    private var items = mutableListOf<MyVipDepositoryInfoBean>()
    private var repository = JserviceApi()
    private var page = 1

    /**
     * progress only decides whether the loading dialog is shown at the start, and both callbacks
     * hide it and end any refresh or load-more animation.
     */
    private fun loadPage(progress: Boolean = false){
        showLoadingDialog(progress)
        repository.pagedQueryWdckOrders(page, object : HttpErrorSubscriber<Any>(){
            override fun onError(code: String, message: String) {
                ToastUtil.showToast(message)
                // Undoes the load-more increment so that page again names the last page that
                // loaded, and page 1 is never lowered.
                if (page > 1) {
                    page--
                }
                showLoadingDialog(false)
                finishRefreshing()
            }

            override fun onSuccess(json: String) {

                showLoadingDialog(false)

                val beans = JsonUtils.parseArray(json, MyVipDepositoryInfoBean::class.java)
                // Page 1 replaces the list, so a refresh doesn't add duplicates, and later pages
                // append: after pages 1 and 2 of 10 rows each, items holds 20.
                if (page==1){
                    items.clear()
                }
                items.addAll(beans)
                adapter?.setData(items)

                finishRefreshing()
            }
        }, this)
    }

    /**
     * Both calls are made whichever gesture started the load, since loadPage keeps no record of
     * which one it was.
     */
    private fun finishRefreshing(){
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    private fun openOrderManager(ocOrderbm: String?){
        startActivity(MyOrderFenFaManagerActivity.createIntent(this, ocOrderbm))
    }

    private fun openFriendShare(ocOrderbm: String?){
        startActivity(MyOrderChanPinFenFaFriendActivity.createIntent(this, ocOrderbm))
    }

    /**
     * openTake and openDeposit open the same screen with the same bean and differ only in the "02"
     * or "01" argument.
     */
    private fun openTake(bean: MyVipDepositoryInfoBean){
        startActivity(MyVipDepositoryTakeActivity.createIntent(this, bean, "02"))
    }

    private fun openDeposit(bean: MyVipDepositoryInfoBean){
        startActivity(MyVipDepositoryTakeActivity.createIntent(this, bean, "01"))
    }

    private fun openTransfer(bean: MyVipDepositoryInfoBean){
        // Passes the count from bean.getnSfdj() rather than the one the callback received.
        startActivity(MyOrderChanPinZhuanRangActivity.newIntent(this, bean.getnSfdj(), bean.ocOrderbm))
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()

        adapter = VipDepositoryAdapter(this, items)

        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter

        // position indexes items directly, so this relies on the adapter showing its rows in the
        // order of items, the list passed to it.
        adapter?.setOnItemClickListener { _, position ->
            openOrderManager(items[position].ocOrderbm)
        }

        adapter?.setListener(object: VipDepositoryAdapter.VipDepositoryListener{
            override fun onOrderClick(order: Order) {
                openOrderManager(order.ocOrderbm)
            }

            override fun onRefundClick(order: MyVipDepositoryInfoBean, nSfdj: Int) {
                // Each callback below keeps the same rule: a count above zero opens the screen,
                // and zero or less shows the same toast.
                if (nSfdj>0) {
                    openDeposit(order)
                }else{
                    ToastUtil.showToast("订单商品已全部分发")
                }
            }

            override fun onShareClick(order: MyVipDepositoryInfoBean, nSfdj: Int) {
                if (nSfdj>0) {
                    openTransfer(order)
                }else{
                    ToastUtil.showToast("订单商品已全部分发")
                }
            }

            override fun onReceiveClick(order: Order, nSfdj: Int) {
                if (nSfdj>0) {
                    openFriendShare(order.ocOrderbm)
                }else{
                    ToastUtil.showToast("订单商品已全部分发")
                }
            }

            override fun onPayClick(order: MyVipDepositoryInfoBean, nSfdj: Int) {
                if (nSfdj>0) {
                    openTake(order)
                }else{
                    ToastUtil.showToast("订单商品已全部分发")
                }
            }

        })


        loadPage(true)

        binding.refreshLayout.setOnLoadMoreListener{
            // page is raised before the request and rolled back on error, so a failed
            // load-more asks for that page again next time.
            ++page
            loadPage()
        }
        binding.refreshLayout.setOnRefreshListener{
            page = 1
            loadPage()
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()

        binding = RefreshListBinding9.inflate(layoutInflater)
        setContentView(binding.root)

        showOnlyBackTitle("我的仓库")
    }

    override fun onResume() {
        super.onResume()

        // Each resume starts over from page 1 and reloads the list without the loading dialog.
        page = 1
        loadPage()
    }
}
