/*
 * Pairs an ocSjpzbm value with an InviteUserBaseInfoBean list that starts out empty.
 */
package cn.lanrinix.kx.zlty.model

data class OfflineEventInviteUserPostBean(
    var ocSjpzbm: String? = "",
    var list: MutableList<InviteUserBaseInfoBean>? = ArrayList()
)
