/*
 * Carries one string field that may be null and defaults to empty.
 */
package cn.lanrinix.kx.mychannel.bean

data class EventSaleZnxHongbaoStatusChange(
    var event: String? = ""
)
