/*
 * Picks one presenter by pageType and forwards every TeamUserPresenter call to it, so callers hold
 * one presenter whatever the list type. Values 1 to 4 choose the delegate; any other value leaves
 * it null, making each call a no-op and isSelectable false.
 */
package app.sale.presenter

import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.kx.mychannel.bean.SaleQualificationTeamUserBean
import app.sale.view.SaleQualificationTeamUserView
import app.sale.view.TeamUserPresenter

class TeamUserPresenterProxy(
    context: BaseFragmentActivity,
    ocCpqbm: String,
    ocShopbm: String,
    pageType: Int,
    saleQualificationTeamUser: SaleQualificationTeamUserView,
) : TeamUserPresenter {
    private val delegate: TeamUserPresenter? =
        when (pageType) {
            1 -> EmptyTeamUserPresenter(context, ocCpqbm, ocShopbm, saleQualificationTeamUser)
            2 -> TeamUserOrderPresenter(context, ocCpqbm, ocShopbm, saleQualificationTeamUser)
            3 -> RecommendListPresenter(context, ocCpqbm, ocShopbm, saleQualificationTeamUser)
            4 -> IndependentUnitMemberPresenter(context, ocCpqbm, ocShopbm, saleQualificationTeamUser)
            else -> null
        }

    override fun onItemClick(position: Int) {
        delegate?.onItemClick(position)
    }

    override fun onItemSelected(bean: SaleQualificationTeamUserBean, position: Int) {
        delegate?.onItemSelected(bean, position)
    }

    override fun showTitle() {
        delegate?.showTitle()
    }

    override fun refresh() {
        delegate?.refresh()
    }

    override fun isSelectable(): Boolean {
        return delegate?.isSelectable() ?: false
    }

    override fun loadNextPage() {
        delegate?.loadNextPage()
    }

    /**
     * Runs after delegate is set because Kotlin runs initializers and init blocks in source order;
     * the title is shown once, as soon as the proxy is built.
     */
    init {
        delegate?.showTitle()
    }

    companion object {

    }
}
