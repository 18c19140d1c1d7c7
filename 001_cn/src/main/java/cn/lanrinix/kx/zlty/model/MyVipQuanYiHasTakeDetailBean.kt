package cn.lanrinix.kx.zlty.model

/**
 * 已领取的会员卡权益；ocZt 为领取状态，ocKlqsjbs 为 1 时已到可领取时间
 */
data class MyVipQuanYiHasTakeDetailBean(
    var ocLqbm: String? = "",//领取编码
    var ocQybm: String? = "",//权益编码
    var vcQymc: String? = "",//权益名称
    var vcMc: String? = "",//商品名称
    var vcMsxx: String? = "",//描述信息
    var vcTbwjlj: String? = "",//图标文件路径
    var ocSjcpxbm: String? = "",//上架产品编码
    var ocOrderbm: String? = "",//订单编码
    var ocZt: String? = "",//状态
    var ocQyczlx: String? = "",//权益操作类型
    var ocCpbsbm: String? = "",//产品标识编码
    var ocQjfs: String? = "",//取件方式
    var ocKlqsjbs: String? = "",//可领取时间标识
    var dtKlqsj: String? = "",//可领取时间
    var dtLqsj: String? = "",//领取时间
    var dtGqsj: String? = "",//过期时间
    var nLqsl: Int? = null,//领取数量
    var nQyd: Int? = 0,//权益点
    var nQydVer2: String? = "",//权益点
    var nCpje: String? = "",//产品金额
    var nHyje: String? = "",//会员价金额
    var nShopBtje: String? = "",//商家补贴金额
) {
    fun getnLqsl(): Int? {
        return nLqsl
    }

    fun getnQydVer2(): String? {
        return nQydVer2
    }

    fun getnCpje(): String? {
        return nCpje
    }

    fun getnHyje(): String? {
        return nHyje
    }

    fun getnShopBtje(): String? {
        return nShopBtje
    }
}
