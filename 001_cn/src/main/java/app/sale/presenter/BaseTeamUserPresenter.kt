/*
 * Loads a team-member list page by page through ShopApi and pushes the growing list to the view,
 * while subclasses supply click, selection and title behaviour. refresh resets to page 1 and
 * loadNextPage advances the counter before requesting, so pageIndex names the page in flight or
 * last loaded.
 */
package app.sale.presenter

import app.http.HttpErrorSubscriber
import app.sale.view.SaleQualificationTeamUserView
import app.sale.view.TeamUserPresenter
import api2.ShopApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.OnlyBackTitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.mychannel.bean.SaleQualificationTeamUserBean

abstract class BaseTeamUserPresenter(
    private val context: BaseFragmentActivity,
    private val ocCpqbm: String,
    private val ocShopbm: String,
    private val saleQualificationTeamUser: SaleQualificationTeamUserView,
) : TeamUserPresenter {
    private var model = ShopApi()
    /**
     * A failed page above 1 is rolled back so the next call asks for it again, e.g. page 3 fails →
     * 2, next loadNextPage requests 3.
     */
    private var pageIndex = 1
    protected val items =
        mutableListOf<SaleQualificationTeamUserBean>()

    private fun loadPage() {
        model.pagedQueryAllTdcyxxs(ocCpqbm, ocShopbm, pageIndex,
            object : HttpErrorSubscriber<Any>() {
                override fun onError(code: String?, msg: String?) {
                    if (pageIndex > 1) {
                        pageIndex--
                    }
                    ToastUtils.showToast(msg)
                }

                override fun onSuccess(value: String?) {
                    val pageList =
                        JsonUtils.toListBean(value, SaleQualificationTeamUserBean::class.java)

                    // Page 1 replaces the list so a refresh drops old rows; later pages append,
                    // and the view always receives this same list.
                    if (pageIndex == 1) { // 首页
                        items.clear()
                    }
                    items.addAll(pageList)
                    saleQualificationTeamUser.loadData(items)
                }
            },
            context)
    }

    override fun refresh() {
        pageIndex = 1
        loadPage()
    }

    override fun loadNextPage() {
        pageIndex++
        loadPage()
    }

    override fun showTitle() {
        saleQualificationTeamUser.showTitle("我的团队", OnlyBackTitleHead(context))
    }
}
