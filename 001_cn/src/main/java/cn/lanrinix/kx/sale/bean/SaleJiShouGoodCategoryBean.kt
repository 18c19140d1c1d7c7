package cn.lanrinix.kx.sale.bean

/**
 * 商品品类
 */
data class SaleJiShouGoodCategoryBean(
    var vcMc: String? = "",
    var ocPlbm: String? = ""
)
