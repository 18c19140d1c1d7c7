/*
 * Holds three nullable strings; equality and copy cover all three.
 */
package cn.lanrinix.common.eventbusmodel

data class JuHuiXuanStatusChanged(
    val ocHdbm: String?,
    val ocYhcybz: String?,
    val ocTjdm: String?,
)
