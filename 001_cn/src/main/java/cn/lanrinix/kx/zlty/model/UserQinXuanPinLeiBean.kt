/*
 * Holds three nullable strings; omitted arguments default to empty, not null.
 */
package cn.lanrinix.kx.zlty.model

data class UserQinXuanPinLeiBean(
    var ocQxplbm: String? = "",
    var vcPlmc: String? = "",
    var ocPlbm: String? = ""
)
