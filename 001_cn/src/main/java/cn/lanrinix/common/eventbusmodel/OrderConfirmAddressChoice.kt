package cn.lanrinix.common.eventbusmodel

// 地址列表，选择地址后返回值为对应key
data class OrderConfirmAddressChoice(val key: String? = "")
