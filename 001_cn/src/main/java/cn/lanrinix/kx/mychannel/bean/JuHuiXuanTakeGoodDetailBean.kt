/*
 * Data holder whose string fields default to empty, whose count defaults to 0 and whose nested
 * detail defaults to null; equals and hashCode compare all eleven constructor fields.
 */
package cn.lanrinix.kx.mychannel.bean

import cn.lanrinix.kx.sale.bean.ShopGoodDetailBean

data class JuHuiXuanTakeGoodDetailBean(
    var type: String? = "",
    var msg: String? = "",
    var ocRlbm: String? = "",
    var ocHdbm: String? = "",
    var ocQyzbm: String? = "",
    var vcHdjlmc: String? = "",
    var nAxcdYhjeSp: String? = "",
    var nAxcdYhjeDd: String? = "",
    var nHyje: String? = "",
    var nLqslMax: Int? = 0,
    var sjxxCpfl: ShopGoodDetailBean? = null
) {
    // Lower-case accessor variants kept alongside the generated ones
    fun getnAxcdYhjeDd(): String? = nAxcdYhjeDd

    fun getnAxcdYhjeSp(): String? = nAxcdYhjeSp

    fun getnHyje(): String? = nHyje

    fun getnLqslMax(): Int? = nLqslMax

    /**
     * These setters write the same properties as the generated accessors, so either style sees the
     * same value; Kotlin names its own setNAxcdYhjeDd-style, so no JVM signatures clash.
     */
    fun setnAxcdYhjeDd(nAxcdYhjeDd: String?) {
        this.nAxcdYhjeDd = nAxcdYhjeDd
    }

    fun setnAxcdYhjeSp(nAxcdYhjeSp: String?) {
        this.nAxcdYhjeSp = nAxcdYhjeSp
    }

    fun setnHyje(nHyje: String?) {
        this.nHyje = nHyje
    }

    fun setnLqslMax(nLqslMax: Int?) {
        this.nLqslMax = nLqslMax
    }
}
