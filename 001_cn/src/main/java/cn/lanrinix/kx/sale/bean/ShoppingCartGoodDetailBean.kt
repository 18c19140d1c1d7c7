/*
 * A data holder for one shopping cart line. The getnX and setnX methods repeat the n-prefixed
 * properties under a second spelling.
 */
package cn.lanrinix.kx.sale.bean

/**
 * 购物车中的一件商品
 */
data class ShoppingCartGoodDetailBean(
    var ocGwcspbm: String? = "",//购物车商品编码
    var ocSjcpxbm: String? = "",
    var ocSjbm: String? = "",
    var ocCpqbm: String? = "",
    var ocShopbm: String? = "",
    var vcShopnc: String? = "",
    var vcSjmc: String? = "",
    var vcSjmsxx: String? = "",
    var vcTbwjlj: String? = "",
    var vcHyjYxwjlj: String? = "",
    var ocKffbs: String? = "",
    var ocQjfs: String? = "",//取件方式，05为电子券
    var ocXzbs: String? = "",//选中标识
    var nSl: Int? = 0,
    var nSysl: Int? = 0,
    var nCpje: String? = "",
    var nCpjeMax: String? = "",
    var nHyje: String? = ""
) {
    /**
     * Kotlin's own accessors are getNSl and setNSl. These add the getnSl and setnSl forms, and
     * both read and write the same backing field.
     */
    fun getnSl(): Int? = nSl

    fun setnSl(nSl: Int?) {
        this.nSl = nSl
    }

    fun getnSysl(): Int? = nSysl

    fun getnCpje(): String? = nCpje

    fun getnCpjeMax(): String? = nCpjeMax

    fun getnHyje(): String? = nHyje
}
