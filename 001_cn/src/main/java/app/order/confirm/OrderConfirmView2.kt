package app.order.confirm

import android.content.Intent
import android.view.View
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.kx.qmk.model.AddressBean

/**
 * One kind of order on the shared confirm screen (OrderConfirmController picks it by page type):
 * its title and head, the goods header, the price request and the flags the screen shows it by.
 */
interface OrderConfirmView2 {
    fun getTitle(): String?
    fun getTitleHead(): ITitleHead
    fun createHeaderView(): View?
    fun requestPriceVer2(httpResult: HttpResult)
    fun getTotalNumber(): Int? = null
    fun isTitleBarShown(): Boolean = true
    fun isPriceShown(): Boolean = true
    fun isBackEnabled(): Boolean = true
    fun isHeadHidden(): Boolean = false
    /** Whether the screen shows its address row: only a page that sends the screen's address does. */
    fun showAddress(): Boolean = true
    fun isPriceEditable(): Boolean = false
    fun isLoading(): Boolean = false
    fun createBottomView(): View? = null
    fun getFooterView(): View? = null
    fun computeDiscount(price: Double): Double = price
    fun getSubTitle(): String = ""
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    fun onAddressSelected(address: AddressBean?) {}
    fun onStart() {}
    fun onResume() {}
    fun onDestroy() {}

    // Flags that some pages declare; the controller does not forward them.
    fun isFullScreen(): Boolean = false
    fun isAutoSubmit(): Boolean = false
    fun isSubmitEnabled(): Boolean = true
    fun getRequestCode(): Int? = null
    fun isPriceHidden(): Boolean = false
    fun isAddressEditable(): Boolean = true
    fun isShowBottomBar(): Boolean = true
    fun isLoginRequired(): Boolean = true
    fun isHeadVisible(): Boolean = true
    fun isCancelable(): Boolean = true
    fun getSpaceHeight(): Int? = null
    fun isLoadMoreEnabled(): Boolean = false
    fun isHeaderFixed(): Boolean = false
    fun isRefreshEnabled(): Boolean = false
    fun showRemark(): Boolean = true
    fun needAddress(): Boolean = true
    fun showTotalPrice(): Boolean = true
    fun showCoupon(): Boolean = true
}
