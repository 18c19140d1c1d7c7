/*
 * Drives the confirm screen for a remake order and is built the same way as the append screen. The
 * JSON passed in is parsed once and feeds the header summary, the price request and the
 * submission. Unlike the append screen, it shows and requires a delivery address, sends the
 * adapter's address with the submission, and returns header settings with the submit button
 * disabled. It keeps no order code after submitting, so nothing is sent to the server when the
 * page closes.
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
 * 再制作的订单确认处理
 */
class RemakeOrderPresenter(val context: BaseFragmentActivity, private val data: String, val iOrderConfirmAdapter: OrderConfirmAdapter) : OrderConfirmView2, ITitleHead {

    /**
     * A missing copy count or item list is not caught here; it throws later at the !! in
     * submitOrder or createHeaderView.
     */
    private var appendInfo = JsonUtils.fromJson(data, KaxinMakeBaiTaiAppendInfoBean::class.java)

    private var bookDetail = appendInfo?.makeBookDetailBean

    override fun getTitle(): String {
        return "再制作"
    }

    override fun getHeadSetting(): HeadSetting {
        var setting = HeadSetting()
        setting.setStrRight("提交")
        setting.setLeftImageRes(R.drawable.ic_back_black)
        // The header settings returned here start with the submit button disabled.
        setting.setRightEnabled(false)
        return setting
    }

    override fun getTitleHead() = this

    override fun doLeftImageClick() {
        context.finish()
    }

    override fun doRightImageClick() {
        submitOrder()
    }

    private fun submitOrder() {
        context.showLoadingDialog(true)

        // The address is converted only if the adapter holds one; otherwise null is passed. Remark
        // and contact list are read when the button is tapped.
        QmkZzApi().submitZczz(bookDetail?.getOcTxlzzbm(), appendInfo?.nMakeNumber!!, iOrderConfirmAdapter.vcBzxx, iOrderConfirmAdapter.jlxxList, iOrderConfirmAdapter.address?.parseOrderAddress(), object : HttpErrorSubscriber<Any>() {

            override fun onError(code: String, message: String) {
                context.showLoadingDialog(false)
                ToastUtils.showToast(message)
            }

            override fun onSuccess(value: String) {
                context.showLoadingDialog(false)

                val order = JsonUtils.fromJson(value, Order::class.java)

                // The created order goes straight to the adapter, and its code is not kept.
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
        // This is the same merge as the append screen: entries keyed by material name plus spec
        // name add up their copies, so 1 and 4 under "CD" show as "CD5个".
        for (detailBean in appendInfo?.listBaiTai!!) {
            val key = detailBean.getVcCzmc() + detailBean.getVcGgmc()
            if (detailMap[key] == null || detailMap[key] == 0) {
                detailMap[key] = detailBean.getnZzfs()
            } else {
                detailMap[key] = detailMap[key] as Int + detailBean.getnZzfs()
            }
        }

        // Parts follow HashMap order, not input order, and are joined by a full-width comma.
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
        // "04" here versus "05" on the append screen is the only difference in the price fields.
        objectMap["ocJcfs"] = "04"
        objectMap["nZzfs"] = appendInfo?.nMakeNumber
        // A new client is created for each price request.
        OrderApi().calZczzZje(objectMap, RemakeHttpCallback(httpResult), context)
    }

    override fun getTotalNumber(): Int? {
        return appendInfo?.nMakeNumber
    }


    /**
     * Returning true here and in needAddress shows the address section and marks it as needed.
     */
    override fun showAddress(): Boolean {
        return true
    }

    override fun showRemark(): Boolean {
        return true
    }

    override fun needAddress(): Boolean {
        return true
    }

    /**
     * A failure only shows a toast; httpResult is called only on success.
     */
    class RemakeHttpCallback(private val httpResult: HttpResult) : HttpErrorSubscriber<Any>() {
        override fun onError(code: String?, msg: String?) {
            ToastUtils.showToast(msg)
        }

        override fun onSuccess(value: String?) {
            httpResult.onResult(value)
        }
    }

}
