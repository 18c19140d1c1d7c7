/*
 * The product is parsed once from the detail page's JSON, and the count starts from it. The header
 * view shows the product and lets the user change the count, and every change asks the adapter for
 * a new price. The price request and the submit each show the loading dialog, hide it on either
 * answer and toast the server's message on failure.
 */
package app.order.confirm

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import api2.ShopApi
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.widget.SelectNumberLayout
import cn.lanrinix.kx.R
import cn.lanrinix.kx.mychannel.bean.OrderBean
import cn.lanrinix.kx.sale.bean.ShopGoodDetailBean
import image.ImageLoader
import java.io.File

/**
 * “确认订单” for one product bought from its detail page: the product as the detail page left it
 * (ShopGoodDetailBean with the count to buy and its limit), the price from ddgl/loadDdHbxx and
 * the order through cpxx/addCpSjxxOrderVer2.
 */
class OrderConfirmPresenter(
    private val activity: BaseFragmentActivity,
    private val data: String,
    private val adapter: OrderConfirmAdapter
) : OrderConfirmView2, ITitleHead {

    private val api = ShopApi()
    /**
     * good is nullable and every read goes through ?., so unreadable data still opens the page,
     * with empty fields, and sends null codes.
     */
    private val good: ShopGoodDetailBean? = JsonUtils.parseObject(data, ShopGoodDetailBean::class.java)
    /**
     * E.g. vcBuyNumber 3 starts at 3, while null, 0 or -2 start at 1. This count is what
     * getTotalNumber reports, what the price request asks for and what the order sends as nSl.
     */
    private var number: Int = good?.vcBuyNumber?.takeIf { it > 0 } ?: 1

    override fun getTitle(): String = "确认订单"

    override fun getTitleHead(): ITitleHead = this

    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        headSetting.setLeftImageRes(R.drawable.icon_back)
        headSetting.strRight = "提交"
        // Submitting waits for the price.
        headSetting.isRightEnabled = false
        return headSetting
    }

    override fun doLeftImageClick() {
        activity.finish()
    }

    override fun getTotalNumber(): Int = number

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun createHeaderView(): View {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_order_confirm, null)
        // The shared item layout is cut down to the product row, with no address, reselect or
        // delete controls for this fixed product.
        view.findViewById<View>(R.id.linearLayout).visibility = View.VISIBLE
        view.findViewById<View>(R.id.tv_address).visibility = View.GONE
        view.findViewById<View>(R.id.reselectButton).visibility = View.GONE
        view.findViewById<View>(R.id.deleteButton).visibility = View.GONE
        view.findViewById<TextView>(R.id.tv_goods_name).text = good?.vcSjmc
        view.findViewById<TextView>(R.id.tv_goods_attr).text = good?.vcSjmsxx
        ImageLoader.load(activity, good?.vcTbwjlj, view.findViewById<ImageView>(R.id.iv_goods_image))
        view.findViewById<TextView>(R.id.pp).text = "￥" + NumberUtils.formatMoneyString(good?.getnCpje())
        val numberControl = view.findViewById<SelectNumberLayout>(R.id.my_number_control)!!
        // A limit of 0 or less means the detail page set none.
        good?.vcMaxBuyNumber?.takeIf { it > 0 }?.let { numberControl.maxNumber = it }
        numberControl.setCurrentNumber(number)
        // The listener is attached after the starting count is set, so setting that count cannot
        // trigger a price request.
        numberControl.setOnSelectChangeListener(object : SelectNumberLayout.NumberChangeListener {
            override fun onNumberChanged(currentNumber: Int) {
                // Only a real change updates the count and asks again; a repeat report of the same
                // count sends nothing.
                if (currentNumber != number) {
                    number = currentNumber
                    adapter.requestPayInfo()
                }
            }
        })
        return view
    }

    override fun requestPriceVer2(httpResult: HttpResult) {
        activity.showLoadingDialog(true)
        // The fixed "24" and the empty string go to the server as they are; the remaining codes
        // come from the product.
        api.loadDdHbxx(
            good?.ocSjcpxbm, number, "24", good?.ocShopbm, "", good?.ocHdbm,
            good?.ocQyzsFfbm, good?.ocHykbm, good?.ocQybm,
            object : HttpErrorSubscriber<Any?>() {
                override fun onError(code: String?, message: String?) {
                    activity.showLoadingDialog(false)
                    ToastUtils.showToast(message)
                }

                override fun onSuccess(data: String?) {
                    activity.showLoadingDialog(false)
                    // The deduction flag goes on as null, and the product-group, product and shop
                    // codes come from the product itself. On failure httpResult is never called.
                    httpResult.onResult(data, null, good?.ocCpqbm, good?.ocSjcpxbm, good?.ocShopbm)
                }
            },
            activity, good?.ocQcbm
        )
    }

    /**
     * The order carries the codes the detail page set for it (campaign, member card, right,
     * class, group) with the count, the address, the remark and the chosen coupons.
     */
    override fun doRightImageClick() {
        val address = adapter.address
        // The address is checked only for the GOOD_TYPE_SHI_WU type. Because the constant comes
        // first, a null good compares false and submits with a null ocDzbm.
        if (ShopGoodDetailBean.GOOD_TYPE_SHI_WU == good?.ocCplxbs && address == null) {
            ToastUtils.showToast("请选择收货地址")
            return
        }
        // The dialog opens only after the check passes, so a missing address leaves no dialog
        // open.
        activity.showLoadingDialog(true)
        val param = HashMap<String, Any?>()
        param["ocShopbm"] = good?.ocShopbm
        param["ocSjcpxbm"] = good?.ocSjcpxbm
        param["nSl"] = number
        param["ocDzbm"] = address?.ocDzbm
        param["vcBzxx"] = adapter.vcBzxx
        param["jlxxList"] = adapter.jlxxList
        param["ocHdbm"] = good?.ocHdbm
        param["ocHykbm"] = good?.ocHykbm
        param["ocQybm"] = good?.ocQybm
        param["ocRlbm"] = good?.ocRlbm
        param["ocQcbm"] = good?.ocQcbm
        param["ocZymxbm"] = good?.ocZymxbm
        param["ocQyzsFfbm"] = good?.ocQyzsFfbm
        param["bzdzxxList"] = good?.bzdzxxList
        // No files go with the order, hence the empty map.
        api.uploadCpSjxxOrderVer2(param, HashMap<String, File>(), object : HttpErrorSubscriber<Any?>() {
            override fun onError(code: String?, message: String?) {
                activity.showLoadingDialog(false)
                ToastUtils.showToast(message)
            }

            override fun onSuccess(data: String?) {
                activity.showLoadingDialog(false)
                val bean = JsonUtils.parseObject(data, OrderBean::class.java)
                val order = bean?.order
                // Without an order the bean's msg is toasted; if the reply does not parse at all,
                // the toast gets null.
                if (order != null) {
                    adapter.onOrderCreated(order)
                } else {
                    ToastUtils.showToast(bean?.msg)
                }
            }
        }, activity)
    }
}
