/*
 * Shows the details of a single red-packet product and lets the user claim it or buy it. The
 * product and its status arrive as intent extras. applyStatusBarIfEnabled reads them into saleBean
 * and sets up the status header. onInitListeners creates both presenters, loads the detail images
 * and wires the action buttons. A claim can close the page at once, open an order page, or ask for
 * confirmation and then join. When the page closes after a claim, it posts EventBus events so
 * listening lists can update.
 */
package cn.lanrinix.kx.sale.activity

import android.content.Intent
import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.LinearLayoutManager
import app.api2.ActivityApi as ProductApi
import app.binding.HomeHeaderBinding
import app.event.LabelPair
import app.extras.IntExtra as IntIntentExtra
import app.extras.StringExtra as StringIntentExtra
import app.helper.OrderNavigator
import app.http.HttpErrorSubscriber
import image.ImageLoader
import app.sale.adapter.ScaledImageAdapter
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.eventcollect.EventSender
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.ConfirmDialog
import cn.lanrinix.kx.R
import cn.lanrinix.kx.mychannel.bean.EventSaleZnxHongbaoStatusChange
import cn.lanrinix.kx.mychannel.bean.HongBaoOrderBean
import cn.lanrinix.kx.mychannel.bean.HongbaoCPDetailBean
import cn.lanrinix.kx.mychannel.bean.SaleChanPinDetailZhuanBean
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import org.greenrobot.eventbus.EventBus

/**
 * 红包产品
 *
 */
class HongBaoChanPinDetailZhuanActivity : BaseFragmentActivity() {
    /**
     * Filled from the ocXjhbbm extra. It is sent with the claim request and is the first value of
     * every LabelPair this class posts.
     */
    private var zhuanData: String? = null
    private var detailPresenter:ProductApi?=null
    private var orderPresenter: api2.ActivityApi?=null
    private var binding: HomeHeaderBinding?=null
    /**
     * Parsed from the ZhuanData JSON extra. It stays null when that extra is missing; then no
     * status branch matches and isSelfSale returns false.
     */
    private var saleBean: SaleChanPinDetailZhuanBean?=null

    /**
     * The initial 2 is replaced by the intent extra. Only the values 2 and 3 send a page-view
     * event.
     */
    private var pageType=2

    /**
     * 回调列表
     */
    private fun notifyStatusChangedAndFinish(){
        // Posts "2" with the LabelPair, where a direct claim in handleOrder posts "1". It then
        // sends the status-change event and closes the page.
        EventBus.getDefault().post(LabelPair(zhuanData,"2"))
        EventBus.getDefault().post(EventSaleZnxHongbaoStatusChange())
        finish()
    }
    /**
     * Both outcomes clear the loading dialog. On success the page only shows a toast: it stays
     * open and posts no events.
     */
    private fun joinProduct(ocCpqyhbm:String?,state:String?){
        showLoadingDialog(true)
        orderPresenter?.confirmCpqUserInfo(ocCpqyhbm,state,object : HttpErrorSubscriber<Any?>() {
            override fun onError(errorCode: String?, errorMessage: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(errorMessage)
            }

            override fun onSuccess(result: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast("加入成功")
            }
        },this)
    }
    /**
     * Fills the name and description labels, the banner from zstpList and the vertical list from
     * xqtpList. Each tap opens the preview on the same list it came from, so the tapped position
     * is a valid index into that list.
     */
    private fun bindDetail(bean: HongbaoCPDetailBean){
        binding?.labelFour?.text=bean.vcCpmc
        binding?.labelOne?.text=bean.vcCpmsxx
        binding?.banner?.setAdapter(object: BannerImageAdapter<String>(bean.zstpList) {
            override fun onBindView(
                holder: BannerImageHolder?, data: String?, position: Int, size: Int
            ) {
                //图片加载自己实现
                ImageLoader.loadImage(this@HongBaoChanPinDetailZhuanActivity,data, holder?.imageView)
            }
        })?.addBannerLifecycleObserver(this)//添加生命周期观察者
            ?.setIndicator(CircleIndicator(this))
        binding?.banner?.setOnBannerListener { data, position ->
            showImagePreview(bean.zstpList,position)
        }
        binding?.recyclerView?.layoutManager=LinearLayoutManager(this)
        val adapter=ScaledImageAdapter(this,bean.xqtpList)
        binding?.recyclerView?.adapter=adapter
        adapter.setOnItemClickListener { view, position ->
            showImagePreview(bean.xqtpList,position)
        }
    }
    /**
     * Cancel does nothing. Confirm joins with state "3", the same value as the order type that led
     * here.
     */
    private fun showConfirmDialog(msg:String,ocCpqyhbm:String){
        showCancelableConfirmDialog(msg,object : ConfirmDialog.ConfirmDialogListener {
            override fun cancel() {
            }
            override fun onConfirm() {
                joinProduct(ocCpqyhbm,"3")
            }
        })

    }
    /**
     * Queries by saleBean's ocCpbm, which is null if saleBean has not been parsed yet. The JSON
     * result is parsed into HongbaoCPDetailBean and bound to the views.
     */
    private fun loadDetail(){
        showLoadingDialog(true)
        detailPresenter?.queryProductDetails(saleBean?.ocCpbm,object : HttpErrorSubscriber<Any?>() {
            override fun onError(errorCode: String?, errorMessage: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(errorMessage)
            }

            override fun onSuccess(result: String?) {
                showLoadingDialog(false)
                val bean=JsonUtils.fromJson(result, HongbaoCPDetailBean::class.java)
                bindDetail(bean)
            }
        },this)
    }
    /**
     * Runs from the firstText button. It claims with zhuanData and passes the parsed result to
     * handleOrder.
     */
    private fun loadOrder(){
        showLoadingDialog(true)
        orderPresenter?.claimXjhbProducts(zhuanData,object : HttpErrorSubscriber<Any?>() {
            override fun onError(errorCode: String?, errorMessage: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(errorMessage)
            }

            override fun onSuccess(result: String?) {
                showLoadingDialog(false)
                val bean=JsonUtils.fromJson(result, HongBaoOrderBean::class.java)
                handleOrder(bean)
            }
        },this)
    }
    /**
     * Type "1" with no order posts LabelPair "1", shows a toast, posts the status-change event and
     * closes the page. Type "1" with an order opens the order page instead, and onActivityResult
     * handles what comes back.
     */
    private fun handleOrder(bean: HongBaoOrderBean){
        if (bean.type=="1"){
            if (bean.order==null){
                //回调列表
                EventBus.getDefault().post(LabelPair(zhuanData,"1"))
                ToastUtils.showToast("领取成功")
                EventBus.getDefault().post(EventSaleZnxHongbaoStatusChange())
                finish()
            }else {
                //跳转到订单页面
                OrderNavigator.openOrderInfo(this,bean.order, "", 1, 1)
            }
        }else if (bean.type=="3"){
            //弹框
            bean.ocCpqyhbm?.let {
                // The dialog appears only when ocCpqyhbm is present. A null value means nothing
                // visible happens.
                showConfirmDialog(bean.msg, it)
            }
        }else{
            // Any other type, including null, only shows the server's msg.
            ToastUtils.showToast(bean.msg)
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK closes the page. A cancelled result leaves it open
        // and posts nothing.
        if (requestCode==1&&resultCode==RESULT_OK){
            notifyStatusChangedAndFinish()
        }
    }

    /**
     * Reads the extras and fills the header views. The view writes go through binding?., so they
     * take effect only if onInitLayout has already created the binding.
     */
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        zhuanData = intent.ocXjhbbm
        pageType = intent.pageType
        val data= intent.ZhuanData
        if (data!=null){
            saleBean=JsonUtils.fromJson(data,SaleChanPinDetailZhuanBean::class.java)
        }
        // These layout settings are the same for every status. lastText starts hidden and only
        // status "4" shows it again.
        binding?.secondLayout?.visibility= View.GONE
        binding?.thirdLayout?.visibility= View.VISIBLE
        binding?.lastText?.visibility= View.GONE
        // The price is shown as "￥" followed by the formatted nSpje.
        val labelThreeText="￥"+NumberUtils.formatMoneyString(saleBean?.nSpje)
        binding?.labelThree?.text=labelThreeText
        // ocLx "2" and "3" use the same ocZt codes but different label texts. The firstLayout
        // action row is visible only for status "1" when the product is not the user's own;
        // firstText then reads as the buy or claim label. Any other ocLx or ocZt value leaves the
        // labels untouched.
        if (saleBean?.ocLx=="2"){
            when(saleBean?.ocZt){
                "1"->{
                    if (isSelfSale()){
                        //本人销售的产品
                        binding?.labelTwo?.text="转售中"
                        binding?.firstLayout?.visibility= View.GONE
                    }else{
                        binding?.labelTwo?.text=""
                        binding?.firstText?.text="购买"
                        binding?.firstLayout?.visibility= View.VISIBLE

                    }
                }
                "2"->{
                    binding?.labelTwo?.text="已转售"
                    binding?.firstLayout?.visibility= View.GONE
                }
                "4"->{
                    binding?.labelTwo?.text="已购买"
                    binding?.firstLayout?.visibility= View.GONE
                    binding?.lastText?.visibility= View.VISIBLE
                }
                "5"->{
                    binding?.labelTwo?.text="已过期"
                    binding?.firstLayout?.visibility= View.GONE
                }
            }
        }else if (saleBean?.ocLx=="3"){
            when(saleBean?.ocZt){
                "1"->{
                    if (isSelfSale()){
                        //本人赠送的产品
                        binding?.labelTwo?.text="转赠中"
                        binding?.firstLayout?.visibility= View.GONE
                    }else{
                        binding?.labelTwo?.text=""
                        binding?.firstText?.text="领取"
                        binding?.firstLayout?.visibility= View.VISIBLE

                    }
                }
                "2"->{
                    binding?.labelTwo?.text="已转赠"
                    binding?.firstLayout?.visibility= View.GONE
                }
                "4"->{
                    binding?.labelTwo?.text="已获赠"
                    binding?.firstLayout?.visibility= View.GONE
                    binding?.lastText?.visibility= View.VISIBLE
                }
                "5"->{
                    binding?.labelTwo?.text="已过期"
                    binding?.firstLayout?.visibility= View.GONE
                }
            }
        }

        // The page view is counted only after the header has been filled.
        trackPageView()
    }
    /**
     * The list goes to ImageScaleActivity as a JSON string, together with the starting index.
     */
    private fun showImagePreview(imageList: List<String>?, position: Int) {
        val intent = Intent(this, ImageScaleActivity::class.java)
        with(ImageScaleActivity) {
            intent.imageList = JsonUtils.toJson(imageList)
            intent.imagePosition = position
        }
        startActivity(intent)
    }
    /**
     * 统计浏览量
     */
    private fun trackPageView() {
        // For example, pageType 3 sends the page_knapa35812 string and pageType 1 sends nothing.
        val eventKey: String? = when (pageType) {
            2 -> getString(R.string.page_knapa35811)
            3 -> getString(R.string.page_knapa35812)
            else -> null
        }
        eventKey?.let { EventSender.getInstance().sendSingleData(it) }
    }
    private fun isSelfSale(): Boolean {
        // The !! comes after a null check in the same expression.
        return saleBean!=null&&saleBean!!.isSelf
    }
    override fun onInitListeners() {
        super.onInitListeners()
        // Both presenters must exist before loadDetail and any click. Calls made while they are
        // null are skipped silently through ?.
        detailPresenter = ProductApi()
        orderPresenter= api2.ActivityApi()
        loadDetail()
        binding?.firstText?.let { firstText ->
            firstText.setOnClickListener {
                //防止500毫秒内重复点击
                val currentTimeMillis = System.currentTimeMillis()
                // Debounce: a click at 1000 ms is taken. A click at 1300 ms is ignored and does
                // not update lastClickTime. A click at 1600 ms is taken, because 600 > 500.
                if (currentTimeMillis - firstText.lastClickTime > 500L || firstText is Checkable) {
                    firstText.lastClickTime = currentTimeMillis
                    loadOrder()
                }
            }
        }
        binding?.lastText?.let { lastText ->
            lastText.setOnClickListener {
                //防止500毫秒内重复点击
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastText.lastClickTime > 500L || lastText is Checkable) {
                    lastText.lastClickTime = currentTimeMillis
                    // Opens the tracking page with no extras.
                    startActivity(Intent(this,SaleEventHongbaoTrackActivity::class.java))
                }
            }
        }
    }
    override fun onInitLayout() {
        super.onInitLayout()
        // The binding is created here. Other methods reach views only through binding?., so before
        // this point they change nothing.
        binding= HomeHeaderBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        showOnlyBackTitle("产品详情")
    }
    companion object IntentArgs {
        /**
         * Makes the companion object reachable as a static field for Java callers.
         */
        @JvmField val args: IntentArgs = this
        //Intent参数
        private val zhuanDataStore=StringIntentExtra()
        private val ocXjhbbmStore=StringIntentExtra()
        private val pageTypeStore=IntIntentExtra()
        /**
         * These Intent properties read and write extras through the delegates. Callers set
         * ZhuanData, ocXjhbbm and pageType on the Intent before starting this activity.
         */
        var Intent.ZhuanData: String? by zhuanDataStore
        var Intent.ocXjhbbm: String? by ocXjhbbmStore
        var Intent.pageType: Int by pageTypeStore
    }
}
