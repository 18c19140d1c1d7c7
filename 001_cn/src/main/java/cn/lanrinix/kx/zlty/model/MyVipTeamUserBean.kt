package cn.lanrinix.kx.zlty.model

/**
 * Every field defaults to an empty string rather than null, but all stay nullable, so readers must
 * still handle null after a setter or copy.
 */
data class MyVipTeamUserBean(
    var vcXm: String? = "",
    var ocYhpdbm: String? = "",
    var ocYhbm: String? = "",
    var dtTjsj: String? = "",
    var vcTxwjlj: String? = "",
    var ocYhlx: String? = "",
    var nTdfybl: String? = "",
    var vcYhlx: String? = ""
) {
    // Extra accessor spelled with a lowercase prefix, alongside the generated getNTdfybl
    fun getnTdfybl(): String? {
        // The Kotlin property already compiles to getNTdfybl, so this differently cased name
        // exists as a separate JVM method without clashing.
        return nTdfybl
    }

    fun setnTdfybl(nTdfybl: String?) {
        this.nTdfybl = nTdfybl
    }
}
