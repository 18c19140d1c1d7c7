/*
 * Shows a paged list of the equity items in one VIP card equity group and sends each item action
 * to a claim, resale, order or goods-detail screen. The card detail, card status, member code and
 * tdCode arrive as intent extras, with the beans as JSON, and onInitLayout parses them before the
 * adapter is built, because the adapter and every action read them. loadData fetches one page per
 * pageNo: refresh resets it to 1 and load-more advances it. A non-empty ocCsdJcbs (see isNoCsd)
 * splits most actions between a direct order path and a take-screen path. The result launchers
 * decide whether a child's RESULT_OK reloads the list, finishes this screen or is passed back to
 * the caller.
 */
package cn.lanrinix.kx.zlty.activity.vip

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.VipQuanYiDetailAdapter
import app.api3.JserviceApi
import app.binding.RefreshListBinding9
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import api2.ShopApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.IncomeUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.order.activity.OrderConfirmCommonActivity
import cn.lanrinix.kx.sale.activity.SaleJiShouShopGoodDetailActivity
import cn.lanrinix.kx.sale.bean.ShopGoodDetailBean
import cn.lanrinix.kx.zlty.model.MyVipCardDetailQuanYiBean
import cn.lanrinix.kx.zlty.model.MyVipCardStatusBean
import cn.lanrinix.kx.zlty.model.MyVipQuanYiDetailBean
import cn.lanrinix.kx.zlty.model.TypeMsgBean

/**
 * 我的专属服务-权益清单
 */
class MyVipQuanYiDetailActivity : BaseFragmentActivity(), ITitleHead {
    /**
     * Assigned in onInitLayout; every later use of binding assumes that has already run.
     */
    private lateinit var binding: RefreshListBinding9
    /**
     * Created in applyStatusBarIfEnabled; the ?. calls in onInitListeners register nothing if the
     * adapter does not exist yet.
     */
    private var adapter: VipQuanYiDetailAdapter? = null
    /**
     * 会员中心-当前权益标识
     */
    private var equityCode: String? = ""
    /**
     * 权益类型
     */
    private var equityType: String? = ""
    /**
     * 会员卡编号
     */
    private var memberCode: String? = ""
    /**
     * Parsed from the intent JSON; supplies equityCode, equityType and the ocJlbm sent with the
     * list, take and has-take requests.
     */
    private var cardDetail: MyVipCardDetailQuanYiBean? = null
    /**
     * ocCsdJcbs and nCsd from this bean pick the agent path and the limit check for resale and
     * detail actions.
     */
    private var cardStatus: MyVipCardStatusBean? = null
    private var tdCode: String? = ""
    private var headSetting = HeadSetting()
    private val presenter = JserviceApi()
    /**
     * 1-based page that loadData requests; onSuccess replaces the list only when it is 1.
     */
    private var pageNo = 1

    /**
     * The same list instance goes to the adapter and is indexed by position in the item click, so
     * it is changed in place and never reassigned.
     */
    private var dataList = mutableListOf<MyVipQuanYiDetailBean>()

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // 初始化列表
        adapter = VipQuanYiDetailAdapter(this, dataList, cardDetail, cardStatus?.nSybl)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        loadData()
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // 权益点击
        adapter?.setListener(object : VipQuanYiDetailAdapter.VipQuanYiDetailListener {
            // 进入转售
            override fun onBuyCoupon(bean: MyVipQuanYiDetailBean?) {
                startTransfer(bean)
            }

            // 进入领取页面
            override fun onRedeem(bean: MyVipQuanYiDetailBean?) {
                // Without an agent flag, ocWkyhlqbs "0" offers a card purchase instead of
                // claiming. Agents are checked by IncomeUtils.checkTakeable against the item's
                // nQyd, and nothing happens when it returns false.
                if (isNoCsd()) {
                    // 如果没有代理身份
                    if (bean?.ocWkyhlqbs == "0") {
                        // 弹框提示购买会员卡
                        showBuyCardDialog()
                    } else {
                        // 可以领取
                        launchTakeActivity(bean, "01")
                    }
                } else {
                    // 代理有领取权限时才领取
                    if (IncomeUtils.checkTakeable(cardStatus, cardDetail?.ocQylx, bean?.nQyd?.toDouble())) {
                        launchTakeActivity(bean, "01")
                    }
                }
            }

            // 进入领取页面
            override fun onUseCoupon(bean: MyVipQuanYiDetailBean?) {
                // Without an agent flag the coupon goes straight to order confirmation through
                // loadGoodByBean; agents open the take screen with type "04".
                if (isNoCsd()) {
                    loadGoodByBean(bean)
                } else {
                    launchTakeActivity(bean, "04")
                }
            }

            // 进入领取页面
            override fun onViewDetail(bean: MyVipQuanYiDetailBean?) {
                if (isNoCsd()) {
                    loadGoodByBean(bean)
                } else {
                    // Example: ocCsdJcbs "1", a cspzList entry with ocCslx "02" and nJe 50, and
                    // nCsd "30" give 50 > 30, so the toast shows and the take screen is not
                    // opened.
                    val amount = sumAmountByType(bean, "02")
                    if (cardStatus?.ocCsdJcbs == "1" && amount > NumberUtils.parseDouble(cardStatus?.nCsd)
                    ) {
                        ToastUtils.showToast("代理额度不足，无法领取")
                        return
                    }

                    launchTakeActivity(bean, "02")
                }
            }
        })

        // 设置下拉刷新
        binding.refreshLayout.setOnRefreshListener { reload() }

        // 设置上拉加载更多
        binding.refreshLayout.setOnLoadMoreListener {
            // pageNo is advanced before the request and is rolled back in onError, so a failed
            // load-more asks for that page again on the next attempt.
            pageNo++
            loadData()
        }

        // 设置item点击事件
        adapter?.setOnItemClickListener { _, position ->
            openGoodDetail(dataList[position])
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshListBinding9.inflate(layoutInflater)
        setContentView(binding.root)

        val intent = intent
        // Read through the companion's StringExtra delegates, under the keys createIntent wrote.
        memberCode = intent.ocHykbm
        tdCode = intent.ocTdbm
        cardDetail = JsonUtils.fromJson(intent.bean, MyVipCardDetailQuanYiBean::class.java)
        cardStatus = JsonUtils.fromJson(intent.mVipStatusBean, MyVipCardStatusBean::class.java)
        equityCode = cardDetail?.ocQyzbm
        equityType = cardDetail?.ocQylx

        // Only this status gives the title a right-side action, which leads to doRightImageClick
        // and group activation.
        if (cardDetail?.ocZt == "08") {
            headSetting.strRight = "激活"
        }

        showTitleHeadFragment("专属服务权益清单", this)
    }

    override fun getHeadSetting(): HeadSetting {
        headSetting.leftImageRes = R.drawable.activity_title_head_left_arrow
        return headSetting
    }

    private fun isNoCsd(): Boolean {
        // True when cardStatus is null or its ocCsdJcbs is null or empty; any non-empty value
        // counts as an agent, not only "1".
        return TextUtils.isEmpty(cardStatus?.ocCsdJcbs)
    }

    private fun loadData() {
        presenter.queryUserHykQysByFilters(
            equityCode,
            cardDetail?.ocJlbm,
            equityType,
            memberCode,
            tdCode,
            pageNo,
            object : HttpErrorSubscriber<Any>() {
                override fun onError(code: String?, msg: String?) {
                    ToastUtils.showToast(msg)
                    // Page 1 is never decremented, so a failed refresh retries page 1.
                    if (pageNo > 1) pageNo--
                    stopRefreshing()
                }

                override fun onSuccess(response: String?) {
                    stopRefreshing()
                    val data = JsonUtils.fromJsonList(response, MyVipQuanYiDetailBean::class.java)
                    // Page 1, from the first load or a refresh, replaces the list; later pages
                    // append. Example: after three pages, a refresh sets pageNo to 1 and the list
                    // keeps only the new first page.
                    if (pageNo == 1) {
                        dataList.clear()
                    }
                    dataList.addAll(data)

                    adapter?.setData(dataList)
                }
            },
            this
        )
    }

    /**
     * 停止刷新
     */
    private fun stopRefreshing() {
        // Both are ended because one callback serves both refresh and load-more and does not
        // record which one started it.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    /**
     * 刷新
     */
    private fun reload() {
        pageNo = 1
        loadData()
    }

    private fun loadGoodDetail(qyzbm: String?) {
        // Both callbacks close the loading dialog before showing the error or opening the detail.
        showLoadingDialog(true)
        ShopApi().queryHykSjcpxx(qyzbm, object : HttpErrorSubscriber<Any?>() {
            public override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }

            public override fun onSuccess(response: String?) {
                showLoadingDialog(false)
                val bean = JsonUtils.fromJson(response, ShopGoodDetailBean::class.java)
                startGoodDetail(bean)
            }
        }, this)
    }

    private fun showBuyCardDialog() {
        // Only the confirm button continues, to retryLoadGoodDetail; cancelling leaves the screen
        // as it is.
        showCancelableConfirmDialog("您当前没有购买专属服务卡，是否去购买卡享受该权益") { retryLoadGoodDetail() }
    }

    /**
     * Used only by startTransfer; after a successful resale a non-agent leaves this screen, while
     * an agent stays and sees the list reloaded from page 1.
     */
    private val takeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // 如果没有代理身份，则关闭当前页面
            if (isNoCsd()) {
                finish()
            } else {
                reload()
            }
        }
    }


    private fun startTransfer(bean: MyVipQuanYiDetailBean?) {
        // The resale cost is the "03" entry of cspzList. It is compared with nCsd only when
        // ocCsdJcbs is exactly "1"; other non-empty flags skip the check.
        val amount = sumAmountByType(bean, "03")
        if (cardStatus?.ocCsdJcbs == "1" && amount > NumberUtils.parseDouble(cardStatus?.nCsd)

        ) {
            ToastUtils.showToast("代理额度不足，无法转售")
            return
        }

        val intent =
            MyVipQuanYiZhuanShouActivity.createIntent(this, bean, memberCode, cardStatus, tdCode)
        takeLauncher.launch(intent)
    }

    private fun launchTakeActivity(bean: MyVipQuanYiDetailBean?, type: String) {
        val intent = MyVipQuanYiTakeActivity.createIntent(
            this, bean, cardStatus, memberCode, "", type, cardDetail?.ocJlbm, tdCode
        )

        // A successful take is handled by hasTakeLauncher, not takeLauncher.
        hasTakeLauncher.launch(intent)
    }

    private val hasTakeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // RESULT_OK is set for the caller before this screen opens the has-take list and
                // closes.
                setResult(RESULT_OK)
                openHasTakeActivity()
                finish()
            }
        }

    private fun startGoodDetail(bean: ShopGoodDetailBean) {
        val intent =
            SaleJiShouShopGoodDetailActivity.createGoodDetailIntent(this, bean, "")
        finishLauncher.launch(intent)
    }

    private fun openGoodDetail(bean: MyVipQuanYiDetailBean) {
        // 权益类型为05时不传nQyd
        val nQyd = if (equityType == "05") "" else bean.nQyd.toString()
        val intent =
            SaleJiShouShopGoodDetailActivity.createShareIntentWithQyd(this, bean.ocSjcpxbm!!, nQyd)

        startActivity(intent)
    }

    /**
     * Used by startGoodDetail; an OK from the goods detail is passed on to the caller and closes
     * this screen.
     */
    private val finishLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * An OK from order confirmation marks the result but keeps this screen open.
     */
    private val orderLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
        }
    }

    private val goodLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
        }
    }

    private fun confirmOrder(bean: ShopGoodDetailBean, qybm: String?) {
        bean.ocHykbm = memberCode
        bean.ocQybm = qybm
        // A positive nLqslMax wins, otherwise nSysl is used. Example: nLqslMax 0 and nSysl 3 give
        // a maximum of 3.
        bean.vcMaxBuyNumber = if (bean.nLqslMax != null && bean.nLqslMax!! > 0) {
            bean.nLqslMax
        } else {
            bean.nSysl
        }
        // 购买数量默认为 1
        bean.vcBuyNumber = 1

        val good = JsonUtils.toJsonString(bean)

        val intent = OrderConfirmCommonActivity.createIntent(this, good, 13)
        orderLauncher.launch(intent)
    }

    private fun loadGoodByBean(bean: MyVipQuanYiDetailBean?) {
        showLoadingDialog(true)
        // Looks up the goods by the item's ocSjcpxbm with both filters empty, then confirms the
        // order with the item's ocQybm.
        ShopApi().querySjxxCpflDetails(bean?.ocSjcpxbm, "", "", object : HttpErrorSubscriber<Any?>() {
            public override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }

            public override fun onSuccess(response: String?) {
                showLoadingDialog(false)
                val goodBean = JsonUtils.fromJson(response, ShopGoodDetailBean::class.java)
                confirmOrder(goodBean, bean?.ocQybm)
            }
        }, this)
    }

    /**
     * Despite the name, each matching entry overwrites amount, so the result is the nJe of the
     * last entry whose ocCslx equals type, or 0.0 when bean, list or match is absent.
     */
    private fun sumAmountByType(it: MyVipQuanYiDetailBean?, type: String): Double {
        var amount = 0.0
        it?.cspzList?.forEach {
            if (it.ocCslx == type) {
                amount = NumberUtils.parseDouble(it.nJe)
            }
        }

        return amount
    }

    private fun retryLoadGoodDetail() {
        // Passes memberCode as the code that loadGoodDetail queries.
        loadGoodDetail(memberCode)
    }

    private fun callActivateRights() {
        activateRights()
    }

    private fun activateRights() {
        showLoadingDialog(true)
        // Sends the group code and member code. The reply is parsed as TypeMsgBean, and only type
        // "1" counts as success.
        presenter.doGdQyzLqcl(
            equityCode, memberCode,
            object : HttpErrorSubscriber<Any>() {
                override fun onError(code: String?, msg: String?) {
                    ToastUtils.showToast(msg)
                    showLoadingDialog(false)
                }

                override fun onSuccess(response: String?) {
                    showLoadingDialog(false)
                    val msgBean = JsonUtils.fromJson(response, TypeMsgBean::class.java)
                    if (msgBean.type == "1") {
                        ToastUtils.showToast("权益组激活成功")
                        setResult(RESULT_OK)
                        openHasTakeActivity()
                        finish()
                    } else {
                        ToastUtils.showToast(msgBean.msg)
                    }
                }
            },
            this
        )
    }

    private fun openHasTakeActivity() {
        // Opened with the same card status, group code, member code, type, ocJlbm and tdCode this
        // screen was given.
        val intent = MyVipQuanYiHasTakeActivity.createIntent(
            this, cardStatus, equityCode, memberCode, null,
            cardDetail?.ocQylx, cardDetail?.ocJlbm, tdCode
        )
        goodLauncher.launch(intent)
    }

    /**
     * 标题右侧按钮：激活当前权益组
     */
    override fun doRightImageClick() {
        // Activation starts only after the user confirms.
        showCancelableConfirmDialog("确认激活当前权益组下的权益") { callActivateRights() }
    }

    override fun doLeftImageClick() {
        finish()
    }

    companion object {

        /**
         * Delegated Intent extension properties that store each value as a string extra; they are
         * private, so createIntent is the only way to fill them.
         */
        private var Intent.bean by StringExtra()

        private var Intent.mVipStatusBean by StringExtra()

        private var Intent.ocHykbm by StringExtra()

        private var Intent.ocTdbm by StringExtra()

        fun createIntent(
            context: Context,
            bean: MyVipCardDetailQuanYiBean?,
            mVipStatusBean: MyVipCardStatusBean?,
            ocHykbm: String?,
            ocTdbm: String? = "",
        ): Intent {
            val intent = Intent(context, MyVipQuanYiDetailActivity::class.java)
            intent.ocHykbm = ocHykbm
            intent.ocTdbm = ocTdbm
            // Both beans travel as JSON strings and are rebuilt with JsonUtils.fromJson in
            // onInitLayout.
            intent.bean = JsonUtils.toJsonString(bean)
            intent.mVipStatusBean = JsonUtils.toJsonString(mVipStatusBean)
            return intent
        }
    }
}
