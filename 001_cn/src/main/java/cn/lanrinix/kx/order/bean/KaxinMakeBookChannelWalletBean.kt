/*
 * Holds two nullable string fields, reachable both as Kotlin properties and through hand-written
 * getn/setn methods that share the same storage.
 */
package cn.lanrinix.kx.order.bean

data class KaxinMakeBookChannelWalletBean(
    var nPdqbje: String? = "",
    var nJcqbje: String? = ""
) {
    // Lower-case accessor aliases kept alongside the generated getNPdqbje/setNPdqbje
    fun getnPdqbje(): String? = nPdqbje

    /**
     * Assigns the value directly, so a null is stored as it is.
     */
    fun setnPdqbje(nPdqbje: String?) {
        this.nPdqbje = nPdqbje
    }

    fun getnJcqbje(): String? = nJcqbje

    fun setnJcqbje(nJcqbje: String?) {
        this.nJcqbje = nJcqbje
    }
}
