/*
 * Groups an order's ocQjfs value, an optional delivery address and its goods list; the list starts
 * empty rather than null.
 */
package cn.lanrinix.kx.mychannel.bean

import cn.lanrinix.kx.qmk.model.AddressBean
import cn.lanrinix.kx.sale.bean.ShoppingCartGoodDetailBean

data class ShoppingCartOrderInfoBean (
        var ocQjfs: String?="",
        var dzxx: AddressBean ?=null,
        var spxxList: MutableList<ShoppingCartGoodDetailBean> = mutableListOf(),
)
