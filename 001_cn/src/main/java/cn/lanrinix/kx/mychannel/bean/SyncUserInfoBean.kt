package cn.lanrinix.kx.mychannel.bean

/**
 * dtCsrq is kept as a string, so no date parsing happens here.
 */
data class SyncUserInfoBean (
       var ocYhbm: String?="",//用户编码
       var vcXm: String?="",//姓名
       var ocSex: String?="",//性别
       var dtCsrq: String?="",//生日
)
