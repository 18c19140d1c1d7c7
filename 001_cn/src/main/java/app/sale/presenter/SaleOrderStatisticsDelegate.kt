/*
 * Picks the statistics presenter for a page type and forwards each call to it. Page type 2 uses
 * SaleOrderStatisticalPresenter with ocTdyhbm; type 1 and any other value use the personal
 * presenter without it. The title is shown during construction.
 */
package app.sale.presenter

import cn.lanrinix.common.activity.BaseFragmentActivity
import contract.SaleOrderDetailView
import contract.SaleOrderStatisticalView

class SaleOrderStatisticsDelegate(
    context: BaseFragmentActivity,
    ocCpqbm: String,
    ocShopbm: String,
    pageType: Int,
    saleOrderDetail: SaleOrderDetailView,
    ocTdyhbm: String?
) : SaleOrderStatisticalView {


    private var delegate: SaleOrderStatisticalView? =
        when (pageType) {
            2 -> SaleOrderStatisticalPresenter(context, ocCpqbm, ocShopbm, ocTdyhbm, saleOrderDetail)
            1 -> SaleOrderStatisticsPresenter(context, ocCpqbm, ocShopbm, saleOrderDetail)
            else -> {
                SaleOrderStatisticsPresenter(context, ocCpqbm, ocShopbm, saleOrderDetail)
            }
        }

    /**
     * Runs after the delegate initializer above, so the forwarded call reaches a presenter.
     */
    init {
        showTitle()
    }

    companion object {
    }

    override fun showTitle() {
        delegate?.showTitle()
    }

    override fun loadData() {
        delegate?.loadData()
    }

    override fun openOrderDetail(position: Int, vcXm: String?) {
        delegate?.openOrderDetail(position, vcXm)
    }
}
