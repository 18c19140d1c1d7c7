package contract

import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.kx.mychannel.bean.SaleOrderStatisticalInfoBean

/**
 * The monthly sales statistics screen as its presenters see it.
 */
interface SaleOrderDetailView {
    fun showList(list: List<SaleOrderStatisticalInfoBean>)
    fun showTitle(title: String, iTitleHead: ITitleHead)

    /**
     * The month in the given row was picked: its orders are opened.
     */
    fun openMonthOrders(position: Int)
}
