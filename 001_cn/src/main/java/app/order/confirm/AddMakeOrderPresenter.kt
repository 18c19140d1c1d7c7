/*
 * Drives the confirm screen for an append-production order. It parses the JSON passed in once,
 * then gives the shared confirm adapter a title bar, a header summary and a price request, and
 * submits the order when the right title button is tapped. The price request and the submission
 * both send the production code from the parsed book detail and the same copy count. A successful
 * submission stores the returned order code, and onDestroy sends it to the server, so that call
 * happens only if a submit succeeded before the page closes. No address is shown or required.
 */
package app.order.confirm

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.order.bean.KaxinMakeBaiTaiAppendInfoBean
import cn.lanrinix.kx.zlty.model.Order

import app.http.HttpErrorSubscriber
import image.ImageLoader
import app.api.QmkZzApi
import app.api3.OrderApi

/**
 * 追加制作的订单确认处理
 */
class AddMakeOrderPresenter(val context: BaseFragmentActivity, private val data: String, val iOrderConfirmAdapter: OrderConfirmAdapter) : OrderConfirmView2, ITitleHead {

    /**
     * Parsed once at construction, and every later method reads from it; it and its book detail
     * are reached through safe calls, so either may be null.
     */
    private var appendInfo = JsonUtils.fromJson(data, KaxinMakeBaiTaiAppendInfoBean::class.java)

    private var bookDetail = appendInfo?.makeBookDetailBean

    /**
     * Stays empty until a submission succeeds; onDestroy checks it to decide whether to send
     * anything.
     */
    private var orderCode: String? = ""

    /**
     * One client instance serves both the price request and the close-time call.
     */
    private var httpClient = OrderApi()

    override fun getTitle(): String {
        return "追加制作"
    }

    override fun getHeadSetting(): HeadSetting {
        var setting = HeadSetting()
        setting.setStrRight("提交")
        setting.setLeftImageRes(R.drawable.ic_back_black)
        return setting
    }

    override fun getTitleHead(): ITitleHead {
        return this@AddMakeOrderPresenter
    }

    // 关闭页面时按已提交的订单编号通知服务端
    override fun onDestroy() {
        // Sent only for an order submitted here; with no order code nothing is sent. The reply is
        // ignored through EmptyCallback.
        if (!TextUtils.isEmpty(orderCode)) httpClient.doQxDfkOrder(orderCode!!, EmptyCallback(), context)
    }

    override fun doLeftImageClick() {
        context.finish()
    }

    override fun doRightImageClick() {
        submitOrder()
    }

    private fun submitOrder() {
        context.showLoadingDialog(true)

        // The !! makes a missing copy count throw before the request is sent. Remark and contact
        // list are read from the adapter at tap time, so edits made up to then are included.
        QmkZzApi().submitZczzNoQj(bookDetail?.getOcTxlzzbm(), appendInfo?.nMakeNumber!!, iOrderConfirmAdapter.vcBzxx, iOrderConfirmAdapter.jlxxList, object : HttpErrorSubscriber<Any>() {

            override fun onError(code: String, message: String) {
                context.showLoadingDialog(false)
                ToastUtils.showToast(message)
            }

            override fun onSuccess(value: String) {
                context.showLoadingDialog(false)

                val order = JsonUtils.fromJson(value, Order::class.java)

                // Overwritten on every successful submit, so only the last created order code is
                // sent on close.
                orderCode = order.getOcOrderbm()

                iOrderConfirmAdapter.onOrderCreated(order)
            }
        }, context)
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun createHeaderView(): View {
        val headView = LayoutInflater.from(context).inflate(R.layout.head_order_confirm_todetail, null)
        val ivImage = headView.findViewById<ImageView>(R.id.iv_image)
        val tvGoodName = headView.findViewById<TextView>(R.id.tv_good_name)!!
        val tvAmount = headView.findViewById<TextView>(R.id.tv_amount)!!

        ImageLoader.loadImage(context, bookDetail?.getVcTbwjlj(), ivImage)

        val strBuilder = StringBuilder()

        // 相同名称的条目合并数量
        val detailMap = HashMap<String, Any>()
        // Entries with the same material name plus spec name are summed: two entries keyed "AB"
        // with 2 and 3 copies become one value 5, shown as "AB5个". A stored 0 is replaced by the
        // next value, which gives the same sum. A null list throws here.
        for (detailBean in appendInfo?.listBaiTai!!) {
            val key = detailBean.getVcCzmc() + detailBean.getVcGgmc()
            if (detailMap[key] == null || detailMap[key] == 0) {
                detailMap[key] = detailBean.getnZzfs()
            } else {
                detailMap[key] = detailMap[key] as Int + detailBean.getnZzfs()
            }
        }

        // HashMap iteration does not follow input order, so the parts of the summary may appear in
        // any order; a full-width comma separates them.
        for (entry in detailMap.entries) {
            if (!TextUtils.isEmpty(strBuilder)) {
                strBuilder.append("，")
            }
            strBuilder.append(entry.key)
            strBuilder.append(entry.value)
            strBuilder.append("个")
        }
        tvGoodName.text = strBuilder

        tvAmount.text = "制作份数：" + appendInfo?.nMakeNumber + "份"
        return headView
    }

    override fun requestPriceVer2(httpResult: HttpResult) {
        val objectMap = HashMap<String, Any?>()
        objectMap["ocZzxxbm"] = bookDetail?.getOcTxlzzbm()
        // This screen sends "05" as ocJcfs; the remake screen sends "04" with the same other
        // fields.
        objectMap["ocJcfs"] = "05"
        objectMap["nZzfs"] = appendInfo?.nMakeNumber
        httpClient.calZczzZje(objectMap, AddMakeHttpCallback(httpResult), context)
    }

    override fun getTotalNumber(): Int? {
        return appendInfo?.nMakeNumber
    }


    override fun showAddress(): Boolean {
        return false
    }

    override fun showRemark(): Boolean {
        return true
    }

    override fun needAddress(): Boolean {
        return false
    }

    /**
     * Errors only show a toast and never reach httpResult, so the caller gets no result on
     * failure.
     */
    class AddMakeHttpCallback(private val httpResult: HttpResult) : HttpErrorSubscriber<Any>() {
        override fun onError(code: String?, msg: String?) {
            ToastUtils.showToast(msg)
        }

        override fun onSuccess(value: String?) {
            httpResult.onResult(value)
        }
    }

    class EmptyCallback : HttpErrorSubscriber<Any>() {
        override fun onError(status: String?, msg: String?) {

        }

        override fun onSuccess(value: String?) {

        }

    }

}
