/*
 * Bundles two strings with mutable lists of ShopGoodGuiGeSortBean and ShopGoodGuiGeDetailBean
 * items, each list starting empty.
 */
package cn.lanrinix.kx.sale.bean

data class ShopGoodGuiGeBean(
    var ocSjcpxbm: String? = "",
    var ocSjcplx: String? = "",
    var cpflList: MutableList<ShopGoodGuiGeSortBean>? = ArrayList(),
    var ggzList: MutableList<ShopGoodGuiGeDetailBean>? = ArrayList()
)
