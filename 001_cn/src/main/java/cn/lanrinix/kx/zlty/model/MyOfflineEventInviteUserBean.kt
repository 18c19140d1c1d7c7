package cn.lanrinix.kx.zlty.model

/**
 * 线下活动服务点邀请的用户；ocZcyhbs 为注册用户标识
 */
data class MyOfflineEventInviteUserBean(
    var ocYybm: String? = "",//邀约编码
    var vcXm: String? = "",//姓名
    var vcSjh: String? = "",//手机号
    var dtYysj: String? = "",//邀请时间
    var dtQrsj: String? = "",//确认时间
    var vcZt: String? = "",//状态名称
    var ocZt: String? = "",//状态
    var ocZcyhbs: String? = "",//注册用户标识
)
