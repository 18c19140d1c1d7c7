/*
 * Handles events whose reward is a product rather than a coupon. init only stores the activity,
 * bean and listener and registers a result launcher, with no stats query. take requests the
 * event's product details. On success it opens the product detail screen for a result, stores
 * tjCode on the bean and notifies the listener through takeChoiceCondition. Completion is reported
 * only when the detail screen returns RESULT_OK.
 */
package cn.lanrinix.kx.mychannel.activity.hongbao

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.api2.ActivityApi
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.mychannel.bean.IJuHuiXuanEventDetail
import cn.lanrinix.kx.mychannel.bean.IJuHuiXuanEventTake
import cn.lanrinix.kx.mychannel.bean.JuHuiXuanBean
import cn.lanrinix.kx.mychannel.bean.JuHuiXuanTakeGoodDetailBean
import cn.lanrinix.kx.sale.activity.SaleJiShouShopGoodDetailActivity

/**
 * 领取商品，跳转到商品详情，看起来就像领取成功
 */
class ShopGoodTakeController : IJuHuiXuanEventTake {
    private val api = ActivityApi()
    private var takeBean: JuHuiXuanBean? = null
    private var eventDetail: IJuHuiXuanEventDetail? = null
    private var activity: BaseFragmentActivity? = null
    private var takeLauncher: ActivityResultLauncher<Intent>? = null

    override fun init(
        context: BaseFragmentActivity,
        bean: JuHuiXuanBean?,
        eventDetail: IJuHuiXuanEventDetail?
    ) {
        this.activity = context
        this.takeBean = bean
        this.eventDetail = eventDetail
        // The launcher must be registered before the activity reaches STARTED, so init has to run
        // early.
        registerLauncher()
    }

    override fun take(tjCode: String?, extraCode: String?) {
        activity?.showLoadingDialog(true)
        api.queryActivityProductDetails(
            takeBean?.ocHdbm,
            tjCode,
            takeBean?.ocSlbm, takeBean?.ocFxhbbm,
            extraCode,
            object : HttpErrorSubscriber<Any>() {
                override fun onError(errorCode: String, errorMsg: String) {
                    ToastUtils.showToast(errorMsg)
                    activity?.showLoadingDialog(false)
                }

                override fun onSuccess(data: String) {
                    activity?.showLoadingDialog(false)
                    val retDto = JsonUtils.fromJson(data, JuHuiXuanTakeGoodDetailBean::class.java)
                    // The intent gets tjCode as a direct argument, so starting the launch before
                    // ocTjdm is set does not change what the detail screen receives.
                    if (retDto.type == "1") {//成功
                        launchGoodDetail(retDto, tjCode)
                        takeBean?.ocTjdm = tjCode
                        eventDetail?.takeChoiceCondition(takeBean)
                    } else {//失败
                        ToastUtils.showToast(retDto.msg)
                    }
                }
            }, activity
        )
    }

    private fun registerLauncher() {
        takeLauncher = activity?.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onTakeResult(it)
        }
    }

    private fun onTakeResult(result: ActivityResult) {
        // Unlike the coupon flow, nothing is reloaded here, and a cancelled or failed result is
        // ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            eventDetail?.takeComplete(takeBean, false, true)
        }
    }

    private fun launchGoodDetail(retDto: JuHuiXuanTakeGoodDetailBean, tjCode: String?) {
        // Copies the event fields from the bean and the reply onto sjxxCpfl so the detail screen
        // receives them together. If sjxxCpfl is null, every assignment is skipped and null is
        // passed to the intent.
        retDto.sjxxCpfl?.ocShopbm = takeBean?.ocShopbm
        retDto.sjxxCpfl?.ocHdbm = takeBean?.ocHdbm
        retDto.sjxxCpfl?.nLqslMax = retDto.nLqslMax
        retDto.sjxxCpfl?.nAxcdYhjeDd = retDto.nAxcdYhjeDd
        retDto.sjxxCpfl?.nAxcdYhjeSp = retDto.nAxcdYhjeSp
        retDto.sjxxCpfl?.vcHdjlmc = retDto.vcHdjlmc
        val intent =
            SaleJiShouShopGoodDetailActivity.createGoodDetailIntent(
                activity!!, retDto.sjxxCpfl, retDto.ocRlbm,
                takeBean?.nCycs, tjCode, isNeedFinish = true
            )
        takeLauncher?.launch(intent)
    }

}
