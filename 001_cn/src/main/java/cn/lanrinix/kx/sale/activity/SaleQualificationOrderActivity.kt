/*
 * Shows a refreshable, paged list of orders for one item code. onInitLayout copies the launch
 * extras into fields. applyStatusBarIfEnabled then builds the adapter and a
 * SaleOrderDetailDelegate from those fields, so it must run after onInitLayout. The delegate loads
 * data for the month and calls back into showTitle and showOrders. Pull to refresh reloads the
 * same month, and load more asks the delegate for the next page.
 */
package cn.lanrinix.kx.sale.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RefreshRecyclerBinding2
import app.extras.IntExtra
import app.extras.StringExtra
import app.sale.adapter.OrderProductAdapter
import app.sale.presenter.SaleOrderDetailDelegate
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.kx.zlty.model.Order
import contract.SaleOrderDetailContract
import contract.SaleQualificationOrderView

class SaleQualificationOrderActivity : BaseFragmentActivity(), SaleQualificationOrderView {
    private lateinit var binding: RefreshRecyclerBinding2
    private var presenter: SaleOrderDetailContract? = null
    private var adapter: OrderProductAdapter? = null
    private var ocCpqbm: String? = null
    private var ocShopbm: String? = null
    private var vcXm: String? = null
    /**
     * Default used only until onInitLayout overwrites it with the pageType extra.
     */
    private var pageType = 1
    private var month: String? = ""
    private var ocTdyhbm: String? = null

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshRecyclerBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        pageType = intent.pageType
        ocCpqbm = intent.ocCpqbm
        ocShopbm = intent.ocShopbm
        ocTdyhbm = intent.ocTdyhbm
        vcXm = intent.vcXm
        month = intent.month
    }

    override fun onInitListeners() {
        super.onInitListeners()
        binding.refreshLayout.setOnRefreshListener {
            // Refresh reuses the month taken from the launch intent, since nothing in this screen
            // changes it after onInitLayout.
            presenter?.changeMonth(month!!)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            presenter?.loadNextPage()
        }
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        adapter = OrderProductAdapter(this, null)
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        // With no ocCpqbm extra the presenter stays null, so the list never loads and refresh and
        // load more do nothing; with no ocShopbm extra no shop code is sent.
        presenter =
            ocCpqbm?.let { SaleOrderDetailDelegate(this, it, ocShopbm ?: "", pageType, this, ocTdyhbm, vcXm) }
        presenter?.changeMonth(month!!)
    }

    companion object {
        /**
         * Extension properties delegated to IntExtra and StringExtra, so callers set these extras
         * by name on the launch intent and onInitLayout reads them back the same way.
         */
        var Intent.pageType by IntExtra()
        var Intent.ocCpqbm by StringExtra()
        var Intent.ocShopbm by StringExtra()
        var Intent.vcXm by StringExtra()
        var Intent.month by StringExtra()
        var Intent.ocTdyhbm by StringExtra()
    }

    override fun showTitle(title: String, iTitleHead: ITitleHead) {
        showTitleHeadFragment(title, iTitleHead)
    }

    override fun showOrders(list: List<Order>) {
        adapter?.setData(list)
        // Both indicators are stopped because the list may arrive after either a refresh or a load
        // more.
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()
    }
}
