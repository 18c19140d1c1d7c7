/*
 * Shows one shop's goods as a paged list with pull-to-refresh, and defers all setup to lazyLoad.
 * The three constructor values are kept in the arguments bundle and read back on each access, so
 * they survive re-creation through the no-argument constructor. lazyLoad builds the API client and
 * adapter, then loads page 1. After that, the refresh and load-more listeners drive loadGoods
 * through the shared pageNo and goodsList. Subclasses decide what a tapped item does.
 */
package cn.lanrinix.kx.sale.fragment

import app.sale.adapter.OnSaleGoodAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import api2.ShopApi
import app.titlehead.LazyFragment
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.sale.activity.SaleJiShouShopDetailActivity
import cn.lanrinix.kx.sale.bean.SaleJiShouGoodInSalesBean
import app.binding.RefreshListBinding2
import decoration.SpaceItemDecoration2
import app.http.HttpErrorSubscriber

abstract class BaseSaleGoodsFragment() : LazyFragment() {

    constructor(ocShopCode: String?, pageType: String, ocCpqbm: String) : this() {
        arguments = bundleOf("ocShopCode" to ocShopCode, "pageType" to pageType, "ocCpqbm" to ocCpqbm)
    }

    /**
     * Each getter reads the bundle again. requireArguments throws if the fragment has no
     * arguments, and pageType and ocCpqbm also throw when their stored value is null.
     */
    val ocShopCode get() = requireArguments().getString("ocShopCode")
    val pageType get() = requireArguments().getString("pageType")!!
    protected val ocCpqbm get() = requireArguments().getString("ocCpqbm")!!
    protected lateinit var binding: RefreshListBinding2
    protected var presenter: ShopApi? = null
        private set
    protected var adapter: OnSaleGoodAdapter? = null
        private set
    private val goodsList: MutableList<SaleJiShouGoodInSalesBean> = ArrayList()
    /**
     * One-based page index. The refresh and load-more paths both change it, and the response
     * callbacks read it to choose between replacing and appending.
     */
    private var pageNo = 1

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RefreshListBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun lazyLoad() {
        presenter = ShopApi()
        // The adapter gets the same list that loadGoods fills, and item clicks index goodsList
        // directly by adapter position.
        adapter = OnSaleGoodAdapter(context!!, goodsList)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(SpaceItemDecoration2())
        binding.recyclerView.adapter = adapter
        adapter?.setOnItemClickListener { view, position ->
            onGoodClick(goodsList[position])
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // The page is advanced before the request. If it fails, onError steps it back: page 3
            // failing leaves pageNo at 2, and the next pull asks for 3 again.
            pageNo++
            loadGoods()
        }
        binding.refreshLayout.setOnRefreshListener {
            reloadData()
        }
        loadGoods()
    }

    fun reloadData() {
        pageNo = 1
        loadGoods()
    }

    abstract fun onGoodClick(bean: SaleJiShouGoodInSalesBean)

    private fun loadGoods() {
        presenter?.queryJsSjxxCpfls(
            ocShopCode,
            ocCpqbm, pageType, pageNo, object : HttpErrorSubscriber<Any?>() {
                override fun onError(code: String?, msg: String?) {
                    setActivityFlag(false)
                    ToastUtils.showToast(msg)
                    finishRefreshing()
                    // Page 1 is never decremented, so pageNo stays at 1 or above.
                    if (pageNo > 1) {
                        pageNo--
                    }
                }

                override fun onSuccess(result: String?) {
                    setActivityFlag(false)
                    finishRefreshing()
                    val list = JsonUtils.parseArray(result, SaleJiShouGoodInSalesBean::class.java)
                    // Only a first-page response replaces the list and sets the header and footer.
                    // Later pages are appended.
                    if (pageNo == 1) {
                        goodsList.clear()
                        // For pageType "1", an empty first page shows the footer instead of the
                        // header. Any other page type shows the header and hides secondText.
                        if (pageType == "1") {
                            if (list!!.isEmpty()) {
                                binding.footerLayout.visibility = View.VISIBLE
                                binding.headerLayout.visibility = View.GONE
                            } else {
                                binding.footerLayout.visibility = View.GONE
                                binding.headerLayout.visibility = View.VISIBLE
                            }
                        } else {
                            binding.footerLayout.visibility = View.GONE
                            binding.secondText.visibility = View.GONE
                            binding.headerLayout.visibility = View.VISIBLE
                        }
                    }
                    goodsList.addAll(list!!)
                    adapter?.setData(goodsList)
                }
            },
            this
        )
    }

    private fun finishRefreshing() {
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()
    }

    override fun onVisible() {
    }

    override fun onInvisible() {
    }

    /**
     * Null when any other activity hosts the fragment, so callers must handle a missing detail
     * screen.
     */
    val shopDetailActivity: SaleJiShouShopDetailActivity?
        get() = if (activity is SaleJiShouShopDetailActivity) {
            activity as SaleJiShouShopDetailActivity
        } else {
            null
        }

    companion object
}
