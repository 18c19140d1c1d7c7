package cn.lanrinix.kx.sale.bean

/**
 * 资质申请信息
 */
data class SaleQualificationApplyInfoBean(
        var ocSqxxbm:String?="",            //授权信息编码
        var vcYywjlj:String?="",            //营业执照路径
        var vcYywjmc:String?="",            //营业执照文件名称
        var ocZt:String?="",                //代理申请状态:01代理申请提交，02代理申请受理，03不予受理,04受理完成，05不予授权
        var vcZt:String?="",                //状态
        var vcSqxx:String?="",              //备注
        var vcShxx:String?="",              //审核信息
        var sqtxList:MutableList<String> = mutableListOf()
)
