/*
 * Shows one membership card's rights as a paged list, split into category tabs, above a line of
 * point totals, and sends taps on to rights detail, claimed-rights, product and management
 * screens. onInitLayout reads the card JSON and the mode string from the intent and sets up the
 * title head. applyStatusBarIfEnabled, which needs the binding made there, wires the adapter and
 * fetches the categories, and binding those tabs starts the first page load. Refresh, load-more,
 * tab changes, EventBus events and child results that return RESULT_OK all share page,
 * categoryCode and quanYiList through loadQuanYiPage.
 */
package cn.lanrinix.kx.zlty.activity.vip

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import api2.ShopApi
import app.adapter3.VipCardRightsAdapter
import app.api3.JserviceApi
import app.binding.AlphaTextBinding
import app.binding.SmartRefreshListBinding2
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.eventbusmodel.MyVipBuyStatusChanged
import cn.lanrinix.common.eventbusmodel.MyVipQuanYiChanged
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.setOnDebouncedClick
import cn.lanrinix.kx.sale.activity.SaleJiShouShopGoodDetailActivity
import cn.lanrinix.kx.sale.bean.ShopGoodDetailBean
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.MyVipCardDetailDaLei
import cn.lanrinix.kx.zlty.model.MyVipCardDetailQuanYiBean
import cn.lanrinix.kx.zlty.model.MyVipCardInfoBean
import cn.lanrinix.kx.zlty.model.MyVipCardStatusBean
import com.google.android.material.tabs.TabLayout
import contract.IntentResultContract
import popup.PopupBuilder
import cn.lanrinix.common.utils.ScreenUtils
import org.greenrobot.eventbus.Subscribe

class MyVipCardDetailActivity : BaseFragmentActivity(), ITitleHead {
    private lateinit var binding: SmartRefreshListBinding2
    private var cardInfo: MyVipCardInfoBean? = null
    /**
     * Null until loadCardStatus succeeds, which never runs in buy mode; child screens receive
     * whatever value it holds when they open.
     */
    private var cardStatus: MyVipCardStatusBean? = null
    private var adapter: VipCardRightsAdapter? = null
    private var selectedQuanYi: MyVipCardDetailQuanYiBean? = null
    private var vipApi = JserviceApi()
    private var request = ShopApi()
    /**
     * The last page that loaded successfully; load-more asks for page + 1.
     */
    private var page = 1
    private var categoryCode = ""
    /**
     * The same list instance is handed to the adapter, and item clicks index into it by position.
     */
    private var quanYiList: MutableList<MyVipCardDetailQuanYiBean> = mutableListOf()
    /**
     * Taken from the ocHdqybs extra and sent with every page request; "2" is buy mode, and
     * resetToBuyState sets it to "0".
     */
    private var mode: String? = "0"
    /**
     * The launchers are registered as fields so registration happens before the activity starts,
     * as the Activity Result API requires.
     */
    private val hasTakeLauncher = registerForActivityResult(IntentResultContract()) {
        if (it.resultCode == Activity.RESULT_OK) reloadAfterResult()
    }
    private val detailLauncher = registerForActivityResult(IntentResultContract()) {
        if (it.resultCode == Activity.RESULT_OK) reloadAfterResult()
    }
    /**
     * A RESULT_OK from the product screen takes the card out of buy mode.
     */
    private val shopDetailLauncher = registerForActivityResult(IntentResultContract()) {
        if (it.resultCode == Activity.RESULT_OK) {
            resetToBuyState()
        }
    }
    /**
     * Set up in onInitLayout before the title head is shown; getHeadSetting adds the back icon to
     * this same object each time it is called.
     */
    private val headSetting = HeadSetting()

    override fun onInitLayout() {
        super.onInitLayout()
        binding = SmartRefreshListBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        // If the extra is missing, cardInfo stays null and every later ocHykbm read passes null
        // on.
        cardInfo = JsonUtils.fromJson(intent.bean, MyVipCardInfoBean::class.java)
        mode = intent.ocHdqybs

        // In buy mode the points line is hidden and the right action is the "购买" text, not the
        // popup icon.
        if (isBuyMode()) {
            binding.titleText.visibility = android.view.View.GONE
            headSetting.setStrRight("购买")
        } else {
            headSetting.setRightImageRes(R.drawable.ic_icon_zlkhwz_node_pop_list)
        }

        showTitleHeadFragment("${cardInfo?.vcMc}专属服务", this)
    }

    @SuppressLint("SetTextI18n")
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // Shows the first totals from cardInfo with a delegate amount of "0"; loadCardStatus later
        // replaces them with cardStatus values.
        updatePointsText(cardInfo?.getnQydVer2(), cardInfo?.getnQyd2Ver2(), "0", cardInfo?.getnQyd3())
        adapter = VipCardRightsAdapter(this, quanYiList)
        binding.recyclerList.layoutManager = LinearLayoutManager(this)
        binding.recyclerList.adapter = adapter
        // Rights whose ocZt is "08" open their detail; any other right opens the claimed list
        // filtered by its own codes.
        adapter?.setOnItemClickListener { _, position ->
            val model = quanYiList[position]
            selectedQuanYi = model
            if (model.ocZt == "08") {
                openQuanYiDetail(selectedQuanYi)
            } else {
                openHasTakeList(selectedQuanYi?.ocQyzbm, selectedQuanYi?.ocQylx, selectedQuanYi?.ocJlbm)
            }
        }
        adapter?.setListener(object : VipCardRightsAdapter.OnRightsSelectedListener {
            override fun onRightsSelected(bean: MyVipCardDetailQuanYiBean?) {
                selectedQuanYi = bean
                openQuanYiDetail(bean)
            }

        })
        loadCategories()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume outside buy mode, so the totals are fetched again after returning
        // from any child screen.
        if (!isBuyMode()){
            loadCardStatus()
        }
    }

    override fun onInitListeners() {
        super.onInitListeners()
        binding.refreshLayout.setOnRefreshListener { reloadFirstPage() }
        // The next page is requested, and the page number is raised only once that request
        // succeeds.
        binding.refreshLayout.setOnLoadMoreListener { loadQuanYiPage(page + 1) }
    }

    @Subscribe
    fun changeBuyVipStatus(event: MyVipBuyStatusChanged) {
        if (event.status == "0") {
            resetToBuyState()
        }
    }

    @Subscribe
    fun vipDataChanged(data: MyVipQuanYiChanged) {
        // Any rights-change event reloads page 1 of the current category.
        reloadFirstPage()
    }

    override fun getHeadSetting(): HeadSetting = headSetting.apply { setLeftImageRes(R.drawable.back) }

    override fun doLeftImageClick() = finish()

    override fun doRightImageClick() {
        // In buy mode the right action fetches the card's product detail first; otherwise it opens
        // the action popup.
        if (isBuyMode()) {
            requestGoodDetail(cardInfo?.ocHykbm)
        } else {
            showActionPopup()
        }
    }

    // "2" marks a card that still has to be bought
    private fun isBuyMode() = mode == "2"

    /**
     * Leaves buy mode in place: it shows the points line, swaps the right action to the popup icon
     * and marks RESULT_OK for the caller. It does not reload the list, so only the next request
     * sends mode "0".
     */
    private fun resetToBuyState() {
        mode = "0"
        binding.titleText.visibility = android.view.View.VISIBLE
        titleHeadFragment.setRightImage(R.drawable.ic_icon_zlkhwz_node_pop_list)
        setResult(Activity.RESULT_OK)
    }

    private fun loadCategories() {
        vipApi.queryUserHykQydls(cardInfo?.ocHykbm, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(data: String?) {
                // The extra tab is appended after the server categories, so it is always the last
                // tab and the list is never empty.
                val list = JsonUtils.fromJsonList(data, MyVipCardDetailDaLei::class.java).apply {
                    add(MyVipCardDetailDaLei("", "全部"))
                }
                bindCategoryTabs(list)

            }

            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
            }
        }, this)
    }

    private fun bindCategoryTabs(list: List<MyVipCardDetailDaLei>) {
        // The tabs are cleared before being rebuilt from the given list.
        binding.tabLayout.removeAllTabs()
        list.forEach {
            binding.tabLayout.addTab(binding.tabLayout.newTab().apply {
                setText(it.vcMc); setTag(it.ocQydlbm)
            })
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Kotlin's toString on a null tag gives the string "null", which would then be
                // sent as the category code.
                categoryCode = tab?.tag.toString()
                reloadFirstPage()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })
        // TabLayout selects the first added tab before this listener exists, so no callback fires
        // for it; the code and the reload here cover that first selection. If the server returned
        // no categories, list[0] is the appended tab.
        categoryCode = list[0].ocQydlbm.toString()
        reloadFirstPage()
    }

    private fun reloadFirstPage() {
        page = 1
        loadQuanYiPage(1)
    }

    /**
     * Reloads from page 1 and marks RESULT_OK so the caller also learns that something changed.
     */
    private fun reloadAfterResult() {
        reloadFirstPage()

        setResult(Activity.RESULT_OK)

    }

    private fun loadCardStatus() {
        vipApi.queryHykZtxx(cardInfo?.ocHykbm, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(data: String?) {
                showLoadingDialog(false)
                cardStatus = JsonUtils.fromJson(data, MyVipCardStatusBean::class.java)

                // The delegate amount comes from getnCsd, which cardInfo does not supply.
                updatePointsText(
                    cardStatus?.getnQydVer2(), cardStatus?.getnQyd2Ver2(), cardStatus?.getnCsd(), cardStatus?.getnQyd3()
                )
            }

            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)

                showLoadingDialog(false)
            }

        }, this)
    }

    private fun requestGoodDetail(ocShbm: String?) {
        showLoadingDialog(true)
        request.queryHykSjcpxx(ocShbm, object : HttpErrorSubscriber<Any?>() {
            override fun onSuccess(data: String?) {
                showLoadingDialog(false)
                val bean = JsonUtils.fromJson(data, ShopGoodDetailBean::class.java)
                openShopGoodDetail(bean)
            }

            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }
        }, this)
    }

    private fun loadQuanYiPage(pageNo: Int) {
        // Requests pages of 20 for the current card, category and mode.
        vipApi.queryUserHykQyzsByQydl(cardInfo?.ocHykbm, categoryCode, mode, pageNo, 20, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(data: String?) {
                val list = JsonUtils.fromJsonList(data, MyVipCardDetailQuanYiBean::class.java)
                // The list is cleared only when page 1 succeeds, so a failed refresh keeps the old
                // items on screen.
                if (pageNo == 1) quanYiList.clear()
                page = pageNo
                quanYiList.addAll(list)
                adapter?.setData(quanYiList)
                finishRefreshing()
            }

            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                finishRefreshing()
            }

        }, this)
    }

    /**
     * Both indicators are stopped whichever gesture started the request, on success and on error.
     */
    private fun finishRefreshing() {
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()
    }

    @SuppressLint("SetTextI18n")
    private fun updatePointsText(
        receivedPoints: String?, bonusPoints: String?, delegatePoints: String?, usedPoints: String?
    ) {
        // TextUtils.isEmpty is true for null or "", so in that case the available figure is just
        // usedPoints parsed; otherwise it is NumberUtils.add2 of both parsed values. For example,
        // receivedPoints null with usedPoints "3" gives the parsed 3 alone.
        val available = if (TextUtils.isEmpty(receivedPoints)) {
            NumberUtils.parseDouble(usedPoints)
        } else {
            NumberUtils.add2(
                NumberUtils.parseDouble(receivedPoints), NumberUtils.parseDouble(usedPoints)
            )
        }
        val text = "领取可用点：${NumberUtils.trimTrailingZeros(available.toString())}" +
                "   创收卡点：${NumberUtils.trimTrailingZeros(bonusPoints)}" +
                "   代理额度：${NumberUtils.trimTrailingZeros(delegatePoints)}"
        binding.titleText.text = text
    }

    /**
     * The popup's fourth label passes empty strings here, which opens the claimed list without
     * filtering by a right.
     */
    private fun openHasTakeList(ocQyzbm: String?, ocQylx: String?, quanYIJlbm: String?) {
        val intent = MyVipQuanYiHasTakeActivity.createIntent(
            this, cardStatus, ocQyzbm, cardInfo?.ocHykbm, ocQylx = ocQylx, ocJlbm = quanYIJlbm
        )
        hasTakeLauncher.launch(intent)
    }

    private fun openQuanYiDetail(bean: MyVipCardDetailQuanYiBean?) {
        val intent = MyVipQuanYiDetailActivity.createIntent(this, bean, cardStatus, cardInfo?.ocHykbm)
        detailLauncher.launch(intent)
    }

    private fun openShopGoodDetail(bean: ShopGoodDetailBean) {
        val intent = SaleJiShouShopGoodDetailActivity.createGoodDetailIntent(this, bean, "")
        shopDetailLauncher.launch(intent)
    }

    private fun showActionPopup() {
        val contentViewBind = AlphaTextBinding.inflate(LayoutInflater.from(this))

        // Anchored to the title head's right button, 5dp off on each axis, with the background
        // dimmed and outside taps allowed.
        val builder =
            PopupBuilder.create(this).setContentView(contentViewBind.root).setPlacement(3).setAnimationStyle(0)
                .setOutsideTouchable(true)
                .setDimAmount(0.6f).setOffsetX(ScreenUtils.dp2px(this, 5)).setOffsetY(ScreenUtils.dp2px(this, 5))
                .showAtAnchor(titleHeadFragment.getRightImageButton())

        contentViewBind.labelOne.setOnDebouncedClick {
            openUseDetail()
            builder.dismiss()
        }
        contentViewBind.labelTwo.setOnDebouncedClick {
            openFenFaManager()
            builder.dismiss()
        }
        contentViewBind.labelThree.setOnDebouncedClick {
            openFanFeiList()
            builder.dismiss()
        }
        contentViewBind.labelFour.setOnDebouncedClick {
            // The unfiltered claimed list is tied to no right, so the previous selection is
            // cleared.
            selectedQuanYi = null
            openHasTakeList("", "", "")
            builder.dismiss()
        }
        contentViewBind.labelFive.setOnDebouncedClick {
            openHuoBanList()
            builder.dismiss()
        }
    }

    private fun openUseDetail() {
        val intent = MyVipQuanYiUseDetailActivity.createIntent(this, cardStatus, cardInfo?.ocHykbm)
        startActivity(intent)
    }

    private fun openFenFaManager() {
        val intent = MyVipQuanYiFenFaManagerActivity.newIntent(this, cardInfo?.ocHykbm)
        startActivity(intent)

    }

    private fun openFanFeiList() {
        val intent = MyVipFanFeiListActivity.createIntent(this, cardInfo?.ocHykbm)
        startActivity(intent)
    }

    private fun openHuoBanList() {
        val intent = MyVipHuoBanListActivity.createIntent(this, cardInfo?.ocHykbm)
        startActivity(intent)
    }

    companion object {
        /**
         * Extension properties backed by StringExtra; createIntent writes them and onInitLayout
         * reads them back.
         */
        var Intent.bean: String? by StringExtra()

        var Intent.ocHdqybs: String? by StringExtra()

        /**
         * The default "0" opens the card outside buy mode; callers pass "2" to show a card that
         * still has to be bought.
         */
        fun createIntent(
            context: Context, bean: MyVipCardInfoBean, ocHdqybs: String = "0"
        ): Intent =
            Intent(context,MyVipCardDetailActivity::class.java).apply {
                this.bean = JsonUtils.toJson(bean)

                this.ocHdqybs = ocHdqybs
            }
    }
}
