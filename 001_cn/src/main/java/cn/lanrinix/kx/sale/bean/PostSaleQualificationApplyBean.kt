package cn.lanrinix.kx.sale.bean

/**
 * 销售资格申请提交的信息
 */
data class PostSaleQualificationApplyBean(
    var ocSqxxbm: String? = "",
    var ocCpqbm: String? = "",
    var ocCpxlbm: String? = "",
    var ocShopbm: String? = "",
    var ocSqyhjb: String? = "",//申请的合伙人级别
    var vcSqxx: String? = "",
    var sqtxList: MutableList<String> = ArrayList(),
    var deltxList: MutableList<String> = ArrayList()
)
