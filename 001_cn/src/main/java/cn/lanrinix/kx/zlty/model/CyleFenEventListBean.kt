/*
 * Holds one event record as nullable string fields that each default to an empty string, plus
 * two-digit status code constants named for the ocZt field.
 */
package cn.lanrinix.kx.zlty.model

/**
 * Because every property has a default, the class can be built with no arguments, and as a data
 * class its equals, hashCode and copy cover all nineteen constructor properties.
 */
data class CyleFenEventListBean(
        var ocHdbm:String? = "",
        var vcMc:String? = "",
        var ocHdlx:String? ="",
        var vcHdlx:String? = "",
        var ocZt:String?="",
        var  vcZt:String? = "",
        var vcShxx:String? =  "",
        var vcDzdwxx:String? = "",
        var ocYhpdbm:String? = "",
        var vcSzdqmc:String? =  "",
        var vcXzdz:String? =  "",
        var nSlMin: String? = "",
        var nSlMax:String?="",
        var nSlYy: String? = "",
        var vcMsxx:String? = "",
        var vcKssj:String? = "",
        var vcJssj:String? = "",
        var vcYyjzsj:String? = "",
        var vcHdZrr:String? = "") {

    /**
     * Codes are zero-padded strings, so a value of "1" does not equal OCZT_DAI_TI_JIAO.
     */
    companion object {
        const val OCZT_DAI_TI_JIAO = "01"//待提交
        const val OCZT_DAI_SHEN_HE = "02"//待审核
        const val OCZT_PASS = "03"//通过
        const val OCZT_NOT_PASS = "04"//未通过
        const val OCZT_BAO_MING_ZHONG = "05"//报名中
        const val OCZT_ON_GOING = "06"//进行中
        const val OCZT_USER_NOT_ENOUGH = "07"//人数不足
        const val OCZT_HAS_END = "08"//结束
        const val OCZT_NOT_START = "09"//未开始
        const val OCZT_WAIT_JOIN = "10"            //待参加(市局)
        const val OCZT_HAS_JOIN = "11"             //已参加
    }
    /**
     * Kotlin already generates getNSlMax and setNSlMax for these properties, so these lowercase-n
     * methods are additional JVM names that read and write the same backing fields.
     */
    fun getnSlMax(): String? {
        return nSlMax
    }

    fun getnSlMin(): String? {
        return nSlMin
    }

    fun getnSlYy(): String? {
        return nSlYy
    }

    fun setnSlMax(nSlMax: String?) {
        this.nSlMax = nSlMax
    }

    fun setnSlMin(nSlMin: String?) {
        this.nSlMin = nSlMin
    }

    fun setnSlYy(nSlYy: String?) {
        this.nSlYy = nSlYy
    }

}
