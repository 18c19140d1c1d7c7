/*
 * Holds one bookable time slot, with its remaining count and speaker details, all as strings.
 */
package cn.lanrinix.kx.zlty.model

/**
 * 线下服务点可预约的时间配置；ocHdztlx 决定显示描述信息还是主讲人
 */
data class MyOfflineDateBean(
    var ocSjpzbm: String? = "",//时间配置编码
    var dtKfrq: String? = "",//开放日期
    var tKssj: String? = "",//开始时间
    var tJssj: String? = "",//结束时间
    var nSl: String? = "",//剩余数量
    var ocHdztlx: String? = "",//活动主题类型
    var vcZjmsxx: String? = "",//主讲描述信息
    var vcZjr: String? = "",//主讲人
    var vcZjrsf: String? = "",//主讲人身份
) {
    /**
     * Spelled with a lowercase n after get, next to the getNSl that Kotlin generates; the two time
     * getters below follow the same pattern with a lowercase t.
     */
    fun getnSl(): String? {
        return nSl
    }

    fun gettKssj(): String? {
        return tKssj
    }

    fun gettJssj(): String? {
        return tJssj
    }
}
