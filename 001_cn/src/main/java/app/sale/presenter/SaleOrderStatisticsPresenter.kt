/*
 * Loads monthly statistics rows for ocCpqbm and ocShopbm, shows them, and opens the order-detail
 * screen for a tapped row. loadData shows the loading dialog and hides it again on both success
 * and error. A success replaces the stored rows. openOrderDetail indexes those stored rows, so it
 * needs a successful loadData first.
 */
package app.sale.presenter

import android.content.Intent
import api2.ShopApi
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.OnlyBackTitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.mychannel.bean.SaleOrderStatisticalInfoBean
import cn.lanrinix.kx.sale.activity.SaleQualificationOrderActivity
import contract.SaleOrderDetailView
import contract.SaleOrderStatisticalView

class SaleOrderStatisticsPresenter(
    private val context: BaseFragmentActivity,
    private val ocCpqbm: String,
    private val ocShopbm: String,
    private val saleOrderDetail: SaleOrderDetailView
) : SaleOrderStatisticalView {

    private val model = ShopApi()
    /**
     * Empty until the first success; openOrderDetail reads rows by position from here.
     */
    private var orders = mutableListOf<SaleOrderStatisticalInfoBean>()

    override fun loadData() {
        context.showLoadingDialog(true)
        model.queryHhrDdydtjxx(ocCpqbm, ocShopbm, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                context.showLoadingDialog(false)
            }

            override fun onSuccess(result: String?) {
                // Replaces the whole list rather than appending, so each load shows only the
                // latest rows.
                orders = JsonUtils.toListBean(result, SaleOrderStatisticalInfoBean::class.java)
                saleOrderDetail.showList(orders)
                context.showLoadingDialog(false)
            }

        }, context)
    }

    override fun showTitle() {
        saleOrderDetail.showTitle("我的直售月度统计", OnlyBackTitleHead(context))
    }

    /**
     * position must fall within the rows last loaded, or orders[position] throws
     * IndexOutOfBoundsException. Page type 1 is the value SaleOrderDetailDelegate maps to the
     * personal presenter.
     */
    override fun openOrderDetail(position: Int, vcXm: String?) {
        val item = orders[position]
        val intent = Intent(context, SaleQualificationOrderActivity::class.java)
        // with() makes the activity's companion the receiver, so its extension properties on
        // Intent can be used.
        with(SaleQualificationOrderActivity) { intent.pageType = 1 }
        with(SaleQualificationOrderActivity) { intent.ocCpqbm = ocCpqbm }
        with(SaleQualificationOrderActivity) { intent.ocShopbm = ocShopbm }
        // The month comes from the stored row; the vcXm argument is not used here.
        with(SaleQualificationOrderActivity) { intent.month = item.vcTjyf }
        context.startActivity(intent)
    }
}
