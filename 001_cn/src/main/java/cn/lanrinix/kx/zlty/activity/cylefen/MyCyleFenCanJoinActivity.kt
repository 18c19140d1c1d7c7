/*
 * Shows a searchable, paged list of circles the user can join, fetched with queryDtjQcxxs using
 * the search box text and the shared pageIndex. Refresh and search set pageIndex back to 1 and
 * load-more raises it. Each success either replaces or extends beanList depending on that index.
 * Tapping join opens MyCyleFenJoinApplyActivity through a result launcher, and an OK result is
 * passed on to this screen's caller, which then closes.
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.MyCyleFenAdapter
import app.api3.CyleFenSaleApi
import app.binding.RefreshListBinding4
import app.binding.SearchBarBinding
import contract.IntentResultContract
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.setOnDebouncedClick
import cn.lanrinix.kx.zlty.model.MyCyleFenBean

class MyCyleFenCanJoinActivity : BaseFragmentActivity() {

    private lateinit var binding: RefreshListBinding4
    private lateinit var bindingSearch: SearchBarBinding
    private var beanList = mutableListOf<MyCyleFenBean>()
    private var adapter: MyCyleFenAdapter? = null
    private val requestHelper = CyleFenSaleApi()
    /**
     * Registered as a field initializer because the activity result API requires registration
     * before the activity is started.
     */
    private val joinLauncer = registerForActivityResult(IntentResultContract()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
    /**
     * A 1-based page number shared by every load; the success handler clears the list only when it
     * is 1.
     */
    private var pageIndex = 1

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshListBinding4.inflate(layoutInflater)
        bindingSearch = SearchBarBinding.bind(binding.root)
        setContentView(binding.root)
        showOnlyBackTitle("可加入的圈层信息")
    }

    override fun onInitListeners() {
        super.onInitListeners()
        binding.refreshLayout.setOnLoadMoreListener {
            // Raised before the request is sent, so the callback sees the page that was asked for.
            pageIndex++
            loadPage(false)
        }

        binding.refreshLayout.setOnRefreshListener {
            pageIndex = 1
            loadPage(false)
        }
        // Search shows the blocking loading dialog, while the refresh and load-more gestures pass
        // false.
        bindingSearch.actionText.setOnDebouncedClick {
            pageIndex = 1
            loadPage(true)
        }
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        bindingSearch.searchEditText.hint = "请输入圈层名称"
        adapter = MyCyleFenAdapter(this, beanList)
        binding.listView.layoutManager = LinearLayoutManager(this)
        binding.listView.adapter = adapter
        adapter?.setListener(object : MyCyleFenAdapter.JoinActionListener {
            override fun onJoin(bean: MyCyleFenBean?) {
                openApply(bean?.ocCpqbm)
            }
        })
        // The first load asks for page 1 with whatever text the search box holds.
        loadPage(true)
    }

    private fun loadPage(dialog: Boolean) {
        showLoadingDialog(dialog)
        // The keyword is read again on every request, including load-more, and is not saved when
        // search is tapped.
        val keyword = EditTextUtils.getText(bindingSearch.searchEditText)
        requestHelper.queryDtjQcxxs(keyword, pageIndex,
            object : HttpErrorSubscriber<Any>() {
                override fun onSuccess(result: String?) {
                    finishRefreshing()
                    showLoadingDialog(false)
                    val list = JsonUtils.toList(result, MyCyleFenBean::class.java)
                    // Example: a refresh loads 10 items, then load-more adds 10 more, giving 20;
                    // the next refresh sets pageIndex to 1, so its result replaces all 20.
                    if (pageIndex == 1) {
                        beanList.clear()
                    }
                    beanList.addAll(list)
                    adapter?.setData(beanList)
                    // titleText acts as the empty-state label and shows only when the merged list
                    // has no items.
                    binding.titleText.visibility = if (beanList.isEmpty()) View.VISIBLE else View.GONE
                }
                // pageIndex is rolled back on error, so the next load-more asks for the failed
                // page again.
                override fun onError(errCode: String?, errMsg: String?) {
                    ToastUtils.showToast(errMsg)
                    if (pageIndex > 1) {
                        // Example: a failed request for page 3 leaves pageIndex at 2, and a failed
                        // page 1 stays at 1.
                        pageIndex--
                    }
                    showLoadingDialog(false)
                    finishRefreshing()
                }
            },
            this)
    }

    private fun openApply(ocCpqbm: String?) {
        // ocCpqbm may be null when the adapter passes a null bean.
        val intent = MyCyleFenJoinApplyActivity.createIntentForProduct(this, ocCpqbm)
        joinLauncer.launch(intent)
    }

    private fun finishRefreshing() {
        // Both indicators are stopped because the callback does not track whether a refresh or a
        // load-more started it.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }
}
