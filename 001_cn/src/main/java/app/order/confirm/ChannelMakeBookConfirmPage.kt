/*
 * Drives the order confirmation screen for a book described by a JSON payload. The constructor
 * parses the payload, fills in a missing ocCpbm from the current make mode, and registers a
 * launcher that closes the host activity when the launched screen returns OK. Pricing runs as two
 * chained requests, requestPriceVer2 then fetchWallet. The caller's HttpResult fires only after
 * the second request answers, and the wallet bean that request stores is later read by
 * computeDiscount. The bottom view is kept in rootView so computeDiscount can find its two wallet
 * rows. Submitting copies the address, list and remark from the adapter into bookBean, then
 * uploads it together with any cover files.
 */
package app.order.confirm

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtil
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.ComListItemView
import cn.lanrinix.common.widget.alpha.AlphaTextView
import cn.lanrinix.kx.R
import cn.lanrinix.kx.order.bean.KaxinMakeBookChannelWalletBean
import cn.lanrinix.kx.order.bean.KaxinMakeBookInfoBean
import cn.lanrinix.kx.qmk.activity.ChannelMakeBookSetInfoActivity
import cn.lanrinix.kx.qmk.model.AddressBean
import cn.lanrinix.kx.qmk.model.KaxinMakeBookBean
import cn.lanrinix.kx.zlty.model.Order
import app.http.HttpErrorSubscriber
import image.ImageLoader
import makemode.MakeModeProvider
import app.api3.OrderApi
import app.api.QmkZzApi
import java.io.File
import java.util.HashMap

class ChannelMakeBookConfirmPage(
    val context: BaseFragmentActivity,
    private val data: String,
    val iOrderConfirmAdapter: OrderConfirmAdapter
) : OrderConfirmView2, ITitleHead {
    /**
     * Set only by createBottomView; while it is null, computeDiscount still deducts the wallet
     * amounts but updates no rows.
     */
    private var rootView: View? = null
    /**
     * Both beans come from the constructor payload and are changed in place by the constructor and
     * by submitOrder.
     */
    private var bookInfo: KaxinMakeBookInfoBean?
    private var bookBean: KaxinMakeBookBean?
    private var channelWallet: KaxinMakeBookChannelWalletBean? = null
    private var orderRequest = OrderApi()
    /**
     * registerForActivityResult has to run while the activity is not yet STARTED, so this page
     * must be built early, during activity creation.
     */
    private val resultLauncher: ActivityResultLauncher<Intent>

    init {
        bookInfo = JsonUtils.parseObject(data, KaxinMakeBookInfoBean::class.java)
        bookBean = bookInfo?.bean
        if(TextUtils.isEmpty(bookBean?.ocCpbm)){
            bookBean?.ocCpbm=MakeModeProvider.getMakeMode().ocCpbm
        }
        resultLauncher = context.registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
           result-> handleResult(result)
        }
    }

    /**
     * Gives "1" when the make mode's getnKdksl() is positive, otherwise "0". Both the price
     * request and submitOrder send it as ocCpdkbs, so the two always agree.
     */
    private fun getDeductFlag(): String {
        return if (MakeModeProvider.getMakeMode().getnKdksl() > 0) "1" else "0"
    }

    override fun doLeftImageClick() {
        context.finish()
    }

    override fun doRightImageClick() {
        submitOrder()
    }

    override fun getTitle(): String {
        return "确认订单"
    }

    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        headSetting.strRight = "提交"
        headSetting.leftImageRes = R.drawable.whs
        // The submit action on the right starts disabled.
        headSetting.isRightEnabled = false
        return headSetting
    }

    /**
     * Sends the book's settings for pricing. On success, the raw answer is carried into
     * fetchWallet and reaches httpResult only after the wallet lookup succeeds. A failure in
     * either step only shows a toast, so httpResult is never called.
     */
    override fun requestPriceVer2(httpResult: HttpResult) {
        val map: MutableMap<String, Any?> = HashMap()
        map["ocSsbkbm"] = bookBean?.ocSsbkbm
        // When qmkList is null, this sends the text "null", because toString is called on a
        // nullable Int.
        map["qmkCount"] = bookBean?.qmkList?.size.toString()
        map["nZzfs"] = bookBean?.getnZzfs()
        map["ocQjfs"] = "01"
        map["ocBslx"] = bookBean?.qmkZzfybsxx?.ocBslx
        map["ocZdfs"] = bookBean?.qmkZzfybsxx?.ocZdfs
        map["ocFmbz"] = bookBean?.qmkZzfybsxx?.ocFmbz
        map["ocNylx"] = bookBean?.qmkZzfybsxx?.ocNylx
        map["ocTpsjfs"] = bookBean?.qmkZzfybsxx?.ocTpsjfs
        map["ocBjsjfs"] = bookBean?.qmkZzfybsxx?.ocBjsjfs
        map["ocFmsjfs"] = bookBean?.qmkZzfybsxx?.ocFmsjfs
        map["ocCpbm"] = bookBean?.ocCpbm
        map["ocSjclbs"] = bookBean?.ocSjclbs
        map["ocCpdkbs"] = getDeductFlag()
        map["ocJcfs"] = "01"
        orderRequest.calJccsZjeVer2(map, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(s: String?) {
                fetchWallet(s, httpResult)
            }

            override fun onError(code: String?, error: String?) {
                ToastUtil.showToast(error)
            }
        }, context)
    }

    /**
     * Takes the first wallet amount off the price, then takes the second amount off what is left.
     * Neither step goes below zero, and each row shows the amount it actually took. Example: price
     * 100, nPdqbje "30", nJcqbje "80". The first row shows 30 and leaves 70; 70 is less than 80,
     * so the second row shows 70 and 0 is returned.
     */
    override fun computeDiscount(price: Double): Double {
        val walletRow: ComListItemView? = rootView?.findViewById(R.id.pdq_wallet)
        val channelRow: ComListItemView? = rootView?.findViewById(R.id.channel_wallet)
        var remaining: Double = price
        var walletAmount: Double = 0.0
        // An empty or missing amount skips its row entirely and leaves that row's visibility as
        // the layout sets it.
        if (!TextUtils.isEmpty(channelWallet?.nPdqbje)) {
            walletRow?.visibility = View.VISIBLE
            walletAmount = NumberUtils.parseDouble(channelWallet?.nPdqbje)
            if (remaining >= walletAmount) {
                remaining = NumberUtils.subtract2(remaining, walletAmount)
                walletRow?.content = "-￥${NumberUtils.formatMoneyString(channelWallet?.nPdqbje)}"
            } else {
                walletRow?.content = "-￥${NumberUtils.formatMoney(remaining)}"
                remaining = 0.0
            }
        }

        if (!TextUtils.isEmpty(channelWallet?.nJcqbje)) {
            channelRow?.visibility = View.VISIBLE
            walletAmount = NumberUtils.parseDouble(channelWallet?.nJcqbje)
            if (remaining >= walletAmount) {
                remaining = NumberUtils.subtract2(remaining, walletAmount)
                channelRow?.content = "-￥${NumberUtils.formatMoneyString(channelWallet?.nJcqbje)}"
            } else {
                channelRow?.content = "-￥${NumberUtils.formatMoney(remaining)}"
                remaining = 0.0
            }
        }
        return remaining
    }

    override fun isPriceShown(): Boolean {
        return true
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun createHeaderView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_zlty_makebook_ucw, null)
        val imgBook = view.findViewById<ImageView>(R.id.planbookImg)
        val tvTitle = view.findViewById<TextView>(R.id.tvOrderTitle)!!
        val tvSpecs: TextView = view.findViewById(R.id.tvOrderSpec)
        val tvPageInfo = view.findViewById<TextView>(R.id.tvPlanPageInfo)!!
        val packageUrl = MakeModeProvider.getMakeMode().vcTbwjlj
        ImageLoader.loadImage(context, packageUrl, imgBook)
        tvTitle.text = "主标题：" + bookBean?.qmkZzfybsxx?.vcFmbt
        tvSpecs.text = bookInfo?.vcGuiGeName
        tvPageInfo.text = bookBean?.getnZzfs().toString() + "套 ● " + bookBean?.qmkList?.size + "页"
        return view
    }

    /**
     * Declared as a nested class, not an inner one, so it takes the page explicitly. As a nested
     * class it can still reach the page's private bookInfo and resultLauncher.
     */
    class DebouncedClickListener(
        private val target: View,
        private val interval: Long,
        private val page: ChannelMakeBookConfirmPage
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val now = System.currentTimeMillis()
            // A click that comes within interval ms of the last recorded click is ignored, unless
            // the target is Checkable. With interval 500, clicks at 1000 and 1300 open the screen
            // once, because 300 is not greater than 500.
            if (now - target.lastClickTime > interval || target is Checkable) {
                target.lastClickTime = now
                val tvFix = target as AlphaTextView
                val intent = ChannelMakeBookSetInfoActivity.buildIntent(
                    page.context,
                    page.bookInfo
                )
                page.resultLauncher.launch(intent)
            }
        }

    }

    @SuppressLint("MissingInflatedId")
    override fun getFooterView(): View? {
        val makeProvider = MakeModeProvider.getMakeMode()
        if ("0" != bookBean?.ocSjclbs) {
            return null
        }
        if ("1" != makeProvider.other.ocCsgdbs) {
            return null
        }
        val view =
            LayoutInflater.from(context).inflate(R.layout.zlty_makebook_changebottom_layout, null)
        val tvFix = view.findViewById<AlphaTextView>(R.id.tvPageFixSet)!!
        tvFix.setOnClickListener(DebouncedClickListener(tvFix, 500, this))
        return view
    }

    /**
     * Each call inflates a fresh layout and replaces rootView, so computeDiscount always uses the
     * most recently added bottom view.
     */
    override fun createBottomView(): View? {
        val view = LayoutInflater.from(context).inflate(R.layout.item_channel_book_confirm, null)
        rootView = view
        return view
    }

    override fun getTotalNumber(): Int? {
        return NumberUtils.parseInt(bookBean?.getnZzfs())
    }

    /**
     * The loading dialog is shown here and hidden in both callbacks.
     */
    private fun submitOrder() {
        context.showLoadingDialog(true)
        val params: MutableMap<String, String> = HashMap(16)
        val zzfiles: MutableMap<String, File> = HashMap(16)
        bookBean?.ocCpdkbs = getDeductFlag()
        bookBean?.qmkQjxx = iOrderConfirmAdapter.address?.parseOrderAddress()
        bookBean?.jlxxList = iOrderConfirmAdapter.jlxxList
        bookBean?.vcBzxx = iOrderConfirmAdapter.vcBzxx
        // bookBean is serialized before its cover list is cleared, so the JSON still carries the
        // cover paths that are also uploaded as files.
        params["jccsxx"] = JsonUtils.toJsonString(bookBean)
        if ("1" == bookBean?.ocScfmyxbz) {
            // When the flag is "1", fmkbmList must be non-null. Keys use indexOf, which finds the
            // first match, so a repeated path reuses its key. For ["a","b","a"], only fmyx0 and
            // fmyx1 are sent.
            for (f in bookBean!!.fmkbmList!!) {
                zzfiles["fmyx" + bookBean!!.fmkbmList!!.indexOf(f)] = File(f)
            }
            //清空
            bookBean!!.fmkbmList!!.clear()
        }
        // This local request object shadows the OrderApi field; submission goes through QmkZzApi.
        val orderRequest = QmkZzApi()
        orderRequest.submitJccs(
            params,
            zzfiles,
            object : HttpErrorSubscriber<Any>() {
                override fun onSuccess(s: String) {
                    context.showLoadingDialog(false)
                    val order = JsonUtils.parseObject(s, Order::class.java)
                    iOrderConfirmAdapter.onOrderCreated(order)
                }

                override fun onError(code: String, error: String) {
                    context.showLoadingDialog(false)
                    ToastUtil.showToast(error)
                }
            },
            context
        )
    }

    override fun isPriceEditable(): Boolean {
        return super<OrderConfirmView2>.isPriceEditable()
    }

    /**
     * The code parameter holds the price answer from requestPriceVer2, passed through unchanged.
     * The bottom view is added before channelWallet is set, so rootView exists when
     * computeDiscount reads the rows.
     */
    private fun fetchWallet(code: String?, httpResult: HttpResult) {
        orderRequest.loadPdqbJcqbJe(
            bookBean?.ocSsbkbm, "02", object : HttpErrorSubscriber<Any>() {
                override fun onSuccess(s: String?) {
                    if (!TextUtils.isEmpty(s)) {
                        iOrderConfirmAdapter.createBottomView()
                        channelWallet = JsonUtils.parseObject(
                            s,
                            KaxinMakeBookChannelWalletBean::class.java
                        )
                    }
                    httpResult.onResult(code)
                }

                override fun onError(code: String?, error: String?) {
                    ToastUtil.showToast(error)
                }
            }, context
        )
    }

    /**
     * Only an OK result from the set-info screen is passed on. It closes this activity with
     * RESULT_OK, and any other result keeps the page open.
     */
    private fun handleResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            context.setResult(RESULT_OK)
            context.finish()
        }
    }

    /**
     * Results from the set-info screen arrive through resultLauncher, not through this method.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super<OrderConfirmView2>.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAddressSelected(address: AddressBean?) {
        super<OrderConfirmView2>.onAddressSelected(address)
    }

    override fun isHeadHidden(): Boolean {
        return super<OrderConfirmView2>.isHeadHidden()
    }

    override fun getSubTitle(): String {
        return super<OrderConfirmView2>.getSubTitle()
    }

    override fun isBackEnabled(): Boolean {
        return true
    }

    override fun isLoading(): Boolean {
        return super<OrderConfirmView2>.isLoading()
    }

    override fun isTitleBarShown(): Boolean {
        return true
    }

    override fun onStart() {
        super<OrderConfirmView2>.onStart()
    }

    override fun onResume() {
        super<OrderConfirmView2>.onResume()
    }

    override fun onDestroy() {
        super<OrderConfirmView2>.onDestroy()
    }

    /**
     * The controller's bindTitleHead passes this page to the listener as the title head.
     */
    override fun getTitleHead(): ITitleHead {
        return this
    }

}
