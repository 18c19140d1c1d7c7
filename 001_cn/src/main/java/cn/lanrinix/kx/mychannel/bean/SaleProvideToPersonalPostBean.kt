package cn.lanrinix.kx.mychannel.bean

/**
 * 渠道商-提供给个人的提交数据
 */
data class SaleProvideToPersonalPostBean(
    var ocFxhbbm: String? = "",
    var ocSlbm: String? = "",
    // 用户编码集合
    var yhbmList: List<String>? = arrayListOf()
)
