/*
 * Holds five nullable string fields, each defaulting to empty, with data-class equality and copy.
 */
package cn.lanrinix.kx.zlty.model

data class MyClassCanJoinBean(
    var ocZybm: String? = "",
    var vcMc: String? = "",
    var vcFzjgmc: String? = "",
    var vcJc: String? = "",
    var vcAddress: String? = ""
)
