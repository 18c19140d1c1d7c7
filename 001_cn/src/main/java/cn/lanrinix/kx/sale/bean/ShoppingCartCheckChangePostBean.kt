package cn.lanrinix.kx.sale.bean

/**
 * 购物车商品勾选状态的变更
 */
data class ShoppingCartCheckChangePostBean(
    var ocGwcspbm: String? = "",
    var ocXzbs: String? = ""
)
