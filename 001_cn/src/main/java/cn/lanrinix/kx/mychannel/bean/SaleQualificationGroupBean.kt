package cn.lanrinix.kx.mychannel.bean

/**
 * 渠道商-资质组群
 */
data class SaleQualificationGroupBean(
    var ocCpqbm: String = "",
    var vcCpqmc: String = ""
)
