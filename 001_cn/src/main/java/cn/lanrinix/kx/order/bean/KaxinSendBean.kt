/*
 * Pairs content text with an image path; both default to empty, not null.
 */
package cn.lanrinix.kx.order.bean

data class KaxinSendBean(
    var content: String? = "",
    var imagePath: String? = ""
)
