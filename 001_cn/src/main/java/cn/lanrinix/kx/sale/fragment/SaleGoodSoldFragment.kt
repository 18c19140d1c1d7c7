/*
 * Pages the sold orders of one shop and product group into a RecyclerView by page number. The
 * codes come from the arguments set by the secondary constructor. lazyLoad builds the adapter,
 * hooks pull-to-refresh to page 1 and load-more to the next page, and then loads page 1. Each
 * reply either replaces or extends orders, which the adapter shows.
 */
package cn.lanrinix.kx.sale.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import api2.ShopApi
import app.binding.RefreshRecyclerBinding3
import app.http.HttpErrorSubscriber
import app.sale.adapter.OrderAdapter3
import app.titlehead.LazyFragment
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.zlty.model.Order

/**
 * 售出: the orders in which the consignment shop's goods of a product group were sold
 * (cpqshop/queryYhjsOrders), twenty a page.
 */
class SaleGoodSoldFragment() : LazyFragment() {

    /**
     * shopCode may be null, but ocCpqbm is declared non-null and its getter asserts it.
     */
    constructor(shopCode: String?, ocCpqbm: String) : this() {
        arguments = bundleOf("shopCode" to shopCode, "ocCpqbm" to ocCpqbm)
    }

    private val shopCode get() = requireArguments().getString("shopCode")
    /**
     * The !! throws when the bundle holds null under this key.
     */
    private val ocCpqbm get() = requireArguments().getString("ocCpqbm")!!

    private lateinit var binding: RefreshRecyclerBinding3
    private val presenter = ShopApi()
    private val orders: MutableList<Order> = ArrayList()
    private var adapter: OrderAdapter3? = null
    /**
     * The page counter is shared by both listeners and both reply handlers, and each reply reads
     * it when it arrives.
     */
    private var pageNo = 1

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RefreshRecyclerBinding3.inflate(inflater, container, false)
        return binding.root
    }

    override fun lazyLoad() {
        adapter = OrderAdapter3(requireContext(), orders)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener {
            pageNo = 1
            loadOrders()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            pageNo++
            loadOrders()
        }
        // The first load runs once the fragment is lazily loaded, with pageNo still at 1.
        loadOrders()
    }

    private fun loadOrders() {
        presenter.queryYhjsOrders(shopCode, ocCpqbm, pageNo, object : HttpErrorSubscriber<Any?>() {
            override fun onSuccess(result: String?) {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                // Page 1 replaces the list, so after a refresh only the first page is shown.
                if (pageNo == 1) {
                    orders.clear()
                }
                orders.addAll(JsonUtils.toListBean(result, Order::class.java))
                adapter?.setData(orders)
            }

            override fun onError(code: String?, message: String?) {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                // A failed next page steps back so the same page is asked for again, while page 1
                // stays 1.
                if (pageNo > 1) {
                    pageNo--
                }
                ToastUtils.showToast(message)
            }
        }, this)
    }

    override fun onVisible() {
    }

    override fun onInvisible() {
    }
}
