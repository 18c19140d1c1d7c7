/*
 * Holds one product type's qualification application record; its companion object gives names to
 * the four string codes that ocZt may hold.
 */
package cn.lanrinix.kx.sale.bean

data class SaleQualificationGoodTypeBean(
        var ocCplxbm:String?="",    //产品类型编码
        var vcCplxmc:String?="",    //产品类型名称
        var ocSqxxbm:String?="",    //申请信息编码
        var ocZt:String?=""         //申请状态：00未申请01申请中02已授权03不授权
) {
    companion object {
        const val OCZT_APPLY_CAN = "00"
        const val OCZT_APPLYING = "01"
        const val OCZT_APPLY_GET = "02"
        const val OCZT_APPLY_REFUSE = "03"

    }
}
