/*
 * Shows a paged list of managers for one chosen offline event point, filtered by status tab, and
 * checks scanned QR content against the chosen point and manager. The event points come as JSON in
 * the launching Intent built by createIntent; the first one is selected and its vcMc becomes the
 * second title. applyStatusBarIfEnabled sets up the adapter and starts the first load, and
 * loadData fetches one page for the selected point's ocZdbm and the current statusFilter. Tab
 * changes, popup picks, pull-to-refresh and accepted scans all go through reload, which goes back
 * to page 1. The fields selectedEvent, selectedManager, statusFilter and page are read when each
 * request is built, so they must be set before the request is sent.
 */
package cn.lanrinix.kx.zlty.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.OfflinePointAdapter
import app.api3.JserviceApi
import app.binding.TabRefreshBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.popup.PopupView
import cn.lanrinix.kx.R
import cn.lanrinix.kx.zlty.model.MyOfflineEventPointBean
import cn.lanrinix.kx.zlty.model.OfflineEventPointManagerBean
import cn.lanrinix.kx.zlty.model.TypeMsgBean
import com.google.android.material.tabs.TabLayout
import scan.QrScanLauncher
import scan.ScanResultListener
import java.util.ArrayList

class ZltyOfflineEventPointActivity : BaseFragmentActivity(), ITitleHead {

    /**
     * This is lateinit and is inflated in onInitLayout, so any method that touches binding must
     * run after that.
     */
    private lateinit var binding: TabRefreshBinding
    private var repository = JserviceApi()

    private var selectedEvent: MyOfflineEventPointBean? = null
    private var selectedManager: OfflineEventPointManagerBean? = null
    private var eventPoints: List<MyOfflineEventPointBean> = ArrayList()
    /**
     * Starts with the same tag as the first tab. The first load then uses the same filter, even
     * though no tab-selected callback has fired yet.
     */
    private var statusFilter: String? = "01"
    private var managers: MutableList<OfflineEventPointManagerBean> = mutableListOf()
    /**
     * Page numbers start at 1. Page 1 means the list is replaced rather than appended.
     */
    private var page = 1
    private var adapter: OfflinePointAdapter? = null
    private var scanner: QrScanLauncher? = null

    private val headSetting = HeadSetting()
    /**
     * Kept in the same order as eventPoints, so the index the popup returns can be used directly
     * on eventPoints.
     */
    private var eventNames = mutableListOf<String>()

    override fun getHeadSetting(): HeadSetting {
        headSetting.setLeftImageRes(R.drawable.img_00ee)
        return headSetting
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = TabRefreshBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tabLayout.apply {
            addTab(this.newTab().setText("今天活动").setTag("01"))
            addTab(this.newTab().setText("未开始").setTag("02"))
            addTab(this.newTab().setText("已结束").setTag("03"))
        }

        // This needs at least one event point, because index 0 is read directly. It also needs
        // every vcMc to be non-null, because of the !! below.
        eventPoints = JsonUtils.toListBean(intent.list, MyOfflineEventPointBean::class.java)
        selectedEvent = eventPoints[0]
        headSetting.setSecTitle(selectedEvent?.vcMc)
        for (point in eventPoints) {
            eventNames.add(point.vcMc!!)
        }
        showTitleHeadFragment("活动网点管理", this)

        // Scan results go straight to checkEntry. At that point selectedManager still holds
        // whatever the last detail click stored.
        scanner = QrScanLauncher(this, object : ScanResultListener {
            override fun onResult(rcxx: String) {
                checkEntry(rcxx)
            }
        })
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()

        // The adapter gets the same managers list instance that loadData clears and fills.
        adapter = OfflinePointAdapter(this, managers).also { offlineAdapter ->
            binding.recycler.layoutManager = LinearLayoutManager(this)
            binding.recycler.adapter = offlineAdapter
            offlineAdapter.setListener(object : OfflinePointAdapter.OfflinePointListener {
                override fun onActionClick(data: OfflineEventPointManagerBean?) {
                    openUserList(data)
                }

                override fun onDetailClick(data: OfflineEventPointManagerBean?) {
                    selectedManager = data
                    // The manager is saved first so checkEntry can send its ocSjpzbm with the
                    // scan result.
                    startScan()
                }
            })
        }

        loadData(true)
    }

    override fun onInitListeners() {
        super.onInitListeners()
        binding.refreshLayout.setOnLoadMoreListener {
            // The page is advanced before the request; onError rolls it back if the request
            // fails.
            page += 1
            loadData(false)
        }
        binding.refreshLayout.setOnRefreshListener {
            reload(false)
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tag set in onInitLayout becomes the status sent with the next request, and
                // reload starts again at page 1.
                statusFilter = tab?.tag as String?
                reload(true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        binding.tabLayout.postDelayed({
            val title = titleHeadFragment.titleText
            val sub = titleHeadFragment.secondTitleText

            // Clicks within 500 ms of the previous one are ignored
            title.setOnClickListener(View.OnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // The debounce is skipped when the view is Checkable. For example, a click at 1300
                // ms after one at 1000 ms is ignored (300 ≤ 500), unless the view is Checkable.
                if (currentTimeMillis - title.lastClickTime > 500 || title is Checkable) {
                    title.lastClickTime = currentTimeMillis
                    showEventPopup()
                }
            })
            sub.setOnClickListener(View.OnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - sub.lastClickTime > 500 || sub is Checkable) {
                    sub.lastClickTime = currentTimeMillis
                    showEventPopup()
                }
            })
        }, 500)

    }

    /**
     * The request is built from selectedEvent, statusFilter and page as they are at call time.
     * Both callbacks stop the refresh and load-more indicators.
     */
    private fun loadData(showLoading: Boolean) {
        showLoadingDialog(showLoading)
        repository.queryFwyhXxfwdFwsjs(
            selectedEvent?.ocZdbm,
            statusFilter,
            page,
            object : HttpErrorSubscriber<Any>() {
                override fun onSuccess(response: String?) {
                    showLoadingDialog(false)
                    finishRefreshing()
                    val dataBeans = JsonUtils.toListBean(response, OfflineEventPointManagerBean::class.java)
                    // A refresh after pages 1 to 3 were loaded sets page to 1 here, so the three
                    // pages are replaced by the new first page instead of being added to.
                    if (page == 1) {
                        managers.clear()
                    }
                    managers.addAll(dataBeans)
                    // The adapter always gets the whole accumulated list plus the current filter,
                    // not just the new page.
                    adapter?.setDataWithFilter(managers, statusFilter)
                }

                override fun onError(code: String?, message: String?) {
                    showLoadingDialog(false)
                    ToastUtils.showToast(message)
                    // If loading page 3 fails, page goes back to 2, so the next load-more asks for
                    // 3 again. A failure on page 1 leaves page at 1.
                    if (page > 1) {
                        page -= 1
                    }
                    finishRefreshing()
                }
            },
            this
        )
    }

    private fun reload(showLoading: Boolean) {
        page = 1
        loadData(showLoading)
    }

    /**
     * Both indicators are finished because either pull-to-refresh or load-more could have started
     * the request.
     */
    private fun finishRefreshing() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    /**
     * The current event is marked by its vcMc. Choosing an item changes selectedEvent, updates the
     * second title and reloads from page 1 with a spinner.
     */
    private fun showEventPopup() {
        val popup = PopupView(this)
        popup.setItemList(eventNames)
        popup.setCheckItem(selectedEvent?.vcMc)
        popup.setOnPopupItemClick(object : PopupView.OnPopupItemListener {
            override fun onPopupClick(index: Int) {
                selectedEvent = eventPoints[index]
                titleHeadFragment.setSecTitle(selectedEvent?.vcMc)
                reload(true)
            }
        })
        popup.show(titleHeadFragment.secondTitleText)
    }

    private fun openUserList(manager: OfflineEventPointManagerBean?) {
        startActivity(ZltyOfflineEventPointUserListActivity.createIntent(this, manager))
    }

    private fun startScan() {
        scanner?.startScan()
    }

    /**
     * Sends the scanned content together with the selected point's ocZdbm and the saved manager's
     * ocSjpzbm.
     */
    private fun checkEntry(rcxx: String) {
        val params = hashMapOf<String, Any?>(
            "vcRcxx" to rcxx,
            "ocZdbm" to selectedEvent?.ocZdbm,
            "ocSjpzbm" to selectedManager?.ocSjpzbm
        )
        showLoadingDialog(true)
        repository.doXxhdRcxxCheck(params, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(response: String?) {
                showLoadingDialog(false)
                val msg = JsonUtils.fromJson(response, TypeMsgBean::class.java)
                // Only type "1" shows the fixed message and refreshes the list without a spinner.
                // Any other type shows the server's msg and leaves the list as it is.
                if ("1" == msg.type) {
                    ToastUtils.showToast("入场信息有效，请入场")
                    reload(false)
                } else {
                    ToastUtils.showToast(msg.msg)
                }
            }

            // On a network or server error, the list is not reloaded.
            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }
        }, this)
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {

    }

    /**
     * list is an Intent extension property delegated to StringExtra. createIntent stores the event
     * points in it as JSON, and onInitLayout reads them back from it.
     */
    companion object intentHelper {
        var Intent.list: String? by StringExtra()

        fun createIntent(context: Context, eventPoints: List<MyOfflineEventPointBean>?): Intent {
            return Intent(context, ZltyOfflineEventPointActivity::class.java).apply {
                list = JsonUtils.toJson(eventPoints)
            }
        }
    }
}
