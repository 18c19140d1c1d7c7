/*
 * Drives the confirm-order screen for a group-photo order. On construction it parses the JSON
 * string into a post bean and reads the current make mode from MakeModeProvider. The header shows
 * the mode's cover, the post title and the size of qmkList. Both the price request and the submit
 * carry the flag from getCpdkbs. Before sending, submit copies the adapter's remarks, jlxxList and
 * address into the same post bean, so the bean is changed in place on every submit.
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
import makemode.MakeModeProvider
import app.order.R
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.mychannel.bean.ChannelGroupPhotoPostBean
import cn.lanrinix.kx.mychannel.bean.KaxinMakeModeBean
import cn.lanrinix.kx.zlty.model.Order

class GroupPhotoOrderPresenter(
    val context: BaseFragmentActivity,
    private val data: String,
    val iOrderConfirmAdapter: OrderConfirmAdapter
): OrderConfirmView2, ITitleHead {
    private var photoPost: ChannelGroupPhotoPostBean? = null
    private var modeBean: KaxinMakeModeBean? = null

    override fun getTitleHead(): ITitleHead {
        return this
    }

    override fun isFullScreen(): Boolean {
        return true
    }


    override fun getRequestCode(): Int? {
        // Uses the post's nZzfs. The result is null when the bean did not parse.
        return photoPost?.getnZzfs()
    }

    /**
     * Runs after the null initializers above, so both beans are set before any override is called.
     * modeBean is whatever the provider holds at construction time and is not read again.
     */
    init {
        photoPost =  JsonUtils.fromJson<ChannelGroupPhotoPostBean>(data, ChannelGroupPhotoPostBean::class.java)
        modeBean = MakeModeProvider.getMakeMode()
    }

    override fun getTitle(): String {
        return "确认订单"
    }


    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        headSetting.strRight = "提交"
        headSetting.leftImageRes = R.drawable.back_gray
        // The submit button starts disabled.
        headSetting.isRightEnabled = false

        return headSetting
    }

    private var httpClient = OrderApi()
    @SuppressLint("InflateParams", "SetTextI18n")
    override fun createHeaderView(): View {
        val inflater = LayoutInflater.from(context)
        val rootView = inflater.inflate(app.order.R.layout.make_order_info,null)

        val cover = rootView.findViewById<ImageView>(app.order.R.id.order_cover)
        val oName = rootView.findViewById<TextView>(app.order.R.id.order_name)!!
        val oDesc = rootView.findViewById<TextView>(app.order.R.id.order_desc)!!
        //显示的封面使用图片
        ImageLoader.displayImage(context,modeBean?.vcTbwjlj,cover)
        oName.text = "标题名称："+photoPost?.vcBtmc
        // If qmkList is null, the text reads null followed by the unit, not 0.
        oDesc.text = "资源数量："+photoPost?.qmkList?.size +"个"
        return rootView
    }


    override fun isAutoSubmit(): Boolean {
        return true
    }

    /**
     * The price path never shows the loading dialog, so this callback does not hide it. On success
     * the flag is read from the presenter when the reply arrives.
     */
    class GroupPhotoHttpCallback(private val httpResult: HttpResult,
                                         private val presenter: GroupPhotoOrderPresenter
                                         ):HttpErrorSubscriber<Any>(){
        override fun onError(code: String?, msg: String?) {
            ToastUtils.showToast(msg)
        }

        override fun onSuccess(result: String?) {
            httpResult.onResult(result,cpdkbs = presenter.getCpdkbs())
        }

    }

    /**
     * Only the exact string "1" gives "1". Null, "0" or any other value gives "0".
     */
    private fun getCpdkbs():String{
        //获取是否开启订单标识，1：开启，0：不开启
        val cpdkbs = modeBean?.other?.ocCsgdbs
        val cmmm = if(cpdkbs=="1") "1" else "0"
        return cmmm
    }

    /**
     * 提交合影制作
     */
    private fun submitGroupPhoto() {
        context.showLoadingDialog(true)
        // These fields are written just before sending so the request carries the adapter's
        // current values. With no address, qmkQjxx is set to null.
        photoPost?.vcBzxx =  iOrderConfirmAdapter.vcBzxx
        photoPost?.jlxxList = iOrderConfirmAdapter.jlxxList
        photoPost?.ocCpdkbs = getCpdkbs()
        photoPost?.qmkQjxx = iOrderConfirmAdapter.address?.parseReceivingModeBean()

        httpClient.doYhyZzsq(photoPost,object: HttpErrorSubscriber<Any>() {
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

    override fun requestPriceVer2(httpResult: HttpResult) {
       // The !! throws NullPointerException before any request is sent if photoPost or its nZzfs
       // is null.
       httpClient.calYhyZjeVer2(photoPost?.ocSsbkbm,
           photoPost?.getnZzfs()!!,
           photoPost?.ocCpbm,
           getCpdkbs(),
           GroupPhotoHttpCallback(httpResult,this),
          context  )
    }

    override fun doRightImageClick() {
        submitGroupPhoto()
    }

    override fun doLeftImageClick() {
        context.finish()
    }

    override fun isSubmitEnabled(): Boolean {
        return true
    }
}
