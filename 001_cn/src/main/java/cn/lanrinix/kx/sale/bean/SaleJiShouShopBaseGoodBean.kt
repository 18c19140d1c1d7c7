package cn.lanrinix.kx.sale.bean

/**
 * 店铺的基础商品（上架时可选的商品及数量）
 */
data class SaleJiShouShopBaseGoodBean(
    var ocCpbm: String? = "",
    var vcCpmc: String? = "",
    var vcCpmsxx: String? = "",
    var ocCpxlbm: String? = "",//商品小类
    var vcCpxlmc: String? = "",
    var ocPlbm: String? = "",//品类
    var vcTbwjlj: String? = "",
    var vcFdsxpz: String? = "",//商品属性配置
    var nSysl: String? = "",//剩余数量
    var nSl: String? = "",//选择数量
    var nKcsl: String? = "",//入库数量
    var vcCplbxx: String? = "",//商品类别
    var dtCjsj: String? = "",
    var nCpje: String? = "",
    var nCpjeMax: String? = "",
    var nYhmbje: String? = "",
    var ocZt: String? = "",
    var zstpList: MutableList<String> = ArrayList(),//展示图
    var xqtpList: MutableList<String> = ArrayList()//详情图
)
