/*
 * The controller drives the screen through these calls, from adding item views to setting the
 * price, and reads the user's entries back through the four properties.
 */
package app.order.confirm

import android.view.View
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.kx.order.bean.OrderConfirmBean
import cn.lanrinix.kx.qmk.model.AddressBean
import cn.lanrinix.kx.zlty.model.Order

/**
 * The confirm screen as OrderConfirmController sees it: what it shows and what the user entered.
 */
interface OrderConfirmView {
    fun onOrderCreated(order: Order)
    fun addItemViews(listView: MutableList<View>)
    fun addItemView(view: View)
    fun loadGoodInfo(view: View?)
    fun setTitleAndHead(title: String?, head: ITitleHead)
    fun setTitleBarShown(shown: Boolean)
    fun setPriceShown(shown: Boolean)
    fun setBackEnabled(enabled: Boolean)
    fun setHeadHidden(hidden: Boolean)
    /**
     * Takes the parsed price reply together with the same codes that HttpResult.onResult delivers
     * beside the raw JSON.
     */
    fun showPayInfo(confirmInfo: OrderConfirmBean?, cpdkbs: String?, ocCpqbm: String?, ocSjcpxbm: String?, ocShopbm: String?)
    fun setItemState(pos: Int, isClick: Boolean)
    fun setPrice(price: Double, extra: String?)
    val address: AddressBean?
    val jlxxList: List<String>
    val remark: String
    val email: String
}
