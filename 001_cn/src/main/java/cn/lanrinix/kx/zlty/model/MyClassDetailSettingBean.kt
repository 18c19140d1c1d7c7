/*
 * Holds five nullable strings, each empty unless set; equality compares all five.
 */
package cn.lanrinix.kx.zlty.model

data class MyClassDetailSettingBean(
    var ocPtcyZjjrbz: String? = "",
    var ocPtcySmjrbz: String? = "",
    var vcCync: String? = "",

    var ocQjrskbz: String? = "",

    var ocQzbs: String? = ""
)
