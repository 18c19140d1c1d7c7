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

/**
 * Customer-service view of a product order detail: actions are hidden and the product opens the
 * goods detail page.
 */
class MyOrderChanPinDetailKeFuActivity : MyOrderChanPinDetailActivity() {

    companion object Launcher {
        fun createIntent(context: Context, order: Order): Intent =
            Intent(context, MyOrderChanPinDetailKeFuActivity::class.java).also {
                it.orderJson = JsonUtils.toJson(order)
                // with(...) brings SaleEventHBShareModeActivity's Intent.shareMode extension into
                // scope; "02" is stored as the share mode.
                with(SaleEventHBShareModeActivity) {
                    it.shareMode = "02"
                }
            }
    }

    /**
     * Hides the forward and confirm sections, and the parent's handling is not invoked.
     */
    override fun onOrderLoaded(order: Order?) {
        binding.forwardLayout.visibility = View.GONE
        binding.confirmLayout.visibility = View.GONE
    }

    override fun onOrderBeanLoaded(orderChanPinBean: OrderChanPinBean) {
        binding.productItem.setItemEnable(false)
        binding.shareView.visibility = View.GONE
        binding.serviceView.visibility = View.GONE
    }

    /**
     * Left empty so the parent's view setup is not applied here.
     */
    override fun setupViews() {
    }

    override fun bindOrderDetails(bean: OrderChanPinDetailBean, ocSjbm: String?, ocShopId: OrderChanPinBean?) {
        // toString() on a null value yields the text "null", not an empty string.
        val ocSjcpxbm = ocShopId?.ocSjcpxbm.toString()
        // Navigation happens only when the detail carries ocSjbm; otherwise the click does
        // nothing.
        bean.ocSjbm?.let {
            val intent = SaleJiShouShopGoodDetailActivity.createGoodDetailIntent(
                context = this,
                ocSjbm = ocSjbm,
                ocSjcpxbm = ocSjcpxbm,
                ocSjcpbm = it,
                ocSjcplx = bean.ocSjcplx,
            )

            startActivity(intent)
        }
    }

    override fun isSpecialOrder() = false
}
