/*
 * Drives the confirm-order screen for a font order. The JSON string is parsed into a font-info
 * bean at construction, and every request and label reads its fields through safe calls.
 * createHeaderView shows the font name and a type description and keeps the cover ImageView in
 * fontImage. The success callback of requestPriceVer2 later loads the returned image into that
 * view, so if the price reply arrives before the header is built, the loader is given null. On
 * submit, the font type decides between an apply request and an update request, and the created
 * Order is handed to the adapter.
 */
package app.order.confirm

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.api3.OrderApi
import app.http.HttpErrorSubscriber
import image.ImageLoader
import app.order.R
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.order.bean.KaxinMakeMyFontInfoBean
import cn.lanrinix.kx.order.bean.OrderConfirmBean
import cn.lanrinix.kx.zlty.model.Order

class FontOrderConfirmPresenter(
    val context: BaseFragmentActivity, private val data: String, val iOrderConfirmAdapter: OrderConfirmAdapter):OrderConfirmView2, ITitleHead {

    /**
     * Parsed once and never reassigned. If parsing yields null, every field read below also yields
     * null.
     */
    private var fontInfo: KaxinMakeMyFontInfoBean? = JsonUtils.fromJson<KaxinMakeMyFontInfoBean>(data, KaxinMakeMyFontInfoBean::class.java)
    private val orderApi = OrderApi()
    override fun getTitleHead(): ITitleHead {
        return this
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun isAutoSubmit(): Boolean {
        return false
    }

    override fun isSubmitEnabled(): Boolean {
        return false
    }

    override fun getRequestCode(): Int? {
        // A fixed code of 1, whatever the font type.
        return 1
    }


    override fun getTitle(): String {
        return "确认订单"
    }

    override fun showAddress(): Boolean = false // a font order sends no address
    /**
     * Only the back icon and the right-hand text are set; isRightEnabled is left as HeadSetting
     * builds it.
     */
    override fun getHeadSetting(): HeadSetting {
        var headSetting = HeadSetting()
        headSetting.leftImageRes = R.drawable.back_gray
        headSetting.strRight = "提交"
        return headSetting
    }

    @SuppressLint("SetTextI18n")
    override fun createHeaderView(): View {
        var inflater = LayoutInflater.from(context)
        var rootView = inflater.inflate(R.layout.make_order_info,null)

        // Kept in a field because the success callback of requestPriceVer2 writes the price
        // reply's image into it.
        fontImage = rootView.findViewById(R.id.order_cover)
        val oName = rootView.findViewById<TextView>(R.id.order_name)!!
        val oDesc = rootView.findViewById<TextView>(R.id.order_desc)!!

       // Kotlin string concatenation turns a null fontName into the literal text null after the
       // label.
       oName.text = "字体名称："+ fontInfo?.fontName
        // Each font type maps to a fixed description; any other value, or null, shows an empty
        // string.
        oDesc.text = when(fontInfo?.fontType){
            KaxinMakeMyFontInfoBean.FONT_TYPE_JJB-> "精简版，采集500个汉字"
            KaxinMakeMyFontInfoBean.FONT_TYPE_WZB->"完整版，采集4000个汉字"
            KaxinMakeMyFontInfoBean.FONT_TYPE_JJ2WZ->"精简版转完整版"
            KaxinMakeMyFontInfoBean.FONT_TYPE_DIY->"自定义补全"
            KaxinMakeMyFontInfoBean.FONT_TYPE_JZ->"纠正字"
            else->""
        }
        return rootView
    }

    private var fontImage:ImageView? = null;

    /**
     * Sends fontType and fontNumberByOther to calGrzkZje. On success the reply is parsed only to
     * get vcTbwjlj for the cover, and the raw reply string is passed on to httpResult unchanged.
     * On error only a toast shows and httpResult is never called.
     */
    override fun requestPriceVer2(httpResult: HttpResult) {
        context.showLoadingDialog(true)
        orderApi.calGrzkZje(fontInfo?.fontType,fontInfo?.fontNumberByOther,object: HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                context.showLoadingDialog(false)
                ToastUtils.showToast(msg)
            }

            override fun onSuccess(result: String?) {
                context.showLoadingDialog(false)
                var order = JsonUtils.fromJson<OrderConfirmBean>(result, OrderConfirmBean::class.java)

                ImageLoader.displayImage(context,order?.vcTbwjlj,fontImage)
                httpResult.onResult(result)
            }
        },context)

    }

    override fun doLeftImageClick() {
        context.finish()
    }

    /**
     * One callback serves both branches below. Either way it hides the loading dialog, and on
     * success it parses an Order for the adapter.
     */
    override fun doRightImageClick() {
        var callback = object:HttpErrorSubscriber<Any>(){
            override fun onError(code: String?, msg: String?) {
                context.showLoadingDialog(false)
                ToastUtils.showToast(msg)
            }

            override fun onSuccess(result: String?) {
                context.showLoadingDialog(false)
                var order =  JsonUtils.fromJson(result, Order::class.java)
                iOrderConfirmAdapter.onOrderCreated(order)
            }
        }
        // Shown before the branch so that both request paths close it in the shared callback.
        context.showLoadingDialog(true)
        // Only FONT_TYPE_JJB and FONT_TYPE_WZB go to applyGrzk with the font name. Every other
        // type, such as FONT_TYPE_JZ or FONT_TYPE_DIY, and a null fontInfo, goes to updateGrzk
        // with fontCode and vcDtjgrzf.
        if(fontInfo?.fontType == KaxinMakeMyFontInfoBean.FONT_TYPE_JJB || fontInfo?.fontType ==KaxinMakeMyFontInfoBean.FONT_TYPE_WZB){
            //制作申请
            orderApi.applyGrzk(fontInfo?.fontType,fontInfo?.fontName,iOrderConfirmAdapter.jlxxList,callback,context)
        }else{
            //纠正和补全
            orderApi.updateGrzk(fontInfo?.fontType,fontInfo?.fontCode,fontInfo?.vcDtjgrzf,iOrderConfirmAdapter.jlxxList,callback,context)
        }
    }

}
