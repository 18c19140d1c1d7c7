/*
 * Mutable coordinate pair; both values default to 0.0 yet may be set to null.
 */
package cn.lanrinix.kx.zlty.model

data class AddressPoint(
    var lat: Double? = 0.0,
    var lng: Double? = 0.0
)
