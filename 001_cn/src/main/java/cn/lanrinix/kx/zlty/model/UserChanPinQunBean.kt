/*
 * Holds six nullable string fields; each defaults to an empty string.
 */
package cn.lanrinix.kx.zlty.model

data class UserChanPinQunBean(
    var ocCpqbm: String? = "",
    var vcQc: String? = "",
    var vcJc: String? = "",
    var vcTxwjlj: String? = "",
    var vcCpqms: String? = "",
    var vcCpqmc: String? = "")
