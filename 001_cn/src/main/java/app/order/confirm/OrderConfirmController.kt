/*
 * Picks one OrderConfirmView2 implementation based on pageType and connects it to the screen's
 * OrderConfirmView listener. The constructor builds the delegate, pushes the delegate's title,
 * bar, price, back, head and header-view settings to the listener, and then starts the price
 * request. Price answers come back through HttpResult and are parsed into OrderConfirmBean before
 * being passed to showPayInfo. Calls the delegate makes on this adapter, such as createBottomView,
 * onOrderCreated, or the address, list and remark getters, are forwarded to the listener or
 * answered from it.
 */
package app.order.confirm

import android.content.Intent
import android.view.View
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.kx.order.bean.OrderConfirmBean
import cn.lanrinix.kx.qmk.model.AddressBean
import cn.lanrinix.kx.zlty.model.Order

class OrderConfirmController(
    private val context: BaseFragmentActivity,
    private val data: String, pageType: Int,
    val listener: OrderConfirmView
) : OrderConfirmAdapter {
    private val pageType: Int
    private var delegate: OrderConfirmView2

    init {
        this.pageType = pageType
        // Any pageType outside 1 to 15 falls back to ChannelMakeBookConfirmPage, the same page as
        // 1. delegate is not yet assigned while the chosen constructor runs, so a delegate must
        // not call adapter methods that forward to it, such as createBottomView, from its own
        // constructor.
        delegate = when (pageType) {
            1 -> ChannelMakeBookConfirmPage(
                context,
                data, this
            )

            2 -> MakeBookOrderPresenter(
                context,
                data, this
            )

            3 -> RemakeOrderPage(context, data, this)
            4 -> GroupPhotoOrderPresenter(
                context,
                data, this
            )

            5 -> RemakeBookPresenter(context, data, this)
            6 -> BaitaiOrderConfirm(context, data, this)
            7 -> AddMakeOrderPresenter(
                context,
                data, this
            )

            8 -> RemakeOrderPresenter(
                context,
                data, this
            )

            9 -> DigitalBookOrderConfirm(context, data, this)
            10 -> NoTipsOrderConfirmPresenter(
                context,
                data, this
            )

            11 -> OrderConfirmPresenter2(context, data, this)
            12 -> FontOrderConfirmPresenter(
                context,
                data, this
            )

            13 -> OrderConfirmPresenter(
                context,
                data, this
            )

            14 -> ConfirmOrderPage(context, data, this)
            15 -> OrderConfirmPresenter3(
                context,
                data, this
            )

            else -> ChannelMakeBookConfirmPage(context, data, this)
        }
        // Each bind reads from the now-assigned delegate. requestPayInfo comes last, so pricing
        // starts only after the title, flags and header view are in place.
        bindTitleHead()
        bindTitleBarShown()
        bindPriceShown()
        bindBackEnabled()
        bindHeadHidden()
        bindGoodInfo()
        requestPayInfo()
    }

    override fun onOrderCreated(order: Order) {
        listener.onOrderCreated(order)
    }

    override fun addItemViews(listView: MutableList<View>) {
        listener.addItemViews(listView)
    }

    fun bindGoodInfo() {
        listener.loadGoodInfo(delegate.createHeaderView())
    }

    fun bindTitleHead() {
        listener.setTitleAndHead(delegate.getTitle(), delegate.getTitleHead())
    }

    fun bindTitleBarShown() {
        listener.setTitleBarShown(delegate.isTitleBarShown())
    }

    fun bindPriceShown() {
        listener.setPriceShown(delegate.isPriceShown())
    }


    fun bindBackEnabled() {
        listener.setBackEnabled(delegate.isBackEnabled())
    }

    fun bindHeadHidden() {
        listener.setHeadHidden(delegate.isHeadHidden())
    }

    /**
     * Only jsonData is parsed. The other four values are passed to showPayInfo unchanged, and none
     * of them are checked here.
     */
    override fun requestPayInfo() {
        delegate.requestPriceVer2(object : HttpResult {
            override fun onResult(
                jsonData: String?,
                cpdkbs: String?,
                ocCpqbm: String?,
                ocSjcpxbm: String?,
                ocShopbm: String?
            ) {
                val confirmInfo = JsonUtils.parseObject(
                    jsonData,
                    OrderConfirmBean::class.java
                )
                listener.showPayInfo(
                    confirmInfo,
                    cpdkbs,
                    ocCpqbm,
                    ocSjcpxbm,
                    ocShopbm
                )
            }
        })
    }

    override fun getTotalNumber(): Int? {
        return delegate.getTotalNumber()
    }

    override fun isPriceEditable(): Boolean {
        return delegate.isPriceEditable()
    }

    override fun showAddress(): Boolean {
        return delegate.showAddress()
    }

    /**
     * A null view from the delegate adds nothing. ChannelMakeBookConfirmPage calls this from its
     * wallet answer, and each call there inflates and adds another view.
     */
    override fun createBottomView() {
        val footerView = delegate.createBottomView()
        if (footerView != null) {
            listener.addItemView(footerView)
        }
    }

    override val address: AddressBean?
        get() = listener.address

    override val jlxxList: List<String>
        get() = listener.jlxxList

    override fun getFooterView(): View? {
        return delegate.getFooterView()
    }

    override val vcBzxx: String
        get() = listener.remark

    override fun setItemState(pos: Int, isClick: Boolean) {
        listener.setItemState(pos, isClick)
    }

    override val isLoading: Boolean
        get() = delegate.isLoading()

    override val email: String
        get() = listener.email

    override fun onResume() {
        delegate.onResume()
    }

    override fun computeDiscount(price: Double): Double {
        return delegate.computeDiscount(price)
    }

    override fun onDestroy() {
        delegate.onDestroy()
    }

    override val subTitle: String
        get() = delegate.getSubTitle()

    /**
     * The adapter's own handling runs first, then the delegate's.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        delegate.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAddressSelected(addressBean: AddressBean) {
        delegate.onAddressSelected(addressBean)
    }

    override fun onStart() {
        delegate.onStart()
    }

    /**
     * False only for MakeBookOrderPresenter and AddMakeOrderPresenter delegates; every other page
     * type is cancelable.
     */
    override val isCancelable: Boolean
        get() = !(delegate is MakeBookOrderPresenter || delegate is AddMakeOrderPresenter)

    /**
     * Called by delegates; the price and extra text go straight to the listener.
     */
    override fun updatePrice(price: Double, extra: String?) {
        listener.setPrice(price, extra)
    }
}
