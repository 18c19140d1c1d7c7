/*
 * Request body for changing a cart item's quantity, where nSl defaults to 1 and getnSl/setnSl read
 * and write it directly.
 */
package cn.lanrinix.kx.sale.bean

data class ShoppingCartNumberChangePostBean(
    // 购物车商品编码
    public var ocGwcspbm: String? = "",
    // 新的数量
    public var nSl: Int? = 1
) {
    // 另一种写法的数量访问方法，与 getNSl/setNSl 等价
    fun getnSl(): Int? = nSl

    fun setnSl(nSl: Int?) {
        this.nSl = nSl
    }
}
