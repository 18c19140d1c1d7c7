package cn.lanrinix.kx.mychannel.bean

/**
 *    desc   : 售后类型
 */
data class OrderAftercareTypeBean(
    var ocDm: String? = "",//售后类型代码
    var vcMc: String? = "",//售后类型名称
    var sqyyList: MutableList<OrderAftercareReasonBean>? = mutableListOf()//申请原因
)
