/*
 * One detail row of string values extending DateBean, with extra lower-n accessors over the same
 * properties.
 */
package cn.lanrinix.kx.sale.bean

/**
 * Generated equals, hashCode and toString use only these five properties, never inherited DateBean
 * state.
 */
data class SaleTeamMyBonusDetailBean(
    var ocOrderbm: String? = "",
    var nSrje: String? = "",
    var nZcje: String? = "",
    var nDqye: String? = "",
    var vcMsxx: String? = ""
) : DateBean() {

    // Accessors with a lower-case "n" prefix, alongside the generated getNXxx/setNXxx ones
    fun getnDqye(): String? = nDqye

    fun getnSrje(): String? = nSrje

    fun getnZcje(): String? = nZcje

    fun setnDqye(nDqye: String?) {
        this.nDqye = nDqye
    }

    fun setnSrje(nSrje: String?) {
        this.nSrje = nSrje
    }

    fun setnZcje(nZcje: String?) {
        this.nZcje = nZcje
    }
}
