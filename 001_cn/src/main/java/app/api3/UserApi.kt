/*
 * Wraps user-account endpoints: each method builds a relative path or a request body and hands it,
 * with the caller's subscriber and lifecycle owner, to the one ApiClient this instance holds.
 * Queries and the logoff-code request go through getFromBaseUrl with no body, logoff posts a small
 * JSON object, and updateUser sends a multipart upload.
 */
package app.api3

import app.http.HttpErrorSubscriber
import app.net.ApiClient
import androidx.lifecycle.LifecycleOwner
import cn.lanrinix.common.utils.AppMarketUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.kx.user.bean.UserReq
import java.io.File
import org.json.JSONObject

/**
 * 用户的
 */
class UserApi {
    private var client = ApiClient()

    /**重点检查客户端的版本
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun queryAppCurVersion(
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        // The platform is fixed to android, and phoneCode2 goes into the query as its string form
        // without encoding.
        val url = "jservices/bbgl/queryAppCurVersion?type=android&ocBm=${AppMarketUtils.phoneCode2}"
        client.getFromBaseUrl(url, observer, owner)
    }

    /**
     * 执行查询令牌、账号、用户、token，可用的数据服务信息地址列表
     * @param observer 回调
     */
    fun queryUserXxfwds(
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        client.getFromBaseUrl("jservices/zdglfwq/queryUserXxfwds", observer, owner)
    }

    /**
     * 查询我的团队信息标识信息
     * @param observer 回调
     */
    fun queryUserTdxxbs(
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        client.getFromBaseUrl("jservices/hhr/queryUserTdxxbs", observer, owner)
    }

    /**
     * 加载微信支付标识
     * @param observer 回调
     */
    fun loadWxzfbs(observer: HttpErrorSubscriber<Any>, owner: LifecycleOwner) {
        client.getFromBaseUrl("jservices/user/loadWxzfbs", observer, owner)
    }

    /**注销
     * @param key 注销密钥
     * @param mySubscriber 回调
     */
    fun logoff(
        key: String,
        code: String,
        mySubscriber: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        // The code argument travels under the key vcYzmnr, next to key; a HashMap is enough
        // because JSONObject field order does not matter here.
        val map: MutableMap<String, String?> = HashMap()
        map["key"] = key
        map["vcYzmnr"] = code
        client.postJson("jservices/user/logoff", JSONObject(map), mySubscriber, owner)
    }

    /**
     * 更新用户信息包括头像
     * @param mySubscriber 回调
     */
    fun updateUser(
        userReq: UserReq,
        fileMap: MutableMap<String, File>,
        mySubscriber: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        // The request bean is flattened to string form fields by JsonUtils.toStringMap and sent
        // together with the files in fileMap.
        client.postUpload(
            "jservices/user/updateUser",
            fileMap,
            JsonUtils.toStringMap(userReq),
            mySubscriber,
            owner
        )
    }


    /**
     * 获取注销验证码信息
     * @param mySubscriber 回调
     */
    fun getLogoffYzm(
        mySubscriber: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        client.getFromBaseUrl("jservices/user/getLogoffYzm", mySubscriber, owner)
    }

    /**
     * Empty companion object, declared so that UserApi.Companion exists as a receiver.
     */
    companion object
}
