/*
 * Asks the server through queryXsfwGwxxsByUser, with empty codes, whether the user holds any
 * salesman positions of the given types. It reports true to the listener when the returned list is
 * non-empty. The activity is held through WeakRefDelegate, and release clears it.
 */
package cn.lanrinix.kx.sale.utils

import api2.ActivityApi
import app.extras.WeakRefDelegate
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.message.bean.SalesmanIdBean

class SalesmanChecker(cxt: BaseFragmentActivity) {

    private var context by WeakRefDelegate { cxt } // Use WeakRefDelegate for context
    private var checkSaleAuth: ActivityApi? = ActivityApi()

    private fun queryAuth(type: String, listener: CheckResultListener?) {
        checkSaleAuth?.queryXsfwGwxxsByUser(
            type,
            "",
            "",
            object : HttpErrorSubscriber<Any?>() {
                // On failure the listener is not called, so the caller gets no result at all.
                override fun onError(code: String?, message: String?) {
                    ToastUtils.showToast(message)
                }

                override fun onSuccess(json: String?) {
                    val list = JsonUtils.toListBean<SalesmanIdBean>(json, SalesmanIdBean::class.java)
                    listener?.onResult(list.isNotEmpty())
                }
            },
            context
        )
    }

    fun checkSaleAuth(listener: CheckResultListener?) {
        // Both types go to the server as one comma-separated string.
        queryAuth("01,03", listener)
    }

    fun checkSaleAuthOnly01(listener: CheckResultListener?) {
        queryAuth("01", listener)
    }

    fun release() {
        context = null // Use null assignment for WeakRefDelegate
    }

    interface CheckResultListener {
        fun onResult(hasAuth: Boolean)
    }
}
