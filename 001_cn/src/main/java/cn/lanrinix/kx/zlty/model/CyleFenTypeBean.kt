package cn.lanrinix.kx.zlty.model

//企云圈 全门类实体类
data class CyleFenTypeBean(
    //编码
    var ocBm: String? = "",
    //名称
    var vcMc: String? = ""
)
