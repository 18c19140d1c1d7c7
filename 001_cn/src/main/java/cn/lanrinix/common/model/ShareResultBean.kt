package cn.lanrinix.common.model

/**
 * @Description: 分享结果
 */
data class ShareResultBean(var isSuccess: Boolean)
