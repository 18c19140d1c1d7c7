/*
 * Base for shop goods screens that host a SaleGoodsFragment and route its callbacks to abstract
 * hooks. onInitLayout sets the layout and then calls initViews. applyStatusBarIfEnabled then wires
 * the fragment, so its goods requests, clicks, detail intents and selection check all go to the
 * subclass.
 */
package cn.lanrinix.kx.sale.activity

import cn.lanrinix.kx.R

import android.content.Intent
import api2.ShopApi
import app.binding.DualFrameBinding
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.kx.sale.bean.ShopGoodBean
import cn.lanrinix.kx.sale.fragment.SaleGoodsFragment

abstract class SaleShopBaseActivity : BaseFragmentActivity() {
    /**
     * One ShopApi per screen, open to subclasses for their goods requests.
     */
    protected val pageHelper: ShopApi = ShopApi()
    private lateinit var binding: DualFrameBinding

    override fun onInitLayout() {
        super.onInitLayout()
        binding = DualFrameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // Reuses a fragment the manager already holds, such as one restored after recreation, so a
        // second copy is not stacked in the container.
        val goodsFragment = supportFragmentManager.findFragmentById(R.id.container_fragment) as? SaleGoodsFragment
            ?: SaleGoodsFragment()
        // The callback and price label are set on every call, including on a reused fragment.
        goodsFragment.setCallback(object : SaleGoodsFragment.SaleFragmentCallback {
            override fun onGoodClick(bean: ShopGoodBean) {
                this@SaleShopBaseActivity.onGoodClick(bean)
            }

            override fun canSelect(): Boolean {
                return canLoadMore()
            }

            override fun requestGoods(
                keyword: String?,
                mSortType: String,
                pgno: Int,
                httpCallback: HttpErrorSubscriber<Any>,
                ocCpxlbm: String?
            ) {
                this@SaleShopBaseActivity.requestGoods(keyword, mSortType, pgno, httpCallback, ocCpxlbm)
            }

            override fun createIntent(ocCpxlbm: String?): Intent {
                return buildDetailIntent(ocCpxlbm)
            }

        })
        goodsFragment.setPriceLabel(getPriceLabel())
        if (!goodsFragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container_fragment, goodsFragment)
                .commit()
        }
    }

    abstract fun initViews()

    abstract fun requestGoods(
        keyword: String?,
        sortType: String,
        pgno: Int,
        callback: HttpErrorSubscriber<Any>,
        ocCpxlbm: String?
    )

    abstract fun onGoodClick(goodBean: ShopGoodBean)

    abstract fun buildDetailIntent(ocCpxlbm: String?): Intent

    abstract fun canLoadMore(): Boolean

    /**
     * Default label passed to the fragment, which subclasses can override to show a different one.
     */
    open fun getPriceLabel(): String {
        return "原价："
    }
}
