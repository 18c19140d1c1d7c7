/*
 * Builds the confirm-order screen for a digital book from a JSON string, parsed once into a bean
 * at construction, with the title bar, price and address hidden and a total of one. Submit
 * serializes makeBookBean, with the adapter's remarks and list and the "0"/"1" flag, into the
 * "jccsxx" field. When the bean's ocScfmyxbz flag is "1" it also attaches the chosen cover image
 * files. A returned order with status "10" ends the screen with RESULT_OK, possibly after a tips
 * dialog; any other status goes to adapter.onOrderCreated. Price requests send a flat map built
 * from the same bean, with ocJcfs fixed to "01".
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
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.mychannel.bean.KaxinMakeModeBean
import cn.lanrinix.kx.mychannel.utils.NoTipsPrefs
import cn.lanrinix.kx.order.bean.KaxinMakeBookDianZiInfoBean
import cn.lanrinix.kx.zlty.model.Order
import app.dialog.SimpleDialog
import app.http.HttpErrorSubscriber
import image.ImageLoader
import makemode.MakeModeProvider
import java.io.File

class DigitalBookOrderConfirm(
    val activity: BaseFragmentActivity,
    private val data: String,
    val adapter: OrderConfirmAdapter
) : OrderConfirmView2, ITitleHead {

    private val submitService = QmkZzApi()

    private val bookInfo: KaxinMakeBookDianZiInfoBean? =
        JsonUtils.fromJson(data, KaxinMakeBookDianZiInfoBean::class.java)

    private val makeMode: KaxinMakeModeBean? = MakeModeProvider.getMakeMode()

    override fun getHeadSetting() = HeadSetting().apply {
        setStrRight("提交")
        setLeftImageRes(R.drawable.ic_back_common)
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun createHeaderView(): View {
        val headerView = LayoutInflater.from(activity).inflate(R.layout.switch_header_bt, null)

        val iv = headerView.findViewById<ImageView>(R.id.iv_logo)
        val title = headerView.findViewById<TextView>(R.id.tv_top)!!
        val count = headerView.findViewById<TextView>(R.id.tv_left)!!

        ImageLoader.display(activity, makeMode?.vcTbwjlj, iv)

        title.text = "主标题：${bookInfo?.makeBookBean?.qmkZzfybsxx?.vcFmbt}"
        // The page count is the size of qmkList, e.g. "1套 ● 20页"; a null list prints "null" in its
        // place.
        count.text = "1套 ● ${bookInfo?.makeBookBean?.qmkList?.size}页"

        return headerView
    }

    override fun isTitleBarShown() = false

    override fun isPriceShown() = false

    override fun getTitleHead(): ITitleHead = this

    override fun doLeftImageClick() {
        activity.finish()
    }

    override fun doRightImageClick() {
        submit()
    }

    override fun isBackEnabled()= true

    override fun getTitle() = "确认订单"

    override fun showAddress() = false // a digital book sends no address

    /**
     * Always one, matching the single set shown in the header.
     */
    override fun getTotalNumber(): Int? {
        return 1
    }

    private fun submit() {
        activity.showLoadingDialog(true)
        // params carries the serialized order as text; files carries the uploads, keyed by form
        // field name.
        val params = HashMap<String, String>()
        val files = HashMap<String, File>()
        bookInfo?.makeBookBean?.vcBzxx = adapter.vcBzxx
        bookInfo?.makeBookBean?.jlxxList = adapter.jlxxList
        bookInfo?.makeBookBean?.ocCpdkbs = computeCpdkbs()
        params["jccsxx"] = JsonUtils.toJsonString(bookInfo?.makeBookBean)

        // Chosen cover images are uploaded as fmyx<index>
        if ("1" == bookInfo?.makeBookBean?.ocScfmyxbz) {
            bookInfo?.listCoverChoice?.forEach {
                // Each key uses the path's first index in the list, so a path listed twice yields
                // one entry: ["a","b","a"] gives only fmyx0 and fmyx1.
                files["fmyx${bookInfo?.listCoverChoice!!.indexOf(it)}"] = File(it)
            }
        }

        submitService.submitDzjcsq(params, files, object : HttpErrorSubscriber<Any>(){
            override fun onError(errorCode: String, message: String) {
                activity.showLoadingDialog(false)
                ToastUtils.showToast(message)
            }

            override fun onSuccess(t: String) {
                activity.showLoadingDialog(false)
                val order: Order = JsonUtils.fromJson(t, Order::class.java)
                // Status "10" finishes without involving the adapter. The activity returns
                // RESULT_OK straight away, or after the tips dialog while NoTipsPrefs still allows
                // it.
                if ("10" == order.ocZt) {
                    if (NoTipsPrefs.shouldShowFreeTips()) {
                        showConfirmDialog()
                    } else {
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                } else {
                    adapter.onOrderCreated(order)
                }
            }
        }, activity)
    }

    private fun showConfirmDialog() {
        // Back and outside touches are both turned off below, so the confirm listener is the exit
        // this code provides.
        val dialog = SimpleDialog(activity, R.layout.common_dialog)

        val confirm = dialog.findViewById(R.id.tv_dialog_ok) as TextView
        val msg     = dialog.findViewById(R.id.tv_permission_msg) as TextView
        val cb      = dialog.findViewById(R.id.cb_tag) as CheckBox

        msg.text = activity.getString(R.string.free_tips)

        confirm.setOnClickListener {
            // The checkbox is read at click time. Ticking it turns the tips off for later orders
            // before the activity finishes with RESULT_OK.
            if (cb.isChecked) {
                NoTipsPrefs.disableFreeTips()
            }
            dialog.dismiss()
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }

        dialog.setCanceledOnTouchOutside2(false)
        dialog.setCancelable(false)
    }

    override fun requestPriceVer2(httpResult: HttpResult) {
        // The map allows null values because any link in the bean chains may be null.
        val params = HashMap<String, String?>()
        params["ocSsbkbm"] = bookInfo?.makeBookBean?.ocSsbkbm
        // Calling toString on a nullable size gives "null" when the list or bean is missing, and
        // e.g. "20" for twenty pages.
        params["qmkCount"] = bookInfo?.makeBookBean?.qmkList?.size.toString()
        params["ocBjsjfs"] = bookInfo?.ocBjsjfs
        params["ocCpbm"]   = bookInfo?.makeBookBean?.ocCpbm
        params["ocCpdkbs"] = computeCpdkbs()
        params["ocJcfs"]   = "01"

        submitService.calcDzjcZje(params, object : HttpErrorSubscriber<Any>() {
            override fun onError(errorCode: String, message: String) {
                ToastUtils.showToast(message)
            }

            override fun onSuccess(t: String) {
                // The raw response is passed on together with the flag sent in the request.
                httpResult.onResult(t, computeCpdkbs())
            }
        }, activity)
    }

    // "1" only when the make mode's ocCsgdbs flag is "1", otherwise "0"
    private fun computeCpdkbs(): String {
        return if (makeMode?.other?.ocCsgdbs == "1") "1" else "0"
    }
}
