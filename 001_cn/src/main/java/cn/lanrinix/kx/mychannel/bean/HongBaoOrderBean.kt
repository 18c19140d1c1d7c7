/*
 * Order data adding two nullable string fields to those of OrderBean.
 */
package cn.lanrinix.kx.mychannel.bean

/**
 * Generated equals and copy cover only these two properties, not inherited OrderBean state.
 */
data class HongBaoOrderBean(var ocCpqyhbm: String? = "", var ocHbbm: String? = ""):OrderBean()
