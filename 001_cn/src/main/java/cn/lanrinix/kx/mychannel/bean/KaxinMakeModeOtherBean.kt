/*
 * Pairs an identifier string with an optional settings bean, defaulting to empty and null.
 */
package cn.lanrinix.kx.mychannel.bean

data class KaxinMakeModeOtherBean(
    var ocCsgdbs: String? = "",
    var qtcspz: KaxinMakeModeSettingInfoBean? = null
)
