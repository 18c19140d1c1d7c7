/*
 * Holds one product-circle record as nullable strings. A field not passed to the constructor reads
 * as an empty string, though null can still be stored. The companion constants hold the code
 * values that ocZt and ocCpqlx carry.
 */
package cn.lanrinix.kx.zlty.model

data class MyCyleFenBean(var ocCpqbm: String? = "",
                          var vcCpqmc: String? = "",
                          var vcCpqms: String? = "",
                          var vcTxwjlj: String? = "",
                          var ocCpqlx: String? = "",    //产品圈类型代码
                          var vcCpqlx: String? = "",    //产品圈类型名称 02 全程，  01个人
                          var ocZt: String? = "",    //产品圈状态
                          var vcJc: String? = "",    //我加权的为null
                          var dtCjsj: String? = "",
                          var vcShxx: String? = ""     //待确认的才有
) {
    /**
     * Codes are strings, so match them with string equality, leading zeros included, as in "01".
     */
    companion object {
        /**
         * 产品圈状态代码说明
         * 待确认:待确认的才有审核信息
         * 已加入:我的只有这种的才有加权信息
         */
        const val OCZT_DAI_QUE_REN = "2"
        const val OCZT_HAS_JOIN = "3"
        const val OCZT_HAS_REFUSE = "4"
        const val OCZT_WAIT_AUDIT = "5"
        const val OCZT_AUDIT_NOT_PASS= "6"


        const val OCCPQLX_CPQ = "01" //个人
        const val OCCPQLX_QUAN_CENG = "02" //全程

    }
}
