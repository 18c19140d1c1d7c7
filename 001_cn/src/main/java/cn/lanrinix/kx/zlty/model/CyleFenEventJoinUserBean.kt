package cn.lanrinix.kx.zlty.model

/**
 * 圈层活动的报名用户
 */
data class CyleFenEventJoinUserBean(
    var vcYhmc: String? = "",//用户名称
    var vcSjh: String? = "",//手机号
    var dtYysj: String? = "",//预约时间
    var dtRcsj: String? = "",//入场时间
    var vcZt: String? = "",//状态名称
)
