/*
 * Shows one team member's sales orders as a paged list with pull-to-refresh and load-more. The
 * team code, member code, keyword and member name arrive as Intent extras built by createIntent.
 * They are read in onInitLayout, where the member name goes into the title. The adapter is wired
 * in applyStatusBarIfEnabled, which starts the first load. Every load goes through loadOrders, and
 * the shared pageNum decides whether a response replaces the list or is appended to it.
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

import com.scwang.smart.refresh.layout.api.RefreshLayout

class MyVipTeamUserStatisticalInfoDetailActivity : BaseFragmentActivity() {
    private lateinit var binding: RefreshListBinding9
    private var adapter: OrderProductAdapter? = null
    private val orderApi: JserviceApi = JserviceApi()
    private var teamCode: String? = ""
    private var keyword: String? = ""
    private var pageNum: Int = 1
    /**
     * One list is handed to the adapter and then filled in place, so clearing and appending it
     * changes what the adapter holds.
     */
    private var orders: MutableList<Order> = mutableListOf()
    private var userCode: String? = ""

    companion object {
        // Intent extras carrying the query parameters, keyed by property name
        private val teamCodeExtra = StringExtra()
        private val keywordExtra = StringExtra()
        private val userCodeExtra = StringExtra()
        private val userNameExtra = StringExtra()
        var Intent.ocTdbm by teamCodeExtra
        var Intent.vcTjyf by keywordExtra
        var Intent.ocTdyhbm by userCodeExtra
        var Intent.ocTdyhxm by userNameExtra

        /**
         * The keyword comes last in the parameters, although the extras are set in a different
         * order; callers must pass it in that position.
         */
        fun createIntent(context: Context, ocTdbm: String?, ocTdyhbm: String?, ocTdyhxm: String?,vcTjyf:String?): Intent {
            val intent = Intent(context, MyVipTeamUserStatisticalInfoDetailActivity::class.java)
            intent.ocTdbm = ocTdbm
            intent.vcTjyf = vcTjyf
            intent.ocTdyhbm = ocTdyhbm
            intent.ocTdyhxm = ocTdyhxm
            return intent
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshListBinding9.inflate(layoutInflater)
        setContentView(binding.root)
        teamCode = intent.ocTdbm
        keyword = intent.vcTjyf
        userCode = intent.ocTdyhbm
        showOnlyBackTitle("${intent.ocTdyhxm}销售订单明细")
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        adapter = OrderProductAdapter(this, orders)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        loadOrders()
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // Pull-to-refresh starts again from page 1, and the response then replaces the whole list.
        binding.refreshLayout.setOnRefreshListener {
            refreshOrders(it)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadMoreOrders(it)
        }
    }

    private fun refreshOrders(refreshLayout: RefreshLayout) {
        pageNum = 1
        loadOrders()
    }

    private fun loadMoreOrders(refreshLayout: RefreshLayout) {
        // The page counter is bumped before the request and is rolled back in onError, so a
        // failed load-more retries that page on the next attempt.
        pageNum++
        loadOrders()
    }

    /**
     * Both indicators are finished on every response, because the same callback serves refresh and
     * load-more.
     */
    private fun hideLoading() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    private fun loadOrders() {
        showLoadingDialog(true)
        // The current pageNum is read when the request is made, and read again in the callbacks to
        // decide between replacing and appending.
        orderApi.pagedQueryTdcyOrdersWithTdz(teamCode,userCode,keyword, pageNum, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(data: String?) {
                showLoadingDialog(false)
                hideLoading()
                val orderList = JsonUtils.parseList(data, Order::class.java)
                // Page 1 replaces the list, so a refresh drops stale rows; for example, pageNum 3
                // only appends its rows after pages 1 and 2.
                if (pageNum == 1) {
                    orders.clear()
                }
                orders.addAll(orderList)
                adapter?.data = orders

            }

            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
                hideLoading()
                // The guard keeps pageNum at 1 or more: a failed page 1 stays 1, while a failed
                // page 3 goes back to 2 and is asked for again.
                if (pageNum > 1) {
                    pageNum--
                }
            }
        }, this)
    }
}
