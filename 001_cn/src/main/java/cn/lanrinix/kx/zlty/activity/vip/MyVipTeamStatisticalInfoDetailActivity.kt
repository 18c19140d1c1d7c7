/*
 * Shows a paged, pull-to-refresh list of orders fetched for two string arguments read from the
 * launching Intent. onInitLayout inflates the binding and reads both extras.
 * applyStatusBarIfEnabled uses that binding, so it relies on onInitLayout having run first; it
 * attaches the adapter and starts the first load. The refresh and load-more listeners reset or
 * advance pageNum before calling loadOrders. Each reply either replaces or extends the shared
 * orders list, and both success and error close the loading dialog and stop the refresh
 * indicators.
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

class MyVipTeamStatisticalInfoDetailActivity : BaseFragmentActivity() {

    private lateinit var binding: RefreshListBinding9
    private var adapter: OrderProductAdapter? = null
    private val orderApi = JserviceApi()
    /**
     * Filled from the Intent in onInitLayout and sent unchanged with every page request.
     */
    private var firstArg: String? = ""
    private var secondArg: String? = ""
    /**
     * One-based page index; 1 means the next reply replaces the list instead of appending.
     */
    private var pageNum = 1
    private var orders = mutableListOf<Order>()

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        adapter = OrderProductAdapter(this, orders)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        loadOrders()
    }

    override fun onInitListeners() {
        super.onInitListeners()

        binding.refreshLayout.setOnRefreshListener {
            pageNum = 1
            loadOrders()
        }

        binding.refreshLayout.setOnLoadMoreListener {
            // The page number advances before the request and is rolled back on error, so a
            // failed load-more retries that page on the next pull.
            pageNum++
            loadOrders()
        }

    }
    /**
     * loadOrders serves both pull-to-refresh and load-more, so both indicators are finished to
     * clear whichever one started the request.
     */
    private fun finishRefreshing() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    private fun loadOrders() {
        showLoadingDialog(true)
        orderApi.pagedQueryTdxxOrders(firstArg, secondArg, pageNum,
                object : HttpErrorSubscriber<Any>() {
                    override fun onSuccess(value: String?) {
                        showLoadingDialog(false)
                        finishRefreshing()
                        val data = JsonUtils.toListBean(value, Order::class.java)
                        // A refresh sets pageNum to 1, so after pages 1 to 3 are shown, the new
                        // reply replaces all of them instead of being added after them.
                        if (pageNum == 1) {
                            orders.clear()
                        }
                        orders.addAll(data)
                        // The adapter receives the same accumulated list each time, including
                        // every page loaded so far.
                        adapter?.setData(orders)
                    }

                    override fun onError(code: String?, msg: String?) {
                        ToastUtils.showToast(msg)
                        // The floor of 1 keeps a failed first-page load from pushing the index to
                        // 0.
                        if (pageNum > 1) pageNum--
                        showLoadingDialog(false)
                        finishRefreshing()
                    }
                }, this)
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshListBinding9.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("团队销售订单明细")
        firstArg = intent.ocTdbm
        secondArg = intent.vcTjyf
    }

    /**
     * The delegated Intent properties are written by createIntent and read back in onInitLayout,
     * so both sides use the same extra keys.
     */
    companion object DetailLauncher{

        var Intent.ocTdbm by StringExtra()
        var Intent.vcTjyf by StringExtra()


        fun createIntent(context: Context, ocTdbm: String?, vcTjyf: String?): Intent {
            return Intent(context, MyVipTeamStatisticalInfoDetailActivity::class.java).also {
                it.ocTdbm = ocTdbm
                it.vcTjyf = vcTjyf
            }
        }

    }

}
