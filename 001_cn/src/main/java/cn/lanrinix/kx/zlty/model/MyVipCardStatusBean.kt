/*
 * Carries the membership card's rights-point balances, mostly as strings. The profit ratio is a
 * nullable Double, and the over-limit check flag and amount sit beside it.
 */
package cn.lanrinix.kx.zlty.model

/**
 * 会员卡状态：各类权益点余量、收益比例和超出额度限制
 */
data class MyVipCardStatusBean(
    var nQyd: Int? = 0,//权益点
    var nQydVer2: String? = "",//动态权益点
    var nQyd2Ver2: String? = "",//奖金权益点
    var nQyd3: String? = "",//第三类权益点
    var nGdqyZydVer2: String? = "",//固定权益占用点
    var nSybl: Double? = null,//收益比例
    var ocCsdJcbs: String? = "",//超出额度检查标识，1 检查
    var nCsd: String? = "",//超出额度
) {
    /**
     * These lowercase-n getters sit next to the ones Kotlin generates, such as getNQyd, and return
     * the same properties.
     */
    fun getnQyd(): Int? {
        return this.nQyd
    }

    fun getnQydVer2(): String? {
        return this.nQydVer2
    }

    fun getnQyd2Ver2(): String? {
        return this.nQyd2Ver2
    }

    fun getnQyd3(): String? {
        return this.nQyd3
    }

    fun getnGdqyZydVer2(): String? {
        return this.nGdqyZydVer2
    }

    fun getnCsd(): String? {
        return this.nCsd
    }
}
