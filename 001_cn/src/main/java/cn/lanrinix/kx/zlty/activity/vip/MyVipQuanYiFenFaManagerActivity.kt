/*
 * Shows a paged list of resale distribution records for the ocHykbm and ocTdbm values in the
 * launching Intent, and handles the three row actions the adapter reports. Rows come from
 * JserviceApi.queryHykQyzsxxs and are merged into dataList, which is handed back to the adapter
 * after each response. Pull-to-refresh resets to page 1 and clears the list, while load-more
 * appends the next page. A successful off-shelf request reloads only the page that holds the
 * affected row and swaps that one row in place. The share action opens SaleProvideModeActivity or
 * a share sheet, depending on the row's ocFxlx.
 */
package cn.lanrinix.kx.zlty.activity.vip

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.DistributionAdapter
import app.api3.JserviceApi
import app.binding.RefreshListBinding9
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.manager.ShareUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.sale.activity.SaleProvideModeActivity
import cn.lanrinix.kx.sale.bean.ShareBean
import cn.lanrinix.kx.zlty.model.MyVipQuanYiFenFaManagerBean
import cn.lanrinix.kx.zlty.model.TypeMsgBean
import com.scwang.smart.refresh.layout.api.RefreshLayout

class MyVipQuanYiFenFaManagerActivity : BaseFragmentActivity() {
    private lateinit var binding: RefreshListBinding9

    private var adapter: DistributionAdapter? = null
    /**
     * Backing list shared with the adapter. loadPage either clears and appends to it or replaces
     * one row in it, and each change is followed by setData.
     */
    private var dataList: MutableList<MyVipQuanYiFenFaManagerBean> = ArrayList()
    private var presenter: JserviceApi = JserviceApi()
    private var ocHykbm: String? = ""
    private var ocTdbm: String? = ""
    /**
     * Last requested page number, starting at 1. Refresh sets it back to 1, and load-more
     * increments it before the request is sent.
     */
    private var page = 1
    /**
     * Index in dataList of the row last taken off shelf, or -1 when that row could not be found.
     * loadPage reads it to place the reloaded row.
     */
    private var clickPosition = -1
    /**
     * Row whose off-shelf action was last triggered. It is kept so its position can be looked up
     * after the request succeeds.
     */
    private var selectedBean: MyVipQuanYiFenFaManagerBean? = null

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshListBinding9.inflate(layoutInflater)
        setContentView(binding.getRoot())
        showOnlyBackTitle("权益转售分发管理")
        // Read once here, then passed unchanged to every page request.
        ocHykbm = intent.ocHykbm
        ocTdbm = intent.ocTdbm
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // The adapter is built here over dataList. onInitListeners can only attach its listener if
        // this has already run; otherwise the ?. call skips it and no row actions are wired.
        adapter = DistributionAdapter(this, dataList)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        binding.refreshLayout.setOnRefreshListener({ refreshLayout: RefreshLayout -> onRefreshPage(this, refreshLayout) })
        binding.refreshLayout.setOnLoadMoreListener({ refreshLayout: RefreshLayout -> onLoadMorePage(this, refreshLayout) })
        // The first load uses the page field, which starts at 1.
        loadPage(page)
    }

    override fun onInitListeners() {
        super.onInitListeners()
        adapter?.setListener(object : DistributionAdapter.DistributionActionListener {
            // Stores the row before the confirm dialog appears, so the reload after success can
            // find its position.
            override fun onThirdAction(bean: MyVipQuanYiFenFaManagerBean?) {
                selectedBean = bean
                promptOffShelf(this@MyVipQuanYiFenFaManagerActivity, bean?.ocFfbm)
            }

            override fun onFirstAction(bean: MyVipQuanYiFenFaManagerBean?) {
                openTakeDetailFor(this@MyVipQuanYiFenFaManagerActivity, bean?.ocFfbm)
            }

            override fun onSecondAction(bean: MyVipQuanYiFenFaManagerBean?) {
                startShare(this@MyVipQuanYiFenFaManagerActivity, bean)
            }
        })
    }

    private fun promptOffShelf(activity: MyVipQuanYiFenFaManagerActivity, ocFfbm: String?) {
        activity.showOffShelfDialog(ocFfbm)
    }

    private fun showOffShelfDialog(ocFfbm: String?) {
        // The off-shelf request is sent only when the user confirms this dialog.
        showCancelableConfirmDialog("确认下架当前分发的权益转售链接？") { offShelf(this, ocFfbm) }
    }

    private fun offShelf(activity: MyVipQuanYiFenFaManagerActivity, ocFfbm: String?) {
        activity.confirmOffShelf(activity, ocFfbm)
    }

    private fun confirmOffShelf(activity: MyVipQuanYiFenFaManagerActivity, ocFfbm: String?) {
        // OffShelfCallback closes the loading dialog opened here, on both success and error.
        activity.showLoadingDialog(true)
        activity.presenter.doHykQyzsxxXjcl(ocFfbm, OffShelfCallback(activity), activity)
    }

    /**
     * Handles the off-shelf response. A type of "1" counts as success and triggers a reload of the
     * affected row; any other type shows the server's msg as a toast.
     */
    private class OffShelfCallback(private val activity: MyVipQuanYiFenFaManagerActivity) : HttpErrorSubscriber<Any>() {
        override fun onError(code: String, msg: String) {
            ToastUtils.showToast(msg)
            activity.showLoadingDialog(false)
        }

        override fun onSuccess(response: String) {
            activity.showLoadingDialog(false)
            val msgBean = JsonUtils.parseObject(response, TypeMsgBean::class.java)
            if (msgBean.type == "1") {
                ToastUtils.showToast("已成功下架权益转售信息")
                activity.loadSelectedPageAfterOffShelf(activity)
            } else ToastUtils.showToast(msgBean.msg)
        }
    }

    private fun loadSelectedPageAfterOffShelf(activity: MyVipQuanYiFenFaManagerActivity) {
        activity.loadSelectedPage()
    }

    private fun loadSelectedPage() {
        // indexOf compares with equals. If the list was refreshed and no row matches the stored
        // bean, the result is -1 and nothing is reloaded.
        clickPosition = dataList.indexOf(selectedBean)
        if (clickPosition < 0) return
        // pages hold 20 rows; reload only the page containing the clicked row
        loadPage(clickPosition / 20 + 1, true)
    }

    private fun startShare(activity: MyVipQuanYiFenFaManagerActivity, bean: MyVipQuanYiFenFaManagerBean?) {
        activity.shareProduct(bean)
    }

    private fun shareProduct(bean: MyVipQuanYiFenFaManagerBean?) {
        showLoadingDialog(true)
        // Fetches share data for the row's ocFfbm; both callbacks close the loading dialog.
        presenter.queryHykQyzsxxWxfx(bean?.ocFfbm, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String, msg: String) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }

            override fun onSuccess(response: String) {
                showLoadingDialog(false)
                val shareBean = JsonUtils.parseObject(response, ShareBean::class.java)
                // Rows whose ocFxlx is "03" open SaleProvideModeActivity with the returned
                // ocFxhbbm. All other rows, including a null bean, go to the share sheet.
                if (bean?.ocFxlx == "03") openProvideModeFor(this@MyVipQuanYiFenFaManagerActivity, shareBean.ocFxhbbm) else showShareFor(this@MyVipQuanYiFenFaManagerActivity, shareBean)
            }
        }, this)
    }

    private fun openProvideModeFor(activity: MyVipQuanYiFenFaManagerActivity, ocFxhbbm: String) {
        activity.openProvideMode(ocFxhbbm)
    }

    private fun openProvideMode(ocFxhbbm: String) {
        val intent = Intent(this, SaleProvideModeActivity::class.java)
        intent.putExtra("ocFxhbbm", ocFxhbbm)
        startActivity(intent)
    }

    private fun showShareFor(activity: MyVipQuanYiFenFaManagerActivity, sharedBean: ShareBean) {
        activity.showShare(sharedBean)
    }

    private fun showShare(sharedBean: ShareBean) {
        ShareUtils.factory.create(this).addShareType(1).addShareType(2).show(sharedBean)
    }

    private fun openTakeDetailFor(activity: MyVipQuanYiFenFaManagerActivity, ocFfbm: String?) {
        activity.openTakeDetail(ocFfbm)
    }

    private fun openTakeDetail(ocFfbm: String?) {
        this.startActivity(MyVipQuanYiFenFaTakeDetailActivity.newIntent(this, ocFfbm))
    }

    /**
     * With notify false the result is a normal page: page 1 replaces the list and later pages are
     * appended. With notify true only the row at clickPosition is replaced, so the list length
     * stays the same.
     */
    private fun loadPage(page: Int, notify: Boolean = false) {
        presenter.queryHykQyzsxxs(ocHykbm, ocTdbm, page, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String, msg: String) {
                ToastUtils.showToast(msg)
                finishLoading(this@MyVipQuanYiFenFaManagerActivity)
            }

            override fun onSuccess(response: String) {
                val listDatas = JsonUtils.parseList(response, MyVipQuanYiFenFaManagerBean::class.java)

                if (notify) {
                    // Example: clickPosition 45 was reloaded as page 3 (45 / 20 + 1), so offset is
                    // 45 - 40 = 5 and listDatas[5] replaces dataList[45].
                    val offset = getClickPosition(this@MyVipQuanYiFenFaManagerActivity) - (page - 1) * 20
                    // Both bounds are checked because the fresh page may hold fewer rows, or the
                    // list may have changed size since the position was taken. If either check
                    // fails, the row is left as it is.
                    if (offset in listDatas.indices && getClickPosition(this@MyVipQuanYiFenFaManagerActivity) in getDataList(this@MyVipQuanYiFenFaManagerActivity).indices) {
                        val bean: MyVipQuanYiFenFaManagerBean = listDatas[offset]
                        getDataList(this@MyVipQuanYiFenFaManagerActivity).set(getClickPosition(this@MyVipQuanYiFenFaManagerActivity), bean)
                    }
                } else {
                    if (page == 1) getDataList(this@MyVipQuanYiFenFaManagerActivity).clear()
                    getDataList(this@MyVipQuanYiFenFaManagerActivity).addAll(listDatas)
                }
                // The adapter gets the whole list after every successful response, even when no
                // row was swapped. An empty page still reaches finishLoading, so the indicators
                // stop.
                getAdapter(this@MyVipQuanYiFenFaManagerActivity)?.setData(getDataList(this@MyVipQuanYiFenFaManagerActivity))
                finishLoading(this@MyVipQuanYiFenFaManagerActivity)
            }
        }, this)
    }

    private fun finishLoading(activity: MyVipQuanYiFenFaManagerActivity) {
        activity.finishRefreshAndLoad()
    }

    private fun finishRefreshAndLoad() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    private fun onRefreshPage(activity: MyVipQuanYiFenFaManagerActivity, refreshLayout: RefreshLayout) {
        // Only the page field is reset here; the old rows stay visible until the page 1 response
        // clears them.
        activity.page = 1
        activity.loadPage(1)
    }

    private fun onLoadMorePage(activity: MyVipQuanYiFenFaManagerActivity, refreshLayout: RefreshLayout) {
        // Pre-increments the page counter, so the request asks for the page after the last one
        // requested.
        activity.loadPage(++activity.page)
    }

    companion object {
        /**
         * Intent extras stored through StringExtra delegates; newIntent writes them and
         * onInitLayout reads them.
         */
        var Intent.ocHykbm: String? by StringExtra()
        var Intent.ocTdbm: String? by StringExtra()

        /**
         * Builds the launch Intent. ocTdbm defaults to an empty string when the caller leaves it
         * out.
         */
        fun newIntent(context: Context, ocHykbm: String?, ocTdbm: String? = ""): Intent {
            val intent = Intent(context, MyVipQuanYiFenFaManagerActivity::class.java)
            intent.ocHykbm = ocHykbm
            intent.ocTdbm = ocTdbm
            return intent
        }
    }

    private fun getAdapter(activity: MyVipQuanYiFenFaManagerActivity): DistributionAdapter? {
        return activity.adapter
    }

    private fun getDataList(activity: MyVipQuanYiFenFaManagerActivity): MutableList<MyVipQuanYiFenFaManagerBean> {
        return activity.dataList
    }
    private fun getClickPosition(activity: MyVipQuanYiFenFaManagerActivity): Int {
        return activity.clickPosition
    }


}
