/*
 * Shows a paged list of records for one vip code and opens a detail screen for a tapped row. The
 * code comes from an intent extra read in onInitLayout. After that, applyStatusBarIfEnabled builds
 * the list, wires pull-to-refresh and load-more, and requests the first page. The listeners and
 * loadItems share page: refresh resets it to 1, load-more advances it, and the response handler
 * uses it to decide whether to replace or append rows.
 */
package cn.lanrinix.kx.zlty.activity.vip

import app.adapter3.VipBenefitDetailAdapter
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.api3.JserviceApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.zlty.model.MyVipQuanYiHasTakeDetailBean
import app.binding.RefreshListBinding9
import app.extras.StringExtra
import app.http.HttpErrorSubscriber

class MyVipFanFeiListActivity : BaseFragmentActivity() {

    companion object {

        var Intent.ocHykbm by StringExtra()

        fun createIntent(context: Context, ocHykbm: String?): Intent {
            return Intent(context, MyVipFanFeiListActivity::class.java)
                .apply {
                    this.ocHykbm = ocHykbm
                }
        }

    }

    private lateinit var binding: RefreshListBinding9

    private var adapter: VipBenefitDetailAdapter? = null

    private var vipCode = ""

    /**
     * This list is both handed to the adapter and indexed by the click handler, so its order must
     * match the rows the adapter shows.
     */
    private var items = mutableListOf<MyVipQuanYiHasTakeDetailBean>()

    private var page = 1

    private val apiClient = JserviceApi()

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        adapter = VipBenefitDetailAdapter(this, items)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            loadItems()
        }
        // Load-more moves the page on before the request; page is moved back on error, so a
        // failed page is asked for again by the next load-more.
        binding.refreshLayout.setOnLoadMoreListener {
            page += 1
            loadItems()
        }
        // position indexes items directly, and the row's ocLqbm is forwarded together with vipCode
        // to the detail screen.
        adapter?.setOnItemClickListener { _, position ->
            openInfo(items[position].ocLqbm)
        }
        loadItems()
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshListBinding9.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("服务卡奖励活动清单")
        vipCode = intent.ocHykbm ?: ""
    }

    /**
     * Ends both the refresh and load-more indicators, because one loader serves both gestures and
     * either may be the one running.
     */
    private fun finishRefreshing() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    private fun openInfo(ocLqbm: String?) {
        startActivity(MyVipFanFeiInfoActivity.newIntent(this, ocLqbm, vipCode))
    }

    private fun loadItems() {
        apiClient.queryUserHykYlqQys(vipCode, page, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(datas: String) {
                val pageList = JsonUtils.toListBean(datas, MyVipQuanYiHasTakeDetailBean::class.java)
                // Page 1 comes from the first load or a refresh, so old rows are dropped; any
                // later page is appended to what is already there.
                if (page == 1) {
                    items.clear()
                }
                items.addAll(pageList)
                adapter?.setData(items)
                finishRefreshing()
            }
            override fun onError(errorCode: String, errorMsg: String) {
                // Page 1 is never rolled back, so a failed refresh keeps page at 1 and leaves the
                // old rows on screen.
                if (page > 1) {
                    page--
                }
                finishRefreshing()
                ToastUtils.showToast(errorMsg)
            }
        }, this)
    }

}
