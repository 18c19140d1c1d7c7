/*
 * Team list whose rows open the monthly statistics screen for the tapped member; paging, loading
 * and the title come unchanged from BaseTeamUserPresenter.
 */
package app.sale.presenter

import android.content.Intent
import app.sale.view.SaleQualificationTeamUserView
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.kx.mychannel.bean.SaleQualificationTeamUserBean
import cn.lanrinix.kx.sale.activity.SaleOrderStatisticalInfoActivity
import cn.lanrinix.kx.sale.activity.SaleQualificationOrderActivity
import cn.lanrinix.kx.sale.activity.SaleQualificationTeamUserActivity

class TeamUserOrderPresenter(
    private val context: BaseFragmentActivity,
    ocCpqbm: String,
    ocShopbm: String,
    saleQualificationTeamUser: SaleQualificationTeamUserView,
) : BaseTeamUserPresenter(context, ocCpqbm, ocShopbm, saleQualificationTeamUser) {
    /**
     * The base class keeps these codes private, so they are copied here for use in onItemClick.
     */
    private val productCode2 = ocCpqbm
    private val shopCode2 = ocShopbm

    override fun onItemClick(position: Int) {
        // Reads the base class's accumulated items, so position must fall within the rows loaded
        // so far.
        val bean = items[position]
        val intent =
            Intent(context, SaleOrderStatisticalInfoActivity::class.java)
        with(SaleQualificationTeamUserActivity) {
            intent.ocCpqbm = productCode2
            intent.ocShopbm = shopCode2
        }

        with(SaleQualificationOrderActivity) {
            intent.ocTdyhbm = bean.ocYhbm //团队成员用户

            intent.vcXm = bean.vcXm
            // One intent is filled from two companions: the codes through
            // SaleQualificationTeamUserActivity, the member and pageType 2 through
            // SaleQualificationOrderActivity.
            intent.pageType = 2
        }
        context.startActivity(intent)
    }

    override fun onItemSelected(bean: SaleQualificationTeamUserBean, position: Int) {
    }

    override fun isSelectable(): Boolean {
        return true
    }
}
