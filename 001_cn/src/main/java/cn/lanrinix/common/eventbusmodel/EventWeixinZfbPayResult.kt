package cn.lanrinix.common.eventbusmodel

//微信、支付宝支付回调 传递orderCode
data class EventWeixinZfbPayResult(val orderCode: String = "")
