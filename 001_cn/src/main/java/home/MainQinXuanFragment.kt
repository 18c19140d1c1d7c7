/*
 * Works in two steps. lazyLoad asks QmkZzApi for the default address, and whatever the reply,
 * showGoods embeds a SaleGoodsFragment whose callback does the fetching. The callback routes each
 * goods request and type intent through addressCode, so the list only appears after that field has
 * settled. The head icons and the popup menu just start activities.
 */
package home

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import api2.ShopApi
import app.api.QmkZzApi
import app.http.HttpErrorSubscriber
import app.titlehead.LazyFragment
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.qmk.model.AddressBean
import cn.lanrinix.kx.sale.activity.SaleBuyGoodTypeActivity
import cn.lanrinix.kx.sale.activity.SaleJiShouShopGoodDetailActivity
import cn.lanrinix.kx.sale.activity.SaleJiShouShopListBuyActivity
import cn.lanrinix.kx.sale.activity.ShoppingCartActivity
import cn.lanrinix.kx.sale.bean.ShopGoodBean
import cn.lanrinix.kx.sale.fragment.SaleGoodsFragment
import cn.lanrinix.kx.zlty.activity.MyQinXuanApplyListActivity
import cn.lanrinix.kx.zlty.activity.MyQinXuanDangAnMakeActivity

/**
 * 亲选, MainActivity's buy-goods tab: the goods on sale that can be had at the user's default
 * address (cpqshop/queryAllKcgSjxxCpfls), searched, sorted and filtered by type; a good opens its
 * detail. The head leads to the shops near the address, to the shopping cart and, through its
 * menu, to the user's own 亲选 category applications and archive making.
 */
class MainQinXuanFragment : LazyFragment() {

    private val shopApi = ShopApi()
    /**
     * Starts as ""; stays so on an error or empty reply, and becomes null if the reply parses to
     * null or has no ocDzbm.
     */
    private var addressCode: String? = ""

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_main_qin_xuan, container, false)
        view.findViewById<View>(R.id.iv_shop_center).setOnClickListener {
            startActivity(Intent(requireContext(), SaleJiShouShopListBuyActivity::class.java))
        }
        view.findViewById<View>(R.id.iv_shopping_cart).setOnClickListener {
            startActivity(Intent(requireContext(), ShoppingCartActivity::class.java))
        }
        view.findViewById<View>(R.id.iv_more).setOnClickListener { showMenu(it) }
        return view
    }

    private fun showMenu(anchor: View) {
        // Inflated with no parent, so the menu root's layout params are not applied; the popup
        // sizes it as wrap-content instead.
        val menu = layoutInflater.inflate(R.layout.popup_main_qin_xuan_menu, null)
        val popup = PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        menu.findViewById<View>(R.id.tv_apply).setOnClickListener {
            // Each menu item closes the popup before starting its screen.
            popup.dismiss()
            startActivity(Intent(requireContext(), MyQinXuanApplyListActivity::class.java))
        }
        menu.findViewById<View>(R.id.tv_qin_xuan_dang_an).setOnClickListener {
            popup.dismiss()
            startActivity(Intent(requireContext(), MyQinXuanDangAnMakeActivity::class.java))
        }
        popup.showAsDropDown(anchor)
    }

    /**
     * The goods depend on the address, so the list comes once the default address is known (or
     * known to be missing).
     */
    override fun lazyLoad() {
        QmkZzApi().getMrUserDz(object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(value: String?) {
                // An empty reply means no default address, so addressCode keeps "".
                if (!TextUtils.isEmpty(value)) {
                    addressCode = JsonUtils.parseObject(value, AddressBean::class.java)?.ocDzbm
                }
                showGoods()
            }

            override fun onError(code: String?, message: String?) {
                // A failed address lookup still shows goods, just without an address code.
                showGoods()
            }
        }, this)
    }

    private fun showGoods() {
        // The reply may arrive after the fragment is detached, and requireContext and
        // childFragmentManager need it attached, so nothing is shown then.
        if (!isAdded) {
            return
        }
        val goodsFragment = SaleGoodsFragment()
        goodsFragment.setCallback(object : SaleGoodsFragment.SaleFragmentCallback {
            override fun requestGoods(
                keyword: String?,
                sortType: String,
                pageNo: Int,
                callback: HttpErrorSubscriber<Any>,
                selected: String?
            ) {
                // addressCode is read each time a page is asked for; keyword, sort, page and
                // selected type come from SaleGoodsFragment.
                shopApi.queryAllKcgSjxxCpfls(addressCode, selected, keyword, pageNo, sortType, "", callback, this@MainQinXuanFragment)
            }

            override fun createIntent(ocCpxlbm: String?): Intent {
                // The type screen is passed the same address code as the goods list.
                return SaleBuyGoodTypeActivity.buildGoodTypeIntent(requireContext(), addressCode, ocCpxlbm)
            }

            override fun canSelect(): Boolean = true

            override fun onGoodClick(shopGoodBean: ShopGoodBean) {
                // A missing ocSjcpxbm is passed as "".
                startActivity(
                    SaleJiShouShopGoodDetailActivity.createGoodIntent(
                        requireContext(), shopGoodBean.ocSjcpxbm ?: "", shopGoodBean.ocShopbm,
                        shopGoodBean.ocSjbm, "", shopGoodBean.ocSjcplx
                    )
                )
            }
        })
        // commitAllowingStateLoss because the address reply can come after the fragment's state
        // was saved, when commit would throw; replace also swaps out any list shown before.
        childFragmentManager.beginTransaction()
            .replace(R.id.container_fragment, goodsFragment)
            .commitAllowingStateLoss()
    }

    override fun onVisible() {
    }

    override fun onInvisible() {
    }
}
