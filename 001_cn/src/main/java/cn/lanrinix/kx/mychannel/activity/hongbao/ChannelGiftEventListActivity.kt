/*
 * Shows a paged, refreshable list of the records for one event code. The page counter and the
 * items list are shared by the refresh, load more and response handlers. Page 1 replaces the list,
 * and later pages are added to the end. The adapter gets the same items list, so a tapped row
 * position indexes items directly to find the ocHdmxbm for the detail screen.
 */
package cn.lanrinix.kx.mychannel.activity.hongbao

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.GiftEventTakeListAdapter
import app.api2.ActivityApi
import app.binding.RefreshListBinding9 as RefreshListBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.mychannel.bean.ChannelGiftEventTakeListBean

class ChannelGiftEventListActivity : BaseFragmentActivity() {

    private lateinit var binding: RefreshListBinding
    private var adapter: GiftEventTakeListAdapter? = null

    private var client = ActivityApi()

    /**
     * Passed to the adapter and indexed by row position, so every change must go through this
     * list.
     */
    private var items: MutableList<ChannelGiftEventTakeListBean> = ArrayList()

    /**
     * Page numbers start at 1. It always names the last page asked for, or the last page loaded
     * after an error rolls it back.
     */
    private var page = 1
    private var ocHdbm: String? = ""

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        ocHdbm = intent.ocHdbm
        adapter = GiftEventTakeListAdapter(this, items)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = this.adapter
        adapter?.setOnItemClickListener { view, position ->
            handleItemClick(view, position)
        }
        // Only this first load shows the loading dialog. Refresh and load more show the refresh
        // layout's own indicator instead.
        loadPage(true)
    }

    private fun handleItemClick(v: View?, position: Int) {
        // This relies on the adapter's positions matching items one to one.
        openDetail(items[position].ocHdmxbm)
    }

    override fun onInitListeners() {
        super.onInitListeners()
        binding.refreshLayout.setOnRefreshListener {
            refreshList()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadMore()
        }
    }

    private fun refreshList() {
        page = 1
        loadPage()
    }

    private fun loadMore() {
        // page is raised before the request and lowered again on error, so the failed page is
        // requested again on the next load more.
        page++
        loadPage()
    }

    private fun stopRefreshing() {
        // Both finish calls run, so whichever gesture started the request is stopped.
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()
    }

    private fun loadPage(loading: Boolean = false) {
        showLoadingDialog(loading)
        client.queryActivityItems(ocHdbm, page, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                // This only rolls back above page 1, so a failed refresh stays on page 1. For
                // example, load more from page 2 asks for page 3, and on failure page returns to
                // 2.
                if (page > 1) {
                    page--
                }
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
                stopRefreshing()
            }

            override fun onSuccess(data: String?) {
                showLoadingDialog(false)
                stopRefreshing()
                val localList = JsonUtils.fromJsonList(data, ChannelGiftEventTakeListBean::class.java)
                // On refresh, page is 1, so old rows are cleared before adding. A load more that
                // returns page 3 just appends. An empty page adds nothing.
                if (page == 1) {
                    items.clear()
                }
                items.addAll(localList)
                adapter?.setData(items)
            }
        }, this)
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("活动明细")
    }

    /**
     * 打开详情
     */
    private fun openDetail(ocHdmxbm: String?) {
        startActivity(ChannelGiftEventTakeDetailActivity.createIntent(this, ocHdmxbm))
    }

    companion object {
        fun createIntent(context: Context, ocHdbm: String?) =
            Intent(context, ChannelGiftEventListActivity::class.java).apply { this.ocHdbm = ocHdbm }

        var Intent.ocHdbm: String? by StringExtra()
    }
}
