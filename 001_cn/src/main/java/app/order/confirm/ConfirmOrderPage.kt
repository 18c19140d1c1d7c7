/*
 * Runs the order confirmation screen for a purchase described by a JSON string. The string is
 * parsed once into buyBean, which feeds the header view, the price request and the submit request.
 * The adapter supplies what the user enters: the remark and jlxxList. Both network calls show the
 * loading dialog before starting and hide it in each callback. A successful submit hands the
 * created order back to the adapter; otherwise the server message is toasted.
 */
package app.order.confirm

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import api2.ShopApi
import app.http.HttpErrorSubscriber
import image.ImageLoader
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.mychannel.bean.OrderBean
import cn.lanrinix.kx.sale.bean.ShopOfflinePrintBuyBean
import java.io.File

class ConfirmOrderPage(
    val activity: BaseFragmentActivity,
    private val data: String,
    val adapter: OrderConfirmAdapter
) : OrderConfirmView2,
    ITitleHead {
    private val api = ShopApi()
    /**
     * Parsed only once, when the page is built. Later reads use ?. so a null bean gives null
     * fields, except for the !! in requestPriceVer2.
     */
    private var buyBean: ShopOfflinePrintBuyBean? = JsonUtils.parseObject(data, ShopOfflinePrintBuyBean::class.java)
    override fun getTotalNumber(): Int? {
        return buyBean?.nSl
    }

    override fun isPriceHidden(): Boolean {
        return false
    }

    override fun isAddressEditable(): Boolean {
        return false
    }

    override fun isShowBottomBar(): Boolean {
        return true
    }

    override fun isLoginRequired(): Boolean {
        return false
    }

    override fun getTitle(): String? {
        return "确认订单"
    }

    override fun showAddress(): Boolean = false // the order sends no address

    override fun getTitleHead(): ITitleHead {
        return this
    }

    override fun doLeftImageClick() {
        activity.finish()
    }

    /**
     * The right title button, labelled "提交" in getHeadSetting, submits the order. It reads the
     * remark and list from the adapter at tap time, so the user's latest edits are sent.
     */
    override fun doRightImageClick() {
        activity.showLoadingDialog(true)
        val list = adapter.jlxxList
        val s = adapter.vcBzxx
        val param = HashMap<String, Any?>()
        // This map is passed to the upload empty, so no files go with the order.
        val fileMap = HashMap<String, File>()
        param["ocShopbm"] = buyBean?.ocShopbm
        param["ocSjcpxbm"] = buyBean?.sjxxCpfl?.ocSjcpxbm
        param["nSl"] = buyBean?.nSl
        param["vcBzxx"] = s
        param["jlxxList"] = list
        param["key"] = buyBean?.key
        api.uploadCpSjxxOrderVer2(
            param,
            fileMap,
            object : HttpErrorSubscriber<Any?>() {
                override fun onError(code: String?, message: String?) {
                    activity.showLoadingDialog(false)
                    ToastUtils.showToast(message)
                }

                override fun onSuccess(data: String?) {
                    activity.showLoadingDialog(false)
                    val bean =
                        JsonUtils.parseObject(data, OrderBean::class.java)
                    // The response is wrapped in OrderBean. A null order means none was created,
                    // and bean.msg is shown instead.
                    val order = bean.order
                    if (order != null) {
                        adapter.onOrderCreated(order)
                    } else {
                        ToastUtils.showToast(bean.msg)
                    }
                }
            },
            activity
        )
    }

    override fun getHeadSetting(): HeadSetting? {
        val headSetting = HeadSetting()
        headSetting.setLeftImageRes(R.drawable.icon_back)
        headSetting.strRight = "提交"
        return headSetting
    }

    @SuppressLint("SetTextI18n")
    override fun createHeaderView(): View? {
        val from = LayoutInflater.from(activity)
        val inflate = from.inflate(R.layout.zlty_item_xzpz_curt, null)
        val mTvName: TextView = inflate.findViewById(R.id.tv_title)
        val mTvDes: TextView = inflate.findViewById(R.id.tv_desc)
        val mIvImage: ImageView = inflate.findViewById(R.id.iv_cover)
        val mTvPrice: TextView = inflate.findViewById(R.id.tv_spje)
        val mTvCount: TextView = inflate.findViewById(R.id.tv_sl)
        mTvName.text = buyBean?.sjxxCpfl?.vcSjmc
        mTvDes.text = buyBean?.sjxxCpfl?.vcSjmsxx
        ImageLoader.display(activity, buyBean?.sjxxCpfl?.vcTbwjlj, mIvImage)
        mTvPrice.text = "￥" + NumberUtils.formatMoneyString(buyBean?.sjxxCpfl?.getnCpje())
        // With nSl = 3 this shows "    购买数量：3    ". A null bean or count prints the text "null".
        mTvCount.text = "    购买数量：" + buyBean?.nSl + "    "
        return inflate
    }

    override fun requestPriceVer2(httpResult: HttpResult) {
        activity.showLoadingDialog(true)
        val cpxbm = buyBean?.sjxxCpfl?.ocSjcpxbm
        // The !! throws NullPointerException if buyBean or its nSl is null, and the request is
        // then never sent.
        val number = buyBean?.nSl!!
        api.loadDdHbxx(
            cpxbm, number, "24", buyBean?.ocShopbm, "", "",
            "", "", "",
            object : HttpErrorSubscriber<Any?>() {
                override fun onError(code: String?, message: String?) {
                    activity.showLoadingDialog(false)
                    ToastUtils.showToast(message)
                }

                override fun onSuccess(data: String?) {
                    activity.showLoadingDialog(false)
                    // The raw response string goes to the caller unparsed, and the caller is left
                    // to interpret it.
                    httpResult.onResult(data)
                }
            },
            activity
        )

    }

}
