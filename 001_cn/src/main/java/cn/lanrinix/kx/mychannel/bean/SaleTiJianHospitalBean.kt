/*
 * Pairs a read-only code string with a name string, and both default to empty.
 */
package cn.lanrinix.kx.mychannel.bean

data class SaleTiJianHospitalBean(
    val ocTjzxbm: String = "",
    val vcTjzxmc: String = ""
)
