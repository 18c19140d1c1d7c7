/*
 * Shows a paged, pull-to-refresh list of orders for one type code, with a matching label and a
 * total count, and opens a type-specific detail screen when a row is tapped. The type code comes
 * from the arguments bundle. lazyLoad builds the API client, label, refresh callbacks and adapter,
 * then fetches the first page. Refresh, becoming visible and load-more all go through loadOrders,
 * which shares pageNo and the orders list with the adapter: page 1 replaces the rows and sets the
 * total, and later pages append. Detail screens are started either with request code 1 or through
 * resultLauncher.
 */
package cn.lanrinix.kx.floorgoods.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.OrderAdapter2
import app.api3.OrderApi
import app.binding.RefreshListBinding3
import app.helper.OrderNavigator
import app.http.HttpErrorSubscriber
import app.titlehead.LazyFragment
import contract.IntentResultContract
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.widget.DividerItemDecoration
import cn.lanrinix.kx.zlty.activity.MyOrderChanPinDetailActivity
import cn.lanrinix.kx.zlty.activity.MyOrderChanPinDetailBuyActivity
import cn.lanrinix.kx.zlty.activity.MyOrderDetailByDescActivity
import cn.lanrinix.kx.zlty.activity.MyOrderKaxinDetailActivity
import cn.lanrinix.kx.zlty.activity.MyOrderMakeBookDetailActivity
import cn.lanrinix.kx.zlty.model.Order
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

class OrderListFragment3() : LazyFragment() {

    /**
     * Fragments are recreated through the no-argument constructor, so the type code is kept in the
     * arguments bundle, which survives recreation, rather than in a field.
     */
    constructor(orderType: String) : this() {
        arguments = bundleOf("orderType" to orderType)
    }

    /**
     * This is read on each access. It throws if the fragment has no arguments or the key is
     * missing, for example when only the no-argument constructor was used.
     */
    private val orderType get() = requireArguments().getString("orderType")!!

    private lateinit var binding: RefreshListBinding3
    private var orderService: OrderApi? = null
    private var adapter: OrderAdapter2? = null
    private var pageNo = 1
    private var orders = mutableListOf<Order>()
    private val resultLauncher = registerForActivityResult(IntentResultContract()) {
        handleResult(it)
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RefreshListBinding3.inflate(inflater, container, false)
        return binding.root
    }

    override fun lazyLoad() {
        orderService = OrderApi()

        // Codes outside 00 to 07 leave the label as it was inflated.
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
        binding.refreshLayout.setOnRefreshListener { handleRefresh() }
        binding.refreshLayout.setOnLoadMoreListener { handleLoadMore() }

        // This is null when the fragment is not attached, and the safe calls below then skip the
        // click handler and every setData call.
        adapter = context?.let { OrderAdapter2(it, orders) }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(DividerItemDecoration(context))
        binding.recyclerView.adapter = adapter
        // This indexes the same orders list the adapter was given, so positions match as long as
        // loadOrders updates both together.
        adapter?.setOnItemClickListener { view, position ->
            openOrder(orders[position])
        }

        loadOrders()
    }

    private fun handleRefresh() {
        reloadFirstPage()
    }

    private fun handleLoadMore() {
        // The page number is raised before the request, and onError lowers it again. For example,
        // from page 1 a load-more asks for page 2; if that fails, pageNo returns to 1 and the next
        // load-more asks for page 2 again.
        pageNo++
        loadOrders()
    }

    private fun loadOrders() {
        orderService
            ?.pagedQueryOrders(orderType, pageNo, object : HttpErrorSubscriber<Any>() {
                override fun onSuccess(body: String?) {
                    finishRefreshing()

                    // This throws if parsing yields null, after the refresh indicators have
                    // already been stopped.
                    val page = JsonUtils.parsePage(body, Order::class.java)!!
                    // Only the first page clears the list and updates the total, so a refresh
                    // replaces the rows and later pages append.
                    if (pageNo == 1) {
                        orders.clear()
                        binding.firstText.text = page.total.toString()
                    }

                    val rows = page.rows
                    orders.addAll(rows)
                    adapter?.setData(orders)
                }

                override fun onError(errCode: String?, errMessage: String?) {
                    ToastUtils.showToast(errMessage)

                    finishRefreshing()
                    // Page 1 is never lowered, so after a failed refresh pageNo stays at 1.
                    if (pageNo > 1) {
                        pageNo--
                    }
                }
            }, this)
    }

    /**
     * Both indicators are stopped because the same callbacks serve pull-to-refresh and load-more.
     */
    private fun finishRefreshing() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    private fun reloadFirstPage() {
        pageNo = 1
        loadOrders()
    }

    // Each order type code (ocDdlx) has its own detail screen; other types use the generic order page
    private fun openOrder(order: Order) {
        when (order.ocDdlx) {
            "15", "16", "17", "18" -> openDetailByDesc(order)

            "03", "06", "08", "19", "20", "21", "23" -> openMakeBookDetail(order)

            "05" -> openKaxinDetail(order)

            "24", "25", "26" -> openChanPinDetail(order)
            else -> OrderNavigator.openOrderInfo(
                activity,
                order,
                "",
                0,
                3
            )
        }
    }

    private fun openKaxinDetail(order: Order) {
        val intent = Intent(context, MyOrderKaxinDetailActivity::class.java)
        MyOrderKaxinDetailActivity.setOrderCodeExtra(intent, order.ocOrderbm)
        // The result comes back through the fragment's onActivityResult with request code 1.
        startActivityForResult(intent, 1)
    }

    private fun openMakeBookDetail(order: Order) {
        val intent = Intent(activity, MyOrderMakeBookDetailActivity::class.java)
        // The order is passed as a JSON string through the intent.order property from
        // MyOrderChanPinDetailActivity, although the target is MyOrderMakeBookDetailActivity.
        val data = JsonUtils.toJson(order)
        MyOrderChanPinDetailActivity.run { intent.order = data }
        startActivityForResult(intent, 1)
    }

    private fun openChanPinDetail(order: Order) {
        val intent = Intent(activity, MyOrderChanPinDetailBuyActivity::class.java)
        val data = JsonUtils.toJson(order)
        MyOrderChanPinDetailActivity.run { intent.order = data }
        startActivityForResult(intent, 1)
    }

    private fun openDetailByDesc(order: Order) {
        val intent = MyOrderDetailByDescActivity.newIntent(activity, order)
        // Unlike the other detail screens, this one uses the registered result launcher, whose
        // callback goes to handleResult.
        resultLauncher.launch(intent)
    }

    private fun handleResult(it: ActivityResult?) {
        it!!.data
    }

    /**
     * Each time the fragment becomes visible the list reloads from page 1, so it reflects the
     * server state on return from a detail screen.
     */
    override fun onVisible() {
        reloadFirstPage()
    }

    override fun onInvisible() {
    }

    companion object {
    }

}
