/*
 * Holds one AddressBean; equality and hashing follow that value.
 */
package cn.lanrinix.common.eventbusmodel

import cn.lanrinix.kx.qmk.model.AddressBean

data class BuyGoodMultiAddressChange(val addressBean: AddressBean)
