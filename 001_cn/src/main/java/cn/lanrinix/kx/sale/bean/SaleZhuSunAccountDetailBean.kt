/*
 * One account detail row of string fields extending DateBean; every parameter has a default, so a
 * no-argument constructor exists.
 */
package cn.lanrinix.kx.sale.bean

data class SaleZhuSunAccountDetailBean(
    var vcZjlx: String? = "",
    var vcSrje: String? = "",      // 收入金额
    var vcZcje: String? = "",      // 支出金额
    var vcDqye: String? = "",
    var ocOrderbm: String? = "",
    var vcShopmc: String? = "",
    var vcGmyhmc: String? = "",
    var vcClms: String? = ""

) : DateBean()
