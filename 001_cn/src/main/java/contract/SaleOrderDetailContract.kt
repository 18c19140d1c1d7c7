package contract

/**
 * A month of sale orders, one's own or a team member's, paged.
 */
interface SaleOrderDetailContract {
    fun changeMonth(month: String)
    fun loadNextPage()
    fun showTitle()
}
