package app.sale.view

import cn.lanrinix.kx.mychannel.bean.SaleQualificationTeamUserBean

/**
 * What a team member list does with its members: paging, a tap, a pick.
 */
interface TeamUserPresenter {
    fun refresh()
    fun loadNextPage()
    fun showTitle()
    fun isSelectable(): Boolean
    fun onItemClick(position: Int)
    fun onItemSelected(bean: SaleQualificationTeamUserBean, position: Int)
}
