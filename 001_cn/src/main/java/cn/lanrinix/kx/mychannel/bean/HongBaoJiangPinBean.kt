/*
 * Data holder for two nullable strings that default to empty strings.
 */
package cn.lanrinix.kx.mychannel.bean

data class HongBaoJiangPinBean(var vcMc: String? = "", var vcSjmc: String? = "")
