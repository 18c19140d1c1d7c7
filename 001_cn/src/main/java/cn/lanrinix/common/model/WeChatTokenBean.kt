package cn.lanrinix.common.model

/**
 * @Description: 微信授权信息
 */
data class WeChatTokenBean(var access_token: String? = "", var expires_in: String? = "",
                      var refresh_token: String? = "", var openid: String? = "",
                      var scope: String? = "", var unionid: String? = "")
