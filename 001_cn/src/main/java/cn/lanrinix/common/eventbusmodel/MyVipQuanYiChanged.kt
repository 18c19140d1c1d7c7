/*
 * Wraps one nullable string named data, with value-based equality.
 */
package cn.lanrinix.common.eventbusmodel

data class MyVipQuanYiChanged(val data: String?)
