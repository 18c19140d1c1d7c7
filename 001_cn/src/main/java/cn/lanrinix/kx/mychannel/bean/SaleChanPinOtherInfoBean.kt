package cn.lanrinix.kx.mychannel.bean

/**
 * 渠道商-产品其它信息
 */
data class SaleChanPinOtherInfoBean(
    var ocSpbm: String? = "",
    var ocZsbs: String? = "",
    var ocZzbs: String? = "",
    var vcKddh: String? = "",
    var vcKdgsmc: String? = "",
    var vcSjdzxx: String? = "",
    var dzwjList: List<String> = arrayListOf()
)
