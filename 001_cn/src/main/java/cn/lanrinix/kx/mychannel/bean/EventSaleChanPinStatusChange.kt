/*
 * Carries one non-null string field, which defaults to empty when omitted at construction.
 */
package cn.lanrinix.kx.mychannel.bean

data class EventSaleChanPinStatusChange(
        var event: String = ""
)
