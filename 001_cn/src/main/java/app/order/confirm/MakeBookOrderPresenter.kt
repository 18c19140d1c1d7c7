/*
 * Drives an order-confirmation screen for making more copies of an existing item, using data
 * parsed once from the JSON string into appendInfo and its nested detailBean. The confirm screen
 * calls it through OrderConfirmView2 and ITitleHead: createHeaderView fills the summary,
 * requestPriceVer2 fetches a price, and the title bar's right action submits the order with the
 * adapter's note and list. A successful submit stores the order number and tells the adapter.
 * onDestroy later sends that stored number back to the server.
 */
package app.order.confirm

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.api.QmkZzApi
import app.api3.OrderApi
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.order.bean.KaxinMakeBookAppendInfoBean
import cn.lanrinix.kx.qmk.model.MakeBookDetailBean
import cn.lanrinix.kx.zlty.model.Order
import image.ImageLoader

/**
 * 追加制作
 */
class MakeBookOrderPresenter(
    val activity: BaseFragmentActivity,
    private val jsonData: String,
    val confirmAdapter: OrderConfirmAdapter) : OrderConfirmView2, ITitleHead {
    private var orderNo: String? = ""
    private var httpClient: OrderApi = OrderApi()
    /**
     * appendInfo is nullable, so later reads use safe calls. Kotlin string templates render a null
     * value as the text "null" in the header.
     */
    private var appendInfo: KaxinMakeBookAppendInfoBean? = JsonUtils.fromJson(jsonData, KaxinMakeBookAppendInfoBean::class.java)
    private var detailBean: MakeBookDetailBean? = appendInfo?.makeBookDetailBean

    private fun submitOrder() {
        activity.showLoadingDialog(true)
        // The count is forced non-null with !!, so submitting needs a parsed appendInfo that has a
        // count. The other arguments may be null.
        QmkZzApi().submitZczzNoQj(appendInfo?.ocZzxxbm, appendInfo?.nMakeNumber!!,
            confirmAdapter.vcBzxx, confirmAdapter.jlxxList, object : HttpErrorSubscriber<Any>() {
                override fun onError(code: String, message: String) {
                    activity.showLoadingDialog(false)
                    ToastUtils.showToast(message)
                }

                // The reply is parsed as an Order, and its ocOrderbm replaces orderNo. After
                // repeated submits, only the last number reaches onDestroy.
                override fun onSuccess(value: String) {
                    activity.showLoadingDialog(false)
                    val order = JsonUtils.fromJson(value, Order::class.java)
                    orderNo = order.ocOrderbm
                    confirmAdapter.onOrderCreated(order)
                }
            }, activity)
    }

    override fun getHeadSetting(): HeadSetting {
        val s = HeadSetting()
        s.strRight = "提交"
        s.setLeftImageRes(R.mipmap.back_img)
        return s
    }

    override fun getTitle(): String {
        return "追加制作"
    }

    override fun getTitleHead(): ITitleHead {
        return this
    }

    override fun showAddress(): Boolean = false

    override fun showTotalPrice(): Boolean = true

    override fun showCoupon(): Boolean = false

    override fun doLeftImageClick() {
        activity.finish()
    }

    override fun doRightImageClick() {
        submitOrder()
    }

    override fun onDestroy() {
        // Passes the order number recorded by the last successful submit, if any (else nothing is
        // sent), and ignores the reply through EmptyCallback, so leaving the screen is never held
        // up by this request.
        if (!orderNo.isNullOrEmpty()) httpClient.doQxDfkOrder(orderNo!!, EmptyCallback(), activity)
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun createHeaderView(): View {
        // Inflating with a null parent drops the root view's layout params, which is why
        // InflateParams is suppressed above.
        val view = LayoutInflater.from(activity).inflate(R.layout.makebook_append_confirm, null)
        val imgView: ImageView = view.findViewById(R.id.iv_cover)
        val titleView: TextView = view.findViewById(R.id.tv_summary_title)
        val descView: TextView = view.findViewById(R.id.tv_summary_desc)
        val numberView: TextView = view.findViewById(R.id.tv_summary_number)
        ImageLoader.loadImage(activity, detailBean?.vcTbwjlj, imgView)
        titleView.text = "主标题：${detailBean?.vcFmbt}"
        descView.text = detailBean?.vcBsggms
        // For example, nMakeNumber 3 and getnSl() 20 give "3套 ● 20页".
        numberView.text = "${appendInfo?.nMakeNumber}套 ● ${detailBean?.getnSl()}页"
        return view
    }


    /**
     * Sends the record key, a fixed ocJcfs value and the copy count as nZzfs. The raw reply string
     * goes straight to httpResult without parsing.
     */
    override fun requestPriceVer2(httpResult: HttpResult) {
        val paramMap = HashMap<String, Any?>()
        paramMap["ocZzxxbm"] = appendInfo?.ocZzxxbm
        paramMap["ocJcfs"] = "05"
        paramMap["nZzfs"] = appendInfo?.nMakeNumber
        httpClient.calZczzZje(paramMap, SubmitResultCallback(httpResult), activity)
    }

    /**
     * Discards both outcomes, so the request in onDestroy never shows anything to the user.
     */
    class EmptyCallback : HttpErrorSubscriber<Any>() {
        override fun onError(code: String, message: String) {
        }

        override fun onSuccess(value: String) {
        }
    }

    /**
     * Gives the screen the same copy count that is used in pricing and submitting.
     */
    override fun getTotalNumber(): Int? = appendInfo?.nMakeNumber

    /**
     * On failure this only shows a toast and never calls httpResult, so the caller receives no
     * price result at all.
     */
    class SubmitResultCallback(private val httpResult: HttpResult): HttpErrorSubscriber<Any>() {
        override fun onError(code: String, message: String) {
            ToastUtils.showToast(message)
        }

        override fun onSuccess(value: String) {
            httpResult.onResult(value)
        }
    }
}
