/*
 * Carries a partner's sales-qualification record as mutable, defaulted fields, plus fixed
 * two-digit string codes for apply status and partner level.
 */
package cn.lanrinix.kx.mychannel.bean

data class SaleQualificationPartnerInfoBean(
    var ocYhjb: String? = "",
    var vcYhjb: String? = "",
    var vcZjhhrJbmc: String? = "",
    var vcSqyhjb: String? = "",
    var ocSqyhjb: String? = "",
    var vcIaumc: String? = "",
    var vcHhrsqMsxx: String? = "",
    var ocSqzt: String? = "",
    var ocSqxxbm: String? = "",
    var vcHhrsqclxx: String? = "",
    var nMaxYxwjsl: Int = 0
) {
    // Accessors spelled with a lowercase "n" prefix, next to the generated getNMaxYxwjsl/setNMaxYxwjsl
    fun getnMaxYxwjsl(): Int = nMaxYxwjsl

    /**
     * Writes the same backing field as the generated setter.
     */
    fun setnMaxYxwjsl(nMaxYxwjsl: Int) {
        this.nMaxYxwjsl = nMaxYxwjsl
    }

    companion object {

        const val APPLY_STATUS_CAN = "00"
        const val APPLY_STATUS_APPLYING = "01"
        const val APPLY_STATUS_REFUSE = "03"
        const val APPLY_STATUS_APPLY_NO = "04"

        /**
         * Level codes reuse status values such as "00", so match a code only against its own set.
         */
        const val PARTNER_LEVEL_NONE = "00"
        const val PARTNER_LEVEL_1 = "01"
        const val PARTNER_LEVEL_2 = "02"
        const val PARTNER_LEVEL_3 = "03"
    }
}
