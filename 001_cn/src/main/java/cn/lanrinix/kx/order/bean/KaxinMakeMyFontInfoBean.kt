/*
 * Carries font fields plus fontType, a plain nullable Int, so nothing limits it to the companion
 * constants 1 through 5.
 */
package cn.lanrinix.kx.order.bean

data class KaxinMakeMyFontInfoBean(
    var fontName: String? = null, var fontCode: String? = null, var vcDtjgrzf: String? = null,
    var fontType: Int? = null,
    var fontNumberByOther:Int? = 0
) {

    companion object {
        const val FONT_TYPE_JJB = 1
        const val FONT_TYPE_WZB = 2
        const val FONT_TYPE_JJ2WZ = 3
        const val FONT_TYPE_DIY = 4
        const val FONT_TYPE_JZ = 5

    }
}
