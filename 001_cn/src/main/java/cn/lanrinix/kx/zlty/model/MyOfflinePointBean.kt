package cn.lanrinix.kx.zlty.model

/**
 * 可预约的线下服务点
 */
data class MyOfflinePointBean(
    var ocZdbm: String? = "",//站点编码
    var vcMc: String? = "",//站点名称
    var vcTxwjlj: String? = "",//图片文件路径
    var vcDzxx: String? = "",//地址信息
    var vcJl: String? = "",//距离
    var vcLxr: String? = "",//联系人
    var vcSjh: String? = "",//手机号
)
