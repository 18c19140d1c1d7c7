package cn.lanrinix.kx.sale.bean

/**
 * 支持或取消支持
 */
data class ShopEventSchoolUpdatePostBean(
    var ocZybm: String? = "",
    var ocCzbs: String? = ""
)
