/*
 * Pages red-packet product records from the server into a RecyclerView. The secondary constructor
 * stores the arguments, and the getters read them back from the bundle on each access, so they
 * still work after the system rebuilds the fragment with the empty constructor. lazyLoad wires the
 * adapter and the refresh and load-more listeners. refresh, filterByStatus and search all reset to
 * page 1, and loadTracks picks one of three queries by userType. tracks is the single list that
 * the adapter, the paging and openDetail share.
 */
package cn.lanrinix.kx.sale.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import api2.ActivityApi
import app.binding.RefreshRecyclerBinding3
import app.http.HttpErrorSubscriber
import app.sale.adapter.HongbaoSaleTrackAdapter
import app.titlehead.LazyFragment
import cn.lanrinix.common.application.CustomApplication
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.mychannel.bean.HongbaoSaleTrackBean
import cn.lanrinix.kx.sale.activity.SaleCPOrderDetailActivity
import cn.lanrinix.kx.sale.activity.SaleCPOrderDetailActivity.Companion.ocCpxlbm
import cn.lanrinix.kx.sale.activity.SaleCPOrderDetailActivity.Companion.pageFragment
import cn.lanrinix.kx.sale.activity.SaleCPOrderDetailActivity.Companion.position
import cn.lanrinix.kx.sale.activity.SaleCPOrderDetailActivity.Companion.userType

/**
 * 产品跟踪: the products sold through red packets, twenty a page. userType 2 lists an event's
 * products (code = the event), 3 a product series' (code = the series), 1 the user's own, where
 * pageFragment picks those held (1), resold (2) or given (3). mode 1 is the search page, which
 * lists nothing until searched. A product opens its detail.
 */
class SaleEventHBTrackFragment() : LazyFragment() {

    /**
     * Only this constructor stores arguments. A fragment made with the empty one throws on its
     * first getter, since requireArguments has no bundle to return.
     */
    constructor(code: String?, ocGwdm: String?, ocCpxlbm: String?, userType: Int, mode: Int, pageFragment: Int) : this() {
        arguments = bundleOf(
            "code" to code, "ocGwdm" to ocGwdm, "ocCpxlbm" to ocCpxlbm,
            "userType" to userType, "mode" to mode, "pageFragment" to pageFragment
        )
    }

    /**
     * These are getters, not stored values: each read goes to the arguments bundle. getInt gives 0
     * for a missing key.
     */
    private val code get() = requireArguments().getString("code")
    private val ocGwdm get() = requireArguments().getString("ocGwdm")
    private val ocCpxlbm get() = requireArguments().getString("ocCpxlbm")
    private val userType get() = requireArguments().getInt("userType")
    private val mode get() = requireArguments().getInt("mode")
    private val pageFragment get() = requireArguments().getInt("pageFragment")

    private lateinit var binding: RefreshRecyclerBinding3
    private val presenter = ActivityApi()
    /**
     * Owned here and handed to the adapter. Page 1 replaces its contents and later pages append to
     * it.
     */
    private val tracks: MutableList<HongbaoSaleTrackBean?> = ArrayList()
    private var adapter: HongbaoSaleTrackAdapter? = null
    /**
     * Raised before a load-more request and lowered again if that request fails. So after a failed
     * page 3, the next gesture asks for page 3 again.
     */
    private var pageNo = 1
    /**
     * keyword and status stay set across page loads until search or filterByStatus replace them.
     * Null input becomes an empty string.
     */
    private var keyword = ""
    private var status = ""

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RefreshRecyclerBinding3.inflate(inflater, container, false)
        return binding.root
    }

    override fun lazyLoad() {
        // The adapter is built here rather than in createView, and the first load starts only
        // after the listeners are set.
        adapter = HongbaoSaleTrackAdapter(requireContext(), tracks, userType, pageFragment)
        adapter?.setOnItemClickListener { _, position -> openDetail(position) }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { refresh() }
        binding.refreshLayout.setOnLoadMoreListener {
            pageNo++
            loadTracks()
        }
        // In mode 1, tracks stays empty until search or filterByStatus calls refresh.
        if (mode != 1) {
            refresh()
        }
    }

    fun refresh() {
        pageNo = 1
        loadTracks()
    }

    fun filterByStatus(ocZt: String?) {
        status = ocZt ?: ""
        refresh()
    }

    fun search(text: String?) {
        keyword = text ?: ""
        refresh()
    }

    private fun loadTracks() {
        val callback = object : HttpErrorSubscriber<Any?>() {
            override fun onSuccess(result: String?) {
                // Both finish calls run whichever gesture started the load.
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                if (pageNo == 1) {
                    tracks.clear()
                }
                // An empty reply page appends nothing and leaves pageNo raised.
                tracks.addAll(JsonUtils.toListBean(result, HongbaoSaleTrackBean::class.java))
                adapter?.setData(tracks)
            }

            override fun onError(code: String?, message: String?) {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                // Page 1 is never lowered, so pageNo stays at least 1.
                if (pageNo > 1) {
                    pageNo--
                }
                ToastUtils.showToast(message)
            }
        }
        // userType 2 sends the event code and 3 sends the series code. Any other value, 1
        // included, asks for the user's own list by pageFragment.
        when (userType) {
            2 -> presenter.queryProductsByActivity(ocGwdm, code, keyword, status, "", pageNo, callback, this)
            3 -> presenter.queryProductsByCategory(ocGwdm, ocCpxlbm, keyword, status, "", pageNo, callback, this)
            else -> presenter.queryUserProducts(pageFragment, keyword, status, "", pageNo, callback, this)
        }
    }

    /**
     * The detail pages through the list shown here, which it reads from the application's
     * scratch slot.
     */
    private fun openDetail(index: Int) {
        // The whole list, with every page loaded so far, is written as JSON. index is a position
        // in that list, so the third row opens index 2.
        CustomApplication.baseUrl = JsonUtils.toJson(tracks)
        val intent = Intent(requireContext(), SaleCPOrderDetailActivity::class.java)
        // These four values are set through Intent extension properties from
        // SaleCPOrderDetailActivity's companion, so sender and detail share their names.
        intent.position = index
        intent.userType = userType
        intent.ocCpxlbm = ocCpxlbm
        intent.pageFragment = pageFragment
        startActivity(intent)
    }

    /**
     * Visibility changes do nothing. Loading is driven by lazyLoad and the refresh gestures.
     */
    override fun onVisible() {
    }

    override fun onInvisible() {
    }
}
