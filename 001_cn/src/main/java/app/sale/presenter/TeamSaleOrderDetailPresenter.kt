/*
 * Loads a team member's orders for the selected month, picked by ocTdyhbm, filled page by page.
 * Its paging matches the personal presenter: changeMonth resets to page 1, loadNextPage advances,
 * and page 1 replaces the rows while later pages append. A failed request rolls the page number
 * back. The title is built from vcXm.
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

class TeamSaleOrderDetailPresenter(
    private val context: BaseFragmentActivity,
    private val ocCpqbm: String,
    private val ocShopbm: String,
    private val ocTdyhbm: String?,
    private val vcXm: String?,
    private val saleOrderDetail: SaleQualificationOrderView
) : SaleOrderDetailContract {

    /**
     * Page to request next; starts at 1 and is advanced before the request.
     */
    private var pageIndex = 1
    private var month = ""
    private var model = ShopApi()
    /**
     * One list is kept across pages and handed to showOrders after each success.
     */
    private var orders = mutableListOf<Order>()

    private fun loadOrders() {
        // ocTdyhbm selects the team member, and month stays "" until changeMonth sets it.
        model.pagedQueryTdcyOrders(ocCpqbm, ocShopbm, month, ocTdyhbm, pageIndex, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                context.showLoadingDialog(false)
                // Undoes the increment from loadNextPage, so the same page is tried again next
                // time; page 1 stays.
                if (pageIndex > 1) {
                    pageIndex--
                }
            }

            override fun onSuccess(result: String?) {
                context.showLoadingDialog(false)
                val listBean = JsonUtils.toBean(result, SaleOrderDetailBean::class.java)
                // The first page drops rows from an earlier month or member before adding new
                // ones.
                if (pageIndex == 1) {
                    orders.clear()
                }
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
     * Both fields are set before the request, so the response clears rows and applies the new
     * month.
     */
    override fun changeMonth(month: String) {
        this.month = month
        pageIndex = 1
        loadOrders()
    }

    override fun showTitle() {
        // The member's name is placed directly in front of the fixed title text.
        saleOrderDetail.showTitle("${vcXm}订单明细", OnlyBackTitleHead(context))
    }
}
