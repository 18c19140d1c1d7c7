/*
 * Pairs a group code with its name; both are nullable and default to empty.
 */
package cn.lanrinix.kx.mychannel.bean

data class ChannelKaXinGroupBean(
    var ocFzbm: String? = "",
    var vcMc: String? = "" //组名称
)
