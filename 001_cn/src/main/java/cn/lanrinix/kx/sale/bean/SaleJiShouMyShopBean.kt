/*
 * Plain mutable holder for three nullable string fields, each defaulting to an empty string.
 */
package cn.lanrinix.kx.sale.bean

data class SaleJiShouMyShopBean(
    var ocShopbm: String? = "",
    var vcNc: String? = "",
    var ocStbs: String? = ""
)
