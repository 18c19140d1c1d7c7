package cn.lanrinix.kx.zlty.model

/**
 * 我服务的线下活动站点
 */
data class MyOfflineEventPointBean(
    var ocZdbm: String? = "",//站点编码
    var vcMc: String? = "",//站点名称
)
