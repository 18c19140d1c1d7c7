/*
 * Lists a shop's goods page by page and passes the tapped one on to the quantity screen. Refresh
 * and load-more both call loadGoods, which queries ShopApi with the shop code and the shared
 * pageNo. The callback either replaces or extends goods, depending on that page number. Tapping a
 * good opens MyShopOfflinePrintGoodNumberActivity with request code 1, and an OK result from it
 * finishes this list with OK as well.
 */
package cn.lanrinix.kx.zlty.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import api2.ShopApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.sale.bean.SaleJiShouMyShopGoodBean
import app.binding.RefreshListBinding9
import decoration.SpaceItemDecoration2
import app.extras.StringExtra
import app.sale.adapter.MyShopGoodAdapter
import app.http.HttpErrorSubscriber
import com.scwang.smart.refresh.layout.api.RefreshLayout

class MyShopOfflinePrintGoodListActivity : BaseFragmentActivity() {

    private lateinit var binding: RefreshListBinding9
    private var presenter: ShopApi? = null
    private var adapter: MyShopGoodAdapter? = null
    private var shopCode: String? = ""
    /**
     * Shared by refresh, load-more and the request callbacks. Load-more raises it before the
     * request is sent, and a failure lowers it again.
     */
    private var pageNo = 1
    /**
     * The same list instance is given to the adapter and is passed to setData again after every
     * successful load.
     */
    private val goods: MutableList<SaleJiShouMyShopGoodBean> = ArrayList()

    private fun onItemClick(view: View, position: Int) {
        openNumberPage(goods[position])
    }

    private fun onRefresh(it: RefreshLayout) {
        pageNo = 1
        loadGoods(false)
    }

    private fun onLoadMore(it: RefreshLayout) {
        pageNo++
        loadGoods(false)
    }

    /**
     * Ends both indicators because one callback serves both gestures and does not know which one
     * started the load.
     */
    private fun finishRefreshing() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }


    private fun loadGoods(visible: Boolean) {
        showLoadingDialog(visible)
        // pageNo is sent, so each load-more asks for the next page; with pageNo above 1 the
        // result is appended.
        presenter?.queryShopSjxxCpfls(shopCode, "4", "", pageNo,
            object : HttpErrorSubscriber<Any>() {
                override fun onError(errCode: String?, errMsg: String?) {
                    showLoadingDialog(false)
                    finishRefreshing()
                    ToastUtils.showToast(errMsg)
                    // Rolls back the page raised by load-more. If page 3 fails, pageNo drops to 2
                    // and the next load-more asks for page 3 again; page 1 is never lowered.
                    if (pageNo > 1) pageNo--
                }

                override fun onSuccess(data: String?) {
                    showLoadingDialog(false)
                    finishRefreshing()
                    val items = JsonUtils.fromJsonList(
                        data,
                        SaleJiShouMyShopGoodBean::class.java
                    )
                    // Page 1 replaces the list and later pages append to it: 10 goods plus a page
                    // of 10 gives 20.
                    if (pageNo == 1) {
                        goods.clear()
                    }
                    goods.addAll(items)
                    adapter?.setData(goods)
                }
            }, this
        )
    }

    private fun openNumberPage(goodBean: SaleJiShouMyShopGoodBean) {
        val intent =
            MyShopOfflinePrintGoodNumberActivity.createIntent(
                this,
                shopCode,
                goodBean.ocSjcpxbm,
                goodBean.getnCpje()
            )
        // Request code 1 is the one that onActivityResult checks.
        startActivityForResult(intent, 1)
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.addItemDecoration(SpaceItemDecoration2())
        adapter = MyShopGoodAdapter(this, goods)
        binding.list.adapter = adapter
        loadGoods(true)
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // Uses adapter?, so the item click is only wired if applyStatusBarIfEnabled has already
        // built the adapter.
        adapter?.setOnItemClickListener { view: View, position: Int -> onItemClick(view, position) }
        binding.refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            onRefresh(
                refreshLayout
            )
        }
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout: RefreshLayout ->
            onLoadMore(
                refreshLayout
            )
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        presenter = ShopApi()
        binding = RefreshListBinding9.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("选择产品")
        shopCode = intent.ocShopbm
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Only the result code is forwarded; no data intent goes back.
            setResult(resultCode)
            finish()
        }
    }

    companion object {
        var Intent.ocShopbm: String? by StringExtra()

        fun createIntent(context: Context, ocShopbm: String?): Intent {
            val intent = Intent(context, MyShopOfflinePrintGoodListActivity::class.java)
            intent.ocShopbm = ocShopbm
            return intent
        }
    }

}
