/*
 * Matches NoTipsResultCallback, but its parameters are nullable, so a null body reaches httpResult
 * unchanged and a null message goes straight to the toast.
 */
package app.order.confirm

import app.http.HttpErrorSubscriber
import cn.lanrinix.common.utils.ToastUtils

/**
 * 请求回调：成功时把返回结果交给 [httpResult]，失败时提示错误信息
 */
class ResultCallback(private val httpResult: HttpResult): HttpErrorSubscriber<Any>() {
    override fun onSuccess(value: String?) {
        httpResult.onResult(value)
    }

    override fun onError(code: String?, message: String?) {
        ToastUtils.showToast(message)
    }
}
