/*
 * Holds twelve nullable string fields that each default to an empty string. Because every field
 * has a default, an instance can be built with no arguments.
 */
package cn.lanrinix.kx.sale.bean

data class SaleMyShopSchoolClassInfoBean(
    var ocZymxbm: String? = "",
    var ocZybm: String? = "",
    var vcXymc: String? = "",
    var vcXmc: String? = "",
    var vcZymc: String? = "",
    var vcBjmc: String? = "",
    var nXz: String? = "",
    var ocXllx: String? = "",
    var nRxnf: String? = "",
    var nBynf: String? = "",
    var ocZt: String? = "",
    var vcShxx: String? = "") {

    // Bean-style accessors with a lowercase "n", alongside the generated getNXz/setNXz forms
    fun getnBynf(): String? = nBynf

    fun getnRxnf(): String? = nRxnf

    fun getnXz(): String? = nXz

    /**
     * These setters write straight to the constructor properties, so a change also shows in
     * equals, hashCode, copy and toString.
     */
    fun setnBynf(nBynf: String?) {
        this.nBynf = nBynf
    }

    fun setnRxnf(nRxnf: String?) {
        this.nRxnf = nRxnf
    }

    fun setnXz(nXz: String?) {
        this.nXz = nXz
    }
}
