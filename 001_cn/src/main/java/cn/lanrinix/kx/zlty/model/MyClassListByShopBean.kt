/*
 * Holds four nullable strings, each empty unless a caller sets one.
 */
package cn.lanrinix.kx.zlty.model

data class MyClassListByShopBean(
    var ocZymxbm: String? = "",
    var vcBjmc: String? = "",
    var vcMc: String? = "",
    var vcFzjgmc: String? = "",
)
