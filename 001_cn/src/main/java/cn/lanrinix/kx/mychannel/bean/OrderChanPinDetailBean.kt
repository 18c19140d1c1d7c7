/*
 * Holds one product's detail as nullable strings that default to empty, and adds getnCpje-style
 * accessors for the two fields whose names start with a lone lowercase n.
 */
package cn.lanrinix.kx.mychannel.bean

data class OrderChanPinDetailBean(
        var ocCpbm:String?="",
        var vcCpmc:String?="",
        var ocQcbm:String?="",
        var ocHzbm:String?="",
        var ocLqlyxx:String?="",
        var ocQghzbm:String?="",
        var vcCpmsxx:String?="",
        var vcZbt:String?="",
        var vcFbt:String?="",
        var ocLx:String?="",
        var ocCpbsbm:String?="",
        var vcTbwjlj:String?="",
        var ocSjbm:String?="",
        var ocSjcplx:String?="",
        var nCpje:String?="",
        var vcCplbxx:String?="",
        var ocQybm:String?="",
        var nYhmbje:String?=""
) {
    /**
     * These share backing properties with Kotlin's generated getNCpje and getNYhmbje accessors, so
     * either name reads or writes the same value.
     */
    fun getnCpje(): String? = nCpje

    fun getnYhmbje(): String? = nYhmbje

    fun setnCpje(nCpje: String?) {
        this.nCpje = nCpje
    }

    fun setnYhmbje(nYhmbje: String?) {
        this.nYhmbje = nYhmbje
    }
}
