/*
 * Shows one circle's detail screen as a single RecyclerView that stacks a permission-entry section
 * above a paged news list through a ConcatAdapter. The bean arrives as JSON in the launching
 * Intent, and its ocCpqbm key goes into every request and every screen opened from here. Tapping a
 * permission code routes to one screen or action; some screens are started through result
 * launchers, so a RESULT_OK reply reloads news or permissions and passes RESULT_OK on to this
 * screen's caller. onInitLayout must set viewBinding before applyStatusBarIfEnabled builds the
 * adapters and starts the first loads, and onInitListeners attaches click handlers only if those
 * adapters already exist, because both use safe calls.
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.manager.ShareUtils
import cn.lanrinix.common.utils.CommonUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity
import cn.lanrinix.kx.mychannel.bean.YhpdxxRes
import cn.lanrinix.kx.sale.activity.SaleBuyGoodCyleFenActivity
import cn.lanrinix.kx.sale.bean.ShareBean
import cn.lanrinix.kx.sale.utils.ShareHelper
import cn.lanrinix.kx.zlty.activity.MyCompanyNewsDetailActivity
import cn.lanrinix.kx.zlty.activity.MyOrderAndFaHuoActivity
import cn.lanrinix.kx.zlty.activity.ZltyOfflineEventPointInviteActivity
import cn.lanrinix.kx.zlty.model.CompanyNewsDetail
import cn.lanrinix.kx.zlty.model.CompanyNewsListBean
import cn.lanrinix.kx.zlty.model.MyCyleFenBean
import cn.lanrinix.kx.zlty.model.CyleFenPermissionBean
import app.adapter3.CompanyNewsAdapter
import app.adapter3.ModelAdapter
import app.adapter3.CyleFenPermissionAdapter
import app.api3.JserviceApi
import app.api3.ProductInfoApi
import app.api3.CyleFenSaleApi
import app.binding.RefreshListBinding5
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import decoration.SpaceItemDecoration2

/**
 * 我的圈层详情
 */
class MyCyleFenDetailActivity : BaseFragmentActivity() {
    companion object {
        /**
         * Extension property that keeps the serialized bean as a string extra on the Intent;
         * createIntent writes it and onInitLayout reads it back.
         */
        var Intent.mData: String? by StringExtra()

        /**
         * Passes the bean as a JSON string rather than as the object, so the receiver parses it
         * with the same JsonUtils.
         */
        fun createIntent(context: Context, bean: MyCyleFenBean?): Intent {
            val intent = Intent(context, MyCyleFenDetailActivity::class.java)
            intent.mData = JsonUtils.toJson(bean)
            return intent
        }
    }

    private lateinit var viewBinding: RefreshListBinding5
    /**
     * The current circle; it is replaced when the detail-info screen returns an edited copy, so
     * later launches carry the edited values.
     */
    private var cyleFenBean: MyCyleFenBean? = null
    private var permissionAdapter: CyleFenPermissionAdapter? = null
    private var newsAdapter: CompanyNewsAdapter? = null
    /**
     * Holds the permission section's items; its size is the offset used to map a clicked row to an
     * entry in newsList.
     */
    private var permissions: MutableList<CyleFenPermissionBean> = ArrayList()
    private var companyNewsApi: ProductInfoApi = ProductInfoApi()
    private var newsList: MutableList<CompanyNewsListBean> = ArrayList()
    /**
     * One-based page index of the news list; page 1 replaces the list and later pages append to
     * it.
     */
    private var page: Int = 1
    private var ewmCode: String = ""
    private var shareApi = CyleFenSaleApi()
    /**
     * The detail-info screen returns the edited bean as JSON under "data"; the title is refreshed
     * from it and RESULT_OK is forwarded so the caller can reload as well.
     */
    private val detailInfoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            cyleFenBean = JsonUtils.parseBean(result.data?.getStringExtra("data"), MyCyleFenBean::class.java)
            titleHeadFragment.setTitleText(cyleFenBean?.vcJc)
            setResult(RESULT_OK)
        }
    }
    /**
     * Both news launchers restart paging from page 1 when a child screen reports a change.
     */
    private val newsAuditLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            refreshNewsList()
        }
    }
    private val newsManagerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            refreshNewsList()
        }
    }
    /**
     * After a join request is handled the allowed entries may differ, so the caller is told
     * through RESULT_OK and the permission list is fetched again.
     */
    private val applyAuditLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            loadPermissions()
        }
    }
    override fun onInitLayout() {
        super.onInitLayout()
        viewBinding = RefreshListBinding5.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // The bean comes from the JSON extra written by createIntent. If it is missing,
        // cyleFenBean stays null and every request below sends a null ocCpqbm.
        cyleFenBean = JsonUtils.parseBean(intent.mData, MyCyleFenBean::class.java)
        showOnlyBackTitle(cyleFenBean?.vcJc)
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // The adapters are built here, which relies on viewBinding already being set by
        // onInitLayout.
        newsAdapter = CompanyNewsAdapter(this, newsList)
        newsAdapter?.setListener(object : CompanyNewsAdapter.CompanyNewsListener {
            override fun onShare(bean: CompanyNewsListBean?) {
                // needChannel is false only when ocWzlx equals "03" and is passed to ShareHelper
                // as isNeedShareKaxin; a null bean compares as not equal and gives true.
                var needChannel = bean?.ocWzlx != "03"
                showShareChannels(bean?.ocWzbm, needChannel)
            }

            override fun onDelete(bean: CompanyNewsListBean?) {

            }
        })
        // Pull-to-refresh goes through refreshNewsList, so it always starts again from page 1.
        viewBinding.refreshLayout.setOnRefreshListener { refreshNewsList() }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            // The page is raised before the request is sent; onError lowers it again when the
            // request fails.
            page++
            loadNewsList()
        }
        permissionAdapter = CyleFenPermissionAdapter(this, permissions)
        // Permission rows come first and news rows after them, which is why news clicks subtract
        // permissions.size.
        val adapter = ConcatAdapter(permissionAdapter, newsAdapter)
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.addItemDecoration(SpaceItemDecoration2(CommonUtils.dpToPx(this, 1f)))
        viewBinding.recyclerView.adapter = adapter
        // Both requests start at once: the permission load drives the loading dialog, and the news
        // load ends the refresh indicators through hideLoading.
        loadPermissions()
        loadNewsList()
    }

    private fun loadNewsList() {
        // Requests one page for the current circle with the fixed argument "3"; on success the
        // callback clears on page 1 and appends otherwise.
        companyNewsApi.pagedQueryWzxxs(cyleFenBean?.ocCpqbm, "3", page, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                // A failed later page is requested again on the next load-more.
                if (page > 1) {
                    page--
                }
                hideLoading()
            }

            override fun onSuccess(data: String?) {
                var list = JsonUtils.toListBean(data, CompanyNewsListBean::class.java)
                // For example, page 1 with 5 items leaves 5 rows; a later page with 0 items leaves
                // those 5 rows and adds no placeholder, since the list is not empty.
                if (page == 1) {
                    newsList.clear()
                }
                newsList.addAll(list)
                // Placeholder item so the list shows its empty state
                if (newsList.size == 0) {
                    newsList.add(CompanyNewsListBean())
                }
                // The same newsList instance is handed over each time, so the adapter and the
                // click handler read one list.
                newsAdapter?.setData(newsList)
                // hideLoading ends both refresh and load-more, so whichever gesture started the
                // request stops its indicator.
                hideLoading()
            }

        }, this)
    }

    private fun refreshNewsList() {
        page = 1
        loadNewsList()
    }

    /**
     * Registers a share of the article for the chosen channel code, then passes on the returned
     * ShareBean: code "03" shares straight through ShareHelper, and any other code goes back to
     * the listener that the channel picker supplied.
     */
    private fun shareCompanyNews(ocWzbm: String?, fxlx: String, listener: ShareUtils.ShareBeanListener?) {
        showLoadingDialog(true)
        companyNewsApi.addWzffxx(ocWzbm, fxlx, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }

            override fun onSuccess(data: String?) {
                showLoadingDialog(false)
                var bean = JsonUtils.parseBean(data, ShareBean::class.java)
                if (fxlx == "03") {
                    ShareHelper.getInstance().share(this@MyCyleFenDetailActivity, bean)
                } else {
                    listener?.onShareBean(bean)
                }
            }
        }, this)
    }

    /**
     * Opens the channel picker; the chosen code comes back through onShareSelected and starts
     * shareCompanyNews for the same article.
     */
    private fun showShareChannels(wzbm: String?, isNeedShareKaxin: Boolean) {
        ShareHelper.getInstance().shareGood(this, object : ShareHelper.ShareGoodListener {
            override fun onShareSelected(ocFxlx: String, listener: ShareUtils.ShareBeanListener?) {
                shareCompanyNews(wzbm, ocFxlx, listener)
            }
        }, isNeedShareKaxin)
    }

    /**
     * Used by loadShare to open the share payload that doQcjrFxcl returns.
     */
    private fun shareDirectly(bean: ShareBean) {
        ShareHelper.getInstance().openProvideMode(this, bean)
    }

    private fun openApplyAudit() {
        val intent = MyCyleFenApplyAuditActivity.createIntent(this, cyleFenBean?.ocCpqbm)
        applyAuditLauncher.launch(intent)
    }

    private fun openChannel(res: YhpdxxRes) {
        startActivity(ChannelKxlistActivity.newMyChannelIntent(this, res))
    }

    private fun openEventList() {
        startActivity(MyCyleFenEventListActivity.createIntent(this, cyleFenBean?.ocCpqbm))
    }

    private fun openEventAudit() {
        startActivity(MyCyleFenEventAuditActivity.createIntent(this, cyleFenBean?.ocCpqbm))
    }

    private fun openEwm() {
        startActivity(MyCyleFenEwmActivity.getStartActIntent(this, cyleFenBean, ewmCode))
    }

    private fun openInvite() {
        startActivity(ZltyOfflineEventPointInviteActivity.createIntent(this, cyleFenBean))
    }

    /**
     * Copies only the code, title and nBtzh into a new CompanyNewsDetail; the detail screen is
     * started without a result launcher, so coming back does not reload the list.
     */
    private fun openNewsDetail(bean: CompanyNewsListBean) {
        var detail = CompanyNewsDetail()
        detail.ocWzbm = bean.ocWzbm
        detail.vcTitle = bean.vcTitle
        detail.nBtzh = bean.nBtzh
        MyCompanyNewsDetailActivity.start(this, detail)
    }

    private fun openOrderAndFaHuo() {
        startActivity(MyOrderAndFaHuoActivity.createIntent(this, cyleFenBean))
    }

    /**
     * isUpdate is true for code "QCXX_XG" and false for "QCXX_CK"; both go through
     * detailInfoLauncher, so either may return an edited bean.
     */
    private fun openDetailInfo(isUpdate: Boolean) {
        val intent = MyCyleFenDetailInfoActivity.createIntent(this, cyleFenBean, isUpdate)
        detailInfoLauncher.launch(intent)
    }

    private fun openBuyGood() {
        startActivity(SaleBuyGoodCyleFenActivity.createIntent(this, cyleFenBean?.ocCpqbm, ""))
    }

    private fun openGoodManager() {
        startActivity(MyCyleFenGoodManagerActivity.getStartActIntent(this, cyleFenBean?.ocCpqbm))
    }

    private fun openPersonalGoodManage() {
        startActivity(MyCyleFenPersonalGoodManageActivity.createIntent(this, cyleFenBean?.ocCpqbm))
    }

    private fun openGoodHasSale() {
        startActivity(MyCyleFenGoodHasSaleActivity.getStartActIntent(this, cyleFenBean?.ocCpqbm))
    }

    /**
     * The type is "0" for code "QCCYXX" and "1" for "QCCYXX_PT".
     */
    private fun openMember(type: String) {
        startActivity(MyCyleFenMemberActivity.createIntent(this, cyleFenBean?.ocCpqbm, type))
    }

    private fun openNewsAudit() {
        val intent = MyCyleFenNewsAuditActivity.createIntent(this, cyleFenBean?.ocCpqbm)
        newsAuditLauncher.launch(intent)
    }

    private fun openNewsManager() {
        val intent = MyCyleFenNewsManagerActivity.createIntent(this, cyleFenBean?.ocCpqbm)
        newsManagerLauncher.launch(intent)
    }

    private fun openSaleBuyHelp() {
        startActivity(MyCyleFenSaleBuyHelpActivity.createIntent(this, cyleFenBean?.ocCpqbm))
    }

    private fun openUserInfo() {
        startActivity(MyCyleFenUserInfoActivity.newIntent(this, cyleFenBean?.ocCpqbm))
    }

    /**
     * Called from both the success and error paths of loadNewsList, so the list never stays stuck
     * in a refreshing state.
     */
    private fun hideLoading() {
        viewBinding.refreshLayout.finishRefresh()
        viewBinding.refreshLayout.finishLoadMore()
    }

    /**
     * Fetches the full permission list for this circle; it runs at start and again after a join
     * request is handled.
     */
    private fun loadPermissions() {
        showLoadingDialog(true)
        var api = JserviceApi()
        api.queryCpqQxsVer3(cyleFenBean?.ocCpqbm, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }

            override fun onSuccess(data: String?) {
                showLoadingDialog(false)
                // A new list is assigned instead of filling the old one, so the adapter receives
                // it through setData and the click offset reads the new size.
                permissions = JsonUtils.toListBean(data, CyleFenPermissionBean::class.java)
                permissionAdapter?.setData(permissions)
            }
        }, this)
    }

    override fun onInitListeners() {
        super.onInitListeners()
        newsAdapter?.setOnItemClickListener { _, position ->
            // News items follow the permission items in the concatenated list
            val item = newsList[position - permissions.size]
            // Types "01" and "02" open the article, "03" first fetches its channel info, and any
            // other value, including null, does nothing.
            when (item.ocWzlx) {
                "01", "02" -> {
                    openNewsDetail(item)
                }
                "03" -> {
                    loadUserInfo(item.ocYhpdbm)
                }
            }
        }
        permissionAdapter?.setListener(object : ModelAdapter.OnModelSelectedListener {
            override fun onModelSelected(model: String?) {
                // Each known permission code maps to exactly one screen or action, and unknown or
                // null codes are ignored.
                when (model) {
                    "QCGQHZ" -> {
                        openSaleBuyHelp()
                    }
                    "QCQY" -> {
                        openBuyGood()
                    }
                    "QCEWM" -> {
                        openEwm()
                    }
                    "QCXX_XG" -> {
                        openDetailInfo(true)
                    }
                    "QCXX_CK" -> {
                        openDetailInfo(false)
                    }
                    "DDXXCK" -> {
                        openGoodHasSale()
                    }
                    "QCCYXX" -> {
                        openMember("0")
                    }
                    "QCCYXX_PT" -> {
                        openMember("1")
                    }
                    "QCJRSH" -> {
                        openApplyAudit()
                    }
                    "QCHDSH" -> {
                        openEventAudit()
                    }
                    "QCWZSH" -> {
                        openNewsAudit()
                    }
                    "QCJRFX" -> {
                        // This code first fetches share data from the server and then opens it; it
                        // does not start a screen directly.
                        loadShare()
                    }
                    "QCHD" -> {
                        openEventList()
                    }
                    "YYCL" -> {
                        openInvite()
                    }
                    "FHCL" -> {
                        openOrderAndFaHuo()
                    }
                    "GRXX" -> {
                        openUserInfo()
                    }
                    "GRSPGL" -> {
                        openPersonalGoodManage()
                    }
                    "QCWZGL" -> {
                        openNewsManager()
                    }
                    "QCSPGL" -> {
                        openGoodManager()
                    }
                }
            }
        })
    }

    /**
     * Fetches the channel info for ocYhpdbm, sets its show-user-info flag and opens the channel
     * list screen with it; on failure only a toast is shown.
     */
    private fun loadUserInfo(ocYhpdbm: String?) {
        showLoadingDialog(true)
        companyNewsApi.queryYhpdxx(ocYhpdbm, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }

            override fun onSuccess(data: String?) {
                showLoadingDialog(false)
                var res = JsonUtils.parseBean(data, YhpdxxRes::class.java)
                res.setOcShowUserInfoFlag(true)
                openChannel(res)
            }
        }, this)
    }

    /**
     * Requests the join-share payload for this circle and opens it through shareDirectly; the
     * loading dialog is closed on both success and error.
     */
    private fun loadShare() {
        showLoadingDialog(true)
        shareApi.doQcjrFxcl(cyleFenBean?.ocCpqbm, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }

            override fun onSuccess(data: String?) {
                showLoadingDialog(false)
                var bean = JsonUtils.parseBean(data, ShareBean::class.java)
                shareDirectly(bean)
            }
        }, this)
    }
}
