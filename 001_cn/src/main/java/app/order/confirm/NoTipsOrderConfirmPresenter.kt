/*
 * Drives an order-confirmation screen that submits an order without an address and can close
 * itself once the order is placed. The JSON string is parsed once into bookBean, and the header
 * view, the quantity and the price request all read from it. On submit, the adapter's remark and
 * list are copied into postBean and sent with QmkZzApi. A returned status of "10" either shows a
 * tips dialog or finishes with RESULT_OK. Any other status hands the order to
 * adapter.onOrderCreated.
 */
package app.order.confirm

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import app.api.QmkZzApi
import app.api3.OrderApi
import app.dialog.SimpleDialog
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.mychannel.utils.NoTipsPrefs
import cn.lanrinix.kx.order.bean.KaxinMakeBookDianZiOrPaper
import cn.lanrinix.kx.zlty.model.Order
import image.ImageLoader
import makemode.MakeModeProvider
import java.util.HashMap

class NoTipsOrderConfirmPresenter(
    val activity: BaseFragmentActivity,
    private val data: String,
    val adapter: OrderConfirmAdapter
) : OrderConfirmView2, ITitleHead {

    private var client = OrderApi()

    /**
     * Parsed at construction. Every later read goes through ?., so a null bean leaves the header
     * text, the total and the price-map values null instead of throwing.
     */
    private var bookBean: KaxinMakeBookDianZiOrPaper? = JsonUtils.fromJson(data, KaxinMakeBookDianZiOrPaper::class.java)
    private var modeBean = MakeModeProvider.getMakeMode()

    override fun getTitleHead(): ITitleHead = this

    override fun getTitle(): String = "确认订单"

    override fun showAddress(): Boolean = false // submitted without an address

    override fun isHeadVisible(): Boolean = true
    /**
     * Unlike OrderConfirmPresenter2, both cancel and back are off here, so the header's left image
     * or the submit path is the way out.
     */
    override fun isCancelable(): Boolean = false
    override fun isBackEnabled(): Boolean = false

    override fun getTotalNumber(): Int? = bookBean?.postBean?.getnZzfs()

    override fun getHeadSetting(): HeadSetting {
        return HeadSetting().apply {
            strRight = "提交"
            leftImageRes = R.drawable.ic_back_black
        }
    }
    override fun doLeftImageClick() {
        activity.finish()
    }

    override fun doRightImageClick() {
        // The loading dialog opened here is closed as the first step in both onSuccess and
        // onError.
        activity.showLoadingDialog(true)

        val postBean = bookBean?.postBean

        // This mutates the same postBean that bookBean holds, so the submit call below, which
        // reads bookBean?.postBean again, sends these values. No address is attached, which
        // matches showAddress returning false.
        postBean?.vcBzxx = adapter.vcBzxx
        postBean?.jlxxList = adapter.jlxxList

        val api = QmkZzApi()
        api.submitJccsFromYwc(bookBean?.postBean, object: HttpErrorSubscriber<Any>() {
            override fun onSuccess(value: String) {
                activity.showLoadingDialog(false)
                val order = JsonUtils.fromJson(value, Order::class.java)
                // Only status "10" leaves the screen. The dialog appears when NoTipsPrefs says the
                // tips should still be shown, and otherwise the activity finishes at once with the
                // same RESULT_OK.
                if (order.ocZt == "10") {
                    if (NoTipsPrefs.shouldShowFreeTips()) {
                        showNoTipsDialog()
                    } else {
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                }
                else {
                    adapter.onOrderCreated(order)
                }
            }

            override fun onError(code: String, message: String) {
                activity.showLoadingDialog(false)
                ToastUtils.showToast(message)
            }

        }, this.activity)
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun createHeaderView(): View {
        val view = LayoutInflater.from(activity).inflate(R.layout.order_confirm_heard, null)
        val imageImg = view.findViewById<ImageView>(R.id.imageImg)

        val title = view.findViewById<TextView>(R.id.tvTitle)!!
        val set = view.findViewById<TextView>(R.id.tvSpec)!!

        // let runs even when vcTbwjlj or modeBean is null, so loadImage may be passed a null path.
        modeBean?.vcTbwjlj.let {
            ImageLoader.loadImage(this.activity, it, imageImg)
        }

        // 标题
        title.text = "主标题：${bookBean?.makeBookDetailBean?.vcFmbt}"

        // 套数与页数
        set.text = "${bookBean?.postBean?.getnZzfs()}套 ● ${bookBean?.makeBookDetailBean?.qmkCount}页"
        return view
    }

    /**
     * Fixed ocJcfs "02" and four values from bookBean make up the request. With a null bookBean,
     * all four entries are null. NoTipsResultCallback forwards the success string to httpResult
     * and only toasts on failure.
     */
    override fun requestPriceVer2(httpResult: HttpResult) {
        val map: MutableMap<String, String?> = HashMap()
        map["ocSsbkbm"] = bookBean?.ocYhpdbm
        map["ocCpbm"] = bookBean?.postBean?.ocCpbm
        map["qmkCount"] = bookBean?.makeBookDetailBean?.qmkCount
        map["ocBjsjfs"] = bookBean?.postBean?.qmkZzfybsxx?.ocBjsjfs
        map["ocJcfs"] = "02"
        QmkZzApi().calcDzjcZje(map, NoTipsResultCallback(httpResult), activity)
    }

    private fun showNoTipsDialog() {
        val dialog = SimpleDialog(activity, R.layout.dialog_simple)
        val cancel = dialog.findViewById(R.id.txtViewSubmit) as TextView
        val message = dialog.findViewById(R.id.message) as TextView
        val cbNoTips = dialog.findViewById(R.id.cbNoTips) as CheckBox

        val tips = activity.getString(R.string.free_tips)
        message.text = tips

        // The checkbox is read at click time only. Disabling the tips happens before dismiss, and
        // then the activity finishes with RESULT_OK, as in the path without the dialog.
        cancel.setOnClickListener {
            if(cbNoTips.isChecked) {
                // 实现隐藏弹窗功能
                NoTipsPrefs.disableFreeTips()
            }
            dialog.dismiss()

            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }

        // Outside taps and back are both blocked, so this button is the only exit from the dialog.
        dialog.setCanceledOnTouchOutside2(false)
        dialog.setCancelable(false)
    }
}
