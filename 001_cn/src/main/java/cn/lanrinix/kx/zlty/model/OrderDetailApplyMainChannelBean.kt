/*
 * Holds one order's channel application details as five nullable strings, each defaulting to an
 * empty string when omitted.
 */
package cn.lanrinix.kx.zlty.model

data class OrderDetailApplyMainChannelBean(
    /**
     * 操作日期
     */
    var dtCzrq:String? = "",
    /**
     * 渠道名称
     */
    var vcPdmc:String? = "",
    /**
     * 申请名称
     */
    var vcSqrmc:String? = "",
    /**
     * 使用的优惠平道编码
     */
    var ocYhpdbm:String? = "",
    /**
     * 所配套餐的信至编码
     */
    var ocTcxzbm:String? = ""
)
