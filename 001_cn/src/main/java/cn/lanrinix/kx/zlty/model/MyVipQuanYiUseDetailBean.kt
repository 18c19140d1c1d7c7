/*
 * Carries three nullable strings that default to empty, with explicit get and set methods for
 * nZjdVer2.
 */
package cn.lanrinix.kx.zlty.model

data class MyVipQuanYiUseDetailBean(
    var nZjdVer2: String? = "",
    var vcClms: String? = "",
    var dtClsj: String? = ""
) {
    fun getnZjdVer2(): String? {
        return nZjdVer2
    }

    fun setnZjdVer2(nZjdVer2: String?) {
        this.nZjdVer2 = nZjdVer2
    }

}
