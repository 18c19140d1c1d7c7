package cn.lanrinix.kx.sale.bean

/**
 * 扫店铺线下售卖二维码得到的购买信息
 */
data class ShopOfflinePrintBuyBean(
    var type: String? = "",
    var message: String? = "",
    var key: String? = "",
    var ocShopbm: String? = "",
    var nSl: Int? = 0,
    var sjxxCpfl: ShopGoodDetailBean? = null
)
