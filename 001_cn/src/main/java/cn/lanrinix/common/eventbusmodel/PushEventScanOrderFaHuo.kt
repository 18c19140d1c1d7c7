/*
 * Wraps a non-null data string, which is empty when no argument is given.
 */
package cn.lanrinix.common.eventbusmodel

data class PushEventScanOrderFaHuo(val data: String = "")
