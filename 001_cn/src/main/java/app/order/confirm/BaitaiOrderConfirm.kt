/*
 * Builds the confirm-order screen for a baitai order from a JSON string, which is parsed once into
 * an info bean when the object is constructed; the make mode is read from MakeModeProvider at the
 * same time. The header shows the make mode's image, the bean's title and its total number. Price
 * requests and submission both write the same "0"/"1" flag into the bean's post objects. Submit
 * also copies the address, the jlxx list and vcBzxx from the adapter, then hands the parsed Order
 * back to the adapter.
 */
package app.order.confirm

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.api.QmkZzApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.mychannel.bean.KaxinMakeModeBean
import cn.lanrinix.kx.order.bean.KaxinMakeBaiTaiInfoBean
import cn.lanrinix.kx.zlty.model.Order
import app.api3.OrderApi
import app.http.HttpErrorSubscriber
import image.ImageLoader
import makemode.MakeModeProvider

class BaitaiOrderConfirm(
    val activity: BaseFragmentActivity,
    private val data: String,
    val adapter: OrderConfirmAdapter
) : OrderConfirmView2, ITitleHead {

    private val priceService = OrderApi()

    /**
     * If parsing yields null, every ?. chain below skips its write, and null beans are passed to
     * the price and submit calls.
     */
    private val baitaiInfo: KaxinMakeBaiTaiInfoBean? =
        JsonUtils.fromJson(data, KaxinMakeBaiTaiInfoBean::class.java)

    private val makeMode: KaxinMakeModeBean? = MakeModeProvider.getMakeMode()

    override fun getHeadSetting() = HeadSetting().apply {
        setStrRight("提交")
        setLeftImageRes(R.drawable.ic_back_common)
        setRightEnabled(false)
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun createHeaderView(): View {
        val headerView = LayoutInflater.from(activity).inflate(R.layout.switch_header_bt, null)

        val iv = headerView.findViewById<ImageView>(R.id.iv_logo)
        val title = headerView.findViewById<TextView>(R.id.tv_top)!!
        val count = headerView.findViewById<TextView>(R.id.tv_left)!!

        ImageLoader.display(activity, makeMode?.vcTbwjlj, iv)

        title.text = baitaiInfo?.mTitle
        // A null bean or totalNumber is printed by the template as the text "null", as in
        // "数量：null个"; with totalNumber 3 it reads "数量：3个".
        count.text = "数量：${baitaiInfo?.totalNumber}个"

        return headerView
    }

    override fun isTitleBarShown() = true

    override fun isPriceShown() = true

    override fun getTitleHead(): ITitleHead = this

    override fun doLeftImageClick() {
        activity.finish()
    }

    override fun doRightImageClick() {
        submit()
    }

    override fun isBackEnabled(): Boolean {
        return true
    }

    override fun getTitle() = "确认订单"

    private fun submit() {
        activity.showLoadingDialog(true)
        // Adapter values are copied in only at submit time, so the address, list and remark as
        // they stand when the button is tapped are what gets sent.
        baitaiInfo?.postBean?.qmkQjxx = adapter.address?.parseOrderAddress()
        baitaiInfo?.postBean?.jlxxList = adapter.jlxxList
        baitaiInfo?.postBean?.vcBzxx = adapter.vcBzxx

        baitaiInfo?.postBean?.ocCpdkbs = computeCpdkbs()

        // The loading dialog opened above is closed in both callbacks. On success the response
        // body is parsed as an Order and passed to the adapter.
        QmkZzApi().addKtbtzz(baitaiInfo?.postBean, object : HttpErrorSubscriber<Any>() {
            override fun onError(errorCode: String, message: String) {
                activity.showLoadingDialog(false)
                ToastUtils.showToast(message)
            }

            override fun onSuccess(t: String) {
                activity.showLoadingDialog(false)
                val order: Order = JsonUtils.fromJson(t, Order::class.java)
                adapter.onOrderCreated(order)
            }
        }, activity)
    }

    override fun requestPriceVer2(httpResult: HttpResult) {
        // The flag written into the price bean is passed again to onResult along with the raw
        // response, so the caller learns which flag the price was computed with.
        baitaiInfo?.pricePostBean?.ocCpdkbs = computeCpdkbs()
        priceService.calBtzzZjeVer2(baitaiInfo?.pricePostBean, object : HttpErrorSubscriber<Any>() {
            override fun onError(errorCode: String?, message: String?) {
                ToastUtils.showToast(message)
            }

            override fun onSuccess(t: String?) {
                httpResult.onResult(t, computeCpdkbs())
            }
        }, activity)
    }

    // "1" only when the make mode's ocCsgdbs flag is "1", otherwise "0"
    private fun computeCpdkbs(): String {
        return if (makeMode?.other?.ocCsgdbs == "1") "1" else "0"
    }

    /**
     * Null when the JSON could not be parsed into the bean.
     */
    override fun getTotalNumber() = baitaiInfo?.totalNumber
}
