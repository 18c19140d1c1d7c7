/*
 * Holds one shop's group in the shopping cart: shop code, name, icon, product circle code and its
 * goods, all defaulting to empty.
 */
package cn.lanrinix.kx.sale.bean

data class ShoppingCartListBean(
    public var ocShopbm: String? = "",	//店铺编码
    public var vcShopnc: String? = "",	//店铺名称
    public var vcShopTbwjlj: String? = "",	//店铺图标
    public var ocCpqbm: String? = "",	//产品圈编码
    public var ocXzbs: String? = "",
    public var spxxList: MutableList<ShoppingCartGoodDetailBean> = mutableListOf()	//商品信息
) {

    companion object{
        const val SHOP_CODE_YSQ = "YSQ"
    }
}
