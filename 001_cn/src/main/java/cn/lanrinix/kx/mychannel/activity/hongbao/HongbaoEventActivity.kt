/*
 * Shows one event's detail page and its list of items that the user can receive. The page-type and
 * two codes come from the launching intent through the companion extras. applyStatusBarIfEnabled
 * builds the list and adapter, then asks the presenter for the detail. The presenter answers
 * through showEventDetail, which fills the header and replaces the list. Receipts go through
 * presenter.receiveHongbao, and an EventBus LabelPair then updates the matching item's status. The
 * right header button asks for a distribution code and opens a share dialog.
 */
package cn.lanrinix.kx.mychannel.activity.hongbao

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import api2.ActivityApi
import app.adapter.CouponAdapter
import app.binding.ImageListBinding
import app.event.LabelPair
import app.extras.IntExtra
import app.extras.StringExtra
import app.hongbao.HongBaoDialog
import app.http.HttpErrorSubscriber
import app.sale.presenter.HongbaoEventPresenter
import app.share.ShareDialog
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.eventcollect.EventSender
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseMvpActivity
import cn.lanrinix.kx.mychannel.bean.HongbaoEventDetail
import cn.lanrinix.kx.sale.activity.HongbaoEventView
import cn.lanrinix.kx.sale.activity.SaleEventHongbaoTrackActivity
import cn.lanrinix.kx.sale.activity.SaleProvideModeActivity
import cn.lanrinix.kx.sale.bean.ShareBean
import cn.lanrinix.kx.zlty.model.HbxxRes
import image.ImageLoader
import org.greenrobot.eventbus.Subscribe

class HongbaoEventActivity: BaseMvpActivity<HongbaoEventView, HongbaoEventPresenter>(),HongbaoEventView,
    ITitleHead {
    private var viewBinding: ImageListBinding? = null
    /**
     * Throws if read before onInitLayout sets viewBinding, so every view access must come after
     * that call.
     */
    private val binding: ImageListBinding
        get() = viewBinding!!
    private var hbffpzbmCode:String?=null
    private var xjhbbmCode:String?=null
    private var hongbaoModel: ActivityApi? = null

    /**
     * Starts empty and is handed to the adapter at setup; showEventDetail later swaps in the
     * server list, and item clicks and status updates index into it.
     */
    private var hbxxList: List<HbxxRes> = mutableListOf()
    private lateinit var adapter: CouponAdapter
    /**
     * Defaults to 1 unless the intent says otherwise; values 1 to 3 pick a page-view event, and
     * the value is passed to the presenter's mode and to the detail screen.
     */
    private var pageType :Int=1

    private val headSetting = HeadSetting()

    /**
     * True only when the detail's ocHdlx is "1"; it sets the header text, the adapter's rendering
     * and the flag passed on receive and to the detail screen.
     */
    private var isShareEvent :Boolean=false
    /**
     * The first item's ocSlbm from the latest detail; it stays at its old value, or null, when the
     * list is empty.
     */
    private var selectedCode:String?=null

    override fun onInitLayout() {
        super.onInitLayout()
        viewBinding = ImageListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hbffpzbmCode=intent.ocHbffpzbm
        xjhbbmCode=intent.ocXjhbbm
        pageType=intent.pageType
        showTitleHeadFragment("活动详情",this)
    }

    override fun getHeadSetting(): HeadSetting {
        headSetting.leftImageRes = R.drawable.ic_back_black
        headSetting.rightImageRes = R.drawable.hbef_ic_report
        return headSetting
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
        share()
    }

    private fun share(){
        hbffpzbmCode?.let {
            // only the part before the first "_" is sent as the distribution code
            val code=if(it.contains("_")){
                it.split("_")[0]
            }else{
                it
            }
            // Both callbacks hide the loading dialog; on success the response JSON becomes a
            // ShareBean, and choosing share in the dialog opens the provide-mode screen with it.
            showLoadingDialog(true)
            hongbaoModel?.submitGroupFxhbDistribution(code,"",object :HttpErrorSubscriber<Any>(){
                override fun onError(code: String, message: String) {
                    showLoadingDialog(false)
                    ToastUtils.showToast(message)
                }

                override fun onSuccess(value: String) {
                    showLoadingDialog(false)
                    val bean=JsonUtils.fromJson(value,ShareBean::class.java)
                    ShareDialog.getInstance().setCallback(object :ShareDialog.ShareCallback{
                        override fun onShare() {
                            openProvideMode(bean)
                        }

                    }).shareDefault(this@HongbaoEventActivity,bean)
                }

            },this@HongbaoEventActivity)
        }
    }

    /**
     * Sends the server's distribution code together with the first list item's code.
     */
    private fun openProvideMode(bean: ShareBean) {
        startActivity(Intent(this@HongbaoEventActivity, SaleProvideModeActivity::class.java).apply {
            with(SaleProvideModeActivity) {
                this@apply.ocFxhbbm = bean.ocFxhbbm
                this@apply.ocSlbm = selectedCode
            }
        })
    }

    override fun createPresenter(): HongbaoEventPresenter {
        return HongbaoEventPresenter()
    }

    override val context: BaseFragmentActivity get() {
        return this
    }

    /**
     * adapter and hongbaoModel are created here, so showEventDetail and share depend on this
     * having run; the presenter mode is set before the first detail request.
     */
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        hongbaoModel = ActivityApi()
        adapter= CouponAdapter(this@HongbaoEventActivity,hbxxList,false)
        binding.recyclerView.layoutManager= LinearLayoutManager(this@HongbaoEventActivity)
        binding.recyclerView.adapter=adapter
        adapter.setOnBuyListener(object : CouponAdapter.OnBuyListener {
            override fun onBuy(bean: HbxxRes,position:Int) {
                openDetail(bean,position)
            }

            override fun onReceive() {
                startActivity(Intent(this@HongbaoEventActivity, SaleEventHongbaoTrackActivity::class.java))
            }

        })
        presenter.init();
        presenter.setMode(pageType);
        presenter.requestEventDetail(hbffpzbmCode, xjhbbmCode);
        sendEventTip()
    }



    // reports a page view event that depends on the page type
    private fun sendEventTip() {
         // Any page type other than 1, 2 or 3 gives null, so no event is sent.
         val event=when(pageType){
            1-> getString(R.string.saleHbefEventPv)
            2-> getString(R.string.saleHbefEventPv2)
            3-> getString(R.string.saleHbefEventPv3)
            else -> {
                null
            }
        }
        event?.let{EventSender.getInstance().sendSingleData(it)}
    }

    override fun showEventDetail(bean: HongbaoEventDetail) {
        // Type "2" shows a toast and closes the page before any view is filled.
        if (bean.type == "2") {
            ToastUtils.showToast("您未参与该活动");
            finish()
            return
        }
        binding.textOne.text=bean.vcYxrq
        binding.textThree.text=bean.vcMc

        ImageLoader.loadImage(this@HongbaoEventActivity,bean.vcFxtbwjlj,binding.imageView)

        isShareEvent = "1" == bean.ocHdlx
        // The header shows share text only for share events whose ocGqbz is "0".
        if (isShareEvent && "0" == bean.ocGqbz) {
            titleHeadFragment.setRightText("分享")
        }

        // A null list leaves the current list and selectedCode as they were.
        bean.hbxxList?.let{
            hbxxList=it
            adapter.updateData(hbxxList,isShareEvent)
            if(it.size>0){
                selectedCode=it[0].ocSlbm
            }

        }
    }

    private var dialog: HongBaoDialog?=null

    /**
     * The dialog is kept in a field so that a later receipt can mark it received and onRefresh can
     * dismiss it; a click in it takes the same receive path as the list.
     */
    fun showSelectDialog(hbxx:HbxxRes){
        dialog= HongBaoDialog.getInstance()
            .setShowButton(true)
        dialog?.setClickListener { bean, position -> openDetail(bean, position) }
            ?.show(this,  hbxx);
    }

    /**
     * Items whose ocYhgbz is "1" go through the dialog; the others are received at once with 1
     * passed in place of the list index, so an item at index 3 still sends "1".
     */
    fun onItemClick(position: Int){
        val bean=hbxxList[position]
        if ("1" == bean.ocYhgbz) {
            showSelectDialog(bean)

        } else {
            openDetail(bean, 1)
        }
    }

    /**
     * Sends the item as JSON with request code 1, which onActivityResult checks.
     */
    fun openChanPinDetail(position: Int){
        startActivityForResult(Intent(this@HongbaoEventActivity,HongbaoChanPinDetailActivity::class.java).apply {
            with(HongbaoChanPinDetailActivity) {
                this@apply.hongbaoData = JsonUtils.toJson(hbxxList[position])
                this@apply.ocHdbm = this@HongbaoEventActivity.hbffpzbmCode
                this@apply.ocXjhbbm = xjhbbmCode
                this@apply.pageType = this@HongbaoEventActivity.pageType
                this@apply.isEventGroup = isShareEvent
            }
        },1)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 1 reloads the detail, which runs showEventDetail again.
        if(requestCode==1&&resultCode== Activity.RESULT_OK){
            presenter.requestEventDetail(hbffpzbmCode, xjhbbmCode)
        }
    }


   /**
    * Only asks the presenter to receive the item; the position is sent as text.
    */
   private fun openDetail(bean: HbxxRes, position: Int){
       presenter.receiveHongbao(bean, xjhbbmCode, position.toString(), isShareEvent)
   }

    /**
     * The toast and dialog update happen even when no item matches; an event with key "X" and
     * value "2" sets status 2 on each item whose ocHbpzbm is "X", and a non-numeric value makes
     * toInt throw.
     */
    @Subscribe
    fun updateHongbaoStatus(event: LabelPair){
        ToastUtils.showToast(getString(R.string.hongbao_receive_success))
        dialog?.showReceived()
        for(bean in hbxxList){
            if (event.key==bean.ocHbpzbm){
                bean.setOcZt(event.value.toInt())
                adapter.setData(hbxxList)
            }
        }
    }

    /**
     * Closes the selection dialog if one has been shown.
     */
    override fun onRefresh() {
         dialog?.dismiss()
    }

    companion object{
        // extras read from and written to the launching intent
        var Intent.ocHbffpzbm by StringExtra()
        var Intent.ocXjhbbm by StringExtra()
        var Intent.pageType by IntExtra()
    }

}
