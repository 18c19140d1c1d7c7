/*
 * Wraps one nullable status string, compared and hashed by value.
 */
package cn.lanrinix.common.eventbusmodel

data class MyVipBuyStatusChanged(val status: String?)
