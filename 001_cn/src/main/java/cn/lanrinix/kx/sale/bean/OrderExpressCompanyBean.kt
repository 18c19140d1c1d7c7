/*
 * Data class of two nullable strings, both empty by default, compared by value.
 */
package cn.lanrinix.kx.sale.bean

data class OrderExpressCompanyBean(
    var ocWlgsbm: String? = "",
    var vcWlgsmc: String? = ""
)
