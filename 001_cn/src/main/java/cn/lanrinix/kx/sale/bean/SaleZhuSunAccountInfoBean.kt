/*
 * Holds nullable strings for the previous, current and next month, plus a nullable detail list;
 * every field has an empty default.
 */
package cn.lanrinix.kx.sale.bean

data class SaleZhuSunAccountInfoBean(
    var preMonth: String? = "",
    var curMonth: String? = "",
    var nextMonth: String? = "",
    var vcDqye: String? = "",
    var mxList: MutableList<SaleZhuSunAccountDetailBean>? = ArrayList()
)
