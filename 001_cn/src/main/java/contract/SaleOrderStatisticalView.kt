package contract

/**
 * Monthly sales statistics, one's own or a team member's: loads the months and opens a month's
 * orders.
 */
interface SaleOrderStatisticalView {
    fun showTitle()
    fun loadData()
    fun openOrderDetail(position: Int, vcXm: String?)
}
