package cn.lanrinix.kx.zlty.model

/**
 * 圈层上架商品；ocSslx 02 时 nCpje 为原价
 */
data class CyleFenGoodManageBean(
    var ocSjcpxbm: String? = "",//上架产品编码
    var vcSjmc: String? = "",//商品名称
    var vcTbwjlj: String? = "",//图标文件路径
    var vcXgms: String? = "",//限购方式
    var vcCpqmc: String? = "",//商品来源
    var ocSslx: String? = "",//所属类型
    var dtTjsj: String? = "",//提交时间
    var nCpje: String? = "",//产品金额
    var nQcCpje: String? = "",//圈层价
    var nFfsl: String? = "",//上架数量，0 为不限
    var nYlqsl: String? = "",//已售出数量
)
