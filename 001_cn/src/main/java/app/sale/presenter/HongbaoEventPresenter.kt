/*
 * Loads an event's detail through one of three lookups picked by a mode value, and turns a
 * received item into an order request whose result leads to navigation, a confirm dialog or a
 * toast. init must run first: it captures the view and builds the repository from the view's
 * context. Until then both are null, and every request is skipped by the safe calls. setMode
 * chooses the lookup used by requestEventDetail. Every path in receiveHongbao ends in
 * processOrderBean, and its type "3" branch leads to showJoinConfirm and, on confirm, joinEvent.
 */
package app.sale.presenter

import android.text.TextUtils
import app.callback.DataCallback
import app.event.LabelPair
import app.helper.OrderNavigator
import org.greenrobot.eventbus.EventBus
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.widget.ConfirmDialog
import cn.lanrinix.kx.ibase.impl.MvpPresenter
import cn.lanrinix.kx.mychannel.bean.HongBaoOrderBean
import cn.lanrinix.kx.mychannel.bean.HongbaoEventDetail
import cn.lanrinix.kx.sale.activity.HongbaoEventView
import cn.lanrinix.kx.zlty.model.HbxxRes
import hongbao.net.HongbaoApi
import hongbao.net.HongbaoApiImpl

class HongbaoEventPresenter : MvpPresenter<HongbaoEventView>() {

    /**
     * Set in init; while null, view callbacks and dialogs are skipped.
     */
    private var view: HongbaoEventView? = null
    /**
     * Built in init from the view's context; stays null before that, so no request is sent.
     */
    private var repository: HongbaoApi? = null
    /**
     * Chooses the lookup in requestEventDetail: 1 by id, 2 by code with id fallback, 3 by ticket;
     * any other value loads nothing.
     */
    private var mode: Int = 1

    /**
     * Routes by the bean's type string. Type "1" with no order posts LabelPair(code, "1") on the
     * default EventBus and toasts msg; type "1" with an order opens it and refreshes the view.
     * Type "3" asks for confirmation only when ocCpqyhbm is non-null. Any other type, null
     * included, just toasts msg.
     */
    private fun processOrderBean(orderBean: HongBaoOrderBean, code: String?, flag: Boolean) {
        val type = orderBean.type
        if ("1" == type) {
            if (orderBean.order == null) {
                EventBus.getDefault().post(LabelPair(code, "1"))
                ToastUtils.showToast(orderBean.msg)
            } else {
                OrderNavigator.openOrderInfo(view?.context, orderBean.order, "", 1, 1)
                view?.onRefresh()
            }
        } else if ("3" == type) {
            val orderId = orderBean.ocCpqyhbm
            if (orderId != null) {
                showJoinConfirm(orderBean.msg, orderId)
            }
        } else {
            ToastUtils.showToast(orderBean.msg)
        }
    }

    /**
     * A null id in modes 1 and 3, or in the mode 2 fallback, sends no request; on success each
     * branch hands the detail to the view.
     */
    fun requestEventDetail(id: String?, code: String?) {
        when (mode) {
            1 -> id?.let {
                repository?.loadEventDetailById(id, object : DataCallback<HongbaoEventDetail> {
                    override fun onSuccess(data: HongbaoEventDetail) {
                        view?.showEventDetail(data)
                    }
                })
            }
            2 -> {
                // TextUtils.isEmpty treats null and "" alike, so a code of "" also falls back to
                // the id lookup.
                if (TextUtils.isEmpty(code)) {
                    id?.let {
                        repository?.loadEventDetailById(it, object : DataCallback<HongbaoEventDetail> {
                            override fun onSuccess(data: HongbaoEventDetail) {
                                view?.showEventDetail(data)
                            }
                        })
                    }
                } else {
                    code?.let {
                        repository?.loadEventDetailByCode(code, object : DataCallback<HongbaoEventDetail> {
                            override fun onSuccess(data: HongbaoEventDetail) {
                                view?.showEventDetail(data)
                            }
                        })
                    }
                }
            }
            3 -> id?.let {
                repository?.loadEventDetailByTicket(id, object : DataCallback<HongbaoEventDetail> {
                    override fun onSuccess(data: HongbaoEventDetail) {
                        view?.showEventDetail(data)
                    }
                })
            }
        }
    }

    /**
     * Must be called before any request; calling it again replaces both the view reference and the
     * repository.
     */
    fun init() {
        view = getView()
        repository = HongbaoApiImpl(view?.context)
    }

    fun setMode(mode: Int) {
        this.mode = mode
    }

    /**
     * Example with res null: the first test fails, isEmpty(null) is true, and the second branch
     * needs res non-null, so nothing is requested. The count-based branches pass nYhgsl along with
     * either ocHbffpzbm or ocHbbm, leaving the other argument "".
     */
    fun receiveHongbao(res: HbxxRes?, code: String?, nYhgsl: String, flag: Boolean) {
        if (res != null && "06" == res.ocHblx
            && "JHX" == res.ocFxhbbm) {
            repository?.loadOrderByCount("", res.ocHbffpzbm, nYhgsl, object : DataCallback<HongBaoOrderBean> {
                override fun onSuccess(data: HongBaoOrderBean) {
                    processOrderBean(data, res.ocHbpzbm, flag)
                }
            })
        } else if (TextUtils.isEmpty(res?.ocHbbm)) {
            if (code != null && res != null) {
                res.ocHbpzbm?.let { repository?.loadOrder(code, it, HongbaoOrderCallback(res, flag)) }
            }
        } else {
            res?.ocHbbm?.let {
                repository?.loadOrderByCount(it, "", nYhgsl, object : DataCallback<HongBaoOrderBean> {
                    override fun onSuccess(data: HongBaoOrderBean) {
                        processOrderBean(data, res.ocHbpzbm, flag)
                    }
                })
            }
        }
    }

    /**
     * Writes the returned ocHbbm onto res before routing, so a later receiveHongbao with the same
     * res and a non-empty ocHbbm takes the count-based branch instead of loadOrder.
     */
    inner class HongbaoOrderCallback(private val res: HbxxRes, private val flag: Boolean) : DataCallback<HongBaoOrderBean> {
        override fun onSuccess(data: HongBaoOrderBean) {
            res.ocHbbm = data.ocHbbm
            processOrderBean(data, res.ocHbpzbm, flag)
        }
    }

    /**
     * Called only from showJoinConfirm, always with the code "3".
     */
    private fun joinEvent(id: String, code: String) {
        repository?.queryProductState(id, code, JoinSuccessCallback())
    }

    /**
     * Needs a non-null view context or no dialog appears; cancel does nothing, and only onConfirm
     * sends the join.
     */
    private fun showJoinConfirm(msg: String, orderId: String) {
        view?.context?.showCancelableConfirmDialog(msg, object : ConfirmDialog.ConfirmDialogListener {
            override fun cancel() {
            }

            override fun onConfirm() {
                joinEvent(orderId, "3")
            }

        })
    }

    /**
     * A nested class, not inner, so it holds no presenter reference; any success shows the same
     * fixed toast whatever data holds.
     */
    class JoinSuccessCallback : DataCallback<String?> {
        override fun onSuccess(data: String?) {
            ToastUtils.showToast("加入成功")
        }
    }

    companion object {
    }
}
