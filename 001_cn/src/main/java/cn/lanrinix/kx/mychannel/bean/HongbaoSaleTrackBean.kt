/*
 * Holds one sales-tracking record as nullable strings that all default to empty, plus constants
 * for its source codes and for a position code that starts no chat, and lower-case getter and
 * setter pairs that read and write four n-prefixed fields directly.
 */
package cn.lanrinix.kx.mychannel.bean

/// 销售跟踪
data class HongbaoSaleTrackBean(
    var dtGmsj: String? = "",
    var dtGqsj: String? = "",
    var dtCzrq: String? = "",
    var nSfje: String? = "",
    var nSpje: String? = "",
    var ocCpbm: String? = "",
    var ocSpbm: String? = "",
    var vcCpmc: String? = "",
    var vcCpmsxx: String? = "",
    var vcTbwjlj: String? = "",
    var vcYhmc: String? = "",
    var vcZt: String? = "",
    var ocCpqbm: String? = "",
    var vcLy: String? = "",
    var ocLy: String? = "", // 来源 1 购买 2 转售 3 转赠
    var nVer: String? = "",
    var ocZt: String? = "",
    var nZsje: String? = "",
    var ocYhbm: String? = "",
    var ocXsryGwdm: String? = "",
    var vcGwmc: String? = "",
    var vcYhmcDst: String? = "",
    var ocZrxxbm: String? = ""
) {
    /**
     * The codes are strings so they can be compared with the String-typed ocLy field; for example,
     * a record with ocLy "3" was gifted.
     */
    companion object{
        const val OCLY_BUY = "1" //购买
        const val OCLY_ZHUANSHOU = "2" //转售
        const val OCLY_ZHUANZENG = "3" //转赠
        // 岗位代码为ZS的不发起聊天
        const val GWDM_NONE_CHAT = "ZS"
    }

    // Lower-case accessors alongside the generated getNSfje/setNSfje style ones
    fun getnSfje(): String? = nSfje

    /**
     * Assigns directly, so passing null clears the field instead of restoring the empty-string
     * default.
     */
    fun setnSfje(nSfje: String?) {
        this.nSfje = nSfje
    }

    fun getnSpje(): String? = nSpje

    fun setnSpje(nSpje: String?) {
        this.nSpje = nSpje
    }

    fun getnVer(): String? = nVer

    fun setnVer(nVer: String?) {
        this.nVer = nVer
    }

    fun getnZsje(): String? = nZsje

    fun setnZsje(nZsje: String?) {
        this.nZsje = nZsje
    }

}
