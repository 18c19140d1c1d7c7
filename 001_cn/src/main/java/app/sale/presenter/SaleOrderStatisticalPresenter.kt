/*
 * Fetches monthly order statistics for one team member (ocTdyhbm, which may be null) and shows
 * them as a list, then opens the order screen for a chosen month. loadData keeps the fetched rows
 * in orderList so openOrderDetail can look them up by position. The loading dialog opened at the
 * start is closed on both success and error.
 */
package app.sale.presenter

import android.content.Intent
import app.http.HttpErrorSubscriber
import contract.SaleOrderDetailView
import contract.SaleOrderStatisticalView
import api2.ShopApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.OnlyBackTitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.mychannel.bean.SaleOrderStatisticalInfoBean
import cn.lanrinix.kx.sale.activity.SaleQualificationOrderActivity

class SaleOrderStatisticalPresenter(
    private val context: BaseFragmentActivity,
    private val ocCpqbm: String,
    private val ocShopbm: String,
    private val ocTdyhbm: String?,
    private val saleOrderDetail: SaleOrderDetailView,
) : SaleOrderStatisticalView {
    private val model = ShopApi()
    /**
     * Empty until the first successful load, so openOrderDetail must not be called before then; an
     * error leaves the previous list unchanged.
     */
    private var orderList: List<SaleOrderStatisticalInfoBean> = listOf()
    override fun loadData() {
        context.showLoadingDialog(true)
        model.queryHhrTdcyDdydtjxx(
            ocCpqbm, ocTdyhbm /** 团队用户编码 */, ocShopbm,
            object : HttpErrorSubscriber<Any>() {
                override fun onError(code: String?, msg: String?) {
                    ToastUtils.showToast(msg)
                    context.showLoadingDialog(false)
                }

                override fun onSuccess(value: String?) {
                    orderList =
                        JsonUtils.toListBean(value, SaleOrderStatisticalInfoBean::class.java)
                    saleOrderDetail.showList(orderList)
                    context.showLoadingDialog(false)
                }
            }, context
        )
    }

    override fun openOrderDetail(position: Int, vcXm: String?) {
        val bean = orderList[position]
        val intent =
            Intent(context, SaleQualificationOrderActivity::class.java)
        with(SaleQualificationOrderActivity) {
            // The order screen gets pageType 2, the month from the chosen row's vcTjyf, and the
            // vcXm passed in by the caller rather than one read from the row.
            intent.pageType = 2
            intent.ocShopbm = ocShopbm
            intent.ocCpqbm = ocCpqbm
            intent.month = bean.vcTjyf
            intent.ocTdyhbm = ocTdyhbm //团队成员用户
            intent.vcXm = vcXm
        }
        context.startActivity(intent)
    }

    override fun showTitle() {
        saleOrderDetail.showTitle("团队销售额月度统计", OnlyBackTitleHead(context))
    }
}
