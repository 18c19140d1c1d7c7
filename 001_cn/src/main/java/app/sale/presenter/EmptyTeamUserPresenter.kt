package app.sale.presenter

import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.kx.mychannel.bean.SaleQualificationTeamUserBean
import contract.SaleQualificationTeamUserView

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
     * Reports this presenter as disabled; page changes and item binds are accepted and ignored.
     */
    override fun isEnabled() = false

    override fun onPageChanged(page: Int) {

    }

    override fun onBindItem(bean: SaleQualificationTeamUserBean, position: Int) {

    }
}
