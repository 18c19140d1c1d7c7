package cn.lanrinix.kx.zlty.model

/**
 * 分发权益的领取明细
 */
data class MyVipQuanYiFenFaTakeDetailBean(
    var vcNc: String? = "",//昵称
    var vcTxwjlj: String? = "",//头像文件路径
    var nSjcsqyd: String? = "",//创收权益点
    var nLqsl: String? = "",//购买数量
    var dtLqsj: String? = "",//领取时间
    var ocZt: String? = "",//到账状态，1 已到账
)
