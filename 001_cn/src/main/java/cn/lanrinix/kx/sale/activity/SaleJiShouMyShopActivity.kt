/*
 * Shows the user's shops one at a time in a tabbed pager, with a header dropdown to switch shops
 * and a menu popup of shop actions. Loading the shop list selects the first shop. It then chains
 * two statistics requests (requestShopStats, then requestShopStatsDetail), merges their counts and
 * passes them to updateTabs, which either builds new fragments and a new adapter or retitles and
 * repoints the existing ones. Every shop switch rebuilds the pages. Results from launched screens
 * only reload the counts for the current shop. selectedShop is the shared state that every tab,
 * title and menu target reads its shop code from.
 */
package cn.lanrinix.kx.sale.activity

import cn.lanrinix.kx.R

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter3.TabPagerAdapter
import app.binding.TabPagerBinding2
import app.http.HttpErrorSubscriber
import app.sale.adapter.ShopAdapter
import api2.ShopApi
import popup.BottomPopup
import popup.PopupBuilder
import cn.lanrinix.common.utils.ScreenUtils
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.sale.bean.SaleJiShouMyShopBean
import cn.lanrinix.kx.sale.bean.SaleJiShouShopTongJiBean
import cn.lanrinix.kx.sale.fragment.MyShopClassListFragment
import cn.lanrinix.kx.sale.fragment.SaleJiShouShopTabFragment
import cn.lanrinix.kx.sale.fragment.ShopGoodsFragment
import cn.lanrinix.kx.sale.fragment.ShopOrderFragment
import cn.lanrinix.kx.zlty.activity.MyShopOfflinePrintGoodListActivity

/**
 * 我的店铺：切换店铺，按标签页展示商品与订单
 */
class SaleJiShouMyShopActivity : cn.lanrinix.common.activity.BaseFragmentActivity(), ITitleHead {

    /**
     * Assigned in onInitLayout; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: TabPagerBinding2


    /**
     * Null means the next updateTabs call builds fresh fragments; updateTabs sets it back to null
     * when pages must be rebuilt.
     */
    private var pagerAdapter: TabPagerAdapter? = null  // tab适配器
    private var presenter: ShopApi? = null
    /**
     * Built on the first dropdown request and reused afterwards, together with its list and
     * adapter.
     */
    private var secondaryPopup: BottomPopup? = null  // 商家列表弹出框
    private var listAdapter: ShopAdapter? = null  // 商家列表适配器
    /**
     * Source of the shop code handed to every tab fragment and menu target, and of the subtitle
     * text.
     */
    private var selectedShop: SaleJiShouMyShopBean? = null
    /**
     * The tab fragments are kept so a later updateTabs can point them at a new shop code without
     * recreating them.
     */
    private var shopInfoFragment: SaleJiShouShopTabFragment? = null
    private var firstListFragment: ShopGoodsFragment? = null
    private var secondListFragment: ShopGoodsFragment? = null
    private var statFragment: MyShopClassListFragment? = null
    /**
     * Order fragments exist only when the selected shop's ocStbs is "1".
     */
    private var pendingFragment: ShopOrderFragment? = null
    private var doneFragment: ShopOrderFragment? = null
    /**
     * Built on first use; the badge row's visibility is recomputed on every show.
     */
    private var menuPopup: BottomPopup? = null
    private var menuBadge: TextView? = null
    private var menuDivider: View? = null
    /**
     * Starts empty rather than null, so a title click before any load triggers loadShopList
     * instead of an empty dropdown.
     */
    private var shopList: List<SaleJiShouMyShopBean>? = ArrayList()

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        loadShopList()
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // Runs the header binding 500 ms later on the tab layout's thread; if titleText or
        // secondTitleText is still null then, that view gets no listener.
        binding.tabLayout.postDelayed({ bindHeadClickListeners(this) }, 500)
    }

    override fun onInitLayout() {
        super.onInitLayout()
        // The binding must exist before setContentView and before anything touches the pager or
        // tabs.
        binding = TabPagerBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("我的店铺", this)
        // Every request goes through this instance; while it is null, the ?. calls skip the
        // request silently.
        presenter = ShopApi()
    }

    override fun getHeadSetting(): HeadSetting? {
        return HeadSetting().apply {
            setLeftImageRes(R.drawable.sale_jishou_menu_back_normal)
            setRightImageRes(R.drawable.order_gen)
        }
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
        showMoreMenu()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 1 comes from openShopInfo, 2 from the offline-print menu item; each only refreshes
        // counts, keeping the current fragments.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            reloadSelectedShopStats()
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // Index 4 is the fifth page, the pending-orders tab, which is built only when ocStbs
            // is "1"; the menu item that uses code 2 is visible only in that case.
            binding.viewPager.currentItem = 4
            reloadSelectedShopStats()
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            reloadSelectedShopStats()
        }
    }

    private fun loadShopList() {
        showLoadingDialog(true)
        // The loading dialog is hidden on both success and error.
        presenter?.queryUserShops(object : HttpErrorSubscriber<Any?>() {
            override fun onError(ocCode: String, ocMsg: String) {
                ToastUtils.showToast(ocMsg)
                showLoadingDialog(false)
            }

            override fun onSuccess(jsonNode: String) {
                showLoadingDialog(false)
                shopList = JsonUtils.parseList(
                    jsonNode, SaleJiShouMyShopBean::class.java
                )
                // An empty or null result leaves selectedShop and the pager as they were.
                if (!shopList.isNullOrEmpty()) {
                    // Always selects the first shop, even if another shop was chosen before the
                    // reload.
                    selectedShop = shopList!![0]
                    titleHeadFragment.setSecTitle(selectedShop?.vcNc)
                    // Passes true so the pager is rebuilt for the new shop's tab set.
                    selectedShop?.ocShopbm?.let { requestShopStats(it, true) }
                }
            }
        }, this)
    }

    // 显示展开店铺的弹出框
    private fun showShopListPopup(anchor: View) {
        val contentView = LayoutInflater.from(this).inflate(R.layout.layout_list, null)
        val rvShopList = contentView.findViewById<View>(R.id.recyclerview) as RecyclerView

        // 设置列表
        rvShopList.layoutManager = LinearLayoutManager(this)
        rvShopList.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        // The adapter gets its own copy of the list, but the click handler below indexes shopList
        // by position, so the two line up only while shopList is not replaced.
        listAdapter = ShopAdapter(this, shopList?.toMutableList())
        rvShopList.adapter = listAdapter
        listAdapter?.setOnItemClickListener { view: View?, position: Int ->
            // 商家列表点击
            selectedShop = shopList?.get(position)
            titleHeadFragment.setSecTitle(selectedShop?.vcNc)
            // true forces a rebuild, because the new shop may differ in ocStbs and so in tab
            // count.
            selectedShop?.ocShopbm?.let { requestShopStats(it, true) }
            secondaryPopup?.dismiss()
        }

        // Popup height is 150 dp, offset 5 dp right and down, with the background dimmed to 0.6.
        val height: Int = ScreenUtils.dp2px(this, 150)
        secondaryPopup = PopupBuilder.create(
            this, height
        ).setContentView(contentView).setGravity(Gravity.LEFT).setAnimationStyle(0).setOutsideDismiss(true).setDimAmount(0.6f)
            .setOffsetX(ScreenUtils.dp2px(this, 5)).setOffsetY(ScreenUtils.dp2px(this, 5))
            .showAsDropDown(anchor)
    }

    private fun showMoreMenu() {
        // First call builds, wires and shows the popup; later calls just show it again under the
        // right header button.
        if (menuPopup == null) {
            val contentView =
                LayoutInflater.from(this).inflate(R.layout.popup_sale_my_shop_menu, null)
            val tvShopInfo: TextView = contentView.findViewById<TextView>(R.id.reconsitution_pop_shop)
            menuDivider = contentView.findViewById<View>(R.id.reconsitution_shop_line)
            menuBadge = contentView.findViewById<TextView>(R.id.shop_res_tv)
            val tvAccount: TextView = contentView.findViewById(R.id.reconsitution_pos_account)
            val tvApply: TextView = contentView.findViewById(R.id.reconsitution_shop_ikown)

            menuPopup = PopupBuilder.create(
                this, ScreenUtils.dp2px(this, 85)
            ).setContentView(contentView).setOutsideDismiss(true).setAnimationStyle(0)
                .showAsDropDown(titleHeadFragment.rightImageButton)

            tvShopInfo.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val startTime = tvShopInfo.lastClickTime
                    val curTime = System.currentTimeMillis()
                    // Debounce: a click counts only if more than 500 ms have passed since the last
                    // accepted click, or if the view is Checkable. Clicks at 1000, 1300 and 1600
                    // ms: 1300 is dropped (300 ms), and 1600 is accepted (600 ms after 1000, since
                    // only accepted clicks update lastClickTime).
                    val isMult = (curTime - startTime > 500
                            || tvShopInfo is Checkable)
                    if (isMult) {
                        tvShopInfo.lastClickTime = curTime
                        openShopInfo()
                        menuPopup?.dismiss()
                    }
                }
            })
            tvAccount.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val startTime = tvAccount.lastClickTime
                    val curTime = System.currentTimeMillis()
                    val isMult = (curTime - startTime > 500
                            || tvAccount is Checkable)
                    if (isMult) {
                        tvAccount.lastClickTime = curTime
                        // Passes the current shop code, which may be null if no shop is selected
                        // yet.
                        startActivity(
                            SaleJiShouMyShopJiDianAccountActivity.createIntent(
                                this@SaleJiShouMyShopActivity, selectedShop?.ocShopbm
                            )
                        )
                        menuPopup?.dismiss()
                    }
                }
            })
            menuBadge?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val startTime = (menuBadge as TextView).lastClickTime
                    val curTime = System.currentTimeMillis()
                    val isMult = (curTime - startTime > 500
                            || menuBadge as TextView is Checkable)
                    if (isMult) {
                        (menuBadge as TextView).lastClickTime = curTime
                        // Request code 2, so onActivityResult jumps to the pending-orders page and
                        // reloads counts.
                        startActivityForResult(
                            MyShopOfflinePrintGoodListActivity.createIntent(
                                this@SaleJiShouMyShopActivity, selectedShop?.ocShopbm
                            ), 2
                        )
                        menuPopup?.dismiss()
                    }

                }
            })
            tvApply.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val startTime = tvApply.lastClickTime
                    val curTime = System.currentTimeMillis()
                    val isMult = (curTime - startTime > 500
                            || tvApply is Checkable)
                    if (isMult) {
                        tvApply.lastClickTime = curTime
                        openApplyPage()
                        menuPopup?.dismiss()
                    }
                }
            })
        } else {
            menuPopup?.showAsDropDown(titleHeadFragment.rightImageButton)
        }
        // Runs on every show, so the badge row follows whichever shop is selected now, not the one
        // selected when the popup was built.
        if (selectedShop?.ocStbs == "1") {
            menuBadge?.visibility = View.VISIBLE
            menuDivider?.visibility = View.VISIBLE
        } else {
            menuBadge?.visibility = View.GONE
            menuDivider?.visibility = View.GONE
        }
    }

    private fun toggleShopList() {
        // With no shops loaded, a click refetches instead of opening a dropdown.
        if (shopList?.isEmpty() == true) {
            loadShopList()
        } else {
            if (secondaryPopup == null) {
                showShopListPopup(titleHeadFragment.secondTitleText)
            } else {
                // The reused popup still shows the adapter built the first time.
                secondaryPopup?.showAsDropDown(titleHeadFragment.secondTitleText)
            }
        }
    }

    private fun openApplyPage() {
        startActivity(SaleJiShouMyShopMainApplyActivity.createIntent(this, selectedShop?.ocShopbm))
    }

    private fun openShopInfo() {
        startActivityForResult(
            SaleJiShouMyShopInfoActivity.createIntent(this, selectedShop?.ocShopbm), 1
        )
    }

    /**
     * First of two chained requests; its goods counts are carried into the second request's
     * result. Errors only toast, with no loading dialog involved.
     */
    private fun requestShopStats(shopId: String, refreshPages: Boolean) {
        presenter?.queryShopTjxx(
            shopId, object : HttpErrorSubscriber<Any?>() {
                override fun onSuccess(jsonNode: String) {
                    val first = JsonUtils.parseObject(
                        jsonNode, SaleJiShouShopTongJiBean::class.java
                    )
                    requestShopStatsDetail(shopId, first, refreshPages)
                }

                override fun onError(ocCode: String, ocMsg: String) {
                    ToastUtils.showToast(ocMsg)
                }
            }, this
        )
    }

    /**
     * Its result supplies the order counts, nDclsl and nYwcsl; the goods counts come from the
     * first request.
     */
    private fun requestShopStatsDetail(
        shopId: String,
        first: SaleJiShouShopTongJiBean,
        refreshPages: Boolean
    ) {
        presenter?.queryShopOrderTjxx(
            shopId, object : HttpErrorSubscriber<Any?>() {
                override fun onSuccess(jsonNode: String) {
                    val second = JsonUtils.parseObject(
                        jsonNode, SaleJiShouShopTongJiBean::class.java
                    )
                    // 把第一个请求的值重新设置一下
                    second.setnDshsl(first.getnDshsl())
                    second.setnXszsl(first.getnXszsl())
                    second.setnYxjsl(first.getnYxjsl())
                    updateTabs(second, refreshPages)
                }

                override fun onError(ocCode: String, ocMsg: String) {
                    ToastUtils.showToast(ocMsg)
                }
            },this)
    }

    /**
     * refreshPages true with an existing adapter clears the pager and drops the adapter, so the
     * else branch below builds new fragments. Every shop change passes true; only
     * reloadSelectedShopStats passes false.
     */
    private fun updateTabs(second: SaleJiShouShopTongJiBean, refreshPages: Boolean) {
        if (selectedShop == null) return
        if (binding.viewPager.adapter != null) {
            if (refreshPages) {
                binding.viewPager.removeAllViews()
                pagerAdapter = null
            }
        }
        val titles: MutableList<String> = ArrayList()
        // Each title embeds its count, e.g. nXszsl 12 gives "上架商品(12)".
        titles.add("上架商品(" + second.getnXszsl() + ")")
        titles.add("审核商品(" + second.getnDshsl() + ")")
        titles.add("自营下架商品(" + second.getnYxjsl() + ")")
        titles.add("班级上架商品")
        // Titles and fragments are paired by index and both hold 6 entries when ocStbs is "1",
        // otherwise 4.
        if ((selectedShop?.ocStbs == "1")) {
            titles.add("待处理(" + second.getnDclsl() + ")")
            titles.add("已完成(" + second.getnYwcsl() + ")")
        }
        // Reuse path: the fragment list stays as built, so this is only consistent while the
        // shop's tab set is unchanged, which holds because only same-shop reloads get here.
        if (pagerAdapter != null) {
            pagerAdapter?.setTitles(titles)
            selectedShop?.ocShopbm?.let { firstListFragment?.setShopCode(it) }
            selectedShop?.ocShopbm?.let { shopInfoFragment?.changeShop(it) }
            selectedShop?.ocShopbm?.let { secondListFragment?.setShopCode(it) }
            selectedShop?.ocShopbm?.let { statFragment?.setShopCode(it) }
            if (selectedShop?.ocStbs == "1") {
                selectedShop?.ocShopbm?.let { pendingFragment?.setShopCode(it) }
                selectedShop?.ocShopbm?.let { doneFragment?.setShopCode(it) }
            }
        } else {
            val fragments: MutableList<Fragment> = ArrayList()
            // Requires a non-null shop code: the !! throws NullPointerException otherwise, before
            // any fragment is added.
            shopInfoFragment = SaleJiShouShopTabFragment(selectedShop?.ocShopbm!!)
            firstListFragment = ShopGoodsFragment(selectedShop?.ocShopbm!!, "2", null, 0)
            secondListFragment = ShopGoodsFragment(selectedShop?.ocShopbm!!, "3", null, 0)
            statFragment = MyShopClassListFragment(selectedShop?.ocShopbm)
            fragments.add(shopInfoFragment!!)
            fragments.add(firstListFragment!!)
            fragments.add(secondListFragment!!)
            fragments.add(statFragment!!)
            if (selectedShop?.ocStbs == "1") {
                pendingFragment = ShopOrderFragment("1", selectedShop?.ocShopbm)
                doneFragment = ShopOrderFragment("2", selectedShop?.ocShopbm)
                fragments.add(pendingFragment!!)
                fragments.add(doneFragment!!)
            }

            // 创建 TabsAdapter
            pagerAdapter =
                TabPagerAdapter(supportFragmentManager, fragments, titles) // tab适配器
            // 设置 ViewPager 的适配器
            binding.viewPager.adapter = pagerAdapter
            // 将 TabLayout 和 ViewPager 关联
            binding.tabLayout.setupWithViewPager(binding.viewPager)
        }
    }

    /**
     * Passes false so existing fragments are kept and only titles and shop codes are refreshed;
     * does nothing when no shop is selected.
     */
    fun reloadSelectedShopStats() {
        selectedShop?.ocShopbm?.let { requestShopStats(it, false) }
    }

    companion object {
        /**
         * Gives the title and the subtitle the same toggle for the shop dropdown, each with its
         * own 500 ms debounce stored on the clicked view.
         */
        private fun bindHeadClickListeners(activity: SaleJiShouMyShopActivity){
            activity.titleHeadFragment.titleText?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val startTime = v.lastClickTime
                    val curTime = System.currentTimeMillis()
                    val isMult =
                        curTime - startTime > 500 || v is Checkable

                    if (isMult) {
                        v.lastClickTime = curTime
                        activity.toggleShopList()
                    }
                }

            })
            activity.titleHeadFragment.secondTitleText?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val startTime = v.lastClickTime
                    val curTime = System.currentTimeMillis()
                    val isMult =
                        curTime - startTime > 500 || v is Checkable

                    if (isMult) {
                        v.lastClickTime = curTime
                        activity.toggleShopList()
                    }
                }
            })
        }
    }
}
