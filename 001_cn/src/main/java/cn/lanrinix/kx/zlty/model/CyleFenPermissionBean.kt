package cn.lanrinix.kx.zlty.model

import cn.lanrinix.common.model.DmModelNewBean

/**
 * qxList starts as an empty list, so it is null only when a caller sets it so. ocFzbm separates
 * the posting group from the replying group.
 */
data class CyleFenPermissionBean(
        var ocFzbm : String? = "",// 分组 001 发帖 002 回帖
        var vcFzmc : String? = "" ,//发帖 回帖
        var qxList : List<DmModelNewBean>? = arrayListOf()
)
