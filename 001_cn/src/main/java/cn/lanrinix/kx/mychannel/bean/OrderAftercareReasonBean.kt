package cn.lanrinix.kx.mychannel.bean

/**
 *    desc   : 售后申请原因
 */
data class OrderAftercareReasonBean(
    var ocDm: String? = "",//原因代码
    var vcMc: String? = ""//原因名称
)
