/*
 * Pairs two nullable strings, each empty when not given at construction.
 */
package cn.lanrinix.kx.zlty.model

data class UserVipStatusBean(
    var ocZt: String? = "",
    var vcMsxx: String? = ""
)
