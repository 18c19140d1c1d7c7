package cn.lanrinix.kx.zlty.model

/**
 * 线下活动站点某场次的预约用户
 */
data class MyOfflineEventPointUserBean(
    var ocYhbm: String? = "",//用户编码
    var vcXm: String? = "",//姓名
    var vcTxwjlj: String? = "",//头像文件路径
    var dtYysj: String? = "",//预约时间
    var dtRcsj: String? = "",//入场时间
    var ocZt: String? = "",//状态
)
