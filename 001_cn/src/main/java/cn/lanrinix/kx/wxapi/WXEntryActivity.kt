/*
 * Receives callbacks from the WeChat SDK and turns them into EventBus events. Each launch, through
 * onCreate or onNewIntent, passes the Intent to IWXAPI.handleIntent, which calls back onReq or
 * onResp. Share results are posted as ShareResultBean, and login results are posted as
 * WeChatLoginResultBean carrying the auth code. The activity finishes after every response.
 */
package cn.lanrinix.kx.wxapi

import android.content.Intent
import android.os.Bundle
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.ShareResultBean
import cn.lanrinix.common.model.WeChatLoginResultBean
import cn.lanrinix.common.model.WeChatSendReqStartBean
import cn.lanrinix.common.utils.Logger
import cn.lanrinix.kx.R
import org.greenrobot.eventbus.EventBus
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : BaseFragmentActivity(), IWXAPIEventHandler {

    private var wxApi: IWXAPI? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        wxApi?.handleIntent(intent, this)

        //微信正在发送请求
        EventBus.getDefault().post(WeChatSendReqStartBean(true))
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent() in step with the Intent just handled.
        setIntent(intent)
        wxApi?.handleIntent(intent, this)
    }

    /**
     * Requests started from WeChat are ignored and do not finish the activity.
     */
    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        Logger.logError("type=" + resp?.type?.toString())

        when (resp?.type) {
            // 分享微信的
            2 -> {
                Logger.logError("分享")
                // errCode 0 is the SDK's success code; any other value, including a user cancel,
                // posts false.
                if (resp.errCode == 0) {
                    EventBus.getDefault().post(ShareResultBean(true))

                } else {
                    EventBus.getDefault().post(ShareResultBean(false))
                }
            }
            // 授权微信的
            1 -> {
                if (resp.errCode == 0) {
                    // The cast holds because type 1 is the SDK's auth command, whose response is a
                    // SendAuth.Resp.
                    val resp1 = resp as SendAuth.Resp
                    val code = resp1.code
                    EventBus.getDefault().post(WeChatLoginResultBean(code))

                } else {
                    // A failed or cancelled login still posts an event, with an empty code, so
                    // subscribers get one event for every auth response.
                    EventBus.getDefault().post(WeChatLoginResultBean(""))
                }
                Logger.logError("登陆")

            }
        }
        // Reached for every response, including a null one or an unhandled type, because the when
        // matches nothing then.
        finish()
    }
}
