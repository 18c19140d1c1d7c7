/*
 * Shows a shop's orders of one type in a pull-to-refresh list, fetched page by page through
 * ShopApi.queryStdzzOrders. The type and shop code live in the fragment's arguments, so
 * setShopCode only rewrites an argument, and the next request reads the new value. pageNo is
 * shared by the refresh and load-more listeners, reload and the reply handlers: a refresh sets it
 * to 1, load more raises it, and a failed later page lowers it again. lazyLoad builds the adapter
 * and wires the listeners before the first request.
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
 * My shop's orders of one kind: "1" still to be handled, "2" done (cpqshop/queryStdzzOrders),
 * twenty a page.
 */
class ShopOrderFragment() : LazyFragment() {

    /**
     * Stores both values as arguments, so they survive the fragment being recreated through the
     * no-argument constructor.
     */
    constructor(type: String, shopCode: String?) : this() {
        arguments = bundleOf("type" to type, "shopCode" to shopCode)
    }

    /**
     * Read from the arguments on every access. requireArguments throws if the fragment has no
     * arguments, and the !! throws if "type" is missing. shopCode may be null.
     */
    private val type get() = requireArguments().getString("type")!!
    private val shopCode get() = requireArguments().getString("shopCode")

    private lateinit var binding: RefreshRecyclerBinding3
    private val presenter = ShopApi()
    private val orders: MutableList<Order> = ArrayList()
    private var adapter: OrderAdapter3? = null
    private var pageNo = 1

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RefreshRecyclerBinding3.inflate(inflater, container, false)
        return binding.root
    }

    override fun lazyLoad() {
        adapter = OrderAdapter3(requireContext(), orders)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { reload() }
        binding.refreshLayout.setOnLoadMoreListener {
            // The page number is raised before the request. onError lowers it again on failure, so
            // the same page is asked for next time.
            pageNo++
            loadOrders()
        }
        loadOrders()
    }

    /**
     * Another shop was picked: its orders replace the list.
     */
    fun setShopCode(shopCode: String) {
        // The argument is rewritten, rather than a field, so the shopCode getter picks up the new
        // value on the next request. Before lazyLoad has made the adapter, nothing is loaded here,
        // and lazyLoad's first request uses the new code.
        requireArguments().putString("shopCode", shopCode)
        if (adapter != null) {
            reload()
        }
    }

    private fun reload() {
        pageNo = 1
        loadOrders()
    }

    private fun loadOrders() {
        presenter.queryStdzzOrders(type, shopCode, pageNo, object : HttpErrorSubscriber<Any?>() {
            override fun onSuccess(result: String?) {
                // Both indicators are stopped whichever gesture started the request, since the
                // reply does not say which one it was.
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                // Page 1 replaces the list and later pages append to it, so a refresh drops every
                // page shown before.
                if (pageNo == 1) {
                    orders.clear()
                }
                orders.addAll(JsonUtils.toListBean(result, Order::class.java))
                adapter?.setData(orders)
            }

            override fun onError(code: String?, message: String?) {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                // With pages 1 and 2 shown, load more asks for page 3. If that fails, pageNo falls
                // back to 2, so the next load more asks for 3 again. Page 1 is never lowered.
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
