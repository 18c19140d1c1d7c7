/*
 * Runs the confirmation screen for remaking a book, built from a JSON string parsed into
 * appendInfo and its nested detailBean. Unlike ConfirmOrderPage, the delivery address can be
 * edited and login is required. The price comes from OrderApi through RemakeCallback. The submit
 * goes through QmkZzApi with the adapter's remark, list and chosen address. Only the submit path
 * shows and hides the loading dialog; a price error is just toasted.
 */
package app.order.confirm

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.api.QmkZzApi
import app.api3.OrderApi
import app.http.HttpErrorSubscriber
import image.ImageLoader
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.order.bean.KaxinMakeBookAppendInfoBean
import cn.lanrinix.kx.qmk.model.MakeBookDetailBean
import cn.lanrinix.kx.zlty.model.Order

class RemakeOrderPage(
    val activity: BaseFragmentActivity,
    private val data: String,
    val adapter: OrderConfirmAdapter
) : OrderConfirmView2,
    ITitleHead {
    private var appendInfo: KaxinMakeBookAppendInfoBean? = JsonUtils.parseObject(data, KaxinMakeBookAppendInfoBean::class.java)
    /**
     * Taken once at construction. It is null if the JSON did not parse or has no detail bean.
     */
    private var detailBean: MakeBookDetailBean? = appendInfo?.makeBookDetailBean

    /**
     * Shows the loading dialog, then gathers the count and id from appendInfo and the remark, list
     * and address from the adapter before the request. Both callbacks hide the dialog again.
     */
    private fun submitRemake() {
        activity.showLoadingDialog(true)
        val api = QmkZzApi()
        // The !! throws if appendInfo or nMakeNumber is null. The same count is shown in the
        // header and sent as nZzfs when pricing.
        val n = appendInfo?.nMakeNumber!!
        val ocZzxxbm = appendInfo?.ocZzxxbm
        val vcBzxx = adapter.vcBzxx
        val list = adapter.jlxxList
        val canUse = adapter.address
        // Null when the adapter holds no address; parseOrderAddress runs only on a non-null one.
        val address = canUse?.parseOrderAddress()
        api.submitZczz(
            ocZzxxbm, n, vcBzxx, list, address,
            object : HttpErrorSubscriber<Any?>() {
                override fun onError(code: String, message: String) {
                    activity.showLoadingDialog(false)
                    ToastUtils.showToast(message)
                }

                override fun onSuccess(data: String) {
                    activity.showLoadingDialog(false)
                    // Unlike ConfirmOrderPage, the body is parsed directly as Order with no
                    // wrapper or null check.
                    val order =
                        JsonUtils.parseObject(data, Order::class.java)
                    adapter.onOrderCreated(order)
                }
            },
            activity
        )
    }

    override fun getTotalNumber(): Int? {
        return appendInfo?.nMakeNumber
    }

    override fun isAddressEditable(): Boolean {
        return true
    }

    override fun isShowBottomBar(): Boolean {
        return true
    }

    override fun isLoginRequired(): Boolean {
        return true
    }

    override fun getTitle(): String? {
        return "再制作"
    }

    override fun getTitleHead(): ITitleHead {
        return this
    }

    override fun doLeftImageClick() {
        activity.finish()
    }

    override fun doRightImageClick() {
        submitRemake()
    }

    override fun getHeadSetting(): HeadSetting? {
        val headSetting = HeadSetting()
        headSetting.strRight = "提交"
        headSetting.setLeftImageRes(R.drawable.icon_back)
        // The submit button starts disabled in this header setting.
        headSetting.setRightEnabled(false)
        return headSetting
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun createHeaderView(): View? {
        val from = LayoutInflater.from(activity)
        val inflate = from.inflate(R.layout.order_item_remake_book, null)
        val mIvCover: ImageView = inflate.findViewById(R.id.iv_cover)
        val mTvTitle: TextView = inflate.findViewById(R.id.tv_title)
        val mTvDesc: TextView = inflate.findViewById(R.id.tv_desc)
        val mTvPageInfo: TextView = inflate.findViewById(R.id.tv_pageInfo)

        ImageLoader.display(activity, detailBean?.vcTbwjlj, mIvCover)
        mTvTitle.text = "主标题：" + detailBean?.vcFmbt
        mTvDesc.text = detailBean?.vcBsggms
        // For nMakeNumber 2 and getnSl 40 this reads "2套 ● 40页". Null values print as "null".
        mTvPageInfo.text = appendInfo?.nMakeNumber.toString() + "套 ● " + detailBean?.getnSl() + "页"
        return inflate
    }

    override fun requestPriceVer2(httpResult: HttpResult) {
        val map = HashMap<String, Any?>()
        map["ocZzxxbm"] = appendInfo?.ocZzxxbm
        // The literal "04" is sent as ocJcfs, and the copy count as nZzfs.
        map["ocJcfs"] = "04"
        map["nZzfs"] = appendInfo?.nMakeNumber
        OrderApi().calZczzZje(map, RemakeCallback(httpResult), activity)
    }

    /**
     * A nested class, not inner, so it holds only httpResult and no page reference. That is why it
     * never touches the loading dialog.
     */
    class RemakeCallback(private val httpResult: HttpResult) :
        HttpErrorSubscriber<Any>() {
        override fun onError(code: String?, message: String?) {
            ToastUtils.showToast(message)
        }

        override fun onSuccess(data: String?) {
            // The response string is passed on unparsed, as in ConfirmOrderPage.
            httpResult.onResult(data)
        }

    }
}
