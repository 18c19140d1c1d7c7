/*
 * Holds three month strings and a list of detail beans, all nullable and defaulting to empty.
 */
package cn.lanrinix.kx.sale.bean

data class SaleMyShopJiDianInfoBean(
    var preMonth: String? = "",
    var curMonth: String? = "",
    var nextMonth: String? = "",
    var mxList: List<SaleMyShopJiDianDetailBean>? = ArrayList())
