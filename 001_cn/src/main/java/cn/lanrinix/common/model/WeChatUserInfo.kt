package cn.lanrinix.common.model

/**
 * @Description:微信用户信息
 */
data class WeChatUserInfo(var nickname: String? = "", var headimgurl: String? = "",
                     var unionid: String? = "", var openid: String? = "", var sex: Int = 0)
