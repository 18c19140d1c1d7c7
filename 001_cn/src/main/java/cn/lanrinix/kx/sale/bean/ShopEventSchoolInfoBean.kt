/*
 * Pairs a code with a name, with equality resting on ocZybm alone.
 */
package cn.lanrinix.kx.sale.bean

data class ShopEventSchoolInfoBean(
    var ocZybm: String? = "",
    var vcZymc: String? = ""
) {

    override fun equals(other: Any?): Boolean {
        // Two beans with the same ocZybm compare equal even when their vcZymc differ.
        return other is ShopEventSchoolInfoBean && other.ocZybm == this.ocZybm
    }

    // Only ocZybm takes part, matching equals
    override fun hashCode(): Int {
        return ocZybm?.hashCode() ?: 0
    }

}
