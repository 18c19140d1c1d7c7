/*
 * Holds one employee post record, and every field is a nullable String that defaults to empty.
 */
package cn.lanrinix.kx.sale.bean

data class SaleSaleChatInfoBean(
        var ocGwdm: String?="",             //员工岗位代码
        var vcGwmc: String?="",            //员工岗位名称
        var ocGwlx: String?=""              //岗位类型：01店长02导购
)
