/*
 * Loads one unpaged recommendation list for the given ocCpqbm and ocShopbm and hands it to the
 * view, and each refresh replaces the whole list. A row click opens the recommend-order screen for
 * that member, while selecting a row opens the recommend screen with request code 303. Both
 * intents carry the same three codes, set through extension properties that are only in scope
 * inside with() on each activity's companion object.
 */
package app.sale.presenter

import android.content.Intent
import app.http.HttpErrorSubscriber
import app.sale.view.SaleQualificationTeamUserView
import app.sale.view.TeamUserPresenter
import api2.ShopApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.OnlyBackTitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.mychannel.bean.SaleQualificationTeamUserBean
import cn.lanrinix.kx.sale.activity.SaleQualificationApplySubmitActivity
import cn.lanrinix.kx.sale.activity.SaleTeamUserRecommendActivity
import cn.lanrinix.kx.sale.activity.SaleTeamUserRecommendOrderActivity

class RecommendListPresenter(
    private val context: BaseFragmentActivity,
    private val ocCpqbm: String,
    private val ocShopbm: String,
    private val saleQualificationTeamUser: SaleQualificationTeamUserView,
) : TeamUserPresenter {
    private val model = ShopApi()
    private val recommendList =
        mutableListOf<SaleQualificationTeamUserBean>()

    /**
     * The server returns the full list in one call, so success clears and refills rather than
     * appending; on error the previous list stays on screen.
     */
    private fun loadRecommendList() {
        model.queryJjCyxxs(ocCpqbm, ocShopbm, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(value: String?) {
                val pageList =
                    JsonUtils.toListBean(value, SaleQualificationTeamUserBean::class.java)
                recommendList.clear()
                recommendList.addAll(pageList)
                saleQualificationTeamUser.loadData(recommendList)
            }

            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
            }
        }, context)
    }

    override fun onItemClick(position: Int) {
        // position must index the list from the last successful load; before any load the list is
        // empty and any position throws.
        val bean = recommendList[position]
        val intent = Intent(context, SaleTeamUserRecommendOrderActivity::class.java)
        with(SaleTeamUserRecommendActivity) {
            intent.ocCpqbm = ocCpqbm
            intent.ocShopbm = ocShopbm
            intent.ocYhbm = bean.ocYhbm
        }
        with(SaleTeamUserRecommendOrderActivity) {
            intent.vcXm = bean.vcXm
        }
        context.startActivity(intent)
    }

    override fun onItemSelected(bean: SaleQualificationTeamUserBean, position: Int) {
        val intent = Intent(context, SaleTeamUserRecommendActivity::class.java)
        with(SaleTeamUserRecommendActivity) {
            intent.ocCpqbm = ocCpqbm
            intent.ocShopbm = ocShopbm
            intent.ocYhbm = bean.ocYhbm
            with(SaleQualificationApplySubmitActivity) {
                intent.setPosition(position)
            }
            // hasRecommend is true only when ocJjbz is exactly "1"; null or any other value gives
            // false.
            intent.hasRecommend = bean.ocJjbz == "1"
        }
        context.startActivityForResult(intent, 303)
    }

    override fun showTitle() {
        saleQualificationTeamUser.showTitle("举荐" + saleQualificationTeamUser.recommendLevelName2 + "名单", OnlyBackTitleHead(context))
    }

    override fun refresh() {
        loadRecommendList()
    }

    override fun isSelectable(): Boolean {
        return true
    }
    /**
     * Nothing to page: the whole list arrives in one request.
     */
    override fun loadNextPage() {
    }

    companion object {

    }
}
