/*
 * Data holder of three nullable string fields, each defaulting to an empty string.
 */
package cn.lanrinix.kx.order.bean

data class KaxinSendPriceDetailBean(
    var vcMc: String? = "",
    var vcJe: String? = "",
    var ocYslx: String? = ""
)
