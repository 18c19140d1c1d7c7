package cn.lanrinix.kx.sale.bean

/**
 * 商品展示图、详情图的最大张数
 */
data class SaleJiShouGoodImageNumberMaxBean(
    var maxSpZstsl: Int? = 0,
    var maxSpXqtsl: Int? = 0
)
