package cn.lanrinix.kx.zlty.model

/**
 * 亲选品类申请详情；销售月份 nXsksyf 到 nXsjsyf，1 到 12 为全年
 */
data class QinXuanPinLeiApplyDetailBean(
    var ocPlbm: String? = "",//品类编码
    var ocCpxlbm: String? = "",//产品小类编码
    var ocCpdlbm: String? = "",//产品大类编码
    var vcCpmc: String? = "",//产品名称
    var vcSqmsxx: String? = "",//申请描述信息
    var vcCpfgx: String? = "",//产品风格线
    var nXsksyf: Int = 1,//销售开始月份
    var nXsjsyf: Int = 12,//销售结束月份
    var cptpList: MutableList<String>? = null,//产品图片
)
