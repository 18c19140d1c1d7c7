package cn.lanrinix.kx.sale.bean

/**
 * 新增基础商品提交的信息
 */
data class PostSaleJiShouBaseGoodAddBean(
    var ocCpxlbm: String? = "",
    var vcCpmc: String? = "",
    var vcCpmsxx: String? = "",
    var nCpje: String? = "",
    var nYhmbje: String? = "",
    var nCpjeMax: String? = "",
    var nKcsl: String? = "",
    var vcFdsxpz: String? = "",
    var vcPlmcs: String? = "",
    var ocPlbm: String? = "",
    var ocCplx: String? = "",
    var ocCpqbm: String? = "",//资质证书
    var zstpList: MutableList<String> = ArrayList(),
    var xqtpList: MutableList<String> = ArrayList()
)
