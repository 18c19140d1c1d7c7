/*
 * Mutable data holder combining strings, string lists, an optional AddressBean and
 * SaleBaseGoodDetailBean entries; every field has a default, so it can be built with no arguments.
 */
package cn.lanrinix.kx.sale.bean

import cn.lanrinix.kx.qmk.model.AddressBean

import java.util.ArrayList

data class SaleJiShouGoodShangJiaDetailBean(
    var ocSjcpxbm: String? = "",
    var ocQjfs: String? = "", //取件方式
    var zstpList: List<String?> = ArrayList(),
    var xqtpList: List<String?> = ArrayList(),
    var zqdzxx: AddressBean? = null,
    var jcspxxList: List<SaleBaseGoodDetailBean> = ArrayList()
)
