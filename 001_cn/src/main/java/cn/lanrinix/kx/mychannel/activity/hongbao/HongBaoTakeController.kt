/*
 * Runs the coupon claim for one event bean and the purchase that can follow it. init stores the
 * host activity, the bean and the detail listener, registers a result launcher, then loads the
 * claim stats. take submits the claim and reports success to the listener. useYouHuiQuan asks for
 * location permission, locates the device, looks up the user's address from the coordinates, and
 * then opens the buy screen with that address code and the configCode from the stats query. When
 * the buy screen returns, the stats are reloaded, and only RESULT_OK reports completion.
 */
package cn.lanrinix.kx.mychannel.activity.hongbao

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.api2.ActivityApi
import app.http.HttpErrorSubscriber
import app.share.LocationHelper
import api2.ShopApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.listener.ToggleListener
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.PermissionHelper
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.mychannel.bean.IJuHuiXuanEventDetail
import cn.lanrinix.kx.mychannel.bean.IJuHuiXuanEventTake
import cn.lanrinix.kx.mychannel.bean.JuHuiXuanBean
import cn.lanrinix.kx.mychannel.bean.ResultTypeMsgBean
import cn.lanrinix.kx.qmk.model.AddressBean
import cn.lanrinix.kx.sale.activity.SaleBuyGoodActivity
import cn.lanrinix.kx.sale.bean.EventTakeInfoBean
import com.amap.api.location.AMapLocation

/**
 * 领取代金券的事件处理，领取后购买商品
 */
class HongBaoTakeController : IJuHuiXuanEventTake {
    private val api = ActivityApi()
    private var takeBean: JuHuiXuanBean? = null
    private var eventDetail: IJuHuiXuanEventDetail? = null
    private var activity: BaseFragmentActivity? = null
    private var takeLauncher: ActivityResultLauncher<Intent>? = null

    private var locationClient: LocationHelper? = null
    /**
     * Stays empty until queryTakeInfo succeeds with a positive claimed count, and startBuyGood
     * passes whatever value it holds at that moment.
     */
    private var configCode = ""

    override fun init(
        context: BaseFragmentActivity,
        bean: JuHuiXuanBean?,
        eventDetail: IJuHuiXuanEventDetail?
    ) {
        this.activity = context
        this.takeBean = bean
        this.eventDetail = eventDetail
        // AndroidX requires result launchers to be registered before the activity reaches STARTED,
        // so init must be called early in the host's lifecycle.
        registerLauncher()
        queryTakeInfo()
    }

    /**
     * Sends ocHdbm, ocSlbm and ocFxhbbm from the bean along with both codes, and the loading
     * dialog is hidden in both callbacks.
     */
    override fun take(tjCode: String?, extraCode: String?) {
        activity?.showLoadingDialog(true)
        api.queryActivityHb(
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
                    val retDto = JsonUtils.fromJson(data, ResultTypeMsgBean::class.java)
                    // The tjCode is stored on the bean before takeComplete runs, so the listener
                    // sees the code that was just used. This call passes the flag pair (true,
                    // false), while onTakeResult passes (false, true).
                    if (retDto.type == "1") {//成功
                        takeBean?.ocTjdm = tjCode
                        eventDetail?.takeComplete(takeBean, true, false)
                    } else {//失败
                        ToastUtils.showToast(retDto.msg)
                    }
                }
            }, activity
        )
    }

    override fun onDestroy() {
        locationClient?.destroyLocation()
    }

    override fun useYouHuiQuan() {
        // startLocation runs only from onGranted; onDenied ignores the outcome, so a refused
        // permission does nothing.
        PermissionHelper.requestLocation(activity!!, object : ToggleListener {
            override fun onGranted() {
                startLocation()
            }

            override fun onDenied(permanently: Boolean) {
            }
        })
    }

    private fun registerLauncher() {
        // If the activity is null, the launcher stays null and startBuyGood's launch silently does
        // nothing.
        takeLauncher = activity?.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onTakeResult(it)
        }
    }

    private fun onTakeResult(result: ActivityResult) {
        // The stats are reloaded whatever the result code is, so the claimed count refreshes even
        // when the buy screen is cancelled.
        queryTakeInfo()
        if (result.resultCode == Activity.RESULT_OK) {
            eventDetail?.takeComplete(takeBean, false, true)
        }
    }

    private fun startLocation() {
        // One helper is created lazily and reused on every later request, and onDestroy releases
        // it.
        if (locationClient == null) {
            locationClient = LocationHelper { onLocation(it) }
        }
        locationClient?.restartLocation()
    }

    private fun onLocation(location: AMapLocation) {
        // In AMap, errorCode 0 means a successful fix. Any other code is dropped without a toast,
        // and the loading dialog was never shown, so nothing needs hiding.
        if (location.errorCode == 0) {
            activity?.showLoadingDialog(true)
            ShopApi().queryUserdzByDwxx(
                location.latitude, location.longitude, AddressFetchCallback(), activity
            )
        }
    }

    /**
     * 查询用户是否领取过，领取了显示已领取数量
     */
    private fun queryTakeInfo() {
        // Runs only when ocYhcybz is exactly "1". A null bean also returns early.
        if (takeBean?.ocYhcybz != "1") return
        activity?.showLoadingDialog(true)
        api.queryClaimedCouponStats(takeBean?.ocHdbm, object : HttpErrorSubscriber<Any>() {
            override fun onError(errorCode: String, errorMsg: String) {
                ToastUtils.showToast(errorMsg)
                activity?.showLoadingDialog(false)
            }

            override fun onSuccess(data: String) {
                activity?.showLoadingDialog(false)
                val takeInfo = JsonUtils.fromJson(data, EventTakeInfoBean::class.java)
                // A count of zero or less returns without touching configCode or the UI, so any
                // earlier configCode is kept.
                if (takeInfo.getnLqsl()<=0){
                    return
                }
                configCode = takeInfo.ocHbpzbm
                eventDetail?.showHasTakeNumber(takeInfo)
            }
        }, activity)
    }

    private fun startBuyGood(addrCode: String) {
        val intent =
            SaleBuyGoodActivity.createIntent(activity!!,addrCode,configCode)
        takeLauncher?.launch(intent)
    }

    /**
     * Declared inner so it can reach activity and startBuyGood. It handles the reply to the
     * address lookup by coordinates.
     */
    inner class AddressFetchCallback : HttpErrorSubscriber<Any>() {

        override fun onError(code: String, message: String) {
            activity?.showLoadingDialog(false)
            ToastUtils.showToast(message)
        }

        override fun onSuccess(value: String) {
            activity?.showLoadingDialog(false)
            val address = JsonUtils.fromJson(value, AddressBean::class.java)
            // A missing address code shows a toast asking the user to set up a delivery address,
            // and the buy screen is not opened.
            if (address == null || TextUtils.isEmpty(address.ocDzbm)) {
                ToastUtils.showToast("请先维护收件地址信息")
            } else {
                startBuyGood(address.ocDzbm)
            }
        }
    }

}
