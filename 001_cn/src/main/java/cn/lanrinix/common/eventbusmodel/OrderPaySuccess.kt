/*
 * Wraps a nullable orderCode that is an empty string when omitted.
 */
package cn.lanrinix.common.eventbusmodel

data class OrderPaySuccess(val orderCode: String? = "")
