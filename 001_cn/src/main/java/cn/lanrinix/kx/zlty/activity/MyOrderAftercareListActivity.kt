/*
 * Lists the user's after-sales requests in two tabs, with pull-to-refresh and paged loading. Every
 * load goes through loadOrders, which queries by the selected tab's status code and by pageNo.
 * Page 1 replaces the shared orderList, later pages append to it, and a failed page is rolled
 * back. onInitLayout builds the tabs and list and starts the first load. applyStatusBarIfEnabled
 * and onInitListeners hook up the refresh, load-more and tab callbacks, all using the binding set
 * in onInitLayout. Tapping a row opens the detail screen for that request's code.
 */
package cn.lanrinix.kx.zlty.activity

import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.ServiceOrderAdapter
import app.api3.OrderApi
import app.binding.TabRefreshBinding
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.mychannel.bean.OrderAftercareListBean
import com.google.android.material.tabs.TabLayout

class MyOrderAftercareListActivity : BaseFragmentActivity() {

    private lateinit var binding: TabRefreshBinding
    private val api = OrderApi()
    private var orderList = ArrayList<OrderAftercareListBean>()
    private var listAdapter: ServiceOrderAdapter? = null
    /**
     * Status code sent with each query. It starts as "01" to match the first tab's tag and takes
     * the tag of each tab selected afterwards.
     */
    private var statusType = "01"
    /**
     * Page to request next; a successful load of page 1 rebuilds the list from scratch.
     */
    private var pageNo: Int = 1

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.refreshLayout.setOnLoadMoreListener {
            onLoadMore()
        }
    }

    private fun onRefresh() {
        pageNo = 1
        // A refresh restarts from page 1 without the loading dialog.
        loadOrders(false)
    }

    private fun onLoadMore() {
        // The page is raised before the request is sent. If the request fails it is lowered again,
        // so the next load-more asks for that page once more.
        pageNo++
        loadOrders(false)
    }

    override fun onInitListeners() {
        super.onInitListeners()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tag is cast to String, matching the string tags set when the tabs were
                // built. Switching tabs resets to page 1 and shows the dialog.
                statusType = tab?.tag as String
                pageNo = 1
                loadOrders(true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = TabRefreshBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("退换/售后")

        val tabTotal = binding.tabLayout.newTab().setText("全部").setTag("01")
        val tabProcessing = binding.tabLayout.newTab().setText("处理中").setTag("02")
        binding.tabLayout.addTab(tabTotal)
        binding.tabLayout.addTab(tabProcessing)

        listAdapter = ServiceOrderAdapter(this, orderList)
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = listAdapter

        // position indexes orderList, the same list the adapter was built with and is later given
        // by setData.
        listAdapter?.setOnItemClickListener { view, position ->
            openDetail(orderList[position].ocShbm)
        }

        loadOrders(true)
    }

    private fun loadOrders(showLoading: Boolean) {
        showLoadingDialog(showLoading)
        api.queryUserOrderShcls(statusType, pageNo, object : HttpErrorSubscriber<Any>() {
            override fun onError(errorCode: String?, errorMessage: String?) {
                ToastUtils.showToast(errorMessage)
                showLoadingDialog(false)
                // Only a page above 1 is rolled back, so a failed first load leaves pageNo at 1.
                // For example, a failed page 3 returns pageNo to 2.
                if (pageNo > 1) {
                    pageNo--
                }
                stopRefreshing()
            }

            override fun onSuccess(t: String?) {
                // Both the refresh and the load-more animations are stopped, whichever one started
                // the request.
                stopRefreshing()
                showLoadingDialog(false)
                val list = JsonUtils.fromJsonList(t, OrderAftercareListBean::class.java)
                // Page 1 clears the old rows first, so a refresh or tab switch replaces the list.
                // Later pages append; for example, page 2 adds its rows after page 1's.
                if (pageNo == 1) {
                    orderList.clear()
                }
                orderList.addAll(list)
                listAdapter?.setData(orderList)
            }
        }, this)
    }

    private fun stopRefreshing() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    private fun openDetail(ocShbm: String) {
        startActivity(MyOrderAftercareDetailActivity.IntentHelper.createIntent(this, ocShbm))
    }
}
