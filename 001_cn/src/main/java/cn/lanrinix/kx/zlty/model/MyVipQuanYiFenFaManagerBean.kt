package cn.lanrinix.kx.zlty.model

/**
 * 权益分发（转售）记录；ocZt 1 为分发中
 */
data class MyVipQuanYiFenFaManagerBean(
    var ocFfbm: String? = "",//分发编码
    var vcQymc: String? = "",//权益名称
    var nCpje: String? = "",//转售价格
    var dtFfsj: String? = "",//分发时间
    var nSl: String? = "",//发放数量
    var nYlqsl: String? = "",//售出数量
    var ocFxlx: String? = "",//分发方向类型
    var vcFxlx: String? = "",//分发方向
    var ocZt: String? = "",//状态
)
