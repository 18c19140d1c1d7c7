/*
 * Wraps one non-null string, ocFzbm, compared and hashed by value.
 */
package cn.lanrinix.common.eventbusmodel

data class OnChannelGroupChanged(val ocFzbm: String)
