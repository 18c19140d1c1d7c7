/*
 * Shows a shop's goods in five tabbed lists whose titles carry counts from a statistics request.
 * onInitLayout decodes the shop bean JSON from the intent, fills shopCode and productCode, creates
 * the ShopApi and shows the title head. applyStatusBarIfEnabled then calls loadStatistics, which
 * sends the request through requestShopList, stores baseGoodsCount and passes the parsed counts to
 * updateTabs. The first updateTabs call builds the pager; later calls only retitle the tabs,
 * reload pages and switch the selected page. The header's right action is routed to the fragment
 * of the current page.
 */
package cn.lanrinix.kx.sale.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import api2.ShopApi
import app.binding.TabPagerBinding3
import app.adapter3.TabPagerAdapter
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.sale.bean.SaleJiShouLeiBieNumberBean
import cn.lanrinix.kx.sale.bean.SaleJiShouShopListBean
import cn.lanrinix.kx.sale.fragment.SaleGoodListFragment
import cn.lanrinix.kx.sale.fragment.SaleGoodShelveFragment
import cn.lanrinix.kx.sale.fragment.SaleGoodSoldFragment
import cn.lanrinix.kx.sale.fragment.SaleJiShouShopBaseGoodFragment
import cn.lanrinix.kx.sale.fragment.ShopGoodSaleFragment
import cn.lanrinix.kx.sale.fragment.BaseSaleGoodsFragment

open class SaleJiShouShopDetailActivity : BaseFragmentActivity(), ITitleHead {

    companion object IntentExtras {
        var Intent.mShopBean by StringExtra()
        var Intent.ocShopCode by StringExtra()
        var Intent.vcShopName by StringExtra()

        /**
         * Only the mShopBean extra is written, as JSON of the bean. The context is cast to
         * Activity, so a non-Activity context throws ClassCastException.
         */
        fun start(context: Context, bean: SaleJiShouShopListBean, requestCode: Int) {
            Intent(context, SaleJiShouShopDetailActivity::class.java).let {
                it.mShopBean = JsonUtils.toJson(bean)
                (context as Activity).startActivityForResult(it, requestCode)
            }
        }
    }

    /**
     * Stays empty unless the intent carried a non-empty shop bean.
     */
    private var shopCode: String = ""
    private var productCode: String? = ""
    private var pagerAdapter: TabPagerAdapter? = null
    protected var shopModel: ShopApi? = null
        private set
    private lateinit var binding: TabPagerBinding3
    private var shopBean: SaleJiShouShopListBean? = null

    /**
     * Holds the base-goods count parsed from nJcsl on each successful statistics load.
     */
    var baseGoodsCount: Int = 0
        private set


    open fun getShopTitle(): String? {
        return shopBean?.vcNc
    }

    /**
     * The !! cannot throw here, because productCode is only ever assigned non-null strings: "" or
     * the result of toString(), which turns a null ocCpqbm into "null".
     */
    open fun requireProductCode(): String {
        return productCode!!
    }

    /**
     * Is null when no shop bean was decoded.
     */
    val cgdyxzbs: String?
        get() = shopBean?.ocCgdyxzbs

    /**
     * tag is the page index to select. Titles must stay in the same order as the fragments, e.g.
     * nJcsl "3" gives "基础商品(3)" for page 0.
     */
    private fun updateTabs(bean: SaleJiShouLeiBieNumberBean, tag: Int) {
        val tabTitles: MutableList<String> = ArrayList()
        tabTitles.add("基础商品(" + bean.nJcsl + ")")
        tabTitles.add("我的销售中(" + bean.nXszsl + ")")
        tabTitles.add("审核中(" + bean.nDshsl + ")")
        tabTitles.add("已下架(" + bean.nYxjsl + ")")
        tabTitles.add("售出(" + bean.nScsl + ")")
        if (null != pagerAdapter) {
            // Pages already exist: update the counts and reload the first four lists
            pagerAdapter?.setTitles(tabTitles)
            // The casts require page 0 to be a SaleJiShouShopBaseGoodFragment and pages 1 to 3 to
            // be BaseSaleGoodsFragment subtypes. The sold page (index 4) is retitled but not
            // reloaded.
            if (tag == 0 || tag == 1 || tag == 2 || tag == 3) {
                (pagerAdapter?.getItem(0) as SaleJiShouShopBaseGoodFragment).reloadData()
                (pagerAdapter?.getItem(1) as BaseSaleGoodsFragment).reloadData()
                (pagerAdapter?.getItem(2) as BaseSaleGoodsFragment).reloadData()
                (pagerAdapter?.getItem(3) as BaseSaleGoodsFragment).reloadData()
            }
            binding.pager.currentItem = tag
        } else {
            // Built once, in the same order as tabTitles, and all pages receive the same shop and
            // product codes.
            val fragments: MutableList<Fragment> = java.util.ArrayList()
            fragments.add(SaleJiShouShopBaseGoodFragment(shopCode, requireProductCode()))
            fragments.add(ShopGoodSaleFragment(shopCode, ocCpqbm = requireProductCode()))
            fragments.add(SaleGoodListFragment(shopCode, ocCpqbm = requireProductCode()))
            fragments.add(SaleGoodShelveFragment(shopCode, ocCpqbm = requireProductCode()))
            fragments.add(SaleGoodSoldFragment(shopCode, requireProductCode()))
            pagerAdapter = TabPagerAdapter(
                supportFragmentManager, fragments, tabTitles
            )
            binding.pager.adapter = pagerAdapter
            binding.tabs.setupWithViewPager(binding.pager)
            // The page is selected before the listener is added, so onPageSelected does not run
            // for this first selection. The "添加" text for page 0 comes from getHeadSetting
            // instead.
            binding.pager.currentItem = tag
            binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // The right-side text follows the pages that doRightImageClick handles. Only pages
                // 0 and 1 show an action.
                override fun onPageSelected(position: Int) {
                    when (position) {
                        0 -> titleHeadFragment?.setRightText("添加")
                        1 -> titleHeadFragment?.setRightText("上架")
                        else -> titleHeadFragment?.setRightText("")
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
    }

    /**
     * The loading dialog is shown here and hidden on both the error and the success path.
     */
    private fun loadStatistics(tag: Int) {
        showLoadingDialog(true)
        requestShopList(object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String, message: String) {
                showLoadingDialog(false)
                ToastUtils.showToast(message)
            }

            override fun onSuccess(result: String) {
                showLoadingDialog(false)
                val bean: SaleJiShouLeiBieNumberBean = JsonUtils.fromJson(
                    result, SaleJiShouLeiBieNumberBean::class.java
                )
                baseGoodsCount = NumberUtils.parseInt(bean.nJcsl)
                updateTabs(bean, tag)
            }
        })
    }

    /**
     * If shopModel is null the request is skipped and neither callback runs.
     */
    open fun requestShopList(callback: HttpErrorSubscriber<Any>) {
        shopModel?.queryJsShopTjxx(shopCode, callback, this)
    }

    /**
     * Triggers the first statistics load, which builds the tabs with page 0 selected.
     */
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        loadStatistics(0)
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = TabPagerBinding3.inflate(layoutInflater)
        setContentView(binding.root)
        shopModel = ShopApi()
        // With an empty extra, shopBean stays null, so the codes stay "" and the title is null.
        if (!TextUtils.isEmpty(intent.mShopBean)) {
            shopBean = JsonUtils.fromJson(intent.mShopBean, SaleJiShouShopListBean::class.java)
            productCode = shopBean?.ocCpqbm.toString()
            shopCode = shopBean?.ocShopbm.toString()
        }
        showTitleHeadFragment(getShopTitle(), this)
    }

    /**
     * Dispatches the right action to the fragment on the current page. Pages 2 to 4 do nothing.
     */
    override fun doRightImageClick() {
        when (binding.pager.currentItem) {
            0 -> (pagerAdapter?.getItem(0) as SaleJiShouShopBaseGoodFragment).addBaseGood()
            1 -> (pagerAdapter?.getItem(1) as ShopGoodSaleFragment).openBaseGoodCheck()
        }
    }

    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        headSetting.leftImageRes = R.drawable.img_00ee
        headSetting.strRight = "添加"
        return headSetting
    }

    /**
     * Each refresh re-queries the counts and then selects a page: 0 here, 2 and 1 in the next two
     * methods.
     */
    fun refreshFirstTab() {
        loadStatistics(0)
    }

    fun refreshThirdTab() {
        loadStatistics(2)
    }

    fun refreshSecondTab() {
        loadStatistics(1)
    }

    override fun onInitListeners() {
        super.onInitListeners()
    }

    override fun doLeftImageClick() {
        finish()
    }

}
