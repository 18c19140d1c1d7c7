/*
 * Carries team totals: one Int count and three Double sums, all defaulting to zero, with
 * lowercase-n accessors that read and write the same properties as the generated ones.
 */
package cn.lanrinix.kx.mychannel.bean

data class SaleQualificationTeamBean(
    var nTdrs: Int = 0,
    var nZxddZje: Double = 0.0,
    var nTdxsZje: Double = 0.0,
    var nDyjjZje: Double = 0.0
) {
    // Accessors spelled with a lowercase "n" prefix, next to the generated getN.../setN... ones
    fun getnDyjjZje(): Double = nDyjjZje

    fun getnTdrs(): Int = nTdrs

    fun getnTdxsZje(): Double = nTdxsZje

    fun getnZxddZje(): Double = nZxddZje

    /**
     * Assigns without checks, so any Double, negative included, is stored.
     */
    fun setnDyjjZje(nDyjjZje: Double) {
        this.nDyjjZje = nDyjjZje
    }

    fun setnTdrs(nTdrs: Int) {
        this.nTdrs = nTdrs
    }

    fun setnTdxsZje(nTdxsZje: Double) {
        this.nTdxsZje = nTdxsZje
    }

    fun setnZxddZje(nZxddZje: Double) {
        this.nZxddZje = nZxddZje
    }
}
