/*
 * Mutable data holder for one item's detail: key, pricing mode, stock, pickup address, image lists
 * and base spec entries.
 */
package cn.lanrinix.kx.sale.bean

import cn.lanrinix.kx.qmk.model.AddressBean

/**
 * Every field has a default, so a no-argument instance is possible; strings start empty, not null,
 * and lists start empty.
 */
data class SaleJiShouShangJiaGoodDetailBean(
    var ocSjcpxbm: String? = "",// 主键
    var ocQjfs: String? = "",//起价方式
    var nSl: String? = "",//当前商品库存（采购规模）
    var zqdzxx: AddressBean? = null,//自取地址信息
    var zstpList: MutableList<String> = mutableListOf(),//幻灯图片
    var xqtpList: MutableList<String> = mutableListOf(),//详情图片
    var jcspxxList: MutableList<SaleJiShouShopBaseGoodBean> = mutableListOf(),//商品基础规格列表（商品规格/价格/val）
)
