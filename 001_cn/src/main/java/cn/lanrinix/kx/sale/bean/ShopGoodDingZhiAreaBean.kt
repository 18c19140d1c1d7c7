/*
 * Data holder pairing an area code with one more string, both nullable and empty by default.
 */
package cn.lanrinix.kx.sale.bean

data class ShopGoodDingZhiAreaBean(
    var ocAreabm: String? = "",//地区编码
    var vcMrz: String? = "",
)
