package cn.lanrinix.kx.zlty.model

/**
 * 圈层的组织机构（加入时选择的分组）
 */
data class CyleFenJoinGroupBean(
    var ocZzjgbm: String? = "",//组织机构编码
    var vcZzjgmc: String? = "",//组织机构名称
)
