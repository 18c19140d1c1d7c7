/*
 * Shows a searchable, sortable goods list that starts as a two-column grid, with data supplied by
 * the host through SaleFragmentCallback. loadPage passes the search text, sort code, page number
 * and last selection result to the callback, then merges the returned JSON into goodsList and the
 * adapter. setCallback must be called before lazyLoad, or no request is made and firstTextView
 * stays hidden. Tab changes, the search button, pull-to-refresh and an OK result from the
 * selection screen all call reloadData, while load-more advances pageNo.
 */
package cn.lanrinix.kx.sale.fragment

import app.sale.adapter.ShopGoodAdapter3
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import api2.ShopApi
import app.titlehead.LazyFragment
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.alpha.AlphaImageview
import cn.lanrinix.common.widget.alpha.AlphaTextView
import cn.lanrinix.kx.R
import cn.lanrinix.kx.sale.bean.ShopGoodBean
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import contract.IntentResultContract
import app.binding.TabRefreshBinding2
import decoration.SpaceItemDecoration2
import app.http.HttpErrorSubscriber
import keyboard.KeyboardUtils

class SaleGoodsFragment : LazyFragment() {
    /**
     * requestGoods runs the query and reports through the given subscriber. createIntent builds
     * the selection screen from the previous selection, and canSelect decides whether
     * firstTextView is shown.
     */
    interface SaleFragmentCallback {
        fun requestGoods(
            keyword: String?,
            sortType: String,
            pageNo: Int,
            callback: HttpErrorSubscriber<Any>,
            selected: String?
        )

        fun createIntent(ocCpxlbm: String?): Intent?
        fun canSelect(): Boolean
        fun onGoodClick(shopGoodBean: ShopGoodBean)
    }

    private lateinit var binding: TabRefreshBinding2
    private var listener: SaleFragmentCallback? = null
    private var adapter: ShopGoodAdapter3? = null
    private lateinit var presenter: ShopApi
    /**
     * Holds the "data" extra from the last OK selection result. It is sent with every goods
     * request and passed to the next selection intent.
     */
    private var resultData: String? = null
    private val goodsList: MutableList<ShopGoodBean> = ArrayList()
    /**
     * Sort code sent with each request: "01", "02" or "03" for tabs 0, 1 and 2. It starts at "01",
     * matching the first tab.
     */
    private var sortType = "01"
    private var pageNo = 1
    private var priceLabel: String? = "原价："
    /**
     * Registered as a field initializer, so registration happens while the fragment is
     * constructed, as the activity result API requires. A non-OK result leaves resultData and the
     * list unchanged.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        IntentResultContract()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            resultData = result.data?.getStringExtra("data")
            reloadData()
        }
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TabRefreshBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun lazyLoad() {
        setupRecyclerView()
        setupListeners()
    }

    private fun setupRecyclerView() {
        presenter = ShopApi()
        // Null if the fragment has no context; then every adapter call below and the item click
        // wiring are skipped.
        adapter = context?.let { ShopGoodAdapter3(it, goodsList) }
        adapter?.setPriceLabel(priceLabel)
        val gridLayoutManager = StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL)
        // 0 is GAP_HANDLING_NONE, so items are not moved between spans to close gaps.
        gridLayoutManager.setGapStrategy(0)
        adapter?.setLayoutManager(gridLayoutManager)
        binding.recyclerView.addItemDecoration(SpaceItemDecoration2())
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = adapter
        // Page 1 is requested before setupListeners attaches the refresh listeners.
        loadPage()
        // isBatchMode is null without a callback, which also hides firstTextView.
        binding.firstTextView.visibility = if (isBatchMode == true) View.VISIBLE else View.GONE
    }

    private fun setupListeners() {
        binding.refreshLayout.setRefreshHeader(ClassicsHeader(context))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(context))
        binding.refreshLayout.setOnRefreshListener {
            reloadData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            pageNo++
            loadPage()
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val i: Int? = tab?.position
                // Any tab other than positions 1 and 2, or a null tab, maps to "01". Each change
                // restarts from page 1.
                sortType = if (i == 1) {
                    "02"
                } else if (i == 2) {
                    "03"
                } else {
                    "01"
                }
                reloadData()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Toggles between grid and list layout; clicks within 500 ms are ignored
        binding.imageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val imageView = binding.imageView
                val current = System.currentTimeMillis()
                // Checkable views skip the time check. lastClickTime is updated only when a click
                // is accepted.
                if (current - imageView.lastClickTime > 500
                    || imageView is Checkable
                ) {
                    (imageView as View).lastClickTime = current
                    val imageView2: AlphaImageview = imageView as AlphaImageview
                    val manager: RecyclerView.LayoutManager
                    // StaggeredGridLayoutManager is not a LinearLayoutManager, so a grid switches
                    // to a single-column list and a list switches back to a two-column grid.
                    manager =
                        if (binding.recyclerView.layoutManager is LinearLayoutManager) {
                            StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL)
                        } else {
                            LinearLayoutManager(context)
                        }
                    if (manager is LinearLayoutManager) {
                        binding.imageView.setImageResource(R.drawable.img_0204)
                    } else {
                        binding.imageView.setImageResource(R.drawable.img_0203)
                    }
                    if (manager is StaggeredGridLayoutManager) {
                        manager.setGapStrategy(0)
                    }
                    adapter?.setLayoutManager(manager)
                    binding.recyclerView.layoutManager = manager
                    // The adapter is given the new manager first, then reassigned so the
                    // RecyclerView rebinds every item for the new layout.
                    binding.recyclerView.adapter = adapter
                }
            }
        })
        binding.secondTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                    val textView = binding.secondTextView
                    val current = System.currentTimeMillis()
                    if (current - textView.lastClickTime > 500
                        || textView is Checkable
                    ) {
                        (textView as View).lastClickTime = current
                        val textView2: AlphaTextView = textView as AlphaTextView
                        // Search restarts at page 1 with the current edit text, then hides the
                        // keyboard.
                        reloadData()
                        KeyboardUtils.hideKeyboard(binding.editText)
                    }
            }
        })
        // Positions index goodsList, which matches the adapter's order because page 1 replaces
        // both and later pages are appended to both.
        adapter?.setOnItemClickListener { view, position ->
            onGoodClick(goodsList[position])
        }
        binding.firstTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val textView = binding.firstTextView
                val current = System.currentTimeMillis()
                if (current - textView.lastClickTime > 500
                    || textView is Checkable
                ) {
                    (textView as View).lastClickTime = current
                    val textView2: AlphaTextView = textView as AlphaTextView
                    // Passes the previous selection to createIntent. The result comes back through
                    // resultLauncher.
                    launchForResult(resultData)
                }
            }
        })
    }

    private fun finishLoading() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    private fun loadPage() {
        val search = EditTextUtils.getText(binding.editText)
        // With no callback set, nothing is requested and this method never finishes the refresh
        // indicators.
        listener?.requestGoods(search, sortType, pageNo, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                // Steps back the page that load-more advanced, so the next attempt retries it.
                // Page 1 stays 1.
                if (pageNo > 1) {
                    pageNo--
                }
                ToastUtils.showToast(msg)
                finishLoading()
            }

            override fun onSuccess(result: String?) {
                val list = JsonUtils.parseArray(result, ShopGoodBean::class.java)
                if (pageNo == 1) {
                    goodsList.clear()
                }
                goodsList.addAll(list!!)
                if (pageNo == 1) {
                    // The adapter receives only this page's items: setData replaces its contents
                    // on page 1, and addData appends after that.
                    adapter?.setData(list)
                } else {
                    adapter?.addData(list)
                }
                finishLoading()
            }
        }, resultData)
    }

    fun reloadData() {
        pageNo = 1
        loadPage()
    }

    private val isBatchMode: Boolean?
            get() = listener?.canSelect()

    private fun launchForResult(selected: String?) {
        val intent = listener?.createIntent(selected)
        resultLauncher.launch(intent)
    }

    override fun onVisible() {
    }

    override fun onInvisible() {
    }

    fun setCallback(listener: SaleFragmentCallback) {
        this.listener = listener
    }

    private fun onGoodClick(bean: ShopGoodBean) {
        listener?.onGoodClick(bean)
    }

    /**
     * Before lazyLoad the adapter is null, so the label is only stored here and applied when
     * setupRecyclerView creates the adapter.
     */
    fun setPriceLabel(label: String?) {
        priceLabel = label
        adapter?.setPriceLabel(priceLabel)
    }

    companion object
}
