/*
 * Holds the detail of one shop product as a mutable data class built on BaseGoodBean. It carries
 * codes, spec values, stock and purchase counts, image lists, the chosen spec list, the goods that
 * can be picked for a package, a correct address, a marketing-strategy object and deduction
 * amounts. A companion object holds fixed string codes. Explicit accessors give a second spelling
 * for the five properties whose names start with a lone lowercase n.
 */
package cn.lanrinix.kx.sale.bean

import cn.lanrinix.kx.opengl.bean.DingZhiUserModifyBean
import cn.lanrinix.kx.qmk.model.AddressBean

/**
 * Every constructor parameter has a default, so the class can be built with no arguments. Strings
 * start as "", lists as empty ArrayLists, and buy counts as 0, while nSysl, nLqslMax, zqdzxx and
 * sjcpYxcl start null.
 */
data class ShopGoodDetailBean(
    var ocKffbs: String ?= "",
    var ocHdbm: String ?= "",//活动编码
    var ocHykbm: String ?= "",
    var ocQybm: String ?= "",
    var vcGgz1: String ?= "",
    var vcGgz2: String ?= "",
    var vcGgz3: String ?= "",
    var nLjscsl: String ?= "",
    var ocCpqbm: String ?= "",
    var ocQghzbm: String ?= "",
    var ocCplxbs: String ?= "",
    var ocQjfs: String ?= "",
    var ocShopbm:String ?= "",
    var ocFdwjbs: String ?= "",
    var ocRlbm: String ?= "",
    var ocZymxbm: String ?= "",
    var ocQyzsFfbm: String ?= "",
    var ocQcbm: String ?= "",
    var ocDjOrderbm: String ?= "",
    var ocCjyhpdbz: String ?= "",
    var ocXssjpz: String ?= "",
    var zqdzxx: AddressBean? = null,//正确的地址信息
    var cpxxList: MutableList<SaleShopBaseGoodDetailBean> = arrayListOf(),//套餐可选的商品列表
    var nSysl: Int ?= null,
    var vcBuyNumber: Int ?= 0,
    var vcMaxBuyNumber: Int ?= 0,
    var zstpList: MutableList<String> ? = arrayListOf(),//展示图标
    var xqtpList: MutableList<String> ? = arrayListOf(),//详情图标
    var bzdzxxList: MutableList<DingZhiUserModifyBean> ? = arrayListOf(),//选择的规格列表
    var sjcpYxcl: ShopGoodYingXiaoCeLueInfoBean ? = null,//商品营销策略
    var nAxcdYhjeSp: String ?= "",//按消次抵用金额 商品
    var vcHdjlmc: String ?= "",//活动记录
    var nAxcdYhjeDd: String ?= "",//按消次抵用金额 订单
    var nLqslMax: Int? = null//可领取的券
) : BaseGoodBean() {
    /**
     * GOOD_TYPE_SHI_WU and GOOD_TYPE_XU_NI are the two-digit codes "01" (physical) and "02"
     * (virtual); the SHOW_GOOD_* constants are plain text keys.
     */
    companion object {
        const val SHOW_GOOD_KU_CUN_NUMBER = "kcsl"//库存数量
        const val SHOW_GOOD_SALE_NUMBER = "xssl"//销售数量
        const val GOOD_TYPE_SHI_WU = "01"//实物
        const val GOOD_TYPE_XU_NI = "02"//虚拟商品
        const val SHOW_GOOD_PRICE = "maxCpje"//最大陈品金额
    }

    // 小写前缀形式的访问方法
    fun getnAxcdYhjeDd(): String? = nAxcdYhjeDd

    /**
     * Kotlin already generates getNAxcdYhjeSp-style accessors for these properties. These
     * functions add the getn… form, which reads the same backing property, so both spellings
     * always agree.
     */
    fun getnAxcdYhjeSp(): String? = nAxcdYhjeSp

    fun getnLjscsl(): String? = nLjscsl

    fun getnLqslMax(): Int? = nLqslMax

    fun getnSysl(): Int? = nSysl

    /**
     * Each setn… setter assigns directly with no checks, so null is stored as given.
     */
    fun setnAxcdYhjeDd(nAxcdYhjeDd: String?) {
        this.nAxcdYhjeDd = nAxcdYhjeDd
    }

    fun setnAxcdYhjeSp(nAxcdYhjeSp: String?) {
        this.nAxcdYhjeSp = nAxcdYhjeSp
    }

    fun setnLjscsl(nLjscsl: String?) {
        this.nLjscsl = nLjscsl
    }

    fun setnLqslMax(nLqslMax: Int?) {
        this.nLqslMax = nLqslMax
    }

    fun setnSysl(nSysl: Int?) {
        this.nSysl = nSysl
    }
}
