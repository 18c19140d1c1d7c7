/*
 * Groups four nullable string fields, each defaulting to empty, in one value object.
 */
package cn.lanrinix.kx.zlty.model

data class InviteUserBaseInfoBean(
    var vcXm: String?="",
    var ocYhbm: String?="",
    var ocRmqxxbm: String?="",
    var vcSjh: String?=""
)
