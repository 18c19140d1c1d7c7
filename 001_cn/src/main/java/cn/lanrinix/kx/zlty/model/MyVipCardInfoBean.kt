/*
 * Holds the summary of one membership card as a mutable data class whose nullable fields default
 * to empty strings, or 0 for nQyd. The four nQyd-named fields also get lowercase-n accessors.
 */
package cn.lanrinix.kx.zlty.model

/**
 * nQyd is an Int, but nQyd2Ver2, nQyd3 and nQydVer2 are Strings, so callers must read them as
 * different types.
 */
data class MyVipCardInfoBean(
    var ocHykbm: String? = "",
    var ocZt: String? = "",//状态，用于判断是否退卡
    var vcMc: String? = "",//名称
    var ocHykSjcpxbm: String? = "",
    var vcTpwjlj: String? = "",
    var ocCjzt: String? = "",//0112未征集，0113已征集待审，0114审核不通过，0115已审核成功
    var nQyd2Ver2: String? = "",
    var nQyd3: String? = "",
    var nQydVer2: String? = "",
    var nQyd:Int? = 0
    ,var vcYxq: String? = "",//有效期
) {
    companion object {
        /**
         * Fixed card code "WDCK", a value for ocHykbm.
         */
        const val OCHYKBM_WDCK = "WDCK"// 卡编码

    }

    /**
     * Kotlin's generated accessors use an uppercase N (setNQyd), so both spellings write the same
     * field.
     */
    fun setnQyd(nQyd: Int?) {
        this.nQyd = nQyd
    }

    fun setnQyd2Ver2(nQyd2Ver2: String?) {
        this.nQyd2Ver2 = nQyd2Ver2
    }

    fun setnQyd3(nQyd3: String?) {
        this.nQyd3 = nQyd3
    }

    fun setnQydVer2(nQydVer2: String?) {
        this.nQydVer2 = nQydVer2
    }

    fun getnQyd():Int? {
        return this.nQyd
    }
    fun getnQyd2Ver2():String? {
        return this.nQyd2Ver2
    }
    fun getnQyd3():String? {
        return this.nQyd3
    }
    fun getnQydVer2():String? {
        return this.nQydVer2
    }
}
