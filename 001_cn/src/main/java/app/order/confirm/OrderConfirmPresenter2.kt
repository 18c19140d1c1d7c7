/*
 * Drives the standard order-confirmation screen, with back and cancel enabled and an address
 * attached. The JSON string is parsed once into bookBean, which feeds the header view, the
 * quantity and the price request. On submit, the adapter's remark, list and parsed address are
 * copied into postBean and posted. Every successful response goes to adapter.onOrderCreated. The
 * header's right action starts disabled in getHeadSetting.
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
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.order.bean.KaxinMakeBookDianZiOrPaper
import cn.lanrinix.kx.zlty.model.Order
import image.ImageLoader
import makemode.MakeModeProvider
import java.util.HashMap

class OrderConfirmPresenter2(val activity: BaseFragmentActivity,
                             private val data: String,
                             val adapter: OrderConfirmAdapter
) : OrderConfirmView2, ITitleHead {

    private var client = OrderApi()

    private var bookBean: KaxinMakeBookDianZiOrPaper? = JsonUtils.fromJson(data, KaxinMakeBookDianZiOrPaper::class.java)
    private var modeBean = MakeModeProvider.getMakeMode()

    override fun getTitleHead(): ITitleHead = this

    override fun getTitle(): String = "确认订单"

    override fun isHeadVisible(): Boolean = true

    override fun isBackEnabled(): Boolean = true

    override fun isCancelable(): Boolean = true

    override fun getTotalNumber(): Int? = bookBean?.postBean?.getnZzfs()

    override fun doLeftImageClick() {
        activity.finish()
    }

    override fun doRightImageClick() {
        activity.showLoadingDialog(true)

        val postBean = bookBean?.postBean

        postBean?.vcBzxx = adapter.vcBzxx
        postBean?.jlxxList = adapter.jlxxList
        // When the adapter has no address, this assigns null, which replaces any qmkQjxx already
        // on postBean.
        postBean?.qmkQjxx = adapter.address?.parseOrderAddress()

        val api = QmkZzApi()
        api.submitJccsFromYwc(bookBean?.postBean, object: HttpErrorSubscriber<Any>() {
            override fun onSuccess(value: String) {
                activity.showLoadingDialog(false)
                val order = JsonUtils.fromJson(value, Order::class.java)
                // There is no status check here: unlike the no-tips presenter, every successful
                // response goes to the adapter.
                adapter.onOrderCreated(order)
            }

            override fun onError(code: String, message: String) {
                activity.showLoadingDialog(false)
                ToastUtils.showToast(message)
            }

        }, this.activity)
    }

    override fun getHeadSetting(): HeadSetting {
        return HeadSetting().apply {
            strRight = "提交"
            leftImageRes = R.drawable.ic_back_black
            // The submit action starts out disabled, so doRightImageClick is only reachable after
            // the head setting is enabled.
            setRightEnabled(false)
        }
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun createHeaderView(): View {
        val view = LayoutInflater.from(activity).inflate(R.layout.order_confirm_heard, null)
        val imageImg = view.findViewById<ImageView>(R.id.imageImg)

        val title = view.findViewById<TextView>(R.id.tvTitle)!!
        val spec = view.findViewById<TextView>(R.id.tvSpec)!!
        // This header also fills tvSpec from vcGuiGe, a line the no-tips header does not set.
        val set = view.findViewById<TextView>(R.id.tvSet)!!

        modeBean?.vcTbwjlj.let {
            ImageLoader.loadImage(this.activity, it, imageImg)
        }

        // 标题
        title.text = "主标题：${bookBean?.makeBookDetailBean?.vcFmbt}"
        // 规格
        spec.text = bookBean?.vcGuiGe
        // 套数与页数
        set.text = "${bookBean?.postBean?.getnZzfs()}套 ● ${bookBean?.makeBookDetailBean?.qmkCount}页"
        return view
    }

    /**
     * The quantity is sent as a string, so 3 becomes "3", or null when postBean is missing. ocQjfs
     * is fixed at "01" and ocJcfs at "03". The call goes through OrderApi.calJccsZjeVer2 rather
     * than QmkZzApi, with ResultCallback forwarding the result.
     */
    override fun requestPriceVer2(httpResult: HttpResult) {
        val cpUmn = bookBean?.ocYhpdbm
        val map = HashMap<String, Any?>()
        map["ocSsbkbm"] = cpUmn
        map["nZzfs"] = bookBean?.postBean?.getnZzfs()?.toString()
        map["ocQjfs"] = "01"
        map["ocBslx"] = bookBean?.postBean?.qmkZzfybsxx?.ocBslx
        map["ocZdfs"] = bookBean?.postBean?.qmkZzfybsxx?.ocZdfs
        map["ocFmbz"] = bookBean?.postBean?.qmkZzfybsxx?.ocFmbz
        map["ocNylx"] = bookBean?.postBean?.qmkZzfybsxx?.ocNylx
        map["qmkCount"] = bookBean?.makeBookDetailBean?.qmkCount
        map["ocCpbm"] = bookBean?.postBean?.ocCpbm
        map["ocJcfs"] = "03"

        client.calJccsZjeVer2(map, ResultCallback(httpResult), activity)
    }

}
