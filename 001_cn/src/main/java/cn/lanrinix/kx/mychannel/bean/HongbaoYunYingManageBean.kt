/*
 * Holds a code string and a name string, both defaulting to empty.
 */
package cn.lanrinix.kx.mychannel.bean

data class HongbaoYunYingManageBean(var ocCplxbm: String = "", var vcCplxmc: String = "")
