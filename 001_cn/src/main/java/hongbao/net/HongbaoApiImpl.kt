/*
 * Implements HongbaoApi by forwarding each request to one of two ActivityApi clients. JSON replies
 * are turned into beans with JsonUtils before being handed to the caller's callback. Three
 * requests show the activity's loading dialog before the call. Order requests instead go through
 * the two private order subscribers. On failure every path shows the server message as a toast and
 * leaves the callback uncalled, so callers get no error signal.
 */
package hongbao.net

import api2.ActivityApi
import app.callback.DataCallback
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.mychannel.bean.HongBaoOrderBean
import cn.lanrinix.kx.mychannel.bean.HongbaoEventDetail

class HongbaoApiImpl(context: BaseFragmentActivity?): HongbaoApi {

    /**
     * Nullable. When null, no dialog is shown or hidden, and null is passed on to the clients as
     * their context.
     */
    private val activity: BaseFragmentActivity? = context

    private val hongbaoClient = ActivityApi()

    /**
     * Separate client from the app.api2 package, used only by loadEventDetailById; every other
     * request goes through hongbaoClient.
     */
    private val couponClient = app.api2.ActivityApi()

    override fun loadEventDetailById(ocHbffpzbm: String, callback: DataCallback<HongbaoEventDetail>?) {
        // Shown before the request and hidden in both onSuccess and onError, so the dialog does
        // not stay up after a reply.
        activity?.showLoadingDialog(true)
        couponClient.queryActivityRedPackets(ocHbffpzbm, object : HttpErrorSubscriber<Any>(){
            override fun onSuccess(value: String?) {
                activity?.showLoadingDialog(false)
                // The raw reply is parsed into a HongbaoEventDetail inside the subscriber and
                // handed straight to the caller without further checks.
                val d = JsonUtils.parseJson(value, HongbaoEventDetail::class.java)
                callback?.onSuccess(d)
            }

            override fun onError(code: String?, message: String?) {
                activity?.showLoadingDialog(false)
                ToastUtils.showToast(message)
            }
        }, this.activity)
    }

    override fun loadOrder(ocXjhbbm: String, ocHbpzbm: String, callback: DataCallback<HongBaoOrderBean>?) {
        // No loading dialog is shown for this request; OrderCallbackAlt parses the reply.
        hongbaoClient.claimPdnPthb(ocXjhbbm, ocHbpzbm, OrderCallbackAlt(callback), this.activity)
    }

    override fun loadEventDetailByCode(ocXjhbbm: String, callback: DataCallback<HongbaoEventDetail>?) {
        activity?.showLoadingDialog(true)
        hongbaoClient.queryFxhbInfo(ocXjhbbm, object : HttpErrorSubscriber<Any>() {

            override fun onSuccess(value: String) {
                activity?.showLoadingDialog(false)
                val d = JsonUtils.parseJson(value, HongbaoEventDetail::class.java)
                callback?.onSuccess(d)
            }

            override fun onError(code: String, message: String) {
                activity?.showLoadingDialog(false)
                ToastUtils.showToast(message)
            }
        }, this.activity)
    }

    /**
     * Parses a successful reply into HongBaoOrderBean. On error it only toasts the message, so the
     * caller's callback never learns of the failure.
     */
    private class OrderCallbackAlt (private val callback: DataCallback<HongBaoOrderBean>?) :
        HttpErrorSubscriber<Any>() {
        override fun onSuccess(value: String?) {
            val orderBean = JsonUtils.parseJson(value, HongBaoOrderBean::class.java)
            callback?.onSuccess(orderBean)
        }

        override fun onError(code: String?, message: String?) {
            ToastUtils.showToast(message)
        }
    }

    override fun loadOrderByCount(ocHbbm: String, ocHbpzbm: String?, nYhgsl: String, callback: DataCallback<HongBaoOrderBean>?) {
        // ocHbpzbm may be null and is passed on unchanged; nYhgsl is sent as a string, not a
        // number.
        hongbaoClient.submitActivityLyHb(ocHbbm, ocHbpzbm, nYhgsl, OrderCallback(callback), this.activity)
    }

    override fun queryProductState(ocCpqyhbm: String, ocZt: String, callback: DataCallback<String?>?) {
        activity?.showLoadingDialog(true)
        hongbaoClient.confirmCpqUserInfo(ocCpqyhbm, ocZt, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(value: String?) {
                activity?.showLoadingDialog(false)
                // The raw reply string is passed through without JSON parsing, so the callback may
                // receive null.
                callback?.onSuccess(value)
            }

            override fun onError(code: String?, message: String?) {
                activity?.showLoadingDialog(false)
                ToastUtils.showToast(message)
            }

        }, this.activity)
    }

    override fun loadEventDetailByTicket(vcZnxsj: String, callback: DataCallback<HongbaoEventDetail>?) {
        hongbaoClient.loadFxhbDetailsByZnx(vcZnxsj, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(value: String) {
                activity?.showLoadingDialog(false)
                val d = JsonUtils.parseJson(value, HongbaoEventDetail::class.java)
                callback?.onSuccess(d)
            }

            override fun onError(code: String, message: String) {
                activity?.showLoadingDialog(false)
                ToastUtils.showToast(message)
            }
        }, this.activity)
    }

    /**
     * Used by loadOrderByCount; its handling matches OrderCallbackAlt line for line.
     */
    private class OrderCallback (private val callback: DataCallback<HongBaoOrderBean>?) :
        HttpErrorSubscriber<Any>() {
        override fun onSuccess(value: String?) {
            val orderBean = JsonUtils.parseJson(value, HongBaoOrderBean::class.java)
            callback?.onSuccess(orderBean)
        }

        override fun onError(code: String?, message: String?) {
            ToastUtils.showToast(message)
        }
    }
}
