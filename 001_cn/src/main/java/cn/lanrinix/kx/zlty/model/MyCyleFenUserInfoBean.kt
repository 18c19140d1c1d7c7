/*
 * Holds one user's fields; each instance gets its own fresh empty mutable list by default.
 */
package cn.lanrinix.kx.zlty.model

data class MyCyleFenUserInfoBean(
        var ocCpqyhbm: String? = "",     //企业圈用户编码
        var vcYhmc: String? = "",    //用户名称
        var vcGrjj: String? = "",
        var sjzlkfList: MutableList<String>? = mutableListOf() //数据字典
)
