/*
 * Team-member list that keeps the base class's paging and loading unchanged but shows its own
 * title, ignores item clicks and selection, and reports itself as not selectable.
 */
package app.sale.presenter

import app.sale.view.SaleQualificationTeamUserView
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.OnlyBackTitleHead
import cn.lanrinix.kx.mychannel.bean.SaleQualificationTeamUserBean

/**
 * 独立核算单元
 */
class IndependentUnitMemberPresenter(
    private val context: BaseFragmentActivity,
    ocCpqbm: String,
    ocShopbm: String,
    private val saleQualificationTeamUser: SaleQualificationTeamUserView,
) :
    BaseTeamUserPresenter(context, ocCpqbm, ocShopbm, saleQualificationTeamUser) {
    override fun onItemClick(position: Int) {

    }

    override fun showTitle() {
        saleQualificationTeamUser.showTitle("独立核算单元成员" ,OnlyBackTitleHead(context))
    }

    override fun onItemSelected(bean: SaleQualificationTeamUserBean, position: Int) {
    }

    /**
     * Rows are reported as not selectable, matching the empty onItemSelected above.
     */
    override fun isSelectable(): Boolean {
        return false
    }
}
