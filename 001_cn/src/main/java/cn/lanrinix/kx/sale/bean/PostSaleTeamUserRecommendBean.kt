package cn.lanrinix.kx.sale.bean

/**
 * 推荐团队成员提交的信息
 */
data class PostSaleTeamUserRecommendBean(
    var ocCpqbm: String? = "",
    var ocYhbm: String? = "",
    var ocShopbm: String? = "",
    var vcSqxx: String? = "",
    var sqtxList: MutableList<String> = ArrayList()
)
