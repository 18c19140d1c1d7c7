/*
 * Carries one non-null string field, which is empty when no value is given.
 */
package cn.lanrinix.kx.mychannel.bean

data class EventCloseShareMode(
        var event: String = ""
)
