/*
 * Shows a paged, pull-to-refresh list of goods for one source id passed in the launching Intent.
 * newIntent stores the id as an Intent extra, onInitLayout reads it back, and
 * applyStatusBarIfEnabled wires the list and the refresh callbacks before loading page one.
 * Refresh and load-more both change the shared page counter before calling loadGoods. loadGoods'
 * callbacks read that counter to decide whether to replace or append, and roll it back on error.
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.sale.bean.SaleJiShouMyShopGoodBean

import com.scwang.smart.refresh.layout.api.RefreshLayout

import app.api3.CyleFenSaleApi

import app.http.HttpErrorSubscriber

import app.sale.adapter.MyShopGoodAdapter2

import app.binding.RefreshListBinding9

import app.extras.StringExtra

import decoration.SpaceItemDecoration2

class MyCyleFenSaleHelpOnSaleGoodListActivity : BaseFragmentActivity() {

    private lateinit var binding: RefreshListBinding9

    private var adapter: MyShopGoodAdapter2? = null
    private var goodList = mutableListOf<SaleJiShouMyShopGoodBean>()
    private val api = CyleFenSaleApi()
    /**
     * Stays empty when the Intent carried no extra, and the request is still sent with it.
     */
    private var sourceId = ""
    private var page = 1

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshListBinding9.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("供应商品清单")
        sourceId = intent.ocHzbm ?: ""
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        adapter = MyShopGoodAdapter2(this, goodList, "", 2)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.addItemDecoration(SpaceItemDecoration2())
        binding.list.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMore(it) }
        // Only this first load shows the loading dialog; refresh and load-more pass false.
        loadGoods(true)
    }

    private fun onRefresh(it: RefreshLayout) {
        page = 1
        loadGoods(false)
    }

    private fun onLoadMore(it: RefreshLayout) {
        // Incremented before the request so the callbacks see the requested page; onError undoes
        // it, so a failed load of page 3 leaves page at 2.
        page++
        loadGoods(false)
    }

    private fun loadGoods(show: Boolean) {
        showLoadingDialog(show)
        api.queryHzgySjcpxxs(sourceId, page, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(t: String?) {
                showLoadingDialog(false)
                val arr = JsonUtils.parseList(t, SaleJiShouMyShopGoodBean::class.java)
                // The first page replaces the list, later pages are appended
                if (page == 1) {
                    goodList.clear()
                }
                goodList.addAll(arr)
                adapter?.setData(goodList)
                finishLoading()
            }

            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                // Page 1 is never decremented, so a failed refresh keeps page at 1.
                if (page > 1) {
                    page--
                }
                showLoadingDialog(false)
                finishLoading()
            }
        }, this)
    }

    /**
     * Both are finished because either gesture ends here and the caller does not track which one
     * started.
     */
    private fun finishLoading() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    companion object {
        private val extraStore = StringExtra()
        var Intent.ocHzbm: String? by extraStore

        fun newIntent(context: Context?, ocHzbm: String?): Intent {
            val intent = Intent(context, MyCyleFenSaleHelpOnSaleGoodListActivity::class.java)
            // A null id becomes an empty string, so the extra is always set.
            intent.ocHzbm = ocHzbm ?: ""
            return intent
        }
    }
}
