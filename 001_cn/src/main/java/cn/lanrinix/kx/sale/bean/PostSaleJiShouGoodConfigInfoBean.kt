/*
 * Holds one attribute's code, name, reference value, type and description as nullable strings
 * defaulting to empty.
 */
package cn.lanrinix.kx.sale.bean

data class PostSaleJiShouGoodConfigInfoBean(
        var ocSxbm: String? = "",//属性编码
        var vcMc: String? = "",//属性名称
        var vcVal: String? = "",//特性参考值
        var ocLx: String? = "",//属性类型
        var vcMsxx: String? = ""//属性描述信息
)
