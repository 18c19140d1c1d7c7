/*
 * Shows a paged, pull-to-refresh list of orders for one ocQcbm and opens the detail screen of a
 * tapped order. pageNo drives paging: refresh and onVisible reset it to 1, load-more increments
 * it, and loadOrders sends it along with ocQcbm. A page-1 answer clears orders and shows the
 * total, later pages are appended, and a failure steps pageNo back. The class is open, with
 * loadOrders open and its state protected.
 */
package cn.lanrinix.kx.floorgoods.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager

import app.adapter3.OrderAdapter3
import app.api3.CyleFenSaleApi
import app.binding.RefreshListBinding10
import app.http.HttpErrorSubscriber
import app.titlehead.LazyFragment

import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.zlty.activity.MyOrderChanPinDetailKeFuActivity
import cn.lanrinix.kx.zlty.model.Order

import com.scwang.smart.refresh.layout.api.RefreshLayout

open class OrderListFragment() : LazyFragment() {

    /**
     * Keeps ocQcbm in arguments so it survives recreation through the no-arg constructor; a null
     * value is stored and passed on as is.
     */
    constructor(ocQcbm: String?) : this() {
        arguments = bundleOf("ocQcbm" to ocQcbm)
    }

    private val ocQcbm get() = requireArguments().getString("ocQcbm")
    protected var binding: RefreshListBinding10? = null
    protected var adapter: OrderAdapter3? = null
    protected var pageNo = 1
    protected var presenter = CyleFenSaleApi()
    protected var orders: MutableList<Order> = ArrayList()

    private fun onRefreshOrders(it: RefreshLayout) {
        pageNo = 1
        loadOrders(false)
    }

    private fun onLoadMoreOrders(it: RefreshLayout) {
        // Incremented before the request; the error path in loadOrders takes it back if that page
        // fails.
        pageNo++
        loadOrders(false)
    }

    private fun openOrderDetail(order: Order) {
        val intent = MyOrderChanPinDetailKeFuActivity.createIntent(context!!, order)
        startActivity(intent)
    }

    private fun onOrderItemClick(view: View?, i: Int) = openOrderDetail(orders[i])

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RefreshListBinding10.inflate(layoutInflater)
        return binding?.root
    }

    open fun loadOrders(showLoading: Boolean) {
        setActivityFlag(showLoading)

        presenter.queryQcxsOrders(ocQcbm, pageNo, object : HttpErrorSubscriber<Any>() {
            override fun onError(errcode: String?, errmsg: String?) {
                ToastUtils.showToast(errmsg)
                // Example: load-more moves pageNo from 2 to 3 and the call fails, so pageNo
                // returns to 2 and the next load-more asks for page 3 again; page 1 is never
                // lowered.
                if (pageNo > 1) pageNo--
                setActivityFlag(false)
                finishRefresh()
            }

            @SuppressLint("SetTextI18n")
            override fun onSuccess(result: String?) {
                setActivityFlag(false)
                val page = JsonUtils.toPage(result, Order::class.java)

                // 第一页时刷新订单总数并清空旧数据
                if (pageNo == 1) {
                    // emptyText serves as a header for the total, and lazyLoad makes it visible.
                    binding?.emptyText?.text = "订单总数：${page.total}"
                    orders.clear()
                }

                orders.addAll(page.rows)
                adapter?.setData(orders)
                finishRefresh()
            }
        }, this)
    }

    override fun lazyLoad() {
        binding?.emptyText?.visibility = View.VISIBLE
        adapter = OrderAdapter3(context, orders)
        binding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(this@OrderListFragment.context)
            adapter = this@OrderListFragment.adapter
        }
        adapter?.setOnItemClickListener { view, i -> onOrderItemClick(view, i) }
        binding?.refreshLayout?.setOnRefreshListener { onRefreshOrders(it) }
        binding?.refreshLayout?.setOnLoadMoreListener { onLoadMoreOrders(it) }
        loadOrders(true)
    }

    override fun onVisible() {
        // Each return to view reloads from page 1, which also clears orders when the answer
        // arrives.
        pageNo = 1
        loadOrders(false)
    }

    override fun onInvisible() {}

    protected fun finishRefresh() {
        binding?.refreshLayout?.finishRefresh()
        binding?.refreshLayout?.finishLoadMore()
    }
}
