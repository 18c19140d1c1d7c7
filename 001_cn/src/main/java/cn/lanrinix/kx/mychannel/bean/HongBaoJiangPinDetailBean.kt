/*
 * Data holder of nine nullable string fields, each defaulting to empty, plus lower-case accessors
 * for nHdje.
 */
package cn.lanrinix.kx.mychannel.bean

data class HongBaoJiangPinDetailBean(var ocJpbm: String? = "", var vcMc: String? = "", var vcSjmc: String? = "",var ocSjcpxbm: String? = "",var nHdje: String? = "",var vcTbwjlj: String? = "",var ocRlbm:String?="",var ocQjfs:String? = "",var ocLqbs:String? = "") {

    // Lower-case accessor names for nHdje, beside the generated getNHdje/setNHdje
    fun getnHdje(): String? {
        return nHdje
    }

    /**
     * Writes the same property as the generated setter, so both names share one value.
     */
    fun setnHdje(nHdje: String?) {
        this.nHdje = nHdje
    }
}
