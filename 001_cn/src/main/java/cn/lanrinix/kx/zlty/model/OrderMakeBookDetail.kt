/*
 * Holds one production order's address, remark, file and type fields as nullable strings that
 * default to empty, plus a list that defaults to an empty ArrayList, with constants naming the
 * type codes.
 */
package cn.lanrinix.kx.zlty.model

import cn.lanrinix.kx.mychannel.bean.OrderProgressBean

data class OrderMakeBookDetail(

        var ocOrderbm: String? = "",//订单编码

        var ocZzxxbm: String? = "",
        var ocDzbm: String? = "",
        var vcSjdzxx: String? = "",//收件地址信息
        var vcBzxx: String? = "",// 备注
        var ocCpbm: String? = "",
        var vcTbwjlj: String? = "",//图册文件
        var ocZzlx: String? = "",//制作类型：02 纸质图册  03 我的字体  04 百态日记  05 芸合营  06 电子证据书
        var ocZflx: String? = "",//支付类型：00 不需要支付   01 未支付  02 已经支付
        var nPdqbje: String? = "",//判断全部金额
        var nJcqbje: String? = "",//解冻全部金额
        var mxList: List<OrderProgressBean>? = ArrayList()) {

    /**
     * Like getnPdqbje below, this pair sits beside Kotlin's generated getNJcqbje/setNJcqbje, and
     * both pairs read and write the same property.
     */
    fun getnJcqbje(): String? = nJcqbje

    fun setnJcqbje(nJcqbje: String?) {
        this.nJcqbje = nJcqbje
    }

    fun getnPdqbje(): String? = nPdqbje

    fun setnPdqbje(nPdqbje: String?) {
        this.nPdqbje = nPdqbje
    }

    /**
     * These constants match the codes listed on ocZzlx, but nothing here checks that ocZzlx holds
     * one of them, so any string is accepted.
     */
    companion object {
        const val ZZLX_MAKE_BOOK_PAPER = "02"//"纸质图册"
        const val ZZLX_MAKE_MY_FONT = "03"//"我的字体"
        const val ZZLX_MAKE_BOOK_BAI_TAI = "04"//"百态日记"
        const val ZZLX_MAKE_BOOK_YUN_HE_YING = "05"//"芸合营"
        const val ZZLX_MAKE_BOOK_DIAN_ZI = "06"//"电子证据书"
    }
}
