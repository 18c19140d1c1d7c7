/*
 * Shows a paged list of activities for one group, whose code arrives as an intent extra, split
 * into four tabs whose tags are sent to the server as tabType. Selecting a tab or pulling to
 * refresh resets to page 1, and load-more advances the page; loadList either replaces or extends
 * the shared dataList and hands it to the adapter. Adapter callbacks either confirm and call an
 * API (delete, submit for review, sign up, QR check-in) or open another screen. A server reply
 * whose type is "1" counts as success and leads to a reload or a tab switch, and screens opened
 * through result launchers trigger a reload when they return RESULT_OK.
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import app.adapter3.CyleFenEventAdapter2
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.api3.CyleFenSaleApi
import data.ChannelRequest
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity
import cn.lanrinix.kx.mychannel.bean.YhpdxxRes
import cn.lanrinix.kx.zlty.model.CyleFenEventListBean
import cn.lanrinix.kx.zlty.model.TypeMsgBean
import com.google.android.material.tabs.TabLayout
import app.binding.TabRefreshBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import scan.ScanResultHandler

/**
 * List screen for one group's activities; callers build its intent with createIntent so the ocQcbm
 * extra is set.
 */
class MyCyleFenEventListActivity : BaseFragmentActivity(), ITitleHead {

    private val api = CyleFenSaleApi()
    private lateinit var binding: TabRefreshBinding

    /**
     * Read from the intent in onInitLayout, then passed to every list query and to the add screen.
     */
    private var cyleFenId: String? = ""

    /**
     * Starts as "01", the tag of the first tab, and later changes only in the tab selection
     * listener.
     */
    private var tabType: String? = "01"
    /**
     * One-based page index: reLoadList sets it to 1, load-more raises it, and a failed later page
     * lowers it back.
     */
    private var page = 1
    private var adapter: CyleFenEventAdapter2? = null
    /**
     * The same list instance is given to the adapter's constructor and to updateData, so pages are
     * appended here rather than rebuilt.
     */
    private val dataList = mutableListOf<CyleFenEventListBean>()

    // Activity code waiting for the check-in QR scan result
    private var currentOpHdbm: String? = ""

    override fun onInitLayout() {
        super.onInitLayout()
        binding = TabRefreshBinding.inflate(layoutInflater)
        setContentView(binding.root)

        showTitleHeadFragment("圈层活动信息", this)

        cyleFenId = intent.ocQcbm

        // Each tag is the tabType value sent with the query, and positions matter: sign-up jumps
        // to index 2 and a successful add jumps to index 3.
        val tab1 = binding.tabLayout.newTab().setText("进行中").setTag("01")
        val tab2 = binding.tabLayout.newTab().setText("已结束").setTag("02")
        val tab3 = binding.tabLayout.newTab().setText("我参与").setTag("03")
        val tab4 = binding.tabLayout.newTab().setText("我负责").setTag("04")
        binding.tabLayout.addTab(tab1)
        binding.tabLayout.addTab(tab2)
        binding.tabLayout.addTab(tab3)
        binding.tabLayout.addTab(tab4)


        // The adapter gets the initial tabType here, and loadList passes the current one on every
        // update.
        adapter = CyleFenEventAdapter2(this, dataList, tabType)
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        // Callbacks are routed by what they do here: onDetailClick submits for review,
        // onShareClick deletes, onCancelClick opens the joined users, onJoinClick loads channel
        // info and onPayClick opens the edit screen.
        adapter?.setEventActionListener(object : CyleFenEventAdapter2.EventActionListener {
            override fun onDetailClick(item: CyleFenEventListBean?) {
                showCancelableConfirmDialog("确认提交该圈层活动信息去审核") {
                    submitReview(item?.ocHdbm)
                }
            }

            override fun onCancelClick(item: CyleFenEventListBean?) {
                toJoinUsers(item?.ocHdbm)
            }

            override fun onJoinClick(item: CyleFenEventListBean?) {
                loadChannelPdxx(item?.ocYhpdbm)
            }

            override fun onPayClick(item: CyleFenEventListBean?) {
                toUpdate(item)
            }

            override fun onShareClick(item: CyleFenEventListBean?) {
                showCancelableConfirmDialog("确认删除该圈层活动信息") {
                    delectQcHdxxDelete(item?.ocHdbm)
                }
            }

            override fun onCommentClick(item: CyleFenEventListBean?) {
                // The scan result carries no item, so the activity code is kept here for
                // executeQcHdxxQdCheck to read once the scanner returns.
                currentOpHdbm = item?.ocHdbm
                checkCameraPermission()
            }

            override fun onViewDetailClick(item: CyleFenEventListBean?) {
                toEwm(item?.ocHdbm)
            }

            override fun onSignClick(item: CyleFenEventListBean?) {
                showCancelableConfirmDialog("确认要报名参加该圈层活动") {
                    submitSignUp(item?.ocHdbm)
                }
            }

            override fun onOtherClick(item: CyleFenEventListBean?) {
                toDetail(item)
            }
        })

        // First load runs with page 1 and tab "01".
        loadList()
    }


    /**
     * Every full refresh goes through here, so page is reset before the query and loadList then
     * clears dataList.
     */
    private fun reLoadList() {
        page = 1
        loadList()
    }

    private fun loadList() {
        api.queryQcHdxxs(cyleFenId, tabType, page, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                // A failed later page is asked for again on the next load-more.
                if (page > 1) {
                    page--
                }
                // Ends both the refresh and the load-more indicator, since this callback does not
                // know which gesture started the request.
                stopRefreshing()
            }

            override fun onSuccess(res: String?) {
                stopRefreshing()

                val list = JsonUtils.fromJsonList(res, CyleFenEventListBean::class.java)

                // Only page 1 replaces the list; for example, a load-more that reaches page 3
                // appends its rows after the 2 pages already held.
                if (page == 1) {
                    dataList.clear()
                }

                dataList.addAll(list)

                adapter?.updateData(dataList, tabType)
            }
        }, this)
    }



    /**
     * Fetches the channel record for the item's channel code and, on success, opens the channel
     * list with the parsed result; a failure only shows the message.
     */
    private fun loadChannelPdxx(ocPdbm: String?) {
        showLoadingDialog(true)

        ChannelRequest().queryYhpdxx(
            ocPdbm,
            object : HttpErrorSubscriber<Any?>() {
                override fun onError(code: String, msg: String) {
                    showLoadingDialog(false)
                    ToastUtils.showToast(msg)
                }

                override fun onSuccess(res: String) {
                    showLoadingDialog(false)

                    val bean = JsonUtils.fromJson(res, YhpdxxRes::class.java)
                    toChannelList(bean)
                }
            }, this
        )
    }


    /**
     * 圈层-圈层活动-删除
     */
    fun delectQcHdxxDelete(opHdbm: String?) {
        showLoadingDialog(true)
        api.deleteQcHdxx(opHdbm, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(res: String?) {
                showLoadingDialog(false)

                val bean = JsonUtils.fromJson(res, TypeMsgBean::class.java)
                // Only a type of "1" counts as success; any other value shows the server's message
                // and leaves the list unchanged.
                if ("1" == bean.type) {
                    ToastUtils.showToast("已成功删除圈层活动信息")
                    reLoadList()
                } else {
                    ToastUtils.showToast(bean.msg)
                }
            }

            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }
        }, this)
    }

    /**
     * 圈层-圈层活动-提交去审核
     */
    fun submitReview(opHdbm: String?) {
        showLoadingDialog(true)
        api.doQcHdxxTjsh(opHdbm, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(res: String?) {
                showLoadingDialog(false)

                val bean = JsonUtils.fromJson(res, TypeMsgBean::class.java)
                // Same success rule as deletion: a type of "1" reloads page 1 of the current tab.
                if ("1" == bean.type) {
                    ToastUtils.showToast("已成功提交圈层活动信息去审核")
                    reLoadList()
                } else {
                    ToastUtils.showToast(bean.msg)
                }
            }

            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }
        }, this)
    }

    /**
     * 圈层-圈层活动-报名参加
     */
    fun submitSignUp(opHdbm: String?) {
        showLoadingDialog(true)
        api.doQcHdxxJrcl(opHdbm, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(res: String?) {
                showLoadingDialog(false)

                val bean = JsonUtils.fromJson(res, TypeMsgBean::class.java)
                if ("1" == bean.type) {
                    ToastUtils.showToast("已成功报名圈层活动信息")
                    // Jumps to the tab at index 2 (tag "03"), whose selection listener sets
                    // tabType and reloads; if that tab is already selected, only the empty
                    // reselect handler runs and nothing reloads.
                    binding.tabLayout.selectTab(binding.tabLayout.getTabAt(2))
                } else {
                    ToastUtils.showToast(bean.msg)
                }
            }

            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }
        }, this)
    }

    /**
     * 圈层-圈层活动-提交签到二维码
     */
    private fun executeQcHdxxQdCheck(ewmContent: String?) {
        showLoadingDialog(true)
        // Sends the scanned content together with the activity code stored by the most recent
        // onCommentClick.
        api.doQcHdxxQdCheck(currentOpHdbm, ewmContent, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(res: String?) {
                showLoadingDialog(false)

                val bean = JsonUtils.fromJson(res, TypeMsgBean::class.java)
                if ("1" == bean.type) {
                    ToastUtils.showToast("圈层活动签到成功")
                    reLoadList()
                } else {
                    ToastUtils.showToast(bean.msg)
                }
            }

            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }
        }, this)
    }


    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // The tab listener is attached here rather than in onInitLayout; it copies the tab's
        // String tag into tabType before reloading.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Reloading runs on selection only, so reselecting the current tab does not
                // refresh the list.
                tabType = tab?.tag as String?
                reLoadList()
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {

            }

            override fun onTabReselected(p0: TabLayout.Tab?) {

            }
        })
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // Raises page before the query; if that request fails, the error handler lowers it again,
        // so the next load-more asks for the same page.
        binding.refreshLayout.setOnLoadMoreListener {
            page++
            loadList()
        }
        binding.refreshLayout.setOnRefreshListener {
            reLoadList()
        }
    }

    private fun stopRefreshing() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    /**
     * Header with a right-hand label and a left image; the left image click closes the screen and
     * the right-hand click opens the add screen.
     */
    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        headSetting.strRight = "新增活动"
        headSetting.leftImageRes = R.drawable.img_00ee
        return headSetting
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
        toAdd()
    }

    private fun toAdd() {
        addLauncher.launch(
            MyCyleFenEventAddActivity.newIntent(this, cyleFenId)
        )
    }
    /**
     * After a successful add, switches to the tab at index 3 (tag "04"), which reloads through the
     * selection listener; when that tab is already shown, selecting it would not fire
     * onTabSelected, so the list is reloaded directly.
     */
    private val addLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        when (it.resultCode) {
            Activity.RESULT_OK -> {
                if (binding.tabLayout.getSelectedTabPosition() != 3) {
                    binding.tabLayout.selectTab(binding.tabLayout.getTabAt(3))
                } else {
                    reLoadList()
                }
            }
        }
    }

    private fun toChannelList(res: YhpdxxRes) {
        startActivity(ChannelKxlistActivity.newMyChannelIntent(this, res))
    }

    private fun toJoinUsers(opHdbm: String?) {
        startActivity(
            MyCyleFenEventJoinUserActivity.newIntent(this, opHdbm)
        )
    }


    private fun checkCameraPermission() {
        // Starts the scanner through scanLauncher; only a RESULT_OK return goes on to the check-in
        // request.
        ScanResultHandler.startScanCapture(this, scanLauncher)
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts,
     * which the result API requires; any non-OK return is ignored.
     */
    private val scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        when (it.resultCode) {
            Activity.RESULT_OK -> {
                executeQcHdxxQdCheck(ScanResultHandler.getScanResult(it.data))
            }
        }
    }

    private fun toEwm(opHdbm: String?) {
        ewmLauncher.launch(
            MyCyleFenEventEwmActivity.newIntent(this, opHdbm)
        )
    }

    /**
     * Reloads page 1 only when the code screen returns RESULT_OK.
     */
    private val ewmLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        when (it.resultCode) {
            Activity.RESULT_OK -> {
                reLoadList()
            }
        }
    }

    private fun toUpdate(bean: CyleFenEventListBean?) {
        updateLauncher.launch(
            MyCyleFenEventUpdateActivity.newIntent(this, bean)
        )
    }
    /**
     * Reloads page 1 only when the edit screen returns RESULT_OK.
     */
    private val updateLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        when (it.resultCode) {
            Activity.RESULT_OK -> {
                reLoadList()
            }
        }
    }


    private fun toDetail(bean: CyleFenEventListBean?) {
        startActivity(
            MyCyleFenEventDetailActivity.createIntent(this, bean)
        )
    }

    companion object {
        /**
         * Extension property backed by the StringExtra delegate; createIntent writes it and
         * onInitLayout reads it back as cyleFenId.
         */
        var Intent.ocQcbm: String? by StringExtra()

        /**
         * Builds the intent for this screen with the group code stored under the ocQcbm extra.
         */
        fun createIntent(context: Context, ocQcbm: String?): Intent {
            val intent = Intent(context, MyCyleFenEventListActivity::class.java)
            intent.ocQcbm = ocQcbm
            return intent
        }
    }
}
