/*
 * Drives the confirm-order screen for remaking a book. The JSON string is parsed into a
 * book-detail bean once, and the header shows its cover, title and count. The price request sends
 * a map with the book's ocTxlzzbm and fixed values for ocJcfs and nZzfs. The submit sends the same
 * code with a count of 1 plus the adapter's remarks, jlxxList and address, and hands the created
 * Order to the adapter.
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
import image.ImageLoader
import app.order.R
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.qmk.model.MakeBookDetailBean
import cn.lanrinix.kx.zlty.model.Order

class RemakeBookPresenter(val context: BaseFragmentActivity,
                          private val data: String,
                          val iOrderConfirmAdapter: OrderConfirmAdapter
): OrderConfirmView2, ITitleHead {
    override fun getTitleHead(): ITitleHead {
        return this
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun isAutoSubmit(): Boolean {
        return true
    }

    override fun getTitle(): String {
        return "再制作"
    }

    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        headSetting.strRight = "提交"
        headSetting.leftImageRes = R.drawable.back_gray
        headSetting.isRightEnabled = false
        return headSetting
    }

    /**
     * Property initializers and init blocks run in the order they are declared, so this null is
     * replaced by the init block below before any method runs.
     */
    private var bookDetail: MakeBookDetailBean? = null

    init {
        bookDetail = JsonUtils.fromJson<MakeBookDetailBean>(data, MakeBookDetailBean::class.java)
    }

    private var orderApi = OrderApi()
    @SuppressLint("InflateParams", "SetTextI18n")
    override fun createHeaderView(): View {

        var inflater = LayoutInflater.from(context)
        var rootView = inflater.inflate(R.layout.make_order_info,null)

        val cover = rootView.findViewById<ImageView>(R.id.order_cover)
        val oName = rootView.findViewById<TextView>(R.id.order_name)!!
        val oDesc = rootView.findViewById<TextView>(R.id.order_desc)!!
        //显示的封面使用图片
        ImageLoader.displayImage(context,bookDetail?.vcTbwjlj,cover)
        oName.text = "标题名称："+bookDetail?.vcBtmc
        // A null getnSl() is shown as the text null.
        oDesc.text = "资源数量："+bookDetail?.getnSl() +"个"
        return rootView
    }

    /**
     * The map holds the book code under ocZzxxbm, a fixed "04" under ocJcfs and 1 under nZzfs. The
     * code is null when the bean did not parse.
     */
    override fun requestPriceVer2(httpResult: HttpResult) {
        val orderData:java.util.HashMap<String,Any?> = HashMap()
        orderData["ocZzxxbm"] = bookDetail?.ocTxlzzbm
        orderData["ocJcfs"] = "04";
        orderData["nZzfs"] = 1

        // No loading dialog is shown here. RemakeHttpCallback only toasts on error and passes the
        // raw reply to httpResult on success.
        OrderApi().calZczzZje(orderData,RemakeHttpCallback(httpResult),context);
    }
    class RemakeHttpCallback(private val httpResult: HttpResult):HttpErrorSubscriber<Any>(){
        override fun onError(code: String?, msg: String?) {
            ToastUtils.showToast(msg)
        }

        override fun onSuccess(result: String?) {
           httpResult.onResult(result)
        }

    }

    override fun isSubmitEnabled(): Boolean {
        return true
    }

    override fun getRequestCode(): Int? {
        return 1
    }

    /**
     * 提交再制作
     */
    private fun submitRemake() {
        context.showLoadingDialog(true)
        val qmkZz = QmkZzApi()

        // The count of 1 matches nZzfs in the price map, so the priced count and the submitted
        // count agree. The address is null when the adapter has none.
        qmkZz.submitZczz(bookDetail?.ocTxlzzbm,1,
            iOrderConfirmAdapter.vcBzxx,iOrderConfirmAdapter.jlxxList,iOrderConfirmAdapter.address?.parseOrderAddress(),object: HttpErrorSubscriber<Any>() {
                override fun onError(code: String, message: String) {
                    context.showLoadingDialog(false)
                    ToastUtils.showToast(message)
                }

                override fun onSuccess(value: String) {
                    context.showLoadingDialog(false)
                    val order = JsonUtils.fromJson<Order>(value, Order::class.java)
                    iOrderConfirmAdapter.onOrderCreated(order)
                }
            },context)

    }

    override fun doRightImageClick() {
        submitRemake()
    }

    override fun doLeftImageClick() {
        context.finish()
    }
}
