/*
 * Carries one non-null string field; leaving it out at construction gives an empty string.
 */
package cn.lanrinix.kx.mychannel.bean

data class EventSaleProvideStatusChange(
        var event: String = ""
)
