/*
 * Describes one membership-card right: the points it needs, the product, the member and
 * merchant-subsidy amounts, a claim limit where null means no limit, the pickup method, and
 * per-parameter-type amounts in cspzList.
 */
package cn.lanrinix.kx.zlty.model

/**
 * 会员卡权益明细；cspzList 是按参数类型 ocCslx 配置的数量和金额
 */
data class MyVipQuanYiDetailBean(
    var ocQybm: String? = "",//权益编码
    var vcQymc: String? = "",//权益名称
    var vcMsxx: String? = "",//描述信息
    var vcTbwjlj: String? = "",//图标文件路径
    var ocSjcpxbm: String? = "",//上架产品编码
    var nQyd: Int? = 0,//所需权益点
    var nCpje: String? = "",//产品金额
    var nHyje: String? = "",//会员价金额
    var nShopBtje: String? = "",//商家补贴金额
    var nSl: Int? = null,//可领数量，空为不限
    var ocQjfs: String? = "",//取件方式，01 邮寄
    var ocWkyhlqbs: String? = "",//无卡用户领取标识
    var cspzList: MutableList<Cspz>? = null,
) {
    /**
     * One amount setting for each parameter type ocCslx, with its own remaining count and merchant
     * subsidy.
     */
    data class Cspz(
        var ocCslx: String? = "",//参数类型
        var nSl: Int? = null,//余量
        var nJe: String? = "",//金额
        var nShopBtje: String? = "",//商家补贴金额
    )

    fun getnQyd(): Int? {
        return nQyd
    }

    /**
     * These lowercase-n setters write the same properties as the generated setNQyd, setNCpje and
     * so on.
     */
    fun setnQyd(nQyd: Int?) {
        this.nQyd = nQyd
    }

    fun setnCpje(nCpje: String?) {
        this.nCpje = nCpje
    }

    fun setnHyje(nHyje: String?) {
        this.nHyje = nHyje
    }

    fun setnShopBtje(nShopBtje: String?) {
        this.nShopBtje = nShopBtje
    }

    fun setnSl(nSl: Int?) {
        this.nSl = nSl
    }
}
