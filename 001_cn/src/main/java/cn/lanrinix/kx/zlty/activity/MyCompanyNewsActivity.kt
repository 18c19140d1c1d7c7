/*
 * Shows a paged, pull-to-refresh list of company news for the ocCpqbm taken from the launch
 * intent. Locally saved drafts from CompanyNewsDraftDao are placed ahead of the server results
 * from ProductInfoApi.pagedQueryWzxxs. onInitLayout sets up the binding, the key and the service,
 * and applyStatusBarIfEnabled then builds the adapter, wires refresh and load-more, and makes the
 * first request. Every load shares the mutable page counter and newsList: page 1 replaces the list
 * and later pages append to it. When a create, edit or update screen returns RESULT_OK, the list
 * reloads from page 1.
 */
package cn.lanrinix.kx.zlty.activity

import cn.lanrinix.kx.R

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.CompanyNewsAdapter
import app.api3.ProductInfoApi
import app.binding.RefreshListBinding9
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.manager.ShareUtils
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.sale.bean.ShareBean
import cn.lanrinix.kx.sale.utils.ShareHelper
import cn.lanrinix.kx.zlty.dao.CompanyNewsDraftDao
import cn.lanrinix.kx.zlty.model.CompanyNewsListBean

class MyCompanyNewsActivity : BaseFragmentActivity(), ITitleHead {

    companion object {

        /**
         * Delegate behind the Intent.ocCpqbm extension, which both start and onInitLayout use.
         */
        private val intentExtras = StringExtra()

        var Intent.ocCpqbm by intentExtras

        /**
         * A null ocCpqbm is put on the intent as given; onInitLayout turns it into an empty
         * string.
         */
        fun start(context: Context, ocCpqbm: String?) {
            context.startActivity(Intent(context, MyCompanyNewsActivity::class.java).apply {
                this.ocCpqbm = ocCpqbm
            })
        }
    }

    private lateinit var binding: RefreshListBinding9

    /**
     * Passed to every list query and to both edit screens; it is empty when the extra was missing.
     */
    private var ocCpqbm: String = ""

    /**
     * Drafts come first, then server pages in order; the adapter holds this same list, and click
     * positions index into it.
     */
    private var newsList: MutableList<CompanyNewsListBean> = ArrayList()
    private var adapter: CompanyNewsAdapter? = null
    private var service: ProductInfoApi? = null
    private var draftDao: CompanyNewsDraftDao? = null
    /**
     * One-based page number; a refresh or a RESULT_OK return from an edit screen resets it to 1.
     */
    private var page = 1

    /**
     * The launchers are registered as property initializers, because the Activity Result API needs
     * registration before the activity is started.
     */
    private val createNewsResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onCreateNewsResult(it)
    }

    private val updateNewsResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onUpdateNewsResult(it)
    }

    private val editNewsResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onEditNewsResult(it)
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshListBinding9.inflate(layoutInflater).apply {
            setContentView(root)
        }
        showTitleHeadFragment("企业资讯", this)
        this.ocCpqbm = intent.ocCpqbm ?: ""
        this.service = ProductInfoApi()
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        adapter = CompanyNewsAdapter(this, newsList).apply {
            setListener(object : CompanyNewsAdapter.CompanyNewsListener {
                override fun onShare(companyNewsListBean: CompanyNewsListBean?) {
                    // isFree is true unless ocWzlx equals "03"; a null bean also gives true, since
                    // null != "03".
                    showShareChannel(companyNewsListBean?.ocWzbm, companyNewsListBean?.ocWzlx != "03")
                }

                override fun onDelete(companyNewsListBean: CompanyNewsListBean?) {
                    showDeleteConfirm(companyNewsListBean)
                }
            })
        }
        binding.list.apply {
            layoutManager = LinearLayoutManager(this@MyCompanyNewsActivity)
            adapter = this@MyCompanyNewsActivity.adapter
        }
        binding.refreshLayout.setOnRefreshListener {
            refreshFirstPage()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadNextPage()
        }
        // This is the first request, made with page still at 1.
        loadNews()
    }

    private fun refreshFirstPage() {
        page = 1
        loadNews()
    }

    /**
     * The page is advanced before the request and is rolled back if it fails. After an error,
     * the next load-more asks for the same page again.
     */
    private fun loadNextPage() {
        page++
        loadNews()
    }

    override fun onInitListeners() {
        super.onInitListeners()
        adapter?.setOnItemClickListener { _, position ->
            val news = newsList[position]
            // Items with a non-negative id open MyCompanyNewsEditActivity with the item converted
            // through CompanyNewsDraftDao.parse; every other item opens the update screen.
            if (news.id!! >= 0) {
                MyCompanyNewsEditActivity.createIntent(this, ocCpqbm, CompanyNewsDraftDao.parse(news)).also {
                    editNewsResult.launch(it)
                }
                // Returns early so that only one of the two screens is launched.
                return@setOnItemClickListener
            }
            MyCompanyNewsEditUpdateActivity.createIntent(this, newsList[position]).also {
                updateNewsResult.launch(it)
            }
        }
    }

    private fun loadNews() {
        service?.pagedQueryWzxxs(ocCpqbm, "", page, object : HttpErrorSubscriber<Any>() {
            override fun onError(errorCode: String?, message: String?) {
                ToastUtils.showToast(message)
                // A failed first-page load leaves page at 1, so the counter never drops to 0.
                if (page > 1) {
                    page--
                }
                // Stops both the refresh and the load-more indicators, because the callback
                // doesn't know which gesture started the load.
                finishRefreshing()
            }

            override fun onSuccess(data: String) {
                val listPage = JsonUtils.parseList(data, CompanyNewsListBean::class.java)
                // Example: with 2 drafts and 10 server items, page 1 gives 12 rows, and page 2
                // appends its items after them.
                if (page == 1) {
                    // The first page starts with the locally saved drafts
                    newsList.clear()
                    newsList.addAll(CompanyNewsDraftDao.parse(getDraftDao().getCompanyNewsList()))
                }
                newsList.addAll(listPage)
                // The list handed over is the same instance the adapter was built with.
                adapter?.setData(newsList)
                finishRefreshing()
            }
        }, this)
    }

    override fun getHeadSetting(): HeadSetting {
        return HeadSetting().apply {
            leftImageRes = R.drawable.button_back
            // Tapping this right-hand label runs doRightImageClick, which opens the create screen.
            strRight = "+发布"
        }
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
        MyCompanyNewsEditActivity.createIntent(this, ocCpqbm).also {
            createNewsResult.launch(it)
        }
    }

    private fun finishRefreshing() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    /**
     * The DAO is created on first use and reused for every later draft read or delete.
     */
    private fun getDraftDao(): CompanyNewsDraftDao {
        if (draftDao == null) {
            draftDao = CompanyNewsDraftDao(this)
        }
        return draftDao!!
    }

    private fun onCreateNewsResult(result: ActivityResult) {
        // A cancelled or failed create leaves the list as it is; the three result handlers work
        // the same way.
        if (result.resultCode == Activity.RESULT_OK) {
            page = 1
            loadNews()
        }
    }

    private fun onUpdateNewsResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            page = 1
            loadNews()
        }
    }

    private fun onEditNewsResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            page = 1
            loadNews()
        }
    }

    private fun shareNews(ocWzbm: String?, ocFxlx: String?, listener: ShareUtils.ShareBeanListener?) {
        // The loading dialog is shown before the request and hidden in both callbacks.
        showLoadingDialog(true)
        service?.addWzffxx(ocWzbm, ocFxlx, object : HttpErrorSubscriber<Any>() {
            override fun onError(errorCode: String?, message: String?) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }

            override fun onSuccess(data: String) {
                showLoadingDialog(false)
                val bean = JsonUtils.parse(data, ShareBean::class.java)
                // With share type "03", ShareHelper shares the bean at once and the listener is
                // skipped; with any other type, the bean goes to the listener, which may be null.
                if (ocFxlx == "03") {
                    ShareHelper.getInstance().share(this@MyCompanyNewsActivity, bean)
                    return
                }
                listener?.onShareBean(bean)
            }
        }, this)
    }

    private fun showShareChannel(ocWzbm: String?, isFree: Boolean) {
        // ShareHelper offers the channels; the chosen ocFxlx comes back through onShareSelected,
        // which triggers the addWzffxx request.
        ShareHelper.getInstance().shareGood(this, object : ShareHelper.ShareGoodListener {
            override fun onShareSelected(ocFxlx: String, listener: ShareUtils.ShareBeanListener?) {
                shareNews(ocWzbm, ocFxlx, listener)
            }
        }, isFree)
    }

    private fun showDeleteConfirm(bean: CompanyNewsListBean?) {
        // The draft is removed only after the user confirms.
        showCancelableConfirmDialog("是否删除该条草稿？") {
            removeDraft(bean)
        }
    }

    fun removeDraft(news: CompanyNewsListBean?) {
        // The DAO row is deleted before the in-memory list changes; remove drops the first element
        // equal to news, and a null news leaves the list untouched but still refreshes the
        // adapter.
        getDraftDao().deleteNews(CompanyNewsDraftDao.parse(news))
        // The item is taken out of newsList, and the updated list is handed to the adapter.
        news?.let { newsList.remove(it) }
        adapter?.setData(this@MyCompanyNewsActivity.newsList)
    }
}
