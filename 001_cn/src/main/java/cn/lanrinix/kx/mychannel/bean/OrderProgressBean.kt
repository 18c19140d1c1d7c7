package cn.lanrinix.kx.mychannel.bean

/**
 * Des:订单物流信息
 */
data class OrderProgressBean(
        var vcClms: String? = "",//流转描述
        var dtClsj: String? = ""//处理时间
)
