/*
 * Pairs one name string with a mutable list of string values that starts empty.
 */
package cn.lanrinix.kx.sale.bean

data class ShopGoodGuiGeDetailBean(
    var vcGgzmc: String? = "",
    var valList: MutableList<String>? = ArrayList()
)
