/*
 * Pairs an area code with vcMc; both default to empty strings.
 */
package cn.lanrinix.kx.zlty.model

data class MyVipCardDetailDaLei(var ocQydlbm: String? = "",    //领域编码
                            var vcMc: String? = ""
)
