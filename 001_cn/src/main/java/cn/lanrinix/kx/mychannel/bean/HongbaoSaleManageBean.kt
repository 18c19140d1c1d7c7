/*
 * Plain holder of five non-null string fields, each defaulting to empty, with data-class equality
 * and copy.
 */
package cn.lanrinix.kx.mychannel.bean

data class HongbaoSaleManageBean(
        var ocHdbm: String = "",
        var ocHdlx: String = "",
        var vcHdlx: String = "",
        var vcMc: String = "",
        var vcYxrq: String = ""
)
