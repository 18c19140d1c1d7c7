/*
 * Shows a pull-to-refresh, page-by-page list of orders filtered by the orderType and ocCpqbm
 * arguments. Nothing is set up until lazyLoad, which creates the OrderApi, wires the refresh
 * layout and list, and requests page 1. Before that, presenter is null and loadData does nothing.
 * pageIndex and orderList are shared by the refresh, load-more and visibility paths and by the
 * request callbacks: page 1 replaces the list and later pages append to it.
 */
package cn.lanrinix.kx.floorgoods.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.OrderAdapter2
import app.api3.OrderApi
import app.binding.RefreshListBinding3
import app.http.HttpErrorSubscriber
import app.titlehead.LazyFragment
import contract.IntentResultContract
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtil
import cn.lanrinix.common.widget.DividerItemDecoration
import cn.lanrinix.kx.zlty.activity.MyOrderChanPinDetailSaleActivity
import cn.lanrinix.kx.zlty.model.Order
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

//订单列表
class OrderListFragment2() : LazyFragment() {

    /**
     * The values go into the arguments bundle rather than fields, so they are still there when the
     * framework recreates the fragment through the no-argument constructor.
     */
    constructor(orderType: String, ocCpqbm: String?) : this() {
        arguments = bundleOf("orderType" to orderType, "ocCpqbm" to ocCpqbm)
    }

    /**
     * Read from arguments on each access; the !! throws if the fragment was built without
     * orderType, while a missing ocCpqbm is passed on as null.
     */
    private val orderType get() = requireArguments().getString("orderType")!!
    private val ocCpqbm get() = requireArguments().getString("ocCpqbm")

    private lateinit var binding: RefreshListBinding3
    private var presenter: OrderApi ?= null
    private var adapter: OrderAdapter2 ?= null
    /**
     * One-based page number. Load-more raises it before requesting, and a failed request lowers it
     * again.
     */
    private var pageIndex = 1
    private var orderList = mutableListOf<Order>()

    private val launcher = registerForActivityResult(IntentResultContract()) {
        it.data
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RefreshListBinding3.inflate(inflater, container, false)
        return binding.root
    }

    //打开订单详情
    private fun openOrderDetail(order: Order) {
        // context!! throws if the fragment is no longer attached when an item is clicked.
        launcher.launch(MyOrderChanPinDetailSaleActivity.createIntent(context!!, order))
    }

    override fun lazyLoad() {
        presenter = OrderApi()
        // Each known code picks the caption next to the total; any other code leaves the caption
        // as the layout defines it.
        when (orderType) {
            "00" -> binding.secondText.text = "待付款的订单总数："
            "01" -> binding.secondText.text = "待发货的订单总数："
            "02" -> binding.secondText.text = "待收货的订单总数："
            "03" -> binding.secondText.text = "已完成的订单总数："
            "04" -> binding.secondText.text = "待使用核销商品总数："
            "05" -> binding.secondText.text = "待成团订单总数："
            "06" -> binding.secondText.text = "待分发订单总数："
            "07" -> binding.secondText.text = "已关闭订单总数："
        }
        binding.refreshLayout.setRefreshHeader(ClassicsHeader(activity))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(activity))

        // Pull-to-refresh restarts from page 1, while load-more bumps the page first and then
        // fetches it.
        binding.refreshLayout.setOnRefreshListener {
            reloadFirstPage()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            pageIndex++
            loadData()
        }

        //订单列表适配器
        adapter = context?.let { OrderAdapter2(it, orderList) }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(DividerItemDecoration(context))
        binding.recyclerView.adapter = adapter

        // position indexes orderList directly, which holds because the adapter shows that same
        // list.
        adapter?.setOnItemClickListener { view, position -> openOrderDetail(orderList[position]) }

        loadData()
    }

    override fun onInvisible() {}

    override fun onVisible() {
        // Every time the fragment becomes visible, page 1 is fetched again.
        reloadFirstPage()
    }

    private fun reloadFirstPage() {
        pageIndex = 1
        loadData()
    }

    private fun loadData() {
        presenter?.pagedQueryCpqOrders(
            ocCpqbm,
            orderType,
            pageIndex,
            object : HttpErrorSubscriber<Any>() {
                override fun onError(code: String?, message: String?) {
                    ToastUtil.showToast(message)
                    finishRefreshing()
                    // Rolls the page back so the next load-more asks for the same page again; e.g.
                    // a failed page 3 leaves pageIndex at 2.
                    if (pageIndex > 1) pageIndex--
                }

                override fun onSuccess(result: String?) {
                    finishRefreshing()
                    val page = JsonUtils.toPageBean(result, Order::class.java)
                    // Only page 1 clears old rows and shows page.total; later pages just append
                    // page.rows.
                    if (pageIndex == 1) {
                        orderList.clear()
                        binding.firstText.text = page.total.toString()
                    }
                    orderList.addAll(page.rows)
                    adapter?.setData(orderList)
                }
            }, this
        )
    }

    private fun finishRefreshing() {
        // Both indicators are stopped because the same callback serves both refresh and load-more
        // requests.
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()
    }
}
