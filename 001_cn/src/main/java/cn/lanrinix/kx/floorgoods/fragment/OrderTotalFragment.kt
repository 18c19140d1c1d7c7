/*
 * Reuses the inherited paged order list but fetches pages with queryQchzxsOrders keyed by hzCode,
 * sharing the parent's pageNo, orders, adapter and binding. setActivityFlag(loading) is set before
 * each request and cleared in both callbacks. After the parent's lazyLoad has run, it removes the
 * refresh layout's padding and sends updateQchzYdbs once, ignoring its outcome.
 */
package cn.lanrinix.kx.floorgoods.fragment

import android.annotation.SuppressLint
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtil
import cn.lanrinix.kx.zlty.model.Order

class OrderTotalFragment(
    private val hzCode: String?,
) : OrderListFragment(hzCode) {

    override fun loadOrders(loading: Boolean) {
        setActivityFlag(loading)
        presenter.queryQchzxsOrders(hzCode, pageNo, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, message: String?) {
                ToastUtil.showToast(message)
                // Steps back so the next load-more retries the failed page; e.g. if page 2 fails,
                // pageNo returns to 1.
                if (pageNo > 1) pageNo--
                setActivityFlag(false)
                finishRefresh()
            }

            @SuppressLint("SetTextI18n")
            override fun onSuccess(result: String?) {
                setActivityFlag(false)
                val page = JsonUtils.toPageBean(result, Order::class.java)
                // Page 1 replaces the rows and writes the total into emptyText.
                if (pageNo == 1) {
                    binding?.emptyText?.text = "订单总数：" + page.total
                    orders.clear()
                }
                orders.addAll(page.rows)
                adapter?.setData(orders)
                finishRefresh()
            }
        }, this)
    }




    override fun lazyLoad() {
        super.lazyLoad()
        binding?.refreshLayout?.setPadding(0, 0, 0, 0)
        loadTotal()
    }

    private fun loadTotal() {
        presenter.updateQchzYdbs(hzCode, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, message: String?) {}
            override fun onSuccess(result: String?) {}
        }, this)
    }
}
