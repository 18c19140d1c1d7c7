/*
 * Recursive node whose xlList holds children of the same type, defaulting to null.
 */
package cn.lanrinix.kx.sale.bean

data class SaleJiShouGoodSubclassBean(
    var ocCplxbm: String? = "",
    var vcCplxmc: String? = "",
    var xlList: List<SaleJiShouGoodSubclassBean>? = null
)
