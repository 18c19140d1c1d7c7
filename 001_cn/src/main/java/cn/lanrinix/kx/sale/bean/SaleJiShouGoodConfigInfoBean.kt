package cn.lanrinix.kx.sale.bean

/**
 * 商品属性配置项
 */
data class SaleJiShouGoodConfigInfoBean(
    var ocSxbm: String? = "",
    var vcMc: String? = "",
    var vcMsxx: String? = "",
    var ocLx: String? = "",
    var vcDmsj: String? = "",//可选值
    var nXzMax: Int? = 0,
    var ocKbbs: String? = ""//是否可不填，"0" 为必填
)
