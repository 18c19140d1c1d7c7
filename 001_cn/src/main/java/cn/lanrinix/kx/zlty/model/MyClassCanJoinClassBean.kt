/*
 * Holds three nullable string fields that default to empty, not null.
 */
package cn.lanrinix.kx.zlty.model

data class MyClassCanJoinClassBean(
    var ocZymxbm: String? = "",
    var vcBjmc: String? = "",
    var ocKjrbz: String? = "",
)
