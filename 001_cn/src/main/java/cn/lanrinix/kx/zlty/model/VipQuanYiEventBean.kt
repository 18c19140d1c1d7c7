/*
 * Holds seven nullable string fields, each empty by default, with extra nHykts accessors and three
 * string status codes.
 */
package cn.lanrinix.kx.zlty.model

/**
 * VIP权益
 */
data class VipQuanYiEventBean(
        var ocHykbm: String? = "",
        var ocHykSjcpbm: String? = "",
        var vcHykmc: String? = "",
        var ocZt: String? = "",
        var nHykts: String? = "",
        var vcTpwjlj: String? = "",
        var vcMsxx: String? = ""
) {
    /* Lower-case accessor variants kept alongside the generated getNHykts/setNHykts */
    fun getnHykts(): String? {
        return nHykts
    }

    fun setnHykts(nHykts: String?) {
        // Stores the argument as given, so null replaces the empty default.
        this.nHykts = nHykts
    }

    /**
     * These codes are text, so compare them as strings.
     */
    companion object {
        const val OCHDQYBS_EVENT_VIP_QUAN_YI = "1"  /*VIP权益操作状态标识*/
        const val OCHDQYBS_HAS_BUY_VIP_QUAN_YI = "0" /*已经购买VIP权益*/
        const val OCHDQYBS_NOT_BUY_VIP_QUAN_YI = "2" /*没有购买VIP权益*/
    }
}
