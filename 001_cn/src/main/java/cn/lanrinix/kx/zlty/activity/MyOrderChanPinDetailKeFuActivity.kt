/*
 * Customer-service variant of the product order detail screen that reuses
 * MyOrderChanPinDetailActivity and overrides its hooks. It hides the first and second layouts and
 * two text labels, disables itemTen, and turns the detail action into navigation to the
 * consignment goods detail page. The launcher stores the Order as JSON under "order" and sets ocLx
 * to "02".
 */
package cn.lanrinix.kx.zlty.activity

import android.content.Context
import android.content.Intent
import android.view.View
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.kx.mychannel.bean.OrderChanPinBean
import cn.lanrinix.kx.mychannel.bean.OrderChanPinDetailBean
import cn.lanrinix.kx.sale.activity.SaleEventHBShareModeActivity
import cn.lanrinix.kx.sale.activity.SaleJiShouShopGoodDetailActivity
import cn.lanrinix.kx.zlty.model.Order

class MyOrderChanPinDetailKeFuActivity : MyOrderChanPinDetailActivity() {

    companion object Launcher {
        fun createIntent(context: Context, order: Order): Intent =
            Intent(context, MyOrderChanPinDetailKeFuActivity::class.java).also {
                it.putExtra("order", JsonUtils.toJson(order))
                // with(...) brings SaleEventHBShareModeActivity's Intent.ocLx extension into
                // scope; "02" is stored as the share mode.
                with(SaleEventHBShareModeActivity) {
                    it.ocLx = "02"
                }
            }
    }

    /**
     * Ignores the loaded order, including null, and only hides both layouts.
     */
    override fun onOrderLoaded(order: Order?) {
        binding.secondLayout.visibility = View.GONE
        binding.firstLayout.visibility = View.GONE
    }

    override fun onOrderBeanLoaded(orderChanPinBean: OrderChanPinBean) {
        binding.itemTen.setItemEnable(false)
        binding.seventhAlphaText.visibility = View.GONE
        binding.sixthAlphaText.visibility = View.GONE
    }

    override fun setupViews() {
    }

    /**
     * If ocShopId or its ocSjcpxbm is null, toString yields the text "null", which is still passed
     * on. Navigation happens only when bean.ocSjbm is non-null; the ocSjbm parameter is sent as
     * ocShopbm.
     */
    override fun bindOrderDetails(bean: OrderChanPinDetailBean, ocSjbm: String?, ocShopId: OrderChanPinBean?) {
        val ocSjcpxbm = ocShopId?.ocSjcpxbm.toString()
        bean.ocSjbm?.let {
            val intent = SaleJiShouShopGoodDetailActivity.createPageIntent(
                context = this,
                ocShopbm = ocSjbm.toString(),
                ocSjcpxbm = ocSjcpxbm,
                ocSjbm = it,
                ocSjcplx = bean.ocSjcplx,
            )

            startActivity(intent)
        }
    }

    /**
     * Always false for this variant.
     */
    override fun isSpecialOrder() = false
}
