/*
 * Shows a pull-to-refresh, load-more list of take records for one activity code, fetched page by
 * page. onInitLayout must run before applyStatusBarIfEnabled, since the latter uses the lateinit
 * binding and starts the first load. pageId is the shared cursor: refresh resets it to empty so
 * the next result replaces the list, while load-more keeps it so results are appended, and each
 * success stores the page's id for the next call.
 */
package cn.lanrinix.kx.zlty.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.SaleTakeDetailAdapter
import api2.ActivityApi
import app.binding.RefreshListBinding6
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.sale.bean.SaleTakeDetailBean
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import decoration.SpaceItemDecoration2
import app.extras.StringExtra
import app.http.HttpErrorSubscriber

class ZltyEventManagerTakeDetailActivity : BaseFragmentActivity() {
    private lateinit var binding: RefreshListBinding6
    private var adapter: SaleTakeDetailAdapter? = null
    private var takeDetails: MutableList<SaleTakeDetailBean> = mutableListOf()
    private var api: ActivityApi? = null
    private var eventCode: String? = ""
    /**
     * Empty means the next load is a first page. Example: refresh sets it to "", the result clears
     * and refills the list, and pageId becomes page.id; a following load-more sends that id and
     * appends.
     */
    private var pageId: String? = ""

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        binding.refreshLayout.setRefreshHeader(ClassicsHeader(this))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(this))
        adapter = SaleTakeDetailAdapter(this, takeDetails)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(SpaceItemDecoration2())
        binding.recyclerView.adapter = adapter
        loadTakeDetails()
    }

    override fun onInitListeners() {
        super.onInitListeners()
        binding.refreshLayout.setOnRefreshListener {
            this@ZltyEventManagerTakeDetailActivity.pageId = ""
            this@ZltyEventManagerTakeDetailActivity.loadTakeDetails()
        }
        // Load-more keeps pageId, so the request continues from the stored cursor.
        binding.refreshLayout.setOnLoadMoreListener { this@ZltyEventManagerTakeDetailActivity.loadTakeDetails() }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshListBinding6.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("领取跟踪明细")
        api = ActivityApi()
        eventCode = intent.ocHdbm
    }

    private fun loadTakeDetails() {
        api?.pageQueryActivityFxhbMessages(
            eventCode,
            pageId,
            object: HttpErrorSubscriber<Any>() {
                override fun onError(code: String?, message: String?) {
                    ToastUtils.showToast(message)
                    // Cursor and list stay unchanged on error, so retrying asks for the same page.
                    this@ZltyEventManagerTakeDetailActivity.finishRefreshing()
                }

                override fun onSuccess(value: String?) {
                    this@ZltyEventManagerTakeDetailActivity.finishRefreshing()
                    val page = JsonUtils.toPage(value, SaleTakeDetailBean::class.java)
                    // TextUtils.isEmpty is also true for null, so a null page.id from the previous
                    // result makes this load replace the list as well.
                    if (TextUtils.isEmpty(this@ZltyEventManagerTakeDetailActivity.pageId)) {
                        this@ZltyEventManagerTakeDetailActivity.takeDetails.clear()
                    }
                    this@ZltyEventManagerTakeDetailActivity.takeDetails.addAll(page.rows)
                    this@ZltyEventManagerTakeDetailActivity.adapter?.setData(
                        this@ZltyEventManagerTakeDetailActivity.takeDetails
                    )
                    this@ZltyEventManagerTakeDetailActivity.pageId = page.id
                }
            }, this)
    }

    /**
     * Ends both indicators because one callback serves refresh and load-more and does not know
     * which started it.
     */
    private fun finishRefreshing() {
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()
    }

    companion object {
        // Activity code carried as an intent extra
        var Intent.ocHdbm by StringExtra()

        fun start(context: Context?, ocHdbm: String?) {
            val intent = Intent(context, ZltyEventManagerTakeDetailActivity::class.java)
            intent.ocHdbm = ocHdbm
            // Nothing starts when context is null.
            context?.startActivity(intent)
        }
    }
}
