/*
 * Shows the take-detail records for one ocFfbm from the launching Intent, paged through
 * JserviceApi.queryHykQyzsxxLymxs. The page field is the state shared by refresh, load-more and
 * the response handlers. Refresh sets it to 1 before loading, load-more raises it first, and a
 * failed request lowers it again when it is above 1. A page 1 response replaces dataList and later
 * pages are appended. Each response stops both refresh indicators.
 */
package cn.lanrinix.kx.zlty.activity.vip

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.DividendTakeRecordAdapter
import app.api3.JserviceApi
import app.binding.RefreshListBinding9
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.zlty.model.MyVipQuanYiFenFaTakeDetailBean
import com.scwang.smart.refresh.layout.api.RefreshLayout

class MyVipQuanYiFenFaTakeDetailActivity : BaseFragmentActivity() {
    private lateinit var binding: RefreshListBinding9
    private var adapter: DividendTakeRecordAdapter? = null
    private var dataList: MutableList<MyVipQuanYiFenFaTakeDetailBean> = arrayListOf()
    private var presenter: JserviceApi = JserviceApi()
    private var ocFfbm: String? = ""
    /**
     * Page number of the request in flight or last completed, starting at 1. The success handler
     * reads it to choose between clearing and appending.
     */
    private var page = 1

    override fun onInitLayout() {
        super.onInitLayout()

        binding = RefreshListBinding9.inflate(layoutInflater)

            .also {
                setContentView(it.getRoot())
            }

        showOnlyBackTitle("领取明细")

        // Read once here; every request on this screen uses this value.
        intent.ocFfbm.also { value ->
            ocFfbm = value

        }


    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()

        // The adapter wraps dataList, the same list the success handler clears and appends to.
        DividendTakeRecordAdapter(this, dataList).also { value ->
            adapter = value

        }

        binding.list.layoutManager = LinearLayoutManager(this)

        binding.list.adapter = adapter

        this.let { value ->
            binding
                .refreshLayout
                .setOnRefreshListener({onRefreshPage(value, it)})
            binding
                .refreshLayout
                .setOnLoadMoreListener({onLoadMorePage(value, it)})
        }

        // The initial load requests page 1, the field's starting value.
        loadDetails()
    }


    private fun loadDetails() {
        presenter.queryHykQyzsxxLymxs(ocFfbm, page, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String, msg: String) {
                ToastUtils.showToast(msg)
                // Example: load-more raised page from 2 to 3 and the request failed, so page
                // returns to 2 and the next load-more asks for page 3 again. Page 1 is never
                // lowered.
                if (page > 1) {
                    page--
                }
                finishLoading(activity = this@MyVipQuanYiFenFaTakeDetailActivity)
            }

            override fun onSuccess(response: String) {
                val listDatas = JsonUtils.parseList(response, MyVipQuanYiFenFaTakeDetailBean::class.java)
                // A page 1 response replaces the list; any later page is appended to it.
                if (getPage(this@MyVipQuanYiFenFaTakeDetailActivity) == 1) {
                    getDataList(this@MyVipQuanYiFenFaTakeDetailActivity).clear()
                }
                getDataList(this@MyVipQuanYiFenFaTakeDetailActivity).addAll(listDatas)
                // The adapter is given the full accumulated list, not just the new page.
                getAdapter(this@MyVipQuanYiFenFaTakeDetailActivity)?.setData(getDataList(this@MyVipQuanYiFenFaTakeDetailActivity))
                finishLoading(activity = this@MyVipQuanYiFenFaTakeDetailActivity)
            }
        }, this)


    }

    private fun finishLoading(activity: MyVipQuanYiFenFaTakeDetailActivity) {
        activity.finishRefreshAndLoad()
    }


    private fun onLoadMorePage(activity: MyVipQuanYiFenFaTakeDetailActivity, refreshLayout: RefreshLayout) {
        // The counter moves forward before the request and is rolled back when the request
        // fails.
        activity.page++
        activity.loadDetails()
    }

    private fun onRefreshPage(
        activity: MyVipQuanYiFenFaTakeDetailActivity,
        refreshLayout: RefreshLayout
    ) {
        // The reset and the reload both act on this activity, because the listener passes in the
        // same instance.
        activity.also { activity ->
            page = 1
            activity.loadDetails()
        }

    }

    /**
     * Stops both indicators whichever one was started, so refresh and load-more share this one
     * exit.
     */
    private fun finishRefreshAndLoad() {
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()
    }

    companion object {
        var Intent.ocFfbm: String? by StringExtra()

        /**
         * Builds the launch Intent, storing ocFfbm through the StringExtra delegate that
         * onInitLayout reads.
         */
        fun newIntent(context: Context, ocFfbm: String?): Intent {
            val intent = Intent(context, MyVipQuanYiFenFaTakeDetailActivity::class.java)
            intent.ocFfbm = ocFfbm
            return intent
        }

        private fun getAdapter(activity: MyVipQuanYiFenFaTakeDetailActivity): DividendTakeRecordAdapter? {
            return activity.adapter
        }

        private fun getDataList(activity: MyVipQuanYiFenFaTakeDetailActivity): MutableList<MyVipQuanYiFenFaTakeDetailBean> {
            return activity.dataList
        }

        private fun getPage(activity: MyVipQuanYiFenFaTakeDetailActivity): Int {
            return activity.page
        }
    }
}
