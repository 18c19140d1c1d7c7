/*
 * Shows a paged order list for the team code and the vcTjyf value passed in the Intent, with
 * pull-to-refresh and load-more. createIntent stores both values and onInitLayout reads them back.
 * onInitListeners ties the two gestures to changes of page, and applyStatusBarIfEnabled attaches
 * the adapter and requests the first page. Every request goes through loadOrders, whose callbacks
 * close the loading dialog, end both refresh states, and then either merge the result into orders
 * or roll page back.
 */
package cn.lanrinix.kx.zlty.activity.vip

import app.sale.adapter.OrderProductAdapter
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.api3.JserviceApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.zlty.model.Order
import app.binding.RefreshListBinding9
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import java.util.ArrayList

/**
 * 描述：我的销售订单明细
 */
class MyVipTeamMyStatisticalInfoDetailActivity : BaseFragmentActivity() {
    companion object Launcher {
        private val teamCodeExtra = StringExtra()
        private val statMonthExtra = StringExtra()
        var Intent.ocTdbm: String? by teamCodeExtra
        var Intent.vcTjyf: String? by statMonthExtra

        fun createIntent(context: Context, teamCode: String?, statMonth: String?): Intent {
            val intent = Intent(
                context,
                MyVipTeamMyStatisticalInfoDetailActivity::class.java
            )
            intent.ocTdbm = teamCode
            intent.vcTjyf = statMonth
            return intent
        }


    }

    protected override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshListBinding9.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("我的销售订单明细")
        teamCode = intent.ocTdbm
        statMonth = intent.vcTjyf
    }

    protected override fun onInitListeners() {
        super.onInitListeners()
        binding.refreshLayout.setOnRefreshListener {
            // A refresh restarts at page 1, which makes onSuccess clear orders before adding the
            // result.
            page = 1
            loadOrders()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Advanced before the request is sent; onError undoes this, so a failed load-more asks
            // for the same page next time. For example, a failed page 3 leaves page at 2, and the
            // next load-more requests 3 again.
            page++
            loadOrders()
        }
    }

    protected override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        adapter = OrderProductAdapter(this, orders);
        binding.list.layoutManager =
            LinearLayoutManager(this)
        binding.list.adapter = adapter
        loadOrders()
    }

    /**
     * 结束下拉刷新与上拉加载
     */
    private fun finishRefresh() {
        // Both are called because the callbacks do not record whether a refresh or a load-more
        // started the request.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    private fun loadOrders() {
        showLoadingDialog(true)
        presenter.pagedQueryTdcyOrders(
            teamCode,
            statMonth,
            page,
            object : HttpErrorSubscriber<Any>() {
                override fun onSuccess(value: String?) {
                    showLoadingDialog(false)
                    finishRefresh()
                    var data = JsonUtils.toListBean(value, Order::class.java)
                    // page is read when the reply arrives: page 1 replaces the whole list, and any
                    // higher page appends to it.
                    if (page == 1) {
                        this@MyVipTeamMyStatisticalInfoDetailActivity.orders.clear()
                    }
                    this@MyVipTeamMyStatisticalInfoDetailActivity.orders.addAll(data)
                    adapter?.setData(this@MyVipTeamMyStatisticalInfoDetailActivity.orders)
                }

                override fun onError(code: String?, message: String?) {
                    // The guard keeps page at 1 when the first page fails, so it never drops to 0.
                    if (page > 1) {
                        page--
                    }
                    ToastUtils.showToast(message)
                    showLoadingDialog(false)
                    finishRefresh()
                }
            },
            this
        )
    }

    private lateinit var binding: RefreshListBinding9
    private var adapter: OrderProductAdapter? = null
    private val presenter = JserviceApi()
    private var teamCode: String? = ""
    private var statMonth: String? = ""
    private var page: Int = 1
    /**
     * The same list object is given to the adapter in applyStatusBarIfEnabled and to setData, and
     * is cleared and appended in place.
     */
    private var orders: MutableList<Order> = ArrayList()
}
