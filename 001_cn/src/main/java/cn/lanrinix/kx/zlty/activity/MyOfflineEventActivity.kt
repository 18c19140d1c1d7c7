/*
 * Lists the user's offline events in a paged list with pull-to-refresh and load-more. pageIndex is
 * the shared paging state. Refresh and returns with RESULT_OK reset it to 1, load-more increments
 * it before querying, and a failed load-more steps it back. Page 1 replaces dataList and later
 * pages are appended to it. Row callbacks either fetch channel detail and then open the channel,
 * or open the entry QR code or booking screen, and both of those report back through result
 * launchers.
 */
package cn.lanrinix.kx.zlty.activity

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.OfflineEventAdapter
import app.api3.JserviceApi
import app.binding.RefreshListBinding9
import app.http.HttpErrorSubscriber
import contract.IntentResultContract
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtil
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity
import cn.lanrinix.kx.mychannel.bean.YhpdxxRes
import cn.lanrinix.kx.zlty.model.MyOfflineEventBean
import data.ChannelRequest

/**
 * 我的线下活动
 */
class MyOfflineEventActivity  : BaseFragmentActivity(){

    private lateinit var binding: RefreshListBinding9

    private var adapter: OfflineEventAdapter? = null
    /**
     * The adapter is built with this same list object, which is cleared and refilled in place.
     */
    private var dataList: MutableList<MyOfflineEventBean> = arrayListOf()
    private var pageIndex = 1
    private var api = JserviceApi()
    private var activityApi = ChannelRequest()

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshListBinding9.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("我的线下活动")
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        adapter = OfflineEventAdapter(this, dataList)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        queryData()
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // The page is incremented before the request, so queryData always reads the page it should
        // load.
        binding.refreshLayout.setOnLoadMoreListener {
            pageIndex++
            queryData()
        }
        binding.refreshLayout.setOnRefreshListener {
            pageIndex = 1
            queryData()
        }
        adapter?.setListener(object : OfflineEventAdapter.OfflineEventListener{
            override fun onChannelClick(bean: MyOfflineEventBean?) {
                queryChannelDetail(bean?.ocYhpdbm)
            }

            override fun onEntryCodeClick(bean: MyOfflineEventBean?) {
                openEwm(bean?.ocHdcybm)
            }

            override fun onCancelBookingClick(bean: MyOfflineEventBean?) {
                openAddress(bean?.ocHdcybm, bean?.ocCpqbm)
            }
        })
    }

    /**
     * Both finish calls are made because the same callbacks serve pull-to-refresh and load-more.
     */
    private fun stopRefresh() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    private fun doRefresh() {
        pageIndex = 1
        queryData()
    }

    private fun queryChannelDetail(ocYhpdbm: String?) {
        // The loading dialog is dismissed in both the error and the success callback.
        showLoadingDialog(true)
        activityApi.fetchActivityDetail(ocYhpdbm, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String, message: String) {
                showLoadingDialog(false)
                ToastUtil.showToast(message)
            }

            override fun onSuccess(value: String) {
                showLoadingDialog(false)
                // The raw response is parsed into YhpdxxRes and passed straight to the channel
                // screen.
                val bean = JsonUtils.fromJson(value, YhpdxxRes::class.java)
                openChannel(bean)
            }
        }, this)
    }

    private fun queryData() {
        api.queryXxhdxxs(pageIndex, object : HttpErrorSubscriber<Any>() {
            override fun onError(resultCode: String?, errorMsg: String?) {
                ToastUtil.showToast(errorMsg)
                // On failure after load-more, pageIndex steps back so the next load-more asks for
                // the same page again.
                if (pageIndex > 1) {
                    pageIndex--
                }
                stopRefresh()
            }

            override fun onSuccess(response: String?) {
                stopRefresh()
                val data = JsonUtils.fromJsonList(response, MyOfflineEventBean::class.java)
                // Page 1 means either the first load or a refresh; for example, refreshing after
                // three pages were loaded leaves only page 1's items.
                if (pageIndex == 1) {
                    dataList.clear()
                }
                // Later pages are appended; for example, page 2 with 10 items after 10 on page 1
                // gives 20 rows.
                dataList.addAll(data)
                adapter?.setData(dataList)
            }
        }, this)
    }

    private fun openChannel(detail: YhpdxxRes) {
        startActivity(
            ChannelKxlistActivity.newMyChannelIntent(
                this, detail
            )
        )
    }

    private fun openEwm(ocHdcybm: String?) {
        val intent = MyOfflineEventJoinEwmActivity.createIntent(
            this, ocHdcybm
        )
        openJoinEwmLauncher.launch(intent)
    }

    /**
     * Opened from the cancel-booking row action, passing both the participation id and ocCpqbm.
     */
    private fun openAddress(ocHdcybm: String?, ocCpqbm: String?) {
        val intent = MyOfflineEventYuYueAddressActivity.createIntent(
            this, ocHdcybm, ocCpqbm
        )
        openAddressLauncher.launch(intent)
    }

    /**
     * Registered as a property initializer, so it is set up during construction, which
     * registerForActivityResult requires before the activity starts.
     */
    private val openAddressLauncher = registerForActivityResult(IntentResultContract()){ result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A RESULT_OK return reloads from page 1 so the list reflects the changed booking.
            doRefresh()
        }
    }

    private val openJoinEwmLauncher = registerForActivityResult(IntentResultContract()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Fires when the QR screen finishes after a passed entry check, so the row state is
            // reloaded.
            doRefresh()
        }
    }

}
