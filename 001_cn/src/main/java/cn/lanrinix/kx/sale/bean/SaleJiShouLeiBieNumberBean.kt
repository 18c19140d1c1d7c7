/*
 * Carries five nullable string fields, all defaulting to an empty string; the explicit getn/setn
 * methods read and write the same properties as the generated accessors, so both name forms always
 * see the same value.
 */
package cn.lanrinix.kx.sale.bean

data class SaleJiShouLeiBieNumberBean(
    var nJcsl: String? = "",
    var nXszsl: String? = "",
    var nDshsl: String? = "",
    var nYxjsl: String? = "",
    var nScsl: String? = ""
) {
    // Accessors also exposed under lowercase-prefixed names
    fun getnDshsl(): String? = nDshsl

    fun getnJcsl(): String? = nJcsl

    fun getnScsl(): String? = nScsl

    fun getnXszsl(): String? = nXszsl

    fun getnYxjsl(): String? = nYxjsl

    /**
     * Each setter stores its argument as given, null included, with no parsing or validation.
     */
    fun setnDshsl(nDshsl: String?) {
        this.nDshsl = nDshsl
    }

    fun setnJcsl(nJcsl: String?) {
        this.nJcsl = nJcsl
    }

    fun setnScsl(nScsl: String?) {
        this.nScsl = nScsl
    }

    fun setnXszsl(nXszsl: String?) {
        this.nXszsl = nXszsl
    }

    fun setnYxjsl(nYxjsl: String?) {
        this.nYxjsl = nYxjsl
    }
}
