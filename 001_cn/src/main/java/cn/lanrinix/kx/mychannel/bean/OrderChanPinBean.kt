/*
 * Holds one order's product record as a mutable data class: mostly optional string fields, a
 * nested marketing-strategy bean and two lists of related entries. A companion object supplies the
 * two code values written for the shop-type field.
 */
package cn.lanrinix.kx.mychannel.bean

import cn.lanrinix.kx.sale.bean.ShopGoodYingXiaoCeLueInfoBean

/**
 * Every string field is nullable yet defaults to "", so readers must treat both null and empty as
 * absent. gmxxList can never be null, while mxList can. Generated equals and copy compare every
 * field, lists included.
 */
data class OrderChanPinBean(
    //订单编号
    var ocOrderbm: String? = "",
    //产品券编号
    var ocCpqbm: String? = "",
    //设计定制信息
    var vcSjdzxx: String? = "",
    //快递单号
    var vcKddh: String? = "",
    //定制标识
    var ocDdzbs: String? = "",
    //物流公司
    var vcWlgs: String? = "",
    //包装信息
    var vcBzxx: String? = "",
    //订舱编码
    var ocDzbm: String? = "",
    //支付类型
    var ocZflx: String? = "",
    var ocQjfs: String? = "",
    // 邮箱
    var vcEmail: String? = "",
    // 状态
    var ocZt: String? = "",
    /// 状态说明
    var vcZt: String? = "",
    //商铺类型
    var ocSslx: String? = "",
    //商铺编码
    var ocShopbm: String? = "",
    //附带文件标识
    var ocFdwjbs: String? = "",
    //特功描述信息
    var vcTgmsxx: String? = "",
    //商家产品编号
    var ocSjcpxbm: String? = "",
    //数量
    var ocSlbm: String? = "",
    //分销活动信息编码
    var ocFxhbbm: String? = "",
    //资源明细编号
    var ocZymxbm: String? = "",
    //是否返定制标识
    var ocBzdzbs: String? = "",
    //预计发货时间
    var vcYjfhsj: String? = "",
    //容貌亲信息编码
    var ocRmqxxbm: String? = "",
    //描述信息
    var vcMsxx: String? = "",

    //商家产品营销策略信息
    var sjcpYxcl: ShopGoodYingXiaoCeLueInfoBean? = null,
    //购买产品信息
    var gmxxList: List<ShoppingCartOrderInfoBean> = arrayListOf(),
    //订单明细
    var mxList: List<OrderProgressBean>? = arrayListOf()

){
    /**
     * The shop-type codes are strings, so compare ocSslx to "01" with string equality; a numeric 1
     * never matches.
     */
    companion object {

        /**
         * ocSslx,自营
         */
        const val OCSSLX_ZI_YING = "01"

        /**
         * ocSslx,寄售
         */
        const val OCSSLX_JI_SHOU = "02"
    }
}
