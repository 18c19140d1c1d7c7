package cn.lanrinix.kx.sale.bean

/**
 * 基础商品详情：品类、类型、属性配置及展示图/详情图
 */
data class SaleJiShouGoodInfoDetailBean(
    var ocCpbm: String? = "",
    var vcPlmcs: String? = "",
    var ocPlbm: String? = "",
    var ocCplx: String? = "",
    var vcFdsxpz: String? = "",
    var zstpList: MutableList<String> = ArrayList(),
    var xqtpList: MutableList<String> = ArrayList()
)
