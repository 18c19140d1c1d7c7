/*
 * Holds one goods record as thirteen nullable strings that default to empty, plus two mutable
 * string lists that each start as a new empty ArrayList.
 */
package cn.lanrinix.kx.sale.bean

/**
 * Being a data class, equals, hashCode and copy cover all fifteen constructor properties, and copy
 * hands the same list instances to the new object.
 */
data class PostSaleJiShouBaseGoodUpdateBean(
        var ocCpxlbm: String? = "",
        var vcCpmc: String? = "",
        var vcCpmsxx: String? = "",
        var nCpje: String? = "",
        var nYhmbje: String? = "",
        var nCpjeMax: String? = "",
        var vcCpzstp: String? = "",
        var vcCpxqtp: String? = "",
        var ocCpbm: String? = "",
        var vcPlmcs: String? = "",
        var vcFdsxpz: String? = "",
        var ocPlbm: String? = "",
        var ocCplx: String? = "",
        var zstpList: MutableList<String> = ArrayList(),
        var xqtpList: MutableList<String> = ArrayList()
) {
    // Extra accessors spelled with a lowercase 'n' after get/set, besides the property ones
    fun getnCpje(): String? {
        return nCpje
    }

    fun getnCpjeMax(): String? {
        return nCpjeMax
    }

    fun getnYhmbje(): String? {
        return nYhmbje
    }

    /**
     * Writes the same backing property as the generated setNCpje, so a value set through either
     * spelling is what both getters return.
     */
    fun setnCpje(nCpje: String?) {
        this.nCpje = nCpje
    }

    fun setnCpjeMax(nCpjeMax: String?) {
        this.nCpjeMax = nCpjeMax
    }

    fun setnYhmbje(nYhmbje: String?) {
        this.nYhmbje = nYhmbje
    }
}
