/*
 * Mutable two-field record whose string properties default to empty and accept null.
 */
package cn.lanrinix.kx.zlty.model

data class ChanPinGroupBean(var ocCpqbm: String? = "", var vcCpqmc: String? = "")
