/*
 * Shows a goods detail screen and drives buying, group-buy, custom-order, deposit-payment, cart,
 * share and audit actions from it. The companion builds Intents whose `page` value becomes
 * `pageType`, and readIntentExtras uses that value and the code extras to choose a path: bind a
 * bean passed as JSON, fetch the detail through ShopApi, or fetch the spec list first and then the
 * detail. bindGoodDetail is where every path ends up; it fills the views and stores
 * `yingXiaoCeLue`, which refreshPrice, showShopEntry and checkSalesmanBind read later. The shared
 * state is mainly `goodDetail`, `buyNumber`, `ocSjcpxbm` and `ocQcbm`; it is stamped onto the bean
 * before it is serialized for OrderConfirmCommonActivity or the pay flow, and the result launchers
 * reload the detail afterwards. `binding` must be inflated in onInitLayout before readIntentExtras
 * runs, because that method already touches views.
 */
package cn.lanrinix.kx.sale.activity

import app.sale.adapter.GoodConfigListAdapter
import app.sale.adapter.GroupBuyBuyerAdapter
import app.sale.adapter.GroupBuyPreviewAdapter
import app.sale.adapter.ScaledImageAdapter
import app.sale.adapter.SpecGroupAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import api2.ActivityApi
import api2.ShopApi
import app.api3.OrderApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.eventbusmodel.OrderPaySuccess
import cn.lanrinix.common.manager.ShareUtils
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.JsonUtils.fromJson
import cn.lanrinix.common.utils.JsonUtils.toJsonString
import cn.lanrinix.common.utils.JsonUtils.toListBean
import cn.lanrinix.common.utils.LogUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.TextFormatUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.widget.SelectNumberLayout
import cn.lanrinix.common.widget.recycler.LinearLayoutMaxManager
import cn.lanrinix.kx.R
import cn.lanrinix.kx.message.bean.SalesmanIdBean
import cn.lanrinix.kx.mychannel.activity.KaxinPayModeActivity
import cn.lanrinix.kx.mychannel.bean.JuHuiXuanTakeGoodDetailBean
import cn.lanrinix.kx.mychannel.bean.OrderBean
import cn.lanrinix.kx.mychannel.bean.ShopGoodTuanGouUserInfoBean
import cn.lanrinix.kx.opengl.view.SaleDingZhiInfoActivity
import cn.lanrinix.kx.order.activity.OrderConfirmCommonActivity
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText
import cn.lanrinix.kx.sale.bean.GoodGuiGeCheckedListener
import cn.lanrinix.kx.sale.bean.ShareBean
import cn.lanrinix.kx.sale.bean.ShopGoodDetailBean
import cn.lanrinix.kx.sale.bean.ShopGoodGuiGeBean
import cn.lanrinix.kx.sale.bean.ShopGoodGuiGeDetailBean
import cn.lanrinix.kx.sale.bean.ShopGoodYingXiaoCeLueInfoBean
import cn.lanrinix.kx.sale.bean.ShopGoodYuShouNumberBean
import cn.lanrinix.kx.sale.utils.ShareHelper
import cn.lanrinix.kx.zlty.activity.MyOrderActivity
import cn.lanrinix.kx.zlty.model.Order
import cn.lanrinix.kx.zlty.model.TypeMsgBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import contract.IntentResultContract
import app.binding.HomeBinding
import decoration.SpaceItemDecoration2
import app.dialog.SimpleDialog
import org.greenrobot.eventbus.Subscribe
import app.extras.BooleanExtra
import app.extras.IntExtra
import app.extras.StringExtra
import app.helper.UiUtils
import app.http.HttpErrorSubscriber
import image.ImageLoader
import popup.PopupBuilder
import app.viewmodel.ShareRepository

/**
 * 寄售商品详情页
 */
open class SaleJiShouShopGoodDetailActivity : BaseFragmentActivity(), ITitleHead {
    /**
     * Builds launch Intents for this screen and exposes each extra as a typed Intent extension
     * property. Every factory writes `page`, which readIntentExtras copies into `pageType`: 3
     * shows the buy bar, 2 inflates the review panel, and 1 is the share or simple view.
     */
    companion object GoodDetailIntentHelper {

        /**
         * Serializes the whole bean into `mGoodDetail` so the screen can render without waiting
         * for a request; the code extras are copied from the same bean, so a null bean leaves them
         * null.
         */
        fun createGoodDetailIntent(
            context: Context,
            bean: ShopGoodDetailBean?,
            ocRlbm: String?,
            nBuyNumberDefault: Int? = -1,
            ocZymxbm: String? = "",
            ocQyzsFfbm: String? = "",
            isNeedFinish: Boolean = false, ocDjOrderbm: String? = ""
        ): Intent {
            return Intent(context, SaleJiShouShopGoodDetailActivity::class.java).apply {
                ocSjcpxbm = bean?.ocSjcpxbm
                ocShopCode = bean?.ocShopbm
                ocSjbm = bean?.ocSjbm
                ocSjcplx = bean?.ocSjcplx
                mGoodDetail = toJsonString(bean)
                this.ocRlbm = ocRlbm
                this.ocQyzsFfbm = ocQyzsFfbm
                this.ocZymxbm = ocZymxbm
                this.ocDjOrderbm = ocDjOrderbm
                this.isNeedFinish = isNeedFinish
                //购买数量
                nBuyNumberDefault?.let { this.nBuyNumberDefault = it }
                // Page 3 makes readIntentExtras show `linearLayout3` at once, and bindGoodDetail
                // shows it again per strategy type.
                page = 3
            }
        }

        /**
         * Passes codes only, with no bean. With the default `ocSjcplx` of "01", readIntentExtras
         * calls loadGoodDetail; any other type goes through initGuiGe and the spec list before the
         * detail loads.
         */
        fun createGoodIntent(
            context: Context,
            ocSjcpxbm: String = "",
            ocShopbm: String? = "",
            ocSjbm: String? = "",
            ocZymxbm: String? = "",
            ocSjcplx: String? = "01",
            ocQcbm: String? = "",
            isNeedFinish: Boolean = false,
            ocHzbm: String? = "",
            ocQgHzbm: String? = "",
            ocDjOrderbm: String? = ""
        ): Intent {
            return Intent(context, SaleJiShouShopGoodDetailActivity::class.java).apply {
                this.ocSjcpxbm = ocSjcpxbm
                ocShopCode = ocShopbm
                this.ocSjbm = ocSjbm
                // `ocQcbm` later decides which cap getMaxBuyNumber applies and whether the price
                // label text changes in bindGoodDetail.
                this.ocQcbm = ocQcbm
                this.ocZymxbm = ocZymxbm
                this.ocSjcplx = ocSjcplx
                this.ocHzbm = ocHzbm
                this.ocQgHzbm = ocQgHzbm
                this.isNeedFinish = isNeedFinish
                this.ocDjOrderbm = ocDjOrderbm
                page = 3
            }
        }

        /**
         * Opens in page mode 1, where checkSalesmanBind returns early unless
         * `isShowShareByPageLook` is true, so the title's right text stays unset.
         */
        fun createShareIntent(
            context: Context,
            bean: ShopGoodDetailBean? = null,
            ocShopbm: String? = "",
            ocSjcpxbm: String = "",
            ocSjbm: String? = "",
            ocSjcplx: String? = "01",
            nQyd: String? = "",
            isShowShareByPageLook: Boolean = false,
        ): Intent {
            return Intent(context, SaleJiShouShopGoodDetailActivity::class.java).apply {
                mGoodDetail = toJsonString(bean)
                this.ocSjcpxbm = ocSjcpxbm
                ocShopCode = ocShopbm
                this.ocSjbm = ocSjbm
                this.nQyd = nQyd
                this.ocSjcplx = ocSjcplx
                this.isShowShareByPageLook = isShowShareByPageLook
                page = 1
            }
        }

        /**
         * Shorthand for a share-mode Intent that carries only the item code, so the screen must
         * load everything else itself.
         */
        fun createSimpleIntent(
            context: Context,
            ocSjcpxbm: String
        ): Intent {
            return createShareIntent(context, ocSjcpxbm = ocSjcpxbm)
        }

        /**
         * Same as createSimpleIntent but also carries `nQyd`, which readIntentExtras stores in
         * `ocQyd`.
         */
        fun createShareIntentWithQyd(
            context: Context,
            ocSjcpxbm: String,
            nQyd: String
        ): Intent {
            return createShareIntent(context, ocSjcpxbm = ocSjcpxbm, nQyd = nQyd)
        }

        /**
         * Page 2 makes readIntentExtras inflate the review panel through showPriceDialog, whose
         * submit listener receives the radio buttons and edit text.
         */
        fun createPageIntent(context: Context, ocSjcpxbm: String, ocShopbm: String, ocSjbm: String?, ocSjcplx: String?): Intent {
            return Intent(context, SaleJiShouShopGoodDetailActivity::class.java).apply {
                ocShopCode = ocShopbm
                this.ocSjcpxbm = ocSjcpxbm
                this.ocSjbm = ocSjbm
                this.ocSjcplx = ocSjcplx
                this.page = 2
            }
        }

        /**
         * One delegate instance per extra, held in the companion. The extension properties below
         * read and write through them, so the factories and readIntentExtras stay consistent as
         * long as both use the same property.
         */
        private val mGoodDetailExtra = StringExtra()
        private val ocSjbmExtra = StringExtra()
        private val ocSjcplxExtra = StringExtra()
        private val ocRlbmExtra = StringExtra()
        private val ocZymxbmExtra = StringExtra()
        private val nQydExtra = StringExtra()
        private val ocHdbmExtra = StringExtra()
        private val ocSjcpxbmExtra = StringExtra()
        private val ocShopCodeExtra = StringExtra()
        private val ocQyzsFfbmExtra = StringExtra()
        private val ocQcbmExtra = StringExtra()
        private val ocHzbmExtra = StringExtra()
        private val ocQgHzbmExtra = StringExtra()
        private val ocDjOrderbmExtra = StringExtra()
        private val pageExtra = IntExtra()
        private val nBuyNumberDefaultExtra = IntExtra()
        private val isNeedFinishExtra = BooleanExtra("", false)
        private val isShowShareByPageLookExtra = BooleanExtra("", false)
        var Intent.mGoodDetail: String? by mGoodDetailExtra
        var Intent.ocSjbm: String? by ocSjbmExtra
        var Intent.ocSjcplx: String? by ocSjcplxExtra
        var Intent.ocRlbm: String? by ocRlbmExtra
        var Intent.ocZymxbm: String? by ocZymxbmExtra
        var Intent.nQyd: String? by nQydExtra
        var Intent.ocHdbm: String? by ocHdbmExtra
        var Intent.ocSjcpxbm: String? by ocSjcpxbmExtra
        var Intent.ocShopCode: String? by ocShopCodeExtra
        var Intent.ocQyzsFfbm: String? by ocQyzsFfbmExtra
        var Intent.ocQcbm: String? by ocQcbmExtra
        var Intent.ocHzbm: String? by ocHzbmExtra
        var Intent.ocQgHzbm: String? by ocQgHzbmExtra
        var Intent.ocDjOrderbm: String? by ocDjOrderbmExtra
        var Intent.page: Int by pageExtra
        var Intent.nBuyNumberDefault: Int by nBuyNumberDefaultExtra
        var Intent.isNeedFinish: Boolean by isNeedFinishExtra
        var Intent.isShowShareByPageLook: Boolean by isShowShareByPageLookExtra
    }

    /**
     * Inflated in onInitLayout. Every method here that touches views must run after that call.
     */
    internal lateinit var binding: HomeBinding
    /**
     * Created in onInitLayout. All calls go through `?.`, so a request is silently skipped while
     * this is null.
     */
    protected var presenter: ShopApi? = null

    /**
     * The bean currently shown. Each load replaces it, and confirmOrder, goToOrderConfirm and
     * openDingZhi write buy fields onto it before serializing it.
     */
    internal var goodDetail: ShopGoodDetailBean? = null
    /**
     * Overwritten from the `page` extra in readIntentExtras; 1, 2 and 3 select the modes described
     * on the companion.
     */
    protected var pageType = 1

    /**
     * Spec data from loadGuiGeList. Its `cpflList` maps the three selected spec values to an item
     * code.
     */
    private var guiGeBean: ShopGoodGuiGeBean? = null
    /**
     * The three selected values below are compared together in findGuiGeCode, so all three must
     * match one entry for a code to be found.
     */
    private var selectedGgz1: String? = null           //规格值1
    private var selectedGgz2: String? = null           //规格值2
    private var selectedGgz3: String? = null           //规格值3
    private var ocSjcpxbm: String? = null
    private var ocShopbm: String? = null
    private var ocSjbm: String? = null
    private var ocQyd: String? = null
    private var ocSjcplx: String? = null
    /**
     * When non-empty, it is sent as `ocLqlyxx`, it hides the shop entry, and it makes
     * onActivityResult finish the page after a successful order.
     */
    private var ocRlbm: String? = null                              //来源编码
    /**
     * Kept non-null: readIntentExtras only replaces it when the extra is present. Empty versus
     * non-empty switches the cap in getMaxBuyNumber and the lookup in loadTuanGouUsers.
     */
    private var ocQcbm: String = ""                                //渠道编码
    private var ocDjOrderbm: String? = ""
    private var ocZymxbm: String? = null
    private var ocQyzsFfbm: String? = ""
    /**
     * Set by checkSalesmanBind when a returned post matches this shop with `ocGwlx` "01".
     */
    internal var salesmanBean: SalesmanIdBean? = null
    /**
     * Copied from `sjcpYxcl` in bindGoodDetail. Its `ocCllx` ("01", "02", "03") picks the layout
     * and pricing branches.
     */
    internal var yingXiaoCeLue: ShopGoodYingXiaoCeLueInfoBean? = null  //营销策略

    /**
     * Stashed by shareGood before the request, because the LiveData observer in
     * applyStatusBarIfEnabled only receives the share data and needs the type and callback to
     * route it.
     */
    private var shareType = ""                          //分享方式
    private var shareCallback: ShareUtils.ShareBeanListener? = null       //分享回调

    private var isNeedFinish = false                     //操作完成后是否关闭页面
    private var isShowShareByPageLook = false
    private var salesPresenter: ActivityApi? = null
    /**
     * Read by onShareMenuClick to choose between the salesman share menu and direct sharing.
     */
    internal var isSalesman = false

    private var guiGeAdapter: SpecGroupAdapter? = null
    /**
     * The same list instance is passed to SpecGroupAdapter, so loadGuiGeList appends into what the
     * adapter already holds.
     */
    private var guiGeList = mutableListOf<ShopGoodGuiGeDetailBean>()
    /**
     * Updated by the quantity selector listener and by loadStockNumber. refreshDiscount,
     * refreshPrice, createOrder, onBuyClick and confirmOrder read it.
     */
    private var buyNumber = 1
    /**
     * The first visible index of `recyclerView2`. bindGoodDetail resets it to -1, so the next
     * scroll callback always sees a change and refreshes the arrows and adapter.
     */
    internal var position = -1
    /**
     * Filled from the JSON list returned by the shop-check screens; its first element becomes
     * `ocZymxbm`.
     */
    private var tuanGouUsers: MutableList<String> = mutableListOf()

    /**
     * The header shows only a left back image; its click is handled in doLeftImageClick.
     */
    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        headSetting.setLeftImageRes(R.drawable.fanhuiheizi)
        return headSetting
    }

    private val viewModel: ShareRepository by viewModels()

    override fun doLeftImageClick() {
        finish()
    }

    /**
     * Routes to onShareMenuClick, which branches on `isSalesman` as set by checkSalesmanBind.
     */
    override fun doRightImageClick() {
        onShareMenuClick()
    }

    /**
     * Registers the share observer once per activity. Each emission hides the loading dialog that
     * shareGood opened and forwards the data together with the stashed `shareType` and
     * `shareCallback`.
     */
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()

        viewModel.goodsShareData().observe(this) {
            showLoadingDialog(false)
            shareToPlatform(shareType, shareCallback, it)
        }
    }

    /**
     * Each click listener receives its view, the value 500 and this activity; the listener classes
     * call back into the internal methods of this activity.
     */
    override fun onInitListeners() {
        super.onInitListeners()

        binding.alphaImageView2.setOnClickListener(ScrollNextClickListener(binding.alphaImageView2, 500, this))
        binding.alphaImageView1.setOnClickListener(ScrollPrevClickListener(binding.alphaImageView1, 500, this))
        // A quantity change updates `buyNumber` before refreshDiscount runs, because both the
        // discount total and refreshPrice multiply by it.
        binding.selectNumberLayout.setOnSelectChangeListener(object : SelectNumberLayout.NumberChangeListener {
            override fun onNumberChanged(number: Int) {
                buyNumber = number
                refreshDiscount()
            }
        })

        binding.alphaTextView1.setOnClickListener(InfoTextClickListener(binding.alphaTextView1, 500, this))
        binding.alphaTextView3.setOnClickListener(InfoTextAltClickListener(binding.alphaTextView3, 500, this))
        binding.textView7.setOnClickListener(OpenHeXiaoShopListClickListener(binding.textView7, 500, this))
        binding.alphaTextView6.setOnClickListener(ToggleOrSwitchClickListener(binding.alphaTextView6, 500, this))
        binding.alphaTextView2.setOnClickListener(StockMinCheckClickListener(binding.alphaTextView2, 500, this))
        binding.alphaTextView5.setOnClickListener(AddToCartClickListener(binding.alphaTextView5, 500, this))
        binding.alphaTextView4.setOnClickListener(OpenShoppingCartClickListener(binding.alphaTextView4, 500, this))
        binding.alphaTextView7.setOnClickListener(ShowPolicyInfoClickListener(binding.alphaTextView7, 500, this))
    }

    /**
     * `binding` must be created and set as content before readIntentExtras, because that method
     * can inflate the view stub, show `linearLayout3` or post to the banner.
     */
    override fun onInitLayout() {
        super.onInitLayout()

        binding = HomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("商品详情", this)
        presenter = ShopApi()
        salesPresenter = ActivityApi()
        readIntentExtras()
    }

    //购物车返回后刷新详情
    internal val cartLauncher = registerForActivityResult(IntentResultContract()) {
        // Reloads regardless of the result code, so stock and limits reflect any change made in
        // the cart.
        loadGoodDetail()
    }

    //选择店铺后确认下单
    private val shopCheckLauncher = registerForActivityResult(IntentResultContract()) {
        // Only an OK result proceeds. The first returned entry becomes `ocZymxbm`, and since
        // isShopSalesman requires it to be empty, later buy taps skip the shop check and go
        // straight to confirmOrder.
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data?.getStringExtra("data")
            tuanGouUsers = toListBean(data, String::class.java)
            ocZymxbm = tuanGouUsers[0]
            confirmOrder()
        }
    }

    //选择店铺后加载团购用户
    private val orderResultLauncher =
        registerForActivityResult(IntentResultContract()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Same parsing as shopCheckLauncher, but it then opens the group-buy status
                // dialog. loadTuanGouUsers uses the new `ocZymxbm` only when `ocQcbm` is empty.
                val data = result.data?.getStringExtra("data")
                tuanGouUsers = toListBean(data, String::class.java)
                ocZymxbm = tuanGouUsers[0]
                loadTuanGouUsers()
            }
        }
    /**
     * Set in startPay and compared against the order code of OrderPaySuccess events, so only the
     * payment started here closes the page.
     */
    private var payOrderCode: String? = "'"
    /**
     * Handles only request code 1 with an OK result: it reloads the detail, passes the result data
     * back to the caller, and closes when `ocRlbm` is set or the caller asked for `isNeedFinish`.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            loadGoodDetail()

            setResult(resultCode, data)

            if (!TextUtils.isEmpty(ocRlbm) || isNeedFinish) {
                finish()
            }
        }
    }

    /**
     * Copies every extra into fields and then picks the loading path. Subclasses may override it,
     * and onInitLayout calls it after the binding exists.
     */
    protected open fun readIntentExtras() {
        val goodDetailJson = intent.mGoodDetail
        this.ocSjcpxbm = intent.ocSjcpxbm
        this.ocShopbm = intent.ocShopCode
        this.ocSjcplx = intent.ocSjcplx
        this.ocSjbm = intent.ocSjbm
        this.ocRlbm = intent.ocRlbm
        this.ocDjOrderbm = intent.ocDjOrderbm
        this.isShowShareByPageLook = intent.isShowShareByPageLook
        this.isNeedFinish = intent.isNeedFinish
        // Keeps the "" default when the extra is absent, so `ocQcbm` never becomes null.
        intent.ocQcbm?.let { this.ocQcbm = it }
        this.ocQyd = intent.nQyd
        this.ocQyzsFfbm = intent.ocQyzsFfbm
        ocZymxbm = intent.ocZymxbm
        pageType = intent.page
        // Page 2 inflates the review panel once. Page 3 reveals the buy bar before any data
        // arrives.
        when (pageType) {
            2 -> showPriceDialog()
            3 -> binding.linearLayout3.isVisible = true
        }

        // An empty or missing JSON leaves `goodDetail` null, which matters for the branches below.
        if (!TextUtils.isEmpty(goodDetailJson)) {
            this.goodDetail = JsonUtils.fromJson(goodDetailJson, ShopGoodDetailBean::class.java)
        }

        // With no item code, a passed bean is bound after 500 ms, and nothing is shown if there is
        // none. With type "01" and a bean that has its own code, the bean is bound the same way.
        // Type "01" without such a bean fetches the detail, and any other type starts with the
        // spec list.
        if (TextUtils.isEmpty(ocSjcpxbm)) {
            binding.banner.postDelayed({ goodDetail?.let { bindGoodDetail(it) } }, 500)
        } else {
            if (ocSjcplx == "01" && goodDetail != null && goodDetail?.ocSjcpxbm != null) {
                // checkSalesmanBind runs right away, while the bind is posted 500 ms later. At
                // that moment `yingXiaoCeLue` has not been set by this bind, so its first "03"
                // check cannot return early.
                binding.banner.postDelayed({ goodDetail?.let { bindGoodDetail(it) } }, 500)
                checkSalesmanBind()
            } else {
                if (ocSjcplx == "01") {
                    loadGoodDetail()
                } else {
                    initGuiGe()
                }
            }
        }
    }

    /**
     * Fetches the detail for the current item code, shop and channel, then rebinds it. initGuiGe's
     * spec listener, the cart and pay launchers and onActivityResult reuse it after the code or
     * stock may have changed.
     */
    private fun loadGoodDetail() {
        showLoadingDialog(true)
        presenter?.querySjxxCpflDetails(ocSjcpxbm, ocShopbm, ocQcbm, object : HttpErrorSubscriber<Any?>() {
            override fun onSuccess(data: String?) {
                showLoadingDialog(false)
                // Captures the previous `nLqslMax` before the new bean replaces it. If the
                // response has none, the old value is carried over, so the cap in getMaxBuyNumber
                // survives a reload; for example, a cap of 2 from loadJuHuiGoodDetail stays 2.
                val max = goodDetail?.getnLqslMax()
                goodDetail = fromJson(data, ShopGoodDetailBean::class.java
                )
                if (goodDetail != null) {
                    if (goodDetail?.getnLqslMax() == null) {
                        goodDetail?.setnLqslMax(max)
                    }
                    goodDetail?.apply { bindGoodDetail(this) }
                }
                // Runs even when parsing produced null, so the title's right text still depends on
                // the salesman lookup.
                checkSalesmanBind()
            }

            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }
        }, this)
    }


    /**
     * Uses `ocQcbm` as the lookup code when it is set and falls back to `ocZymxbm` otherwise, then
     * shows the dialog with the current strategy and the returned users.
     */
    private fun loadTuanGouUsers() {
        val zymxbm = if (TextUtils.isEmpty(ocQcbm)) ocZymxbm else ocQcbm
        showLoadingDialog(true)
        salesPresenter?.queryTgyhStatistics(ocSjcpxbm, zymxbm, ocShopbm, object : HttpErrorSubscriber<Any?>() {
            override fun onSuccess(data: String?) {
                showLoadingDialog(false)
                val list = toListBean(data, ShopGoodTuanGouUserInfoBean::class.java)
                showTuanGouDialog(yingXiaoCeLue, list)
            }

            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }

        }, this)
    }

    /**
     * Asks for the quantity still eligible for balance payment. Optional keys are added only when
     * non-empty; `ocRlbm` travels as `ocLqlyxx`, just as in createOrder.
     */
    private fun loadStockNumber() {
        val params: HashMap<String, Any?> =
            HashMap()
        params["ocSjcpxbm"] = ocSjcpxbm
        if (!TextUtils.isEmpty(ocShopbm)) {
            params["ocShopbm"] = ocShopbm
        }
        if (!TextUtils.isEmpty(ocRlbm)) {
            params["ocLqlyxx"] = ocRlbm
        }
        if (!TextUtils.isEmpty(ocQcbm)) {
            params["ocQcbm"] = ocQcbm
        }
        if (!TextUtils.isEmpty(goodDetail?.ocQybm)) {
            params["ocQybm"] = goodDetail?.ocQybm
        }
        if (!TextUtils.isEmpty(goodDetail?.ocHykbm)) {
            params["ocHykbm"] = goodDetail?.ocHykbm
        }
        if (!TextUtils.isEmpty(goodDetail?.ocHzbm)) {
            params["ocHzbm"] = goodDetail?.ocHzbm
        }
        if (!TextUtils.isEmpty(goodDetail?.ocQghzbm)) {
            params["ocQghzbm"] = goodDetail?.ocQghzbm
        }
        if (!TextUtils.isEmpty(ocDjOrderbm)) {
            params["ocDjOrderbm"] = ocDjOrderbm
        }
        presenter?.loadYzfDjSpsl(
            params, object : HttpErrorSubscriber<Any?>() {
                @SuppressLint("SetTextI18n")
                override fun onSuccess(data: String?) {
                    val bean = fromJson(
                        data,
                        ShopGoodYuShouNumberBean::class.java
                    )
                    val number = bean.getnSysl()!!
                    binding.textView14.text = number.toString()

                    // Sets both the maximum and the current value to the full returned count, so
                    // `buyNumber` defaults to paying for every eligible unit; for example, 3
                    // remaining gives 3 selected and a stock label of 3.
                    binding.selectNumberLayout.maxNumber = number
                    binding.selectNumberLayout.outMaxNumberMsg = "超出购买最大数量"
                    binding.selectNumberLayout.setCurrentNumber(number)
                    buyNumber = number
                    // A count of zero or less disables the pay button; otherwise it is enabled
                    // with the balance label.
                    if (number <= 0) {
                        binding.alphaTextView7.text = "已结束"
                        binding.alphaTextView7.isEnabled = false
                    } else {
                        binding.alphaTextView7.text = "付尾款"
                        binding.alphaTextView7.isEnabled = true
                    }
                    binding.textView8.text = "库存：$number"
                }

                override fun onError(code: String?, message: String?) {
                    ToastUtils.showToast(message)
                }
            }, this
        )
    }

    /**
     * Offers two purchase modes and a cancel button in one dialog; each listener gets the dialog
     * so it can dismiss it.
     */
    internal fun showActionDialog() {
        val dialog =
            SimpleDialog(this, R.layout.dialog_good_buy_mode)
        val groupBuy = dialog.findViewById<View>(R.id.tv_0)
        val innerBuy = dialog.findViewById<View>(R.id.tv_1)
        val cancel = dialog.findViewById<View>(R.id.tv_cancle)
        groupBuy.setOnClickListener(ModeOneSelectClickListener(groupBuy, 500, this, dialog))

        innerBuy.setOnClickListener(ModeTwoSelectClickListener(innerBuy, 500, this, dialog))

        cancel.setOnClickListener(ConfirmClickListener(cancel, 500, dialog))
    }

    /**
     * Does nothing until a detail has been loaded. The popup is anchored to the title head view,
     * so the title fragment must already have a view.
     */
    private fun showShareMenu() {
        if (goodDetail == null) return
        val view = layoutInflater.inflate(R.layout.popup_good_share_menu, null)
        val popup = PopupBuilder.create(this)
            .setContentView(view)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .show(titleHeadFragment.requireView())
        val createEvent: LinearLayout = view.findViewById(R.id.ll_create_event)
        val zhongCao: LinearLayout = view.findViewById(R.id.ll_zhong_cao)
        createEvent.setOnClickListener(StartGoodEditIntentClickListener(createEvent, 500, this, popup))

        zhongCao.setOnClickListener(ToggleStateClickListener(zhongCao, 500, this))
    }

    /**
     * The shop entry appears only on page 3, with a shop code, without a source code `ocRlbm`, and
     * when the strategy is not "03".
     */
    private fun showShopEntry() {
        val bean = yingXiaoCeLue
        if (!TextUtils.isEmpty(ocShopbm) && TextUtils.isEmpty(this.ocRlbm) && pageType == 3) {
            if ("03" != bean?.ocCllx) {
                binding.linearLayout9.isVisible = true
            }
        }

    }

    /**
     * Strategy type "01" counts people: the remainder is `nTgctsl` minus the number of entries,
     * clamped at 0, so a target of 5 with 3 users leaves 2. Other types sum each user's `nGmsl`,
     * so a target of 5 with purchases of 1 and 2 leaves 2 products.
     */
    @SuppressLint("SetTextI18n")
    private fun showTuanGouDialog(bean: ShopGoodYingXiaoCeLueInfoBean?, data: List<ShopGoodTuanGouUserInfoBean>) {
        val dialog = SimpleDialog(this, R.layout.dialog_tuan_gou_info)
        val contentView = dialog.findViewById<View>(R.id.recyclerview) as RecyclerView
        val textTip = dialog.findViewById<View>(R.id.text_tip) as TextView
        val textSubmit = dialog.findViewById<View>(R.id.text_submit) as TextView
        val nTgctsl = NumberUtils.parseInt(bean?.nTgctsl)
        if (bean?.ocTglx == "01") {
            contentView.layoutManager =
                LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            contentView.adapter = GroupBuyPreviewAdapter(this, data.toMutableList(), nTgctsl)
            var remainCount: Int = nTgctsl - (data.size)
            if (remainCount <= 0) remainCount = 0
            if (remainCount > 0) {
                textTip.text = "还差" + remainCount + "人，赶快邀请好友参团抢购吧！"
            } else {
                textTip.text = "已拼团成功，您可继续购买参与团购！"
            }
        } else {
            contentView.layoutManager =
                LinearLayoutMaxManager(this, UiUtils.dpToPxApp(200f))
            contentView.addItemDecoration(SpaceItemDecoration2())
            val layoutParams = contentView.layoutParams
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
            contentView.layoutParams = layoutParams
            contentView.adapter = GroupBuyBuyerAdapter(this, data.toMutableList<ShopGoodTuanGouUserInfoBean?>())
            var totalCount = 0
            for (item in data) {
                totalCount += (NumberUtils.parseInt(item.nGmsl))
            }
            var remainCount: Int = nTgctsl - totalCount
            if (remainCount <= 0) remainCount = 0

            if (remainCount > 0) {
                textTip.text = "还需购买" + remainCount + "个产品，可组团成功！"
            } else {
                textTip.text = "已拼团成功，您可继续购买参与团购！"
            }
        }
        // The submit button gets both the activity and the dialog, so its listener can dismiss the
        // dialog and continue the flow.
        textSubmit.setOnClickListener(TuanGouToggleClickListener(textSubmit, 500, this, dialog))

    }

    /**
     * Lets ShareHelper pick a channel, then stashes the choice and requests share data; the
     * observer registered in applyStatusBarIfEnabled completes the share when the data arrives.
     */
    internal fun shareGood() {
        ShareHelper.getInstance().shareGood(this, object : ShareHelper.ShareGoodListener {
            override fun onShareSelected(type: String, bean: ShareUtils.ShareBeanListener?) {
                shareType = type
                shareCallback = bean
                showLoadingDialog(true)
                viewModel.loadGoodsShare(goodDetail?.ocSjcpxbm, goodDetail?.ocShopbm, type, ocZymxbm)
            }
        })
    }

    /**
     * Stamps the current cap, quantity and channel codes onto the bean and opens order
     * confirmation with its JSON. The cap comes from getMaxBuyNumber rather than from the
     * selector, unlike goToOrderConfirm.
     */
    private fun confirmOrder() {
        goodDetail?.vcMaxBuyNumber = getMaxBuyNumber()
        goodDetail?.vcBuyNumber = buyNumber
        goodDetail?.ocRlbm = ocRlbm
        goodDetail?.ocQcbm = ocQcbm
        goodDetail?.ocZymxbm = ocZymxbm
        goodDetail?.ocQyzsFfbm = ocQyzsFfbm
        val jsonData = toJsonString(goodDetail)
        OrderConfirmCommonActivity.startForResult(this, jsonData, 13, 1)
    }


    /**
     * Passes the current `tuanGouUsers` so the check screen can preselect them. The caller picks
     * the launcher, which decides whether the result confirms the order or shows group-buy status.
     */
    internal fun startShopCheck(launcher: ActivityResultLauncher<Intent>) {
        val intent = SaleMyShopClassShangJiaCheckActivity.buildIntent(this, goodDetail?.ocShopbm, tuanGouUsers, true)
        launcher.launch(intent)
    }

    /**
     * Marks the bean as a custom order rather than a group buy before handing it to
     * SaleDingZhiInfoActivity with the given value.
     */
    internal fun openDingZhi(qfXzjg: String) {
        val goodData = goodDetail
        goodData?.sjcpYxcl?.isDingZhi = true
        goodData?.sjcpYxcl?.isTuanGou = false
        goodData?.vcMaxBuyNumber = getMaxBuyNumber()
        val intent = SaleDingZhiInfoActivity.ARGS.buildIntent(this, goodData, qfXzjg)
        startActivity(intent)
    }

    /**
     * Passes the list as JSON together with the tapped index, so the scaler opens on the image
     * that was tapped.
     */
    private fun previewImages(imageList: List<String?>?, imagePosition: Int) {
        val intent = Intent(this, ImageScaleActivity::class.java)
        with(ImageScaleActivity) {
            intent.imageList = toJsonString(imageList)
            intent.imagePosition = imagePosition
        }

        startActivity(intent)
    }

    /**
     * 打开我的订单界面
     */
    private fun openMyOrders() {
        // Opened when payment returns without OK, so an unpaid order can be found in the order
        // list.
        startActivity(MyOrderActivity.createIntent(this, "00"))
    }

    /**
     * Clears both special-mode flags and takes the cap and quantity from the selector instead of
     * getMaxBuyNumber. It also carries `ocDjOrderbm`, which confirmOrder does not set.
     */
    internal fun goToOrderConfirm() {
        val goodData = goodDetail

        goodData?.sjcpYxcl?.isTuanGou = false
        goodData?.sjcpYxcl?.isDingZhi = false
        goodData?.vcMaxBuyNumber = binding.selectNumberLayout.maxNumber
        goodData?.vcBuyNumber = binding.selectNumberLayout.number
        goodData?.ocRlbm = ocRlbm
        goodData?.ocQcbm = ocQcbm
        goodData?.ocZymxbm = ocZymxbm
        goodData?.ocQyzsFfbm = ocQyzsFfbm
        goodData?.ocDjOrderbm = ocDjOrderbm
        val jsonData = toJsonString(goodData)

        OrderConfirmCommonActivity.startForResult(this, jsonData, 13, 1)
    }

    /**
     * Records the order code before launching, because doDepositPaySuccess matches events against
     * it.
     */
    private fun startPay(order: Order) {
        payOrderCode = order.ocOrderbm
        val intent = KaxinPayModeActivity.newIntentForOrder(this, order)
        payLauncher.launch(intent)
    }

    /**
     * A failed or cancelled payment opens the order list. On success the result is forwarded, and
     * the detail reloads through loadJuHuiGoodDetail only when a deposit order code exists and a
     * claim cap is known; otherwise the normal detail request is used.
     */
    private val payLauncher = registerForActivityResult(IntentResultContract()) {
        if(it.resultCode!= Activity.RESULT_OK){
            openMyOrders()
        }
        else {
            setResult(it.resultCode)
            if (!TextUtils.isEmpty(ocDjOrderbm)) {
                if (goodDetail?.getnLqslMax() != null) {
                    loadJuHuiGoodDetail()
                } else {
                    loadGoodDetail()
                }
            } else {
                loadGoodDetail()
            }
            if (this.isNeedFinish) {
                finish()
            }
        }
    }


    /**
     * Sends the shop, item and selected quantity. A response `type` of "1" means success; any
     * other type shows the server message.
     */
    internal fun addToCart() {
        val params: HashMap<String, Any?> =
            HashMap()
        params["ocShopbm"] = ocShopbm
        params["ocSjcpxbm"] = ocSjcpxbm
        params["nSl"] = binding.selectNumberLayout.number
        showLoadingDialog(true)
        presenter?.addGwcSpxx(
            params, object : HttpErrorSubscriber<Any?>() {
                override fun onError(code: String?, message: String?) {
                    ToastUtils.showToast(message)
                    showLoadingDialog(false)
                }

                override fun onSuccess(data: String?) {
                    showLoadingDialog(false)
                    val bean = fromJson(
                        data,
                        TypeMsgBean::class.java
                    )

                    if (bean.type == "1") {
                        ToastUtils.showToast("商品已成功加入购物车")
                    } else {
                        ToastUtils.showToast(bean.msg)
                    }
                }
            }, this
        )
    }

    /**
     * Goes through `cartLauncher` so the detail reloads on return.
     */
    internal fun openShoppingCart() {
        val intent = Intent(this, ShoppingCartActivity::class.java)
        cartLauncher.launch(intent)
    }

    /**
     * Creates the deposit or balance order and starts payment when the response `type` is "1". The
     * guard checks `buyNumber`, but `nSl` is read from the selector; both are normally equal
     * because the selector listener updates `buyNumber`.
     */
    internal fun createOrder() {
        if (buyNumber <= 0) {
            ToastUtils.showToast("商品库存不足")
            return
        }
        val params: HashMap<String, Any?> =
            HashMap()
        params["ocSjcpxbm"] = ocSjcpxbm
        params["ocClbm"] = yingXiaoCeLue?.ocClbm
        val number = binding.selectNumberLayout.number
        params["nSl"] = number
        if (!TextUtils.isEmpty(ocShopbm)) {
            params["ocShopbm"] = ocShopbm
        }
        if (!TextUtils.isEmpty(ocRlbm)) {
            params["ocLqlyxx"] = ocRlbm
        }
        if (!TextUtils.isEmpty(ocQcbm)) {
            params["ocQcbm"] = ocQcbm
        }
        if (!TextUtils.isEmpty(goodDetail?.ocQybm)) {
            params["ocQybm"] = goodDetail?.ocQybm
        }
        if (!TextUtils.isEmpty(goodDetail?.ocHykbm)) {
            params["ocHykbm"] = goodDetail?.ocHykbm
        }
        if (!TextUtils.isEmpty(goodDetail?.ocHzbm)) {
            params["ocHzbm"] = goodDetail?.ocHzbm
        }
        if (!TextUtils.isEmpty(goodDetail?.ocQghzbm)) {
            params["ocQghzbm"] = goodDetail?.ocQghzbm
        }
        showLoadingDialog(true)
        presenter?.addCpSjxxDjOrder(
            params, object : HttpErrorSubscriber<Any?>() {
                override fun onError(code: String?, message: String?) {
                    ToastUtils.showToast(message)
                    showLoadingDialog(false)
                }

                override fun onSuccess(data: String?) {
                    showLoadingDialog(false)
                    val orderBean = fromJson(
                        data,
                        OrderBean::class.java
                    )
                    if (orderBean.type == "1") {
                        startPay(orderBean.order)
                    } else {
                        ToastUtils.showToast(orderBean.msg)
                    }
                }
            }, this
        )
    }

    /**
     * The discount is the per-item amount times the quantity plus the per-order amount; for
     * example, 2.5 × 3 + 1 gives 8.5. The row is hidden when the total is 0 or less, and the price
     * is refreshed afterwards in either case.
     */
    @SuppressLint("SetTextI18n")
    private fun refreshDiscount() {
        //单品优惠金额
        val nAxcdYhjeSp = NumberUtils.parseDouble(goodDetail?.nAxcdYhjeSp)
        //单据优惠金额
        val nAxcdYhjeDd = NumberUtils.parseDouble(goodDetail?.nAxcdYhjeDd)
        //优惠金额
        val totalYhje = NumberUtils.add2(
            NumberUtils.multiply2(nAxcdYhjeSp, buyNumber.toDouble()),
            nAxcdYhjeDd
        )
        if (totalYhje > 0) {
            binding.linearLayout2.isVisible = true
            binding.textView2.text = "￥" + NumberUtils.formatMoney(totalYhje)
            binding.textView3.text = goodDetail?.vcHdjlmc
        } else {
            binding.linearLayout2.isGone = true
        }
        refreshPrice()
    }

    /**
     * Only strategy "03" changes the displayed total.
     */
    @SuppressLint("SetTextI18n")
    private fun refreshPrice() {
        val bean = yingXiaoCeLue
        if ("03" == bean?.ocCllx) {
            val ydj = NumberUtils.parseDouble(bean.getnCpje())
            // With `ocZfwkbs` "0", the deposit is shown: deposit times quantity, or a single
            // deposit when the quantity is 0.
            if ("0" == bean.ocZfwkbs) {
                if (buyNumber > 0) {
                    val totalDj = NumberUtils.multiply2(ydj, buyNumber.toDouble())
                    binding.textView16.text = "￥" + NumberUtils.formatMoney(totalDj)
                } else {
                    binding.textView16.text = "￥" + NumberUtils.formatMoney(ydj)
                }

            } else {
                // Otherwise the balance is shown: (full price − deposit) × quantity, so a price of
                // 100, a deposit of 20 and 2 items show 160.
                val dj = NumberUtils.parseDouble(goodDetail?.getnCpje())
                val wjdj = dj - ydj
                val totalWkje = NumberUtils.multiply2(wjdj, buyNumber.toDouble())

                binding.textView16.text = "￥" + NumberUtils.formatMoney(totalWkje)
            }
        }
    }

    /**
     * A shop salesman who has not yet picked a recipient goes through the shop check first;
     * everyone else confirms directly.
     */
    internal fun buyOrCheckout() {
        if (isShopSalesman) {
            startShopCheck(shopCheckLauncher)
        } else {
            confirmOrder()
        }
    }

    /**
     * Clears the group-buy and custom flags so the order is treated as a plain purchase. With a
     * zero quantity, the selector's current limit message is shown instead.
     */
    internal fun onBuyClick() {
        if (buyNumber > 0) {
            goodDetail?.sjcpYxcl?.isTuanGou = false
            goodDetail?.sjcpYxcl?.isDingZhi = false
            buyOrCheckout()
        } else {
            ToastUtils.showToast(binding.selectNumberLayout.outMaxNumberMsg)
        }
    }

    /**
     * Marks the user as a salesman of this shop and sets the title's right text. It skips
     * balance-payment deposits, page 2, and page 1 unless share-by-look is on (`&&` binds before
     * `||`). The lookup runs only without `ocQcbm` and without the `ocQgHzbm` extra.
     */
    protected fun checkSalesmanBind() {
        if (yingXiaoCeLue?.ocCllx == "03" && yingXiaoCeLue?.ocZfwkbs == "1") return
        if (pageType == 2 || pageType == 1 && !isShowShareByPageLook) {
            return
        }
        if (TextUtils.isEmpty(ocQcbm)) {
            if (TextUtils.isEmpty(intent.ocQgHzbm)) {
                salesPresenter?.queryXsfwPostsBySalesStaff(object : HttpErrorSubscriber<Any?>() {
                    // Errors are ignored, so the title's right text stays as it was.
                    override fun onError(code: String?, message: String?) {
                    }

                    override fun onSuccess(data: String?) {
                        val salesmanList = toListBean(data, SalesmanIdBean::class.java)
                        if (salesmanList != null && !TextUtils.isEmpty(data)) {
                            salesmanList.forEach {
                                // A list may contain several posts; any one for this shop with
                                // type "01" sets the flag, and a later match overwrites
                                // `salesmanBean`.
                                if (ocShopbm == it.ocShopbm && "01" == it.ocGwlx) {
                                    salesmanBean = it
                                    isSalesman = true
                                }
                            }
                            if (isSalesman) {
                                //这里设置显示分享按钮
                                titleHeadFragment.setRightText("分享")
                            } else {
                                //这里设置种草按钮
                                titleHeadFragment.setRightText("种草")
                            }
                        } else {
                            titleHeadFragment.setRightText("种草")
                        }
                    }

                }, this)
            }
        }
    }

    /**
     * An EventBus handler; it closes the page only for the order that startPay launched here,
     * ignoring payment events for other orders.
     */
    @Subscribe
    fun doDepositPaySuccess(paySuccess: OrderPaySuccess) {
        if (paySuccess.orderCode == payOrderCode) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Type "03" opens ShareHelper's provide mode with the data; any other type hands the data to
     * the callback chosen in shareGood.
     */
    private fun shareToPlatform(type: String?, callback: ShareUtils.ShareBeanListener?, shareBean: ShareBean) {
        if ("03" == type) {
            ShareHelper.getInstance().openProvideMode(this, shareBean)
        } else {
            callback?.onShareBean(shareBean)
        }
    }

    /**
     * 获取规格商品的单品编码
     */
    private fun findGuiGeCode(): String? {
        // All three spec values must equal an entry's values, with null matching null. With no
        // match it returns "", and the spec listener in initGuiGe then loads the detail with that
        // empty code.
        guiGeBean?.cpflList?.forEach {
            if (it.vcGgz1 == selectedGgz1 && it.vcGgz2 == selectedGgz2 && it.vcGgz3 == selectedGgz3) {
                return it.ocSjcpxbm
            }
        }
        return ""
    }

    private fun updateGuiGeSelection() {
        // Reverse of findGuiGeCode: copies the spec values of the entry whose code is the current
        // `ocSjcpxbm` and pushes them into the adapter so the matching chips appear selected.
        guiGeBean?.cpflList?.forEach {
            if (it.ocSjcpxbm == ocSjcpxbm) {
                selectedGgz1 = it.vcGgz1
                selectedGgz2 = it.vcGgz2
                selectedGgz3 = it.vcGgz3
                guiGeAdapter?.updateData(selectedGgz1, selectedGgz2, selectedGgz3, guiGeList)
            }
        }
    }

    /**
     * Caps the buyable quantity by the remaining stock `nSysl`. Without a channel it also caps by
     * `nLqslMax`: stock 10 with a cap of 3 gives 3. With a channel it caps by `nKgmsl` instead: 4
     * gives 4, and null gives 10. No stock or no bean gives 0.
     */
    private fun getMaxBuyNumber(): Int {
        goodDetail?.let {
            if (it.getnSysl() != null) {
                if (ocQcbm.isEmpty()) {
                    if (it.getnLqslMax() == null) {
                        return it.getnSysl()!!
                    }
                    return minOf(it.getnLqslMax()!!, it.getnSysl()!!)
                } else {
                    if (it.getnKgmsl() == null) {
                        return it.getnSysl()!!
                    }
                    val kgmsl = it.getnKgmsl().toInt()
                    return minOf(kgmsl, it.getnSysl()!!)
                }
            } else {

                return 0
            }
        }
        return 0
    }

    /**
     * Submits the review decision for this shop and item. A response of exactly "1" returns OK to
     * the caller and closes; anything else shows a failure toast.
     */
    internal fun auditOrder(bm: String?, cz: String?) {
        showLoadingDialog(true)
        presenter?.doShopSjxxShcl(
            ocShopbm, ocSjbm, bm, cz, object : HttpErrorSubscriber<Any?>() {
                override fun onError(code: String?, message: String?) {
                    ToastUtils.showToast(message)
                    showLoadingDialog(false)
                }

                override fun onSuccess(data: String?) {
                    showLoadingDialog(false)
                    if (data == "1") {
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        ToastUtils.showToast("审核失败")
                    }
                }
            }, this
        )
    }

    private fun showPriceDialog() {
        // ViewStub.inflate can run only once per stub, so this must stay a one-time call from
        // readIntentExtras.
        val include = binding.viewStub.inflate()
        val rdo1 = include.findViewById<RadioButton>(R.id.rdo_1)!!
        val rdo2 = include.findViewById<RadioButton>(R.id.rdo_2)!!
        val edt = include.findViewById<XzbqAndHzzsEditText>(R.id.edt)!!
        val btnSubmit =
            include.findViewById<TextView>(R.id.btn_submit)!!
        // The edit text appears only while the second option is checked.
        rdo2.setOnCheckedChangeListener { _, isChecked ->
            edt.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
        btnSubmit.setOnClickListener(AuditSubmitClickListener(btnSubmit, 500, rdo1, rdo2, edt, this))
    }

    /**
     * Wires the spec chooser before loading. Positions 0 to 2 map to the three spec levels, and
     * any other position changes nothing but still triggers a lookup and a reload.
     */
    private fun initGuiGe() {
        guiGeAdapter = SpecGroupAdapter(this, guiGeList)
        binding.recyclerView3.layoutManager = LinearLayoutManager(this)
        binding.recyclerView3.adapter = guiGeAdapter
        guiGeAdapter?.setOnCheckedListener(object : GoodGuiGeCheckedListener {
            override fun onCheckedListener(position: Int, mGuiGe: String?) {
                when (position) {
                    0 -> selectedGgz1 = mGuiGe
                    1 -> selectedGgz2 = mGuiGe
                    2 -> selectedGgz3 = mGuiGe
                }
                ocSjcpxbm = findGuiGeCode()
                loadGoodDetail()
            }

        })
        loadGuiGeList()
    }

    /**
     * Fills `ocSjcpxbm` from the spec data when no item code was passed, selects the matching
     * chips, then loads the detail. The values are appended without clearing, so each call adds to
     * `guiGeList`.
     */
    internal fun loadGuiGeList() {
        presenter?.queryCpSjxxAppDetails(
            ocSjbm, object : HttpErrorSubscriber<Any?>() {
                override fun onSuccess(data: String?) {
                    guiGeBean = fromJson(
                        data,
                        ShopGoodGuiGeBean::class.java
                    )
                    if (TextUtils.isEmpty(ocSjcpxbm)) {
                        ocSjcpxbm = guiGeBean?.ocSjcpxbm
                    }
                    val ggzList = guiGeBean?.ggzList
                    ggzList?.let { guiGeList.addAll(it) }

                    //找到当前被选中的规格值
                    updateGuiGeSelection()
                    //加载商品详情
                    loadGoodDetail()
                }

                override fun onError(code: String?, message: String?) {
                    ToastUtils.showToast(message)
                }
            }, this
        )

    }

    /**
     * Loads the item attached to deposit order `ocDjOrderbm` and copies that response's `nLqslMax`
     * onto the embedded bean before binding, which loadGoodDetail later preserves.
     */
    private fun loadJuHuiGoodDetail() {
        OrderApi().queryOrderHdcpxxDetails(ocDjOrderbm,
            object : HttpErrorSubscriber<Any?>() {
                override fun onSuccess(data: String?) {
                    val bean = JsonUtils.fromJson(data, JuHuiXuanTakeGoodDetailBean::class.java)
                    if (bean.type == "1") {
                        val sjxxCpfl = bean.sjxxCpfl
                        sjxxCpfl?.nLqslMax = bean.nLqslMax
                        goodDetail = bean.sjxxCpfl!!
                        bindGoodDetail(goodDetail!!)
                    } else {
                        ToastUtils.showToast(bean.msg)
                    }
                }

                override fun onError(code: String?, message: String?) {
                    ToastUtils.showToast(message)
                }
            }, this)
    }

    /**
     * Renders a bean and resets the state derived from it. It is reached from the intent bean,
     * every loader and the pay result, so it must tolerate being called many times on the same
     * views.
     */
    @SuppressLint("SetTextI18n")
    protected fun bindGoodDetail(bean: ShopGoodDetailBean) {
        position = -1
        yingXiaoCeLue = bean.sjcpYxcl
        // Overwrites the bean's shop and group codes with this screen's values, so requests built
        // later from `goodDetail` use the codes this page was opened with.
        bean.ocShopbm = ocShopbm
        bean.ocHzbm = intent.ocHzbm
        bean.ocQghzbm = intent.ocQgHzbm
        ImageLoader.loadImage(this, bean.vcHyjYxwjlj, binding.imageView)
        // An empty member price switches to the single-price layout; otherwise both the member
        // price and the normal price are shown.
        val isHideVipPrice = TextUtils.isEmpty(bean.getnHyje())
        if (isHideVipPrice) {
            //无会员价
            binding.linearLayout12.isGone = true
            binding.linearLayout8.isVisible = true
            binding.textView9.text = "￥" + NumberUtils.trimTrailingZeros(bean.getnCpje())
            // `ocXssjpz` is checked by substring: "maxCpje", "kcsl" and "xssl" each turn on a
            // different field.
            if (bean.ocXssjpz?.contains("maxCpje") == true) {
                if (!TextUtils.isEmpty(ocQcbm)) {
                    binding.textView19.text = "竹兮价："
                }
                binding.textView18.isVisible = true
                binding.textView19.isVisible = true
                binding.textView18.text = "￥" + NumberUtils.trimTrailingZeros(bean.getnCpjeMax())
                // Assigning the flags replaces every paint flag with strike-through alone, which
                // is why anti-aliasing is enabled again on the next line.
                binding.textView18.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                binding.textView18.paint.isAntiAlias = true
            } else {
                binding.textView18.isInvisible = true
                binding.textView19.isInvisible = true
            }
        } else {
            //有会员价
            binding.linearLayout12.isVisible = true
            binding.linearLayout8.isGone = true
            binding.textView12.text = "￥" + NumberUtils.trimTrailingZeros(bean.getnHyje())
            binding.textView13.text = "￥" + NumberUtils.trimTrailingZeros(bean.getnCpje()) + "  竹兮价"
        }

        /**
         * 库存：
         */
        if (bean.ocXssjpz?.contains("kcsl") == true) {
            binding.textView8.text = "库存：" + bean.nSysl
            binding.textView8.isVisible = true
        } else {
            binding.textView8.isInvisible = true
        }

        /**
         * 已销售 :
         */
        if (bean.ocXssjpz?.contains("xssl") == true) {
            binding.textView10.text = "销量：" + bean.nLjscsl + "件"
            binding.textView10.isVisible = true
        } else {
            binding.textView10.isInvisible = true
        }
        binding.textView6.text = bean.vcSjmc
        binding.textView5.text = bean.vcSjmsxx

        // Without stock data, buying is blocked with a maximum and current value of 0.
        if (bean.nSysl != null) {
            val maxNumber = getMaxBuyNumber()
            binding.selectNumberLayout.maxNumber = maxNumber
            val nSysl = bean.getnSysl()
            // When the cap is below the stock, the limit message says the purchase maximum is
            // exceeded; when they are equal, it says stock is short. For example, stock 10 with a
            // cap of 3 gives the maximum message.
            if (nSysl == null || maxNumber != nSysl) {
                binding.selectNumberLayout.outMaxNumberMsg = "超出购买最大数量"
            } else {
                binding.selectNumberLayout.outMaxNumberMsg = "商品库存不足"
            }

            if (maxNumber > 0) {
                //有可购买数量，购买数量默认为1
                binding.selectNumberLayout.setCurrentNumber(1)
            } else {
                //无可购买数量
                binding.selectNumberLayout.setCurrentNumber(0)
            }
        } else {
            binding.selectNumberLayout.maxNumber = 0
            binding.selectNumberLayout.setCurrentNumber(0)
            binding.selectNumberLayout.outMaxNumberMsg = "商品库存不足"
        }
        refreshDiscount()

        // Pickup mode "02" shows the recipient's name, masked phone number, region and address.
        if (bean.ocQjfs == "02") {
            binding.linearLayout1.isVisible = true
            val data = bean.zqdzxx
            val address: String =
                """${data?.vcSjrxm} ${TextFormatUtils.maskMiddle(data?.vcSjrsjh)}
${data?.vcSzdqmc}${data?.vcXzdz}"""
            binding.textView1.text = address
        } else {
            binding.linearLayout1.isGone = true
        }

        // With exactly one config item the arrows are hidden but keep their space.
        if (bean.cpxxList.size == 1) {
            binding.alphaImageView1.setVisibility(View.INVISIBLE)
            binding.alphaImageView2.setVisibility(View.INVISIBLE)
        } else {
            binding.alphaImageView1.setVisibility(View.VISIBLE)
            binding.alphaImageView2.setVisibility(View.VISIBLE)
        }

        // Clears the listeners before adding a new one, so repeated binds do not stack scroll
        // listeners that refer to old beans.
        binding.recyclerView2.clearOnScrollListeners()


        val adapter = GoodConfigListAdapter(this, bean.cpxxList)
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recyclerView2.layoutManager = layoutManager
        binding.recyclerView2.adapter = adapter
        // Attaching a snap helper sets `onFlingListener`, and attaching a second one while a fling
        // listener exists throws, so the helper is only added on the first bind.
        if (binding.recyclerView2.onFlingListener == null) {
            val snap = PagerSnapHelper()
            snap.attachToRecyclerView(binding.recyclerView2)
        }
        binding.recyclerView2.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Acts only when the first visible item changes, then enables each arrow unless
                // the view is at the matching end.
                if (position != layoutManager.findFirstVisibleItemPosition()) {
                    position = layoutManager.findFirstVisibleItemPosition()
                    binding.alphaImageView1.setEnabled(position != 0)
                    binding.alphaImageView2.setEnabled(position != bean.cpxxList.size - 1)
                    adapter.notifyDataSetChanged()
                    LogUtils.logHttps("position = $position---dx = $dx")
                }
            }
        })


        //处理预览图
        binding.banner.setAdapter(object : BannerImageAdapter<String?>(bean.zstpList) {
            override fun onBindView(holder: BannerImageHolder?, data: String?, position: Int, size: Int) {
                ImageLoader.loadBannerImage(
                    this@SaleJiShouShopGoodDetailActivity,
                    data, holder?.imageView
                )
            }
        }).addBannerLifecycleObserver(this).setIndicator(CircleIndicator(this))

        binding.banner.setOnBannerListener { _, position ->
            previewImages(
                bean.zstpList, position
            )
        }
        binding.recyclerView1.layoutManager = LinearLayoutManager(this)
        val adapter1 = ScaledImageAdapter(this, bean.xqtpList)
        binding.recyclerView1.adapter = adapter1
        // Detail images open the same previewer as the banner, starting at the tapped item.
        adapter1.setOnItemClickListener { _, position: Int -> previewImages(bean.xqtpList, position) }

        // Branches on the strategy type; other values, or no strategy, leave these sections as
        // they were.
        when (yingXiaoCeLue?.ocCllx) {
            "01" -> {
                if (pageType == 3) {
                    // The unit-price row is shown only when the bean has no `ocQghzbm`.
                    if (TextUtils.isEmpty(bean.ocQghzbm)) {
                        binding.linearLayout10.isVisible = true
                        binding.textView11.text = "￥" + yingXiaoCeLue?.nCpje
                    }
                    binding.linearLayout3.isVisible = true
                }
            }
            "02" -> {
                if (pageType == 3) {
                    binding.linearLayout5.isVisible = true
                    binding.textView4.text = yingXiaoCeLue?.nGmslMin.toString()
                    binding.linearLayout3.isVisible = true
                }
            }
            //预购价
            "03" -> {
                binding.relativeLayout.isVisible = true
                if (pageType == 3) {
                    binding.linearLayout3.isVisible = true
                    binding.alphaTextView1.isInvisible=true
                    // `ocZfwkbs` "0" is the deposit stage, shown with the deposit price and a
                    // stock equal to the buy cap. Otherwise loadStockNumber fetches how many units
                    // can pay the balance.
                    if (yingXiaoCeLue?.ocZfwkbs == "0") {
                        binding.textView15.text = "支付尾款时间："
                        binding.textView14.text = yingXiaoCeLue?.vcKssj
                        binding.alphaTextView7.text = "付定金"
                        binding.alphaTextView7.isEnabled = (true)
                        binding.textView17.text = "定金："
                        binding.textView16.text = "￥" + NumberUtils.trimTrailingZeros(yingXiaoCeLue?.nCpje)
                        binding.textView8.text = "库存：" + getMaxBuyNumber()

                    } else {
                        binding.textView17.text = "尾款："
                        binding.textView15.text = "可支付尾款数量："
                        loadStockNumber()
                    }
                } else {
                    // Outside page 3 the buy bar is hidden and the pay button becomes invisible,
                    // so the deposit details are shown for information only.
                    binding.linearLayout3.isGone = true
                    binding.textView15.text = "支付尾款时间："
                    binding.textView14.text = yingXiaoCeLue?.vcKssj
                    binding.alphaTextView7.visibility = View.INVISIBLE
                    binding.textView17.text = "定金："
                    binding.textView16.text = "￥" + NumberUtils.trimTrailingZeros(yingXiaoCeLue?.nCpje)
                }
            }
        }

        showShopEntry()
        binding.linearLayout6.isVisible = true
    }

    /**
     * Salesmen get the menu with the create and recommend options; other users share directly.
     */
    private fun onShareMenuClick() {
        if (isSalesman) {
            showShareMenu()
        } else {
            shareGood()
        }
    }

    /**
     * True only when the bean has `ocCjyhpdbz` "1" and no `ocZymxbm` has been chosen yet, so it
     * becomes false once a shop check returns a selection.
     */
    private val isShopSalesman: Boolean
        get() = goodDetail?.ocCjyhpdbz == "1" && TextUtils.isEmpty(ocZymxbm)


}
