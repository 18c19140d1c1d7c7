package cn.lanrinix.kx.zlty.model

/**
 * 亲宣档案详情
 */
data class QinXuanDangAnDetailBean(
        //档案编码
        var ocWzbm: String? = "",
        //品类编码
        var ocPlbm: String? = "",
        //品类名称
        var vcPlmc: String? = "",
        //内容
        var vcContent: String? = ""
)
