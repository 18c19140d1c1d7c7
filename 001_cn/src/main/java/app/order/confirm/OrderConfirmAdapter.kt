package app.order.confirm

import android.content.Intent
import android.view.View
import cn.lanrinix.kx.qmk.model.AddressBean
import cn.lanrinix.kx.zlty.model.Order

/**
 * Between a confirm page (OrderConfirmView2) and its screen: the page reports its order and
 * reads the user's entries; the screen forwards its life cycle and asks for the price.
 */
interface OrderConfirmAdapter {
    fun onOrderCreated(order: Order)
    fun addItemViews(listView: MutableList<View>)
    fun requestPayInfo()
    fun getTotalNumber(): Int?
    fun isPriceEditable(): Boolean
    fun showAddress(): Boolean
    fun createBottomView()
    val address: AddressBean?
    val jlxxList: List<String>
    fun getFooterView(): View?
    val vcBzxx: String
    fun setItemState(pos: Int, isClick: Boolean)
    val isLoading: Boolean
    val email: String
    fun onResume()
    fun computeDiscount(price: Double): Double
    fun onDestroy()
    val subTitle: String
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    fun onAddressSelected(addressBean: AddressBean)
    fun onStart()
    val isCancelable: Boolean
    fun updatePrice(price: Double, extra: String?)
}
