package cn.lanrinix.kx.sale.bean

/**
 * Data class equality and hashCode use only these five fields, not anything inherited from
 * BaseGoodBean.
 */
data class ShopGoodBean(
    var ocShopbm: String? = "",//店铺编码
    var vcShopnc: String? = "",//店铺名称
    var vcShopTbwjlj: String? = "",//店铺图标文件链接
    var vcJl: String? = "",//距离
    var ocCpqbm: String? = ""//产品群编码
) : BaseGoodBean()
