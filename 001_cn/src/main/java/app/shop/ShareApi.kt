/*
 * Fetches share data through ActivityApi and hands the caller a ShareBean parsed from the raw
 * reply string. ShareApi is a lazily created singleton that owns one ActivityApi, and each public
 * method wraps the caller's ResultCallback in a nested HttpErrorSubscriber that does the JSON
 * parsing. Request errors in both subscribers are shown only as a toast and never reach the
 * caller's callback.
 */
package app.shop

import api2.ActivityApi
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.listener.ResultCallback
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.sale.bean.ShareBean

/**
 * 分享管理类
 */
class ShareApi {

    companion object {

        private var instance: ShareApi? = null

        fun getInstance(): ShareApi {
            if (null == instance) {
                instance = ShareApi()
            }
            return instance!!
        }
    }

    private val api = ActivityApi()

    /**
     * 分享
     *
     * @param store_id 店铺ID
     */
    fun shareParentProduct(store_id: String?, type: String?, callback: ResultCallback<ShareBean>) {
        api.queryFxhbWxfxList(store_id, type, ShareInfoCallback(callback), null)
    }

    /**
     * 分享信息回调
     */
    class ShareInfoCallback(
            private val callback: ResultCallback<ShareBean>
    ) : HttpErrorSubscriber<Any>() {
        override fun onError(code: String, message: String) {
            ToastUtils.showToast(message)
        }

        override fun onSuccess(value: String) {
            val bean = JsonUtils.parseObject(value, ShareBean::class.java)
            // Only flag "1" reaches the caller; any other flag shows a toast, and the callback
            // receives neither success nor failure.
            if (bean.flag == "1") {
                callback.onSuccess(bean)
            } else {
                ToastUtils.showToast("分享失败")
            }
        }
    }

    /**
     * 其他类型的分享朋友圈
     *
     * @param platform     分享平台
     * @param store_id     商店ID
     * @param ocFxlx       分享类型
     * @param sign         店铺签名
     * @param callback 回调
     */
    fun shareProductPlatForm(platform: String?, store_id: String?, ocFxlx: String, sign: String?, callback: ResultCallback<ShareBean>) {
        // ActivityApi takes the share type before the store ID, so the argument order here differs
        // from this method's own parameter order.
        api.shareParentProduct(platform, ocFxlx, store_id, sign, ShareDataCallback(callback), null)
    }

    /**
     * 分享回调
     */
    class ShareDataCallback(
            private val callback: ResultCallback<ShareBean>
    ) : HttpErrorSubscriber<Any>() {

        /**
         * Every successful reply is passed on as parsed, with no flag check, unlike
         * ShareInfoCallback.
         */
        override fun onSuccess(value: String?) {
            val bean = JsonUtils.parseObject(value, ShareBean::class.java)
            callback.onSuccess(bean)
        }

        override fun onError(code: String?, message: String?) {
            ToastUtils.showToast(message)
        }
    }
}
