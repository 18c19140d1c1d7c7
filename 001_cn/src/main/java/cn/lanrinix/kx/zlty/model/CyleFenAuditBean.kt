package cn.lanrinix.kx.zlty.model

/**
 * 待审核的入圈申请
 */
data class CyleFenAuditBean(
    //企圈云用户编码
    var ocCpqyhbm: String? = "",
    //用户名称
    var vcYhmc: String? = "",
    //单位名称
    var vcDwmc: String? = "",
    //职位名称
    var vcZwmc: String? = "",
    //申请描述信息
    var vcSqmsxx: String? = ""
)
