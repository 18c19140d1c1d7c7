/*
 * Shows one shop's goods as a horizontal row of subclass tabs above a paged vertical list, with
 * pull-to-refresh and load-more. Picking a tab, refreshing, showing the fragment again or changing
 * the shop resets to page 1 and queries ShopApi for the selected subclass, while load-more asks
 * for the next page. Item actions confirm a shelf change or open a price dialog, then call the
 * server; a result of "1" counts as success and refreshes either the list or the host activity's
 * shop stats. The arguments bundle holds the shop code, sale type, subclass JSON and tab position,
 * and lazyLoad must run before any adapter exists.
 */
package cn.lanrinix.kx.sale.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import api2.ShopApi
import app.binding.SmartRefreshDualListBinding
import app.dialog.SimpleDialog
import app.http.HttpErrorSubscriber
import app.sale.adapter.ShopGoodAdapter
import app.sale.adapter.SubclassAdapter
import app.titlehead.LazyFragment
import keyboard.KeyboardUtils
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.R
import cn.lanrinix.kx.sale.activity.SaleJiShouMyShopActivity
import cn.lanrinix.kx.sale.activity.SaleJiShouShopGoodDetailActivity
import cn.lanrinix.kx.sale.bean.SaleJiShouGoodSubclassBean
import cn.lanrinix.kx.sale.bean.SaleJiShouMyShopGoodBean
import decoration.SpaceItemDecoration2

/**
 * Constructor arguments are kept in the fragment's arguments, so a fragment the system recreates
 * gets them back. The subclass position is the tab to restore, where 0 or an out-of-range value
 * means the first tab.
 */
class ShopGoodsFragment() : LazyFragment() {

    /**
     * The subclass bean is stored as JSON text in the bundle and parsed back by the subclass
     * property.
     */
    constructor(
        ocShopbm: String,
        ocLx: String?,
        subclassBean: SaleJiShouGoodSubclassBean?,
        currentSubclassPosition: Int
    ) : this() {
        arguments = bundleOf("shopCode" to ocShopbm, "saleType" to ocLx,
            "subclass" to JsonUtils.toJson(subclassBean), "subclassPosition" to currentSubclassPosition)
    }

    /**
     * Read on every call, so a code written by setShopCode is used by every later request; the
     * non-null assertion requires the key to be present.
     */
    private val shopCode get() = requireArguments().getString("shopCode")!!
    private val saleType get() = requireArguments().getString("saleType")
    /**
     * Parsed only once per fragment instance, on first access.
     */
    private val subclass: SaleJiShouGoodSubclassBean? by lazy { JsonUtils.fromJson(requireArguments().getString("subclass"), SaleJiShouGoodSubclassBean::class.java) }
    private var subclassPosition: Int
        /**
         * The explicit JVM name keeps this getter from clashing with getSubclassPosition() below,
         * which would otherwise compile to the same signature. The setter writes to the arguments,
         * so the last tab picked is the one restored after recreation.
         */
        @JvmName("subclassPositionArgument") get() = requireArguments().getInt("subclassPosition")
        set(value) = requireArguments().putInt("subclassPosition", value)

    private var binding: SmartRefreshDualListBinding? = null

    private var subclassAdapter: SubclassAdapter? = null
    private var goodsAdapter: ShopGoodAdapter? = null
    private var selectedSubclass: SaleJiShouGoodSubclassBean? = null
    /**
     * Shared with goodsAdapter: page 1 clears it, later pages append to it, and item clicks index
     * into it.
     */
    private var goods: MutableList<SaleJiShouMyShopGoodBean> = ArrayList()
    private val presenter: ShopApi = ShopApi()
    /**
     * One-based page of the goods query, moved forward by loadMore, reset by reloadGoods and moved
     * back when a later page fails.
     */
    private var page: Int = 1

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SmartRefreshDualListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onInvisible() {
    }

    override fun onVisible() {
    }

    override fun lazyLoad() {
        val context = this.context ?: return
        subclassAdapter = SubclassAdapter(context, subclass?.xlList?.toMutableList())
        binding?.recyclerTop?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.recyclerTop?.adapter = subclassAdapter
        subclassAdapter?.setOnSelectedListener(object : SubclassAdapter.OnSubclassSelectedListener {
            override fun onSelected(position: Int, item: SaleJiShouGoodSubclassBean?) {
                subclassPosition = position
                selectedSubclass = item
                reloadGoods(true)
            }
        })

        goodsAdapter = ShopGoodAdapter(context, goods, saleType)
        binding?.recyclerBottom?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerBottom?.addItemDecoration(SpaceItemDecoration2())
        binding?.recyclerBottom?.adapter = goodsAdapter
        goodsAdapter?.setOnItemClickListener { view, position ->
            openGoodDetail(goods[position])
        }
        goodsAdapter?.setActionListener(object : ShopGoodAdapter.OnGoodActionListener {
            override fun onAction(productCode: String?, shelfStatus: String) {
                confirmShelfChange(productCode, shelfStatus)
            }
        })
        goodsAdapter?.setPriceUpdateListener(object : ShopGoodAdapter.OnPriceUpdateListener {
            override fun onPriceUpdated(good: SaleJiShouMyShopGoodBean?) {
                showPriceDialog(good)
            }
        })

        // Both gestures go through loadGoods, so the same finish calls in hideLoading end either
        // one.
        binding?.refreshLayout?.setOnLoadMoreListener { loadMore() }
        binding?.refreshLayout?.setOnRefreshListener { reloadGoods(false) }

        // Only this branch scrolls the tab row to the stored position; for example, a stored 2
        // with four tabs selects and scrolls to the third tab.
        if (subclassPosition > 0 && subclassPosition < subclass?.xlList?.size!!) {
            // selecting the subclass triggers the goods reload through the listener
            subclassAdapter?.selectPosition(subclassPosition)
            binding?.recyclerTop?.scrollToPosition(subclassPosition)
        } else {
            // Sets the tab directly without the adapter listener, so the stored position is left
            // unchanged and the first page loads without the dialog flag.
            selectedSubclass = subclass?.xlList?.get(0)
            loadGoods(false)
        }
    }

    /**
     * Stores the new code in the arguments and reloads from page 1 under the current subclass.
     */
    fun setShopCode(ocShopbm: String) {
        requireArguments().putString("shopCode", ocShopbm)
        reloadGoods(false)
    }

    fun getSubclassPosition(): Int = subclassPosition

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reached only for the detail page opened with REQUEST_REFRESH_SHOP in openGoodDetail.
        if (requestCode == REQUEST_REFRESH_SHOP && resultCode == Activity.RESULT_OK) {
            refreshShop()
        }
    }

    /**
     * Reloads page 1 each time the fragment is shown again after being hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            reloadGoods(false)
        }
    }

    private fun loadMore() {
        page++
        loadGoods(false)
    }

    private fun reloadGoods(showDialog: Boolean) {
        page = 1
        loadGoods(showDialog)
    }

    /**
     * An unselected subclass sends an empty code. The fragment itself is also passed to each
     * ShopApi call.
     */
    private fun loadGoods(showDialog: Boolean) {
        setActivityFlag(showDialog)
        val subclassCode = selectedSubclass?.ocCplxbm ?: ""
        presenter.queryShopSjxxCpfls(shopCode, saleType, subclassCode, page, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String, msg: String) {
                setActivityFlag(false)
                hideLoading()
                ToastUtils.showToast(msg)
                // Rolls back a failed load-more: if page 3 fails, page returns to 2, so the next
                // load-more asks for page 3 again.
                if (page > 1) {
                    page--
                }
            }

            override fun onSuccess(result: String) {
                setActivityFlag(false)
                hideLoading()
                val pageInfo = JsonUtils.parseList(result, SaleJiShouMyShopGoodBean::class.java)
                // A first page replaces the list and any later page adds to it, and the adapter is
                // handed the same list either way.
                if (page == 1) {
                    goods.clear()
                }
                goods.addAll(pageInfo)
                goodsAdapter?.setData(goods)
            }
        }, this)
    }

    /**
     * Both calls run after each response, whichever gesture started it.
     */
    private fun hideLoading() {
        binding?.refreshLayout?.finishRefresh()
        binding?.refreshLayout?.finishLoadMore()
    }

    /**
     * An action type of "0" asks to take the item off the shelf; any other value asks to put it
     * on.
     */
    private fun confirmShelfChange(productCode: String?, actionType: String) {
        val message = if ("0" == actionType) {
            "是否下架该商品？"
        } else {
            "是否上架该商品？"
        }
        // The server call runs only after the user confirms.
        requireBaseActivity().showCancelableConfirmDialog(message) {
            doShelfChange(productCode, actionType)
        }
    }

    private fun doShelfChange(productCode: String?, actionType: String) {
        setActivityFlag(true)
        presenter.doZycpSjxjcl(shopCode, productCode, actionType, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String, msg: String) {
                ToastUtils.showToast(msg)
                setActivityFlag(false)
            }

            override fun onSuccess(result: String) {
                setActivityFlag(false)
                // Success refreshes the host activity's shop stats rather than this list.
                if ("1" == result) {
                    refreshShop()
                } else {
                    ToastUtils.showToast("处理失败")
                }
            }
        }, this)
    }

    @SuppressLint("SetTextI18n")
    private fun showPriceDialog(good: SaleJiShouMyShopGoodBean?) {
        val dialog = SimpleDialog(activity, R.layout.sale_dialog_yjcp_zzsj)
        val ivClose = dialog.findViewById(R.id.iv_close) as ImageView
        val edPrice = dialog.findViewById(R.id.ed_price) as EditText
        val tvPriceMutiple = dialog.findViewById(R.id.tv_price_mutiple) as TextView
        val tvConfirm = dialog.findViewById(R.id.tv_confirm) as TextView

        // taps within 500 ms of the previous one are ignored
        ivClose.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Views that implement Checkable skip the 500 ms check and act on every tap.
            if (currentTimeMillis - ivClose.lastClickTime > 500L || ivClose is Checkable) {
                ivClose.lastClickTime = currentTimeMillis
                dialog.dismiss()
            }
        }
        // Shows the allowed price range taken from the item's minimum and maximum amounts.
        tvPriceMutiple.text = "最低售卖标价/最高售卖标价：￥" +
            NumberUtils.formatMoneyString(good?.getnCpjeMin()) +
            "/￥" + NumberUtils.formatMoneyString(good?.getnCpjeMax())
        tvConfirm.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - tvConfirm.lastClickTime > 500L || tvConfirm is Checkable) {
                tvConfirm.lastClickTime = currentTimeMillis
                // Both bounds and the entry are parsed as doubles before the comparison.
                val max = NumberUtils.parseDouble(good?.getnCpjeMax())
                val min = NumberUtils.parseDouble(good?.getnCpjeMin())
                val current = NumberUtils.parseDouble(EditTextUtils.getText(edPrice))
                // Both bounds are inclusive: with a range of 10 to 50, entries of 10 and 50 pass,
                // while 60 and 5 each show a toast and keep the dialog open.
                when {
                    current > max -> ToastUtils.showToast("商品价格不能大于最高售卖标价")
                    current < min -> ToastUtils.showToast("商品价格不能小于最低售卖标价")
                    else -> {
                        // Sends the text as typed rather than the parsed number, then closes the
                        // dialog before the server replies.
                        updateGoodPrice(good, EditTextUtils.getText(edPrice))
                        dialog.dismiss()
                    }
                }
            }
        }
        KeyboardUtils.showKeyboard(edPrice, 100)
    }

    /**
     * A result of "1" reloads page 1 so the new price is shown; any other result only shows a
     * failure toast.
     */
    private fun updateGoodPrice(good: SaleJiShouMyShopGoodBean?, price: String) {
        setActivityFlag(true)
        presenter.updateShopZycpje(shopCode, good?.getOcSjcpxbm(), price, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String, msg: String) {
                setActivityFlag(false)
                ToastUtils.showToast(msg)
            }

            override fun onSuccess(result: String) {
                setActivityFlag(false)
                if ("1" == result) {
                    ToastUtils.showToast("修改成功")
                    reloadGoods(false)
                } else {
                    ToastUtils.showToast("修改失败")
                }
            }
        }, this)
    }

    private fun openGoodDetail(good: SaleJiShouMyShopGoodBean) {
        val context = this.context ?: return
        // Only when the sale type and the item status are both "2" is the detail page opened for a
        // result, which can then refresh the shop stats.
        if ("2" == saleType && "2" == good.getOcZt()) {
            startActivityForResult(
                SaleJiShouShopGoodDetailActivity.createPageIntent(
                    context,
                    good.getOcSjcpxbm(),
                    shopCode,
                    good.getOcSjbm(),
                    good.getOcSjcplx()
                ),
                REQUEST_REFRESH_SHOP
            )
        } else {
            // The share-style detail page is told the item can be sold only when the sale type is
            // "1".
            val canSale = "1" == saleType
            startActivity(
                SaleJiShouShopGoodDetailActivity.createShareIntent(
                    context,
                    null,
                    shopCode,
                    good.getOcSjcpxbm(),
                    good.getOcSjbm(),
                    good.getOcSjcplx(),
                    null,
                    canSale
                )
            )
        }
    }

    /**
     * Does nothing when the host is not a SaleJiShouMyShopActivity.
     */
    private fun refreshShop() {
        (activity as? SaleJiShouMyShopActivity)?.reloadSelectedShopStats()
    }

    private fun requireBaseActivity(): BaseFragmentActivity = activity as BaseFragmentActivity

    companion object {
        /**
         * Request code shared by openGoodDetail and onActivityResult.
         */
        private const val REQUEST_REFRESH_SHOP = 1
    }
}
