package cn.lanrinix.kx.zlty.model

/**
 * 会员卡下的伙伴
 */
data class MyVipHuoBanListBean(
    var ocYhbm: String? = "",//用户编码
    var vcXm: String? = "",//姓名
    var vcTxwjlj: String? = "",//头像文件路径
    var dtTjsj: String? = "",//添加时间
    var nJlje: String? = "",//奖励金额
)
