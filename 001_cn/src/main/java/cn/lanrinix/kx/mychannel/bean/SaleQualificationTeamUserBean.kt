/*
 * Holds one team member's row as seven nullable strings defaulting to empty; equality compares all
 * seven.
 */
package cn.lanrinix.kx.mychannel.bean

data class SaleQualificationTeamUserBean(
    var dtTjsj: String? = "",
    var ocYhjb: String? = "",
    var vcTxwjlj: String? = "",
    var vcXm: String? = "",
    var ocYhbm: String? = "",
    var vcYhjb: String? = "",
    var ocJjbz: String? = ""
)
