/*
 * Pairs a display text with a value, both nullable strings defaulting to empty.
 */
package cn.lanrinix.kx.sale.bean

data class ShopClassInfoDataBean(
    var text: String? = "",
    var value: String? = ""
)
