/*
 * Holds event fields as nullable strings that default to empty. Companion constants name the
 * two-digit ocZt codes. Lowercase-prefixed accessors read and write the same properties as the
 * generated ones.
 */
package cn.lanrinix.kx.zlty.model

data class OfflineEventPointManagerBean(
    var ocHdztlx: String? = "",
    var vcZjr: String? = "",
    var vcZjrsf: String? = "",
    var vcZjmsxx: String? = "",
    var tKssj: String? = "",
    var tJssj: String? = "",
    var ocSjpzbm: String? = "",
    var nSlYy: String? = "",
    var nSlRc: String? = "",
    var ocZt: String? = "",
    var dtKfrq: String? = ""
) {
    /**
     * The codes are strings, so a value like "1" does not equal "01".
     */
    companion object {
        const val OCZT_NOT_START = "01" // 未开始
        const val OCZT_HAS_START = "02" // 已开始
        const val OCZT_HAS_END = "03" // 已结束
        const val OCZT_IN_THE_GROUP = "04" // 入圈成功
        const val OCZT_IN_THE_GROUP_FAILED = "05" // 入圈失败
    }

    // Extra accessors spelled with a lowercase prefix, alongside the generated ones
    fun getnSlRc(): String? {
        return nSlRc
    }

    fun getnSlYy(): String? {
        return nSlYy
    }

    fun gettJssj(): String? {
        return tJssj
    }

    fun gettKssj(): String? {
        return tKssj
    }

    /**
     * Because this setter writes the constructor property, equals, hashCode, toString and copy all
     * reflect the new value.
     */
    fun setnSlRc(nSlRc: String?) {
        this.nSlRc = nSlRc
    }

    fun setnSlYy(nSlYy: String?) {
        this.nSlYy = nSlYy
    }

    fun settJssj(tJssj: String?) {
        this.tJssj = tJssj
    }

    fun settKssj(tKssj: String?) {
        this.tKssj = tKssj
    }
}
