package cn.lanrinix.common.listener

import cn.lanrinix.common.utils.ToastUtils

/**
 * 请求结果回调; by default a failure shows its message.
 */
interface ResultCallback<T> {
    fun onSuccess(value: T)

    fun onFail(msg: String?) {
        ToastUtils.showToast(msg)
    }
}
