/*
 * Holds a code and its string value, both nullable and empty by default.
 */
package cn.lanrinix.kx.sale.bean

data class ShopGoodDingZhiPostBean(
    /**
     * 定制显编码
     */
    var ocDzxbm: String? = "",
    var vcVal: String? = ""
)
