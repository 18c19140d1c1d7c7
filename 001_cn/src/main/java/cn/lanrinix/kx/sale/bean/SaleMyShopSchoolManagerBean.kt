/*
 * Holds six nullable string fields that each default to empty, so an instance can be built with no
 * arguments.
 */
package cn.lanrinix.kx.sale.bean

data class SaleMyShopSchoolManagerBean(
    var ocZybm: String? = "",
    var vcMc: String? = "",
    var vcFzjgmc: String? = "",
    var vcJc: String? = "",
    var vcAddress: String? = "",
    var ocXxlx: String?= "")
