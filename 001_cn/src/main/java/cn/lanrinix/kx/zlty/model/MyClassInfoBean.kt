/*
 * Holds eight nullable strings, each defaulting to empty, plus two string constants.
 */
package cn.lanrinix.kx.zlty.model

data class MyClassInfoBean(
    var vcMc: String? = "",
    var vcBjmc: String? = "",
    var ocZymxbm: String? = "",
    var vcFzjgmc: String? = "",
    var vcShxx: String? = "",
    var ocLx: String? = "",
    var ocZybm: String? = "",
    var ocZt: String? = "",
) {
    companion object {
        /**
         * Compile-time constants, usable without an instance of the class.
         */
        const val OCLX_ADD = "01"
        const val OCLX_JOIN = "02"
    }
}
