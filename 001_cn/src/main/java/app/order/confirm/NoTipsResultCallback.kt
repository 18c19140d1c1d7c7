/*
 * Bridges a price-request subscriber to HttpResult: the success string goes to onResult, and
 * failures only raise a toast and never reach httpResult.
 */
package app.order.confirm

import app.http.HttpErrorSubscriber
import cn.lanrinix.common.utils.ToastUtils

/**
 * 请求回调：成功时把返回结果交给 [httpResult]，失败时提示错误信息
 */
class NoTipsResultCallback(private val httpResult: HttpResult): HttpErrorSubscriber<Any>() {
    override fun onSuccess(value: String) {
        httpResult.onResult(value)
    }

    override fun onError(code: String, message: String) {
        ToastUtils.showToast(message)
    }
}
