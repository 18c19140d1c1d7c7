/*
 * Holds three string values plus ocSjcpxbm, a field name ShopGoodGuiGeBean also carries.
 */
package cn.lanrinix.kx.sale.bean

data class ShopGoodGuiGeSortBean(
    var vcGgz1: String? = "",
    var vcGgz2: String? = "",
    var vcGgz3: String? = "",
    var ocSjcpxbm: String? = "",
)
