/*
 * Groups three month strings with a list of detail rows and one more row, all nullable.
 */
package cn.lanrinix.kx.sale.bean

data class SaleTeamMyBonusBean(
    var ocShbz: String? = "",
    var preMonth: String? = "",
    var curMonth: String? = "",
    var nextMonth: String? = "",
    var mxList: MutableList<SaleTeamMyBonusDetailBean>? = mutableListOf(),
    var ytjxx: SaleTeamMyBonusDetailBean?=null
)
