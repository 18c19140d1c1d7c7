/*
 * Holds two nullable string fields and a nullable SaleUserYuYueData list, plus explicit nVer
 * accessors.
 */
package cn.lanrinix.kx.mychannel.bean

data class UserTiJianYuYuePostBean(
    var ocSpbm:String? = "",
    var nVer:String? = "",
    var yyxxList: MutableList<SaleUserYuYueData>? = null

    ){
    fun setnVer(nVer: String) {
        this.nVer = nVer
    }

    fun getnVer(): String? {
        return nVer
    }
}
