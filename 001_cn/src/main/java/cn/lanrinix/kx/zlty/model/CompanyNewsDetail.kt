/*
 * Mutable record of seven nullable strings defaulting to empty, plus extra nBtzh accessors.
 */
package cn.lanrinix.kx.zlty.model

data class CompanyNewsDetail(
    var ocWzbm: String? = "",
    var vcTitle: String? = "",
    var ocLx: String? = "",
    var ocWzlx: String? = "",
    var nBtzh: String? = "",
    var vcFdwjxxs: String? = "",
    var vcContent: String? = ""
) {
    // Lower-case accessor variants alongside the generated getNBtzh/setNBtzh
    fun getnBtzh(): String? {
        return nBtzh
    }

    /**
     * Writes the same property that nBtzh and getnBtzh read.
     */
    fun setnBtzh(nBtzh: String?) {
        this.nBtzh = nBtzh
    }
}
