package cn.lanrinix.common.model

/**
 * @Description: 微信发起，向微信终端发送获取用户信息
 */
data class WeChatSendReqStartBean(var isStartReq: Boolean? = false)
