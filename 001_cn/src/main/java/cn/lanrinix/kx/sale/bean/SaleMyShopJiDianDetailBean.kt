/*
 * Holds seven nullable string properties and extends DateBean, calling that class's no-argument
 * constructor.
 */
package cn.lanrinix.kx.sale.bean

/**
 * copy() rebuilds only these seven properties, and any state held in DateBean comes from a fresh
 * DateBean() call.
 */
data class SaleMyShopJiDianDetailBean(var vcJdlx: String? = "",
                                      var vcSrJds: String? = "",
                                      var vcZcJds: String? = "",
                                      var vcDqye: String? = "",
                                      var ocOrderbm: String? = "",
                                      var vcYwymc: String? = "",
                                      var vcClms: String? = "") : DateBean()
