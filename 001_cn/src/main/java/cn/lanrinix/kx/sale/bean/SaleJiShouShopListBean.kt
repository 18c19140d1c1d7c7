/*
 * Holds eight nullable string properties, each defaulting to an empty string, so the class can be
 * built with no arguments.
 */
package cn.lanrinix.kx.sale.bean

data class SaleJiShouShopListBean(
        var ocShopbm: String? = "",
        var vcShopms: String? = "",
        var vcTxwjlj: String? = "",
        var vcSzdqmc: String? = "",
        var vcNc: String? = "",
        var vcJl: String? = "",
        var ocCpqbm: String? = "",
        var ocCgdyxzbs: String? = "")
