package cn.lanrinix.kx.mychannel.bean

/**
 *    desc   : 线上活动邀约
 */
data class OfflineEventInviteBean(
    var ocYybm: String? = "",//邀约编码
    var vcXm: String? = "",//被邀约人姓名
    var vcHdsj: String? = "",//活动时间
    var vcHddz: String? = "",//活动地址
    var vcZjmsxx: String? = "",//活动描述
    var vcZjr: String? = "",//邀约人
    var vcZjrsf: String? = "",//邀约人身份
    var ocZt: String? = "",//状态编码
    var vcZt: String? = ""//状态名称
)
