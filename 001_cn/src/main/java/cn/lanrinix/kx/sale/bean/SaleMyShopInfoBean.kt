/*
 * Holds nine nullable string properties, from which the data class generates equals, hashCode,
 * toString and copy.
 */
package cn.lanrinix.kx.sale.bean

/**
 * Every property starts as an empty string but stays nullable and mutable, so readers must still
 * handle a later null.
 */
data class SaleMyShopInfoBean(var ocShopbm: String? = "",
                              var vcShopmc: String? = "",
                              var vcShopms: String? = "",
                              var vcTxwjlj: String? = "",
                              var vcNc: String? = "",
                              var vcJc: String? = "",
                              var vcSzdqmc: String? = "",
                              var vcXzdz: String? = "",
                              var ocZt: String? = "")
