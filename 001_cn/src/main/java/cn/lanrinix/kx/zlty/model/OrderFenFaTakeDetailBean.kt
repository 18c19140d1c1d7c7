/*
 * Carries a group leader's nickname, WeChat id, user code and pickup time as nullable strings
 * defaulting to empty.
 */
package cn.lanrinix.kx.zlty.model

data class OrderFenFaTakeDetailBean(
    /**
     * 团长昵称
     */
    var vcNc: String? = "",
    /**
     * 团长wxid
     */
    var ocLqwxid:String? = "",
    /**
     * 团长用户编码 取用户指
     */
    var ocLqyhbm:String? = "",
    /**
     * 分发时间/取货时间
     */
    var dtLqsj:String? = ""
)
