package cn.lanrinix.kx.sale.bean

/**
 * Every field defaults to "", so a missing value reads as empty text rather than null.
 */
data class ShopMainApplyInfoBean(
    //申请编码
    var ocShopbm: String? = "",
    //申请时间
    var dtSqsj: String? = "",
    //申请描述信息
    var vcSqmsxx: String? = "",
    //申请状态  01：待审核  02：已上架  03：未核准   04：已下架
    var ocZt: String? = "",
    //核准信息描述
    var vcShxx: String? = ""
) {
    /**
     * Values for ocZt; any other string, including the default "", matches none of them.
     */
    companion object {
        //申请状态 01：待审核
        const val OCZT_AUDIT_WAIT = "01"

        //申请状态 02：已上架
        const val OCZT_HAS_SHANG_JIA = "02"

        //申请状态 03：未核准
        const val OCZT_AUDIT_NOT_PASS = "03"

        //申请状态 04：已下架
        const val OCZT_HAS_XIA_JIA = "04"
    }
}
