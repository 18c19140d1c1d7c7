/*
 * Mutable holder for a phone code and market code, both empty by default.
 */
package cn.lanrinix.common.model

data class PhoneCodeBean(var phoneCode: String? = "", var phoneMarketCode: String? = "")
