/*
 * Shows the detail page of one product order; subclasses fill in the parts that differ through the
 * abstract hooks. onInitLayout inflates the views, parses the Order from the intent's order extra
 * and picks the delivery type. applyStatusBarIfEnabled then fills the header card and amount rows
 * and calls loadOrderDetail, whose response (orderBean) sets the address, logistics, remark,
 * payment and action-button rows. The response also sets eventCode and shopCode, which later taps
 * on the card, contact icon and action button read to open chat, a promotion list, a goods page or
 * a share flow. binding is lateinit, so onInitLayout must run before applyStatusBarIfEnabled or
 * onInitListeners touch it.
 */
package cn.lanrinix.kx.zlty.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.sale.adapter.OrderProgressAdapter
import app.api3.OrderApi
import app.binding.DetailPageBinding2
import app.binding.ItemCardBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import image.ImageLoader
import app.viewmodel.ShareRepository
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.manager.ShareUtils
import cn.lanrinix.common.utils.DateUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.TextFormatUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.UserInfoHelper
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.R
import cn.lanrinix.kx.message.activity.MessageChatActivity
import cn.lanrinix.kx.message.bean.MessageChatListBean
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity
import cn.lanrinix.kx.mychannel.bean.JuHuiXuanTakeGoodDetailBean
import cn.lanrinix.kx.mychannel.bean.OrderChanPinBean
import cn.lanrinix.kx.mychannel.bean.OrderChanPinDetailBean
import cn.lanrinix.kx.mychannel.bean.OrderChatBean
import cn.lanrinix.kx.mychannel.bean.ShoppingCartOrderInfoBean
import cn.lanrinix.kx.mychannel.bean.YhpdxxRes
import cn.lanrinix.kx.sale.activity.SaleEventHBShareModeActivity
import cn.lanrinix.kx.sale.activity.SaleJiShouShopGoodDetailActivity
import cn.lanrinix.kx.sale.bean.SaleSaleChatInfoBean
import cn.lanrinix.kx.sale.bean.ShareBean
import cn.lanrinix.kx.sale.utils.ShareHelper
import cn.lanrinix.kx.zlty.model.Order
import java.util.ArrayList

/**
 * 订单内的订单列表详情页面
 */
abstract class MyOrderChanPinDetailActivity : BaseFragmentActivity() {
    /**
     * Activity-scoped repository whose goodsShareData and shareData LiveData are observed in
     * onInitListeners and loadShareInfo.
     */
    private val shareViewModel by viewModels<ShareRepository>()
    /**
     * Assigned only in onInitLayout; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: DetailPageBinding2
    /**
     * Bound over the same root view as binding, so it addresses the header card inside that
     * layout; nullable, hence every access goes through ?.
     */
    private var contentBinding: ItemCardBinding? = null
    /**
     * Declares Intent.order, delegated to StringExtra; onInitLayout passes its value to
     * JsonUtils.fromJson as the JSON of an Order.
     */
    companion object OrderIntentExtra {
        var Intent.order: String? by StringExtra()
    }
    /**
     * Empty until a successful loadOrderDetail copies ocCpqbm into it; while empty, a tap on the
     * contact icon reloads the order instead of opening chat.
     */
    private var eventCode: String? = ""
    /**
     * Refreshed from ocShopbm on each successful loadOrderDetail and passed to the chat,
     * submit-status and bindOrderDetails calls.
     */
    protected var shopCode: String? = ""
    /**
     * Parsed once in onInitLayout; the private setter lets subclasses read it but not replace it.
     */
    protected var order: Order? = null
        private set
    /**
     * Sent as the second argument of queryOrderOther; stays "01" unless the intent carries a
     * non-empty ocLx.
     */
    private var deliveryType: String = "01"
    /**
     * Created in applyStatusBarIfEnabled; any apiService?. call made before that is skipped
     * without a request.
     */
    protected var apiService: OrderApi? = null
        private set
    /**
     * Consulted only when the loaded order has ocSslx "01", to decide whether loadSubmitStatus
     * asks the server about the contact icon.
     */
    abstract fun isSpecialOrder(): Boolean
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // Must be created before loadOrderDetail below, which reaches the server through it.
        apiService = OrderApi()
        binding.thirdText.text = order?.vcZt

        // Every order type except "25" shows one product in the header card, parsed from vcMxsj;
        // "25" orders hide the card and get one row per item, added in loadOrderDetail.
        if (order?.ocDdlx != "25") {
            contentBinding?.labelSecond?.text = "订单号：${order?.ocOrderbm}"
            contentBinding?.labelThird?.text = DateUtils.formatDate(order?.dtCjsj,"yyyy-MM-dd HH:mm")
            contentBinding?.labelFourth?.visibility = View.GONE
            contentBinding?.labelNinth?.visibility = View.GONE
            // orderDetail stays null for "25" orders, so dispatchDetailLoad and startChat see null
            // product fields for them.
            orderDetail = JsonUtils.fromJson(order?.vcMxsj, OrderChanPinDetailBean::class.java)
            contentBinding?.labelEighth?.text = orderDetail?.vcCpmc
            contentBinding?.labelFifth?.text = orderDetail?.vcCpmsxx
            // Hidden at first; loadOrderDetail hides it again or lets loadSubmitStatus show it.
            contentBinding?.alphaIcon?.visibility = View.INVISIBLE
            ImageLoader.loadImage(this, orderDetail?.vcTbwjlj, contentBinding?.iconImage)
            contentBinding?.labelFirst?.setText(String.format("数量：${order?.getnSpsl()}"))
            contentBinding?.alphaPanel?.setOnClickListener {
                // ignore repeated clicks within 500 ms
                val currentTimeMillis = System.currentTimeMillis()
                // lastClickTime is kept per view, so taps at 1000 ms and 1300 ms count once while
                // a tap at 1600 ms counts again; Checkable views are never throttled.
                if (currentTimeMillis - it.lastClickTime > 500L || it is Checkable) {
                    it.lastClickTime = currentTimeMillis
                    // A tap does nothing when orderDetail already carries an ocQybm.
                    if (TextUtils.isEmpty(orderDetail?.ocQybm)) {
                        loadDetailByOrderType()
                    }
                }
            }
        } else {
            binding.header.contentLayout.visibility = View.GONE
        }

        // itemFour shows the total ocZje, itemSix the paid ocSfje, and itemOne their difference as
        // a discount: a total of 100 and a paid amount of 85 shows 15 with a minus sign.
        binding.itemFour.setContent(String.format("￥" + order?.getnZje()?.let { NumberUtils.formatMoneyString(it) }))
        // Requires order and both amounts to be non-null; the !! operators throw a
        // NullPointerException otherwise.
        binding.itemOne.setContent(String.format("-￥" + NumberUtils.formatMoney(NumberUtils.subtract2(order!!.getnZje()!!.toDouble(), order!!.getnSfje()!!.toDouble()))))
        binding.itemSix.setContent(String.format("￥" + order?.getnSfje()?.let { NumberUtils.formatMoneyString(it) }))
        binding.itemTwo.setContent("￥0.00")

        // Starts the server load; nothing is requested when the order code is null.
        order?.ocOrderbm?.let { loadOrderDetail(it) }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Starts empty; loadOrderDetail's success callback fills it with the progress entries in
        // mxList.
        orderAdapter = OrderProgressAdapter(this, ArrayList())
        binding.recyclerView.adapter = orderAdapter
        // Receives the order parsed from the intent; the server response reaches subclasses later
        // through onOrderBeanLoaded.
        onOrderLoaded(order)
    }

    abstract fun onOrderLoaded(order: Order?)
    abstract fun setupViews()
    override fun onInitListeners() {
        super.onInitListeners()
        // Subclass listeners are installed before this class's own listeners.
        setupViews()
        contentBinding?.alphaIcon?.setOnClickListener {
            onContactClickAction()
        }

        // Status "20" turns this button into a share action: without a poster code (ocFxhbbm) it
        // opens the share picker, otherwise it loads the poster. Any other status routes the tap
        // by order type.
        binding.eighthAlphaText.setOnClickListener {
            // ignore repeated clicks within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 500L || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                if (orderBean?.ocZt.equals("20")) {
                    if (TextUtils.isEmpty(orderBean?.ocFxhbbm)) {
                        openSharePicker()
                    } else {
                        loadShareInfo()
                    }
                } else {
                    loadDetailByOrderType()
                }
            }
        }
        // Answers requests made from openSharePicker: it clears the loading dialog that method
        // showed and uses the shareType and shareCallback it stored.
        shareViewModel.goodsShareData().observe(this) {
            showLoadingDialog(false)
            handleShare(shareType, shareCallback, it)
        }
    }

    /**
     * Used for order type "24"; it reads its query codes from orderBean, so they are null until
     * loadOrderDetail has succeeded.
     */
    private fun loadProductDetail() {
        showLoadingDialog(true)
        apiService?.queryCpglYhpdxx(orderBean?.ocSjcpxbm, orderBean?.ocZymxbm, object : HttpErrorSubscriber<Any?>() {
            override fun onError(code: String, message: String) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }

            override fun onSuccess(result: String) {
                showLoadingDialog(false)
                // The parsed YhpdxxRes is handed whole to the channel list screen.
                val res = JsonUtils.fromJson(result, YhpdxxRes::class.java)
                openPromotionList(res)
            }
        }, this@MyOrderChanPinDetailActivity)
    }

    private fun openPromotionList(res: YhpdxxRes) {
        startActivity(
            ChannelKxlistActivity.newMyChannelIntent(
                this,
                res
            )
        )
    }

    /**
     * Only types "26" and "24" do anything; taps on other order types are ignored.
     */
    private fun loadDetailByOrderType() {
        val orderType = order?.ocDdlx
        if (orderType == "26") {
            dispatchDetailLoad()
        } else if (orderType == "24") {
            loadProductDetail()
        }
    }

    private fun dispatchDetailLoad() {
        // String?.equals returns false for a null receiver, so this branch runs only when
        // orderDetail is non-null, and the !! below cannot throw. Only "APP" details are handled
        // locally by the subclass; all others are fetched from the server.
        if (orderDetail?.ocLqlyxx.equals("APP")) {
            bindOrderDetails(orderDetail!!, shopCode, orderBean)
        } else {
            loadJuHuiDetail()
        }
    }

    /**
     * Called only from dispatchDetailLoad, with the card's product detail plus the shop code and
     * server bean as they stand at tap time.
     */
    abstract fun bindOrderDetails(
        detail: OrderChanPinDetailBean,
        shop: String?,
        bean: OrderChanPinBean?
    )

    /**
     * A cached chatInfo is reused. Without an eventCode the tap only reloads the order to obtain
     * one, so a second tap is needed to open chat. Otherwise the chat info is fetched, cached and
     * opened.
     */
    private fun onContactClickAction() {
        if (chatInfo != null) {
            startChat(chatInfo!!)
        } else {
            val eventCode = eventCode
            if (TextUtils.isEmpty(eventCode)) {
                order?.ocOrderbm?.let { loadOrderDetail(it) }
            } else {
                apiService?.loadCpjlXsfwGwxx(
                    eventCode, shopCode, object : HttpErrorSubscriber<Any?>() {
                        override fun onSuccess(result: String) {
                            chatInfo = JsonUtils.fromJson(result, SaleSaleChatInfoBean::class.java)
                            startChat(chatInfo)
                        }

                        override fun onError(code: String, message: String) {
                            ToastUtils.showToast(message)
                        }
                    }, this@MyOrderChanPinDetailActivity
                )
            }
        }
    }

    /**
     * The contact icon becomes visible only when the response body is exactly "1"; any other body
     * hides it.
     */
    private fun loadSubmitStatus() {
        apiService?.queryKfxwbz(eventCode, shopCode, object : HttpErrorSubscriber<Any?>() {
            override fun onError(code: String, message: String) {
                ToastUtils.showToast(message)
            }

            override fun onSuccess(result: String) {
                contentBinding?.alphaIcon?.visibility = if ("1" == result) View.VISIBLE else View.INVISIBLE
            }
        }, this)
    }

    /**
     * Called as the last step of each successful loadOrderDetail, after all rows are updated, with
     * a non-null bean.
     */
    abstract fun onOrderBeanLoaded(bean: OrderChanPinBean)

    private fun loadJuHuiDetail() {
        apiService?.queryOrderHdcpxxDetails(order?.ocOrderbm, object : HttpErrorSubscriber<Any?>() {
            override fun onSuccess(result: String) {
                val bean = JsonUtils.fromJson(result, JuHuiXuanTakeGoodDetailBean::class.java)
                // Type "1" opens the goods page; any other type only shows the server message.
                if (bean.type == "1") {
                    openGoodDetail(bean)
                } else {
                    ToastUtils.showToast(bean.msg)
                }
            }

            override fun onError(code: String, message: String) {
                ToastUtils.showToast(message)
            }
        }, this@MyOrderChanPinDetailActivity)
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity is started. Any result, cancel included, reloads the order so its status
     * reflects what happened on the goods page.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? ->
        loadOrderDetail(order?.ocOrderbm!!)
    }

    private fun openGoodDetail(bean: JuHuiXuanTakeGoodDetailBean) {
        // nLqslMax is copied from the outer response onto sjxxCpfl before it is passed on; if
        // sjxxCpfl is null, the copy is skipped and null is passed.
        val detailBean = bean.sjxxCpfl
        detailBean?.nLqslMax = bean.nLqslMax
        val intent = SaleJiShouShopGoodDetailActivity.createGoodDetailIntent(
            this, detailBean, bean.ocRlbm,
            null, null, null, true,
            order?.ocOrderbm
        )
        activityLauncher.launch(intent)
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = DetailPageBinding2.inflate(layoutInflater)
        // Binds the card views inside the same root, so both bindings refer to one view tree.
        contentBinding = ItemCardBinding.bind(binding.root)
        setContentView(binding.root)
        showOnlyBackTitle("订单详情")
        order =
            JsonUtils.fromJson(intent.order, Order::class.java)

        // ocLx is an Intent extension scoped to SaleEventHBShareModeActivity; it only overwrites
        // deliveryType when non-empty, so the "01" default survives a missing extra.
        if (!TextUtils.isEmpty(SaleEventHBShareModeActivity.run { intent.ocLx })) {
            deliveryType = SaleEventHBShareModeActivity.run { intent.ocLx }.toString()
        }
    }
    /**
     * Caches the consultant info after the first successful fetch, so later contact taps skip the
     * request.
     */
    private var chatInfo: SaleSaleChatInfoBean?=null

    /**
     * Builds the chat target from the consultant code and name plus the current user's code. It
     * attaches an OrderChatBean with the order code, formatted creation time and the card's
     * product name, description and image.
     */
    private fun startChat(bean: SaleSaleChatInfoBean?) {
        val chatListBean = MessageChatListBean()
        chatListBean.ocGwdm = bean?.ocGwdm
        chatListBean.vcYhxm = bean?.vcGwmc
        chatListBean.ocYhbm = UserInfoHelper(this).getUserInfo().ocYhbm
        val createTime = DateUtils.formatDate(order?.dtCjsj,"yyyy-MM-dd HH:mm")
        val orderChatBean = OrderChatBean(
            order?.ocOrderbm, createTime, orderDetail?.vcCpmc,
            orderDetail?.vcCpmsxx, orderDetail?.vcTbwjlj
        )
        chatListBean.orderChatInfo = orderChatBean
        chatListBean.orderInfo = order
        startActivity(
            MessageChatActivity.newIntent(
                this,
                chatListBean, false, false
            )
        )
    }

    private var orderBean: OrderChanPinBean? = null
    private var orderDetail: OrderChanPinDetailBean? = null
    private var orderAdapter: OrderProgressAdapter? = null
    /**
     * The action button is hidden first, so after each reload it reappears only if the fresh
     * response calls for it.
     */
    protected fun loadOrderDetail(orderCode: String) {
        binding.eighthAlphaText.visibility = View.GONE
        showLoadingDialog(true)
        apiService?.queryOrderOther(
            orderCode, deliveryType,
            object : HttpErrorSubscriber<Any?>() {
                override fun onError(code: String, message: String) {
                    showLoadingDialog(false)
                    ToastUtils.showToast(message)
                }

                @SuppressLint("SetTextI18n")
                override fun onSuccess(result: String) {
                    showLoadingDialog(false)
                    orderBean = JsonUtils.fromJson(result, OrderChanPinBean::class.java)
                    // eventCode and shopCode are refreshed on every load; later contact and share
                    // taps use these values.
                    eventCode = orderBean?.ocCpqbm
                    shopCode = orderBean?.ocShopbm
                    orderAdapter?.setData(orderBean?.mxList)
                    binding.thirdText.text = orderBean?.vcZt
                    // The sixth card label is shown only when ocBzdzbs is "1".
                    contentBinding?.labelSixth?.visibility=if(orderBean?.ocBzdzbs=="1") View.VISIBLE else View.GONE
                    if (order?.ocDdlx == "25") {
                        // isFirstView is true only for the first row across all groups. Groups
                        // with 2 and 1 items give rows (group 0, index 0, true), (group 0, index
                        // 1, false) and (group 1, index 0, false).
                        var isFirstView = true
                        orderBean?.gmxxList?.forEach { bean ->
                            bean.spxxList.forEachIndexed { index,_  ->
                                createOrderItemView(bean,index,isFirstView).let {
                                    binding.thirdLayout.addView(it)
                                }
                                isFirstView = false
                            }
                        }
                    }
                    // ocQjfs picks the address row: "01" a mailing address (only when one is
                    // present), "02" a pickup address, "03" a delivery address, "04" an email; any
                    // other value hides the row.
                    when (orderBean?.ocQjfs) {
                        "01" -> {
                            if (!TextUtils.isEmpty(orderBean?.vcSjdzxx)) {
                                binding.itemTen.visibility = View.VISIBLE
                                binding.itemTen.setLeftTips("邮寄地址：")
                                binding.itemTen.setContentAndCode(
                                    orderBean?.vcSjdzxx,
                                    orderBean?.ocDzbm
                                )
                            } else {
                                binding.itemTen.visibility = View.GONE
                            }
                        }

                        "02" -> {
                            binding.itemTen.visibility = View.VISIBLE
                            binding.itemTen.setLeftTips("领取地址：")
                            binding.itemTen.setContentAndCode(orderBean?.vcSjdzxx, orderBean?.ocDzbm)
                        }

                        "03" -> {
                            binding.itemTen.visibility = View.VISIBLE
                            binding.itemTen.setLeftTips("送货地址：")
                            binding.itemTen.setContentAndCode(orderBean?.vcSjdzxx, orderBean?.ocDzbm)
                        }

                        "04" -> {
                            binding.itemTen.visibility = View.VISIBLE
                            binding.itemTen.setLeftTips("接收邮箱：")
                            binding.itemTen.setContent(orderBean?.vcEmail)
                        }

                        else -> {
                            binding.itemTen.visibility = View.GONE
                        }
                    }
                    // The arrow is set visible whatever branch ran above, including when the row
                    // is hidden.
                    binding.itemTen.setArrowVisible(true)
                    // The logistics block is shown when a tracking number exists; nothing here
                    // hides it again.
                    if (!TextUtils.isEmpty(orderBean?.vcKddh)) {
                        binding.relativeLayout.visibility = View.VISIBLE
                        binding.secondText.text = orderBean?.vcKddh
                        binding.firstText.text = orderBean?.vcWlgs
                    }
                    if (TextUtils.isEmpty(orderBean?.vcBzxx)) {
                        binding.itemEleven.visibility = View.GONE
                    } else {
                        binding.itemEleven.visibility = View.VISIBLE
                        binding.itemEleven.setContent(orderBean?.vcBzxx)
                    }
                    if (!TextUtils.isEmpty(orderBean?.ocZflx)) {
                        binding.itemFive.setContent(orderBean?.ocZflx)
                        binding.itemFive.visibility = View.VISIBLE
                    } else {
                        binding.itemFive.visibility = View.GONE
                    }
                    // The contact icon can only appear for ocSslx "01" orders of a special
                    // subclass, and then only if loadSubmitStatus returns "1".
                    if (orderBean?.ocSslx == "01") {
                        if(isSpecialOrder()){
                            loadSubmitStatus()
                        }else{
                            contentBinding?.alphaIcon?.visibility = View.INVISIBLE
                        }
                    } else {
                        contentBinding?.alphaIcon?.visibility = View.INVISIBLE
                    }
                    // Status "20" shows the promotion text and the action button, which the click
                    // handler then treats as a share action.
                    if (orderBean?.ocZt.equals("20")) {
                        binding.fifthText.text = orderBean?.vcTgmsxx
                        binding.fifthText.visibility = View.VISIBLE
                        binding.eighthAlphaText.visibility = View.VISIBLE
                    }
                    // For type "26", 3 bought and 1 used gives "购买数/已使用：3/1"; without a used count
                    // only the quantity is shown. A non-empty vcKssj replaces the description with
                    // the final-payment time.
                    if (order?.ocDdlx == "26") {
                        val sjcpYxcl= orderBean?.sjcpYxcl

                        if (!TextUtils.isEmpty(sjcpYxcl?.vcKssj)) {
                            contentBinding?.labelFifth?.text = "支付尾款时间：${sjcpYxcl?.vcKssj}"
                        }
                        if (TextUtils.isEmpty(sjcpYxcl?.nYsysl)) {
                            contentBinding?.labelFirst?.text = "数量：${order?.getnSpsl()}"
                        } else {
                            contentBinding?.labelFirst?.text = "购买数/已使用：${order?.getnSpsl()}/${sjcpYxcl?.nYsysl}"
                        }
                    }
                    // Status "02" with method "06" offers "去使用". For type "26" this depends on
                    // ocZfwkbs: "1" shows the button, "0" keeps it hidden and shows fourthText,
                    // and other values leave the button hidden from the start of the load. Method
                    // "03" shows the expected shipping time when one is present.
                    if (orderBean?.ocZt.equals("02")) {
                        if (orderBean?.ocQjfs.equals("06")) {
                            if (order?.ocDdlx == "26") {
                                val sjcpYxcl= orderBean?.sjcpYxcl
                                if (sjcpYxcl?.ocZfwkbs == "1") {
                                    binding.eighthAlphaText.visibility = View.VISIBLE
                                    binding.eighthAlphaText.text = "去使用"
                                } else if (sjcpYxcl?.ocZfwkbs == "0") {
                                    binding.eighthAlphaText.visibility = View.GONE
                                    binding.fourthText.visibility = View.VISIBLE
                                }
                            } else {
                                binding.eighthAlphaText.visibility = View.VISIBLE
                                binding.eighthAlphaText.text = "去使用"
                            }
                        } else if (orderBean?.ocQjfs.equals("03")) {
                            if (!TextUtils.isEmpty(orderBean?.vcYjfhsj)) {
                                binding.itemEight.visibility = View.VISIBLE
                                binding.itemEight.setContent(orderBean?.vcYjfhsj)
                            }
                        }
                    }
                    onOrderBeanLoaded(orderBean!!)
                }
            },
            this@MyOrderChanPinDetailActivity
        )
    }

    @SuppressLint("SetTextI18n")
    private fun createOrderItemView(bean: ShoppingCartOrderInfoBean, index: Int, isFirstView: Boolean): View {
        val view = LayoutInflater.from(this).inflate(R.layout.view_order_shopping_cart_wait_pay, null)
        val nameText = view.findViewById<TextView>(R.id.status_text)!!
        val descText = view.findViewById<TextView>(R.id.count_text)!!
        val phoneText = view.findViewById<TextView>(R.id.tv_address_phone)!!
        val addressText = view.findViewById<TextView>(R.id.tv_address)!!
        val goodsImage = view.findViewById<ImageView>(R.id.iv_good)!!
        val infoLayout: View = view.findViewById<RelativeLayout>(R.id.action_layout)!!
        val priceText = view.findViewById<TextView>(R.id.label_seven)!!
        val receiverText = view.findViewById<TextView>(R.id.tv_address_name)!!
        val countText = view.findViewById<TextView>(R.id.note_text)!!
        val typeText = view.findViewById<TextView>(R.id.tv_choice_address_tips)!!
        val topLine = view.findViewById<View>(R.id.view_top)!!
        val bottomLine = view.findViewById<View>(R.id.view_line_bottom)!!
        if (isFirstView) {
            topLine.visibility = View.GONE
        }
        if (index == bean.spxxList.size - 1) {
            bottomLine.visibility = View.VISIBLE
        }
        val goods = bean.spxxList[index]
        // "08" labels only the first item as stored in the warehouse and hides the info block on
        // the rest; "05" labels every row as an e-coupon item. "01" puts receiver, region plus
        // street address and masked phone on the first row and hides the block on the others. Any
        // other value leaves the layout defaults.
        when (bean.ocQjfs) {
            "08" -> {
                if (index == 0) {
                    typeText.visibility = View.VISIBLE
                    typeText.text = "存入我的仓库"
                    typeText.setTextColor(ContextCompat.getColor(this, R.color.m3_ref_palette_dynamic_secondary50))
                } else {
                    infoLayout.visibility = View.GONE
                    topLine.visibility = View.GONE
                }
            }

            "05" -> {
                infoLayout.visibility = View.VISIBLE
                typeText.visibility = View.VISIBLE
                typeText.text = "电子券类商品"
                typeText.setTextColor(ContextCompat.getColor(this, R.color.m3_ref_palette_dynamic_neutral_variant99))
            }

            "01" -> {
                if (index == 0) {
                    val dzxx = bean.dzxx
                    typeText.visibility = View.GONE
                    receiverText.text = "收货人：${dzxx?.vcSjrxm}"
                    addressText.text = "${dzxx?.vcSzdqmc}${dzxx?.vcXzdz}"
                    phoneText.text = TextFormatUtils.maskMiddle(dzxx?.vcSjrsjh)
                } else {
                    topLine.visibility = View.GONE
                    infoLayout.visibility = View.GONE
                }
            }
        }
        nameText.text = goods.vcSjmc
        descText.text = goods.vcSjmsxx
        ImageLoader.loadImage(this, goods.vcTbwjlj, goodsImage)
        // Trailing zeros are trimmed from the item amount before the currency sign is prefixed.
        priceText.text = "￥" + NumberUtils.trimTrailingZeros(goods.nCpje)
        countText.text = "数量：" + goods.nSl
        return view
    }

    /**
     * Stored by openSharePicker and read when goodsShareData emits; shareType "03" shares
     * directly, while other types pass the bean to this callback.
     */
    private var shareCallback: ShareUtils.ShareBeanListener? = null
    private var shareType: String? = ""

    private fun loadShareInfo() {
        // The observer is added only when shareData has none yet, so repeated taps don't
        // stack poster dialogs.
        if (!shareViewModel.shareData.hasObservers()) {
            shareViewModel.shareData
                .observe(this) { bean: ShareBean ->
                    ShareHelper.getInstance()
                        .share(
                            this,
                            bean
                        )
                }
        }
        // Requests the poster with the order's ocFxhbbm and ocSlbm; the result arrives through the
        // shareData observer above.
        shareViewModel.requestShare(orderBean?.ocFxhbbm, orderBean?.ocSlbm)
    }

    private fun handleShare(
        shareType: String?,
        shareCallback: ShareUtils.ShareBeanListener?,
        bean: ShareBean
    ) {
        // Only type "03" shares directly; with any other type the bean goes to the stored
        // callback, and nothing happens when that callback is null.
        if (shareType == "03") {
            ShareHelper.getInstance().share(this, bean)
        } else {
            shareCallback?.onShareBean(bean)
        }
    }

    private fun openSharePicker() {
        ShareHelper.getInstance()
            .shareGood(
                this, object : ShareHelper.ShareGoodListener {
                    override fun onShareSelected(ocFxlx: String, shareListener: ShareUtils.ShareBeanListener?) {
                        // Both values are stored before the request, so the goodsShareData
                        // observer reads the choice that matches this response.
                        shareType = ocFxlx
                        shareCallback = shareListener
                        showLoadingDialog(true)
                        val bean= orderBean
                        shareViewModel.loadGoodsShare(bean?.ocSjcpxbm,bean?.ocShopbm,ocFxlx,bean?.ocZymxbm)
                    }
                }
            )
    }
}
