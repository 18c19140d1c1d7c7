package cn.lanrinix.common.model

/**
 * @Description: 微信授权登录结果
 */
data class WeChatLoginResultBean(var code: String? = "")
