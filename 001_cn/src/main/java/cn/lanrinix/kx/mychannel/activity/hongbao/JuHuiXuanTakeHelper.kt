/*
 * Runs a qualification check for a selected condition and, when it passes, opens the
 * benefit-picking screen and reports the outcome back to the event detail. init stores the
 * activity, bean and detail and registers the result launcher, so it must run before take. take
 * queries the API with codes from the bean and shows or hides the loading dialog around the
 * request. On a passing response the benefit screen is launched through the registered launcher,
 * and an OK result from it is passed to detail.takeComplete.
 */
package cn.lanrinix.kx.mychannel.activity.hongbao

import app.api2.ActivityApi
import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.mychannel.bean.IJuHuiXuanEventDetail
import cn.lanrinix.kx.mychannel.bean.IJuHuiXuanEventTake
import cn.lanrinix.kx.mychannel.bean.JuHuiXuanBean
import cn.lanrinix.kx.mychannel.bean.JuHuiXuanTakeGoodDetailBean
import app.http.HttpErrorSubscriber

class JuHuiXuanTakeHelper : IJuHuiXuanEventTake {

    private var bean: JuHuiXuanBean? = null
    private var detail: IJuHuiXuanEventDetail? = null
    private var activity: BaseFragmentActivity? = null
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * A new ActivityApi is created per helper and reused for every take call.
     */
    private var api = ActivityApi()

    /*通过会员券领取*/
    private fun launchVipTake(ocQyzbm: String?, ocRlbm: String?) {
        // The !! means calling take before init makes a successful response throw here.
        val intent =
            JuHuiXuanVipQuanYiTakeActivity.createIntent(activity!!, ocQyzbm, ocRlbm)
        resultLauncher?.launch(intent)
    }

    override fun init(
        context: BaseFragmentActivity,
        juHuiXuanBean: JuHuiXuanBean?,
        eventDetail: IJuHuiXuanEventDetail?
    ) {
        this.activity = context
        this.bean = juHuiXuanBean
        this.detail = eventDetail
        // AndroidX only allows registerForActivityResult before the activity reaches STARTED, so
        // init should be called early in the activity's lifecycle.
        registerResultLauncher()
    }

    override fun take(ocTjdm: String?, secondCode: String?) {
        activity?.showLoadingDialog(true)
        api.queryActivityMemberQualify(
            bean?.ocHdbm,
            ocTjdm,
            bean?.ocSlbm,
            bean?.ocFxhbbm,
            secondCode,
            object : HttpErrorSubscriber<Any>() {
                override fun onError(code: String?, message: String?) {
                    ToastUtils.showToast(message)
                    // The loading dialog is hidden on both the error and success paths, so a
                    // failed request does not leave it on screen.
                    activity?.showLoadingDialog(false)
                }

                override fun onSuccess(response: String?) {
                    activity?.showLoadingDialog(false)
                    val goodDetail =
                        JsonUtils.parseObject(response, JuHuiXuanTakeGoodDetailBean::class.java)
                    // The flow goes on only when type is "1"; any other value just shows the
                    // server's msg.
                    if (goodDetail.type == "1") {
                        launchVipTake(goodDetail.ocQyzbm, goodDetail.ocRlbm)
                        // The chosen ocTjdm is saved on the bean before takeChoiceCondition, so
                        // the detail sees it; this runs right after launching and does not wait
                        // for the result.
                        bean?.ocTjdm = ocTjdm
                        detail?.takeChoiceCondition(bean)
                    } else {
                        ToastUtils.showToast(goodDetail.msg)
                    }
                }
            },
            activity
        )
    }


    private fun registerResultLauncher() {
        resultLauncher = activity?.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Cancelled or other results are ignored, and takeComplete is not called.
                detail?.takeComplete(bean, false, true)
            }
        }
    }
}
