package cn.lanrinix.kx.zlty.model

/**
 * 我参加的线下活动
 */
data class MyOfflineEventBean(
    var ocHdcybm: String? = "",//活动参与编码
    var ocCpqbm: String? = "",//企圈编码
    var ocYhpdbm: String? = "",//用户频道编码
    var vcXxhdmc: String? = "",//线下活动名称
    var vcXxhddz: String? = "",//线下活动地址
    var dtKfrq: String? = "",//开放日期
    var tKssj: String? = "",//开始时间
    var tJssj: String? = "",//结束时间
    var ocHdztlx: String? = "",//活动主题类型
    var vcZjmsxx: String? = "",//主讲描述信息
    var vcZjr: String? = "",//主讲人
    var vcZjrsf: String? = "",//主讲人身份
    var vcZt: String? = "",//状态名称
    var ocZt: String? = "",//状态
) {
    fun gettKssj(): String? {
        return tKssj
    }

    fun gettJssj(): String? {
        return tJssj
    }
}
