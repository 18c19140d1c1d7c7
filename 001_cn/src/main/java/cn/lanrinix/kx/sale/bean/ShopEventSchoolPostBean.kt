package cn.lanrinix.kx.sale.bean

/**
 * 获取可参与院校的请求
 */
data class ShopEventSchoolPostBean(
    var ocZybm: String? = ""
)
