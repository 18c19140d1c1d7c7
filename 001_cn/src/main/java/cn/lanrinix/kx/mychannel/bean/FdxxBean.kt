/*
 * Holds the two nullable strings ocSex and vcCsrq, both empty by default.
 */
package cn.lanrinix.kx.mychannel.bean

data class FdxxBean(
    var ocSex: String? = "",
    var vcCsrq: String? = ""
)
