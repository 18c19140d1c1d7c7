/*
 * Mutable address record of region text fields plus an optional coordinate point.
 */
package cn.lanrinix.kx.zlty.model

data class AddressInfoDetailBean(
    var province: String? = "",
    var city: String? = "", var district: String? = "",
    var address: String? = "", var point: AddressPoint? = null
)
