package app.sale.presenter

import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.kx.mychannel.bean.SaleQualificationTeamUserBean
import app.sale.view.SaleQualificationTeamUserView

/**
 * Placeholder team presenter: disabled, with no paging or item binding.
 */
class EmptyTeamUserPresenter(
    context: BaseFragmentActivity,
    ocCpqbm: String,
    ocShopbm: String,
    saleQualificationTeamUser: SaleQualificationTeamUserView
) : BaseTeamUserPresenter(context, ocCpqbm, ocShopbm, saleQualificationTeamUser) {

    /**
     * Reports the list as not selectable; item clicks and selections are accepted and ignored.
     */
    override fun isSelectable() = false

    override fun onItemClick(position: Int) {

    }

    override fun onItemSelected(bean: SaleQualificationTeamUserBean, position: Int) {

    }
}
