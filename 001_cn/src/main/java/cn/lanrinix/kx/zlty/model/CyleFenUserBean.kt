package cn.lanrinix.kx.zlty.model

/**
 * All fields are nullable strings defaulting to empty, so the no-argument constructor works; vcZt
 * and ocZt are separate status fields.
 */
data class CyleFenUserBean(
    //企圈云用户编码
    var ocCpqyhbm: String? = "",
    //用户名称
    var vcYhmc: String? = "",
    //用户编码
    var ocYhbm: String? = "",
    //手机号码
    var vcSjh: String? = "",
    //审核状态
    var vcZt: String? = "",
    //单位名称
    var vcDwmc: String? = "",
    //状态
    var ocZt: String? = "",
    //职位名称
    var vcZwmc: String? = ""
)
