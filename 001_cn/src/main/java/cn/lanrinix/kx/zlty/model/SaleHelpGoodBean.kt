package cn.lanrinix.kx.zlty.model

// （企云圈）发布卖助信息  发送实体类  待出售商品实体类
data class SaleHelpGoodBean(
    //商品基础编码
    var ocSjbm: String? = "",
    //商品详细编码
    var ocSjcpxbm: String? = ""
)
