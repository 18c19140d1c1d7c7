/*
 * Holds two doubles, five strings and two string lists, all non-null with defaults, plus
 * lower-case accessors for the doubles.
 */
package cn.lanrinix.kx.mychannel.bean

/**
 * Each instance gets its own default ArrayList, though callers see it only as a read-only List.
 */
data class HongbaoCPDetailBean(var nZszdz:Double=0.0,
                               var nZszxz:Double=0.0,
                               var ocCpbm:String="",
                               var ocZsbz:String="",
                               var ocZzbz:String="",
                               var vcCpmsxx:String="",
                               var vcCpmc:String="",
                               var xqtpList:List<String> = ArrayList(),
                               var zstpList:List<String> = ArrayList()
) {

    // Lower-case accessor names for nZszdz/nZszxz, beside the generated getNZszdz/getNZszxz
    fun getnZszdz(): Double {
        return nZszdz
    }

    fun getnZszxz(): Double {
        return nZszxz
    }

    /**
     * Updates the same property the generated setter does, so either name changes one value.
     */
    fun setnZszdz(nZszdz: Double) {
        this.nZszdz = nZszdz
    }

    fun setnZszxz(nZszxz: Double) {
        this.nZszxz = nZszxz
    }
}
