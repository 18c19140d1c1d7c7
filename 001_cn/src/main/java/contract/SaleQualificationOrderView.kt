package contract

import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.kx.zlty.model.Order

/**
 * The sale order list screen as its presenters see it.
 */
interface SaleQualificationOrderView {
    fun showTitle(title: String, iTitleHead: ITitleHead)
    fun showOrders(list: List<Order>)
}
