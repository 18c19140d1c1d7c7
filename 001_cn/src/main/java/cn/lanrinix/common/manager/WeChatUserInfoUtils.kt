/*
 * Runs the WeChat authorization login and turns its result into profile fields such as nickname
 * and avatar for a listener. login() sends the authorization request and subscribes this object to
 * the default EventBus, and the authorization code comes back through onWeChatResultCode. Three
 * chained Volley GETs then run through the application's request queue: code to token, refresh
 * token to new token, then token and openid to user info. The listener set through setListener
 * receives the parsed WeChatUserInfo, or null if any of the three requests fails.
 */
package cn.lanrinix.common.manager

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import cn.lanrinix.common.application.CustomApplication
import cn.lanrinix.common.model.WeChatLoginResultBean
import cn.lanrinix.common.model.WeChatTokenBean
import cn.lanrinix.common.model.WeChatUserInfo
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.Logger
import cn.lanrinix.common.utils.ToastUtils
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 用于微信授权登录后，接口获取的用户昵称、头像等信息。
 */
class WeChatUserInfoUtils(private val context: Context) :
    LifecycleObserver {
    //用户信息回调监听
    interface UserInfoListener {
        /**
         * A null argument means one of the three HTTP steps returned an error.
         */
        fun onUserInfoReceived(userInfo: WeChatUserInfo?)
    }

    //监听
    private var listener: UserInfoListener? = null

    companion object {
        /**
         * Builds a new instance each time, so a listener set on one instance does not apply to
         * another.
         */
        fun create(context: Context): WeChatUserInfoUtils {
            return WeChatUserInfoUtils(context)
        }
    }

    /**
     * 通过 code 拼装URL，从微信服务器获取令牌（access_token）数据。
     */
    private fun requestAccessToken(code: String?) {
        // Exchanges the authorization code for a token (grant_type authorization_code), which is
        // the first of the three chained requests.
        val requestAccessTokenURL = ("https://api.weixin.qq.com/sns/oauth2/access_token?" + "appid=" + "YOUR_WECHAT_APP_ID"
                + "&secret=" + "YOUR_WECHAT_APP_SECRET"
                + "&code=" + code + "&grant_type=authorization_code")
        val request: StringRequest = StringRequest(
            Request.Method.GET,
            requestAccessTokenURL,
            Response.Listener { response: String ->
                //获取令牌数据
                val tokenBean = JsonUtils.fromJson(response, WeChatTokenBean::class.java)
                //刷新令牌
                refreshAccessToken(tokenBean.refresh_token)
            },
            Response.ErrorListener { error: VolleyError? ->
                //服务器错误回调
                if (listener != null) {
                    // Errors here only notify the listener and show no toast, unlike the user-info
                    // step.
                    listener!!.onUserInfoReceived(null)
                }
            })
        //http 请求
        CustomApplication.getInstance().getCache().addRequest(request)
    }

    /**
     * 拼装URL，根据刷新的令牌，获取用户信息。
     */
    private fun requestUserInfo(accessToken: String?, openid: String?) {
        //请求用户信息的 URL , 包含令牌、用户 openId。
        val requestUserInfoURL = ("https://api.weixin.qq.com/sns/userinfo?" + "appid=" + "YOUR_WECHAT_APP_ID"
                + "&access_token=" + accessToken
                + "&openid=" + openid)
        //http 请求
        val request: StringRequest = StringRequest(
            Request.Method.GET,
            requestUserInfoURL,
            Response.Listener { response: String ->
                val wechatUserInfo: WeChatUserInfo = JsonUtils.fromJson(
                    response,
                    WeChatUserInfo::class.java
                )
                if (listener != null) {
                    listener!!.onUserInfoReceived(wechatUserInfo)
                }
                // Logging runs after the listener call, so it uses the same parsed object the
                // listener got.
                Logger.logError("微信用户信息=" + JsonUtils.toJson(wechatUserInfo))
            },
            Response.ErrorListener { error: VolleyError? ->
                //服务器错误回调
                if (listener != null) {
                    listener!!.onUserInfoReceived(null)
                }
                // Only the user-info step shows a toast; the two token steps fail silently apart
                // from the null callback.
                ToastUtils.showToast("获取用户信息失败，请稍后再试！")
            })
        //http 请求
        CustomApplication.getInstance().getCache().addRequest(request)
    }

    /**
     * 拼装URL，根据刷新令牌，请求令牌。
     */
    private fun refreshAccessToken(refreshToken: String?) {
        val refreshUrl =
            ("https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=" + "YOUR_WECHAT_APP_ID"
                    + "&grant_type=refresh_token&refresh_token=" + refreshToken)
        // Its success handler starts the last step with the refreshed access_token and openid.
        val request: StringRequest = StringRequest(
            Request.Method.GET,
            refreshUrl,
            Response.Listener { response: String ->
                val tokenBean = JsonUtils.fromJson(response, WeChatTokenBean::class.java)
                //请求用户信息
                requestUserInfo(tokenBean.access_token, tokenBean.openid)
            },
            Response.ErrorListener { error: VolleyError? ->  //服务器错误回调
                if (listener != null) {
                    listener!!.onUserInfoReceived(null)
                }
            })
        //http 请求
        CustomApplication.getInstance().getCache().addRequest(request)
    }

    /**
     * 微信用户授权结果。
     */
    @Subscribe
    fun onWeChatResultCode(result: WeChatLoginResultBean) {
        // With a null code no request is sent, and the listener gets no callback for this login.
        if (result.code != null)  //发送通道获取的令牌 code ,向微信服务器请求令牌。
            requestAccessToken(result.code)
        // Unregisters even when the code is null, so each login() must register again; this keeps
        // one result from triggering a second chain.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 从微信服务器，请求授权登录用户信息。
     */
    fun login() {
        val api: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        if (!api.isWXAppInstalled) {
            ToastUtils.showToast("当前未安装微信，请先行安装！")
            return
        }
        // EventBus throws if an object registers twice, so a repeated login() before a result
        // arrives needs this check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // 发送 OAuth 授权请求.
        val req: SendAuth.Req = SendAuth.Req()
        // Asks for the scope needed by the later sns/userinfo request; a base scope would not
        // allow fetching nickname and avatar.
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_kaxin"
        api.sendReq(req)
    }

    /**
     * 用户信息回调监听
     */
    fun setListener(listener: UserInfoListener?): WeChatUserInfoUtils {
        this.listener = listener
        // Returns this for chaining, for example create(context).setListener(l).login().
        return this
    }
}
