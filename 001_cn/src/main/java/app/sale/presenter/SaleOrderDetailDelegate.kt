/*
 * Picks the order-detail presenter for a page type and forwards the contract calls to it. Page
 * type 2 uses the team presenter with the member id and name; type 1 and any other value use the
 * personal presenter, which ignores ocTdyhbm and vcXm. The title is shown once, during
 * construction.
 */
package app.sale.presenter

import cn.lanrinix.common.activity.BaseFragmentActivity
import contract.SaleOrderDetailContract
import contract.SaleQualificationOrderView

class SaleOrderDetailDelegate(
    context: BaseFragmentActivity,
    ocCpqbm: String,
    ocShopbm: String,
    pageType: Int,
    saleOrderDetail: SaleQualificationOrderView,
    ocTdyhbm: String?,
    vcXm: String?
) : SaleOrderDetailContract {

    /**
     * The when has an else branch, so this is always assigned a presenter despite the nullable
     * type.
     */
    private var delegate: SaleOrderDetailContract? =
        when (pageType) {
            2 -> {
                TeamSaleOrderDetailPresenter(context, ocCpqbm, ocShopbm, ocTdyhbm, vcXm, saleOrderDetail)
            }
            1 -> SaleOrderDetailPresenter(
                context,
                ocCpqbm,
                ocShopbm,
                saleOrderDetail
            )
            else -> {
                SaleOrderDetailPresenter(context, ocCpqbm, ocShopbm, saleOrderDetail)
            }
        }

    /**
     * Property initializers and init blocks run in declaration order, so delegate is already set
     * here; placed above the property, the call would hit null and show no title.
     */
    init {
        showTitle()
    }

    companion object {
    }

    override fun changeMonth(month: String) {
        delegate?.changeMonth(month)
    }

    override fun loadNextPage() {
        delegate?.loadNextPage()
    }

    override fun showTitle() {
        delegate?.showTitle()
    }
}
