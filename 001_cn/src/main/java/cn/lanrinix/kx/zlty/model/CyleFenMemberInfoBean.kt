/*
 * Holds one circle member's profile data, with nested extra info, and adds lowercase-prefixed
 * accessors for the video count.
 */
package cn.lanrinix.kx.zlty.model

import cn.lanrinix.kx.zljx.model.PeopleOtherInfoBean

/**
 * Every parameter has a default, so the class can also be built with no arguments.
 */
data class CyleFenMemberInfoBean(
        var ocCpqyhbm: String? = "",//产品圈人员绑定主键
        var vcGrjj : String? = "",//个人简介
        var nSjspsl : Int? = 0, //手机视频数量
        var ocYhbm : String? = "",//用户绑定
        var sjzlxx : PeopleOtherInfoBean? = null
) {
    // 小写前缀的访问方法，与自动生成的 getNSjspsl/setNSjspsl 并存
    fun getnSjspsl(): Int? = nSjspsl

    /**
     * Writes the same backing property as the generated setter, so both accessor names stay in
     * sync.
     */
    fun setnSjspsl(nSjspsl: Int?) {
        this.nSjspsl = nSjspsl
    }
}
