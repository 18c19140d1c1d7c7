/*
 * Keeps a running list of orders for the selected month, filled page by page and shown by the
 * view. changeMonth resets to page 1 and sets the filter, and loadNextPage moves to the next page;
 * both then call loadOrders. The first page replaces the list and later pages append to it. A
 * failed request rolls the page number back, so the next call asks for the same page again. Until
 * changeMonth is called, the month filter is "".
 */
package app.sale.presenter

import api2.ShopApi
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.OnlyBackTitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.mychannel.bean.SaleOrderDetailBean
import cn.lanrinix.kx.zlty.model.Order
import contract.SaleOrderDetailContract
import contract.SaleQualificationOrderView

class SaleOrderDetailPresenter(
    private val context: BaseFragmentActivity,
    private val ocCpqbm: String,
    private val ocShopbm: String,
    private val saleOrderDetail: SaleQualificationOrderView
) : SaleOrderDetailContract {

    private var model = ShopApi()
    /**
     * Page to request next; advanced before the request and undone if it fails.
     */
    private var pageIndex = 1
    private var month = ""
    /**
     * The same list instance is passed to showOrders after every success.
     */
    private var orders = mutableListOf<Order>()

    /**
     * Reads month and pageIndex when the response arrives, not when the request was sent.
     */
    private fun loadOrders() {
        model.pagedQueryHhrOrders(ocCpqbm, ocShopbm, month, pageIndex, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                context.showLoadingDialog(false)
                // Example: page 3 fails, pageIndex returns to 2, and the next loadNextPage
                // requests page 3 again; page 1 is never decremented.
                if (pageIndex > 1) {
                    pageIndex--
                }
            }

            override fun onSuccess(result: String?) {
                context.showLoadingDialog(false)
                val listBean = JsonUtils.toBean(result, SaleOrderDetailBean::class.java)
                // On page 1 the earlier rows, possibly from another month, are dropped before the
                // new ones are added.
                if (pageIndex == 1) {
                    orders.clear()
                }
                // A null list adds nothing, but the view is still given the current rows.
                listBean.list?.let {
                    orders.addAll(it)
                }
                saleOrderDetail.showOrders(orders)
            }

        }, context)
    }

    override fun loadNextPage() {
        pageIndex++
        loadOrders()
    }

    /**
     * Resets the page first so the response clears the previous month's rows instead of appending
     * to them.
     */
    override fun changeMonth(month: String) {
        pageIndex = 1
        this.month = month
        loadOrders()
    }

    override fun showTitle() {
        saleOrderDetail.showTitle("直售订单明细", OnlyBackTitleHead(context))
    }
}
