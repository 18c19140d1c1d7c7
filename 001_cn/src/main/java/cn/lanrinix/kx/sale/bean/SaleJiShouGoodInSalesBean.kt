package cn.lanrinix.kx.sale.bean

/**
 * 寄售店铺的一件在售/待上架商品
 */
data class SaleJiShouGoodInSalesBean(
    var ocSjcpxbm: String? = "",
    var ocSjbm: String? = "",
    var vcTbwjlj: String? = "",
    var vcSjmc: String? = "",
    var vcSjmsxx: String? = "",
    var vcCplbxx: String? = "",//商品类别
    var nYhmbje: String? = "",//收入目标值
    var nCpje: String? = "",//售卖标价
    var nFfsl: String? = "",//上架数量
    var nScsl: String? = "",//已售出
    var ocZt: String? = "",
    var vcZt: String? = "",
    var vcShxx: String? = "",//审核信息
    var dtCzrq: String? = ""
)
