package cn.lanrinix.kx.zlty.model

/**
 * @Description 亲宣申请列表
 **/
data class QinXuanApplyListBean(

    //申请编码
    var ocQxplbm: String? = "",
    //亲宣品类名称
    var vcPlmc: String? = "",
    //审核状态 1待审核  2 通过  3 不通过
    var ocZt: String? = "",
    //申请时间
    var dtSqsj: String? = "",
    //申请描述信息
    var vcSqmsxx: String? = "",
    //审核信息
    var vcShxx: String? = "",
    //品类编码
    var ocPlbm: String? = ""

) {

    /**
     * Status codes are compared as strings against ocZt, so a numeric or padded value from the
     * server would match none of them.
     */
    companion object {
        //待审核
        const val OCZT_DAI_SHEN_HE = "1"

        //通过
        const val OCZT_PASS = "2"

        //不通过
        const val OCZT_NOT_PASS = "3"

    }
}
