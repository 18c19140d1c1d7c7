/*
 * Holds a required but nullable key string; equality follows that value.
 */
package cn.lanrinix.common.eventbusmodel

data class PushShopScanPayBean(val key: String?)
