package cn.lanrinix.kx.zlty.model

/**
 * @Description 亲宣申请品类列表
 **/
data class QinXuanApplyPinLeiBean(
    //名称
    var vcMc: String? = "",
    //层级编码
    var ocBm: String? = "",

    //层级类型 1大类 2小类 3品类
    var ocLx: String? = "",
    //小类编码
    var ocCpxlbm: String? = "",
    //下级列表
    var childList: MutableList<QinXuanApplyPinLeiBean>? = arrayListOf(),
    //大类编码
    var ocCpdlbm: String? = ""

) {
    /**
     * Values of ocLx; items under OCLX_PIN_LEI are the leaf level, while the other levels nest
     * children in childList.
     */
    companion object {

        const val OCLX_DA_LEI = "1"

        const val OCLX_XIAO_LEI = "2"

        const val OCLX_PIN_LEI = "3"

    }
}
