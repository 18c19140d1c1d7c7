/*
 * Mutable record of nine nullable strings defaulting to empty; its nBtzh accessors mirror those in
 * CompanyNewsDetail.
 */
package cn.lanrinix.kx.zlty.model

data class CompanyNewsEditPostBean(
    var ocCpqbm: String? = "",
    var ocWzbm: String? = "",
    var vcTitle: String? = "",
    var vcContent: String? = "",
    var vcFmyxlj: String? = "",
    var vcMsxx: String? = "",
    var nBtzh: String? = "",
    var fmyxscbs: String? = "",
    var vcFdwjxxs: String? = ""
) {
    // Lower-case accessor variants alongside the generated getNBtzh/setNBtzh
    fun getnBtzh(): String? {
        return nBtzh
    }

    /**
     * Updates the property itself, so equality and copy reflect it.
     */
    fun setnBtzh(nBtzh: String?) {
        this.nBtzh = nBtzh
    }
}
