package cn.lanrinix.kx.mychannel.bean

/**
 * All fields default to empty strings, allowing no-argument construction.
 */
data class OrderChatBean(
        var ocOrderbm:String?="",//订单编号
        var vcDdsj:String?="",//订单时间
        var vcCpmc:String?="",//产品名称
        var vcCpmsxx:String?="",//产品描述信息
        var vcTbwjlj:String?="")//图片或视频文件路径
