/*
 * Holds one text value and a non-null list of strings.
 */
package cn.lanrinix.kx.sale.bean

data class SaleTeamUserRecommendInfoBean(
    var vcSqxx: String? = "",
    var sqtxList: MutableList<String> = mutableListOf()
)
