/*
 * Bundles a product code, title, series code, end time, description and goods list into one
 * mutable data holder.
 */
package cn.lanrinix.kx.zlty.model

/**
 * Every field is nullable but defaults to empty, so a no-argument call builds a blank bean.
 */
data class CyleFenSaleHelpPublishPostBean(
    //产品编号
    var ocCpqbm: String? = "",
    //标题
    var vcMc: String? = "",
    //产品系列编码
    var ocCpxlbm: String? = "",
    //结束时间
    var vcJssj: String? = "",
    //描述信息
    var vcMsxx: String? = "",
    //商品信息集合
    var spxxList: MutableList<SaleHelpGoodBean>? = arrayListOf()
)
