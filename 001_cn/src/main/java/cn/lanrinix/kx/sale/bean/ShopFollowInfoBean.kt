/*
 * Carries an ocYhpdbm code and an ocZt state, and the companion holds the string values "0" to "3"
 * for that state.
 */
package cn.lanrinix.kx.sale.bean

data class ShopFollowInfoBean(
    var ocYhpdbm: String? = "",
    var ocZt: String? = ""
) {

    companion object {
        /**
         * 是否可以填写关注表单 0.否 1.是
         */
        const val OCZT_NOT_CAN_FOLLOW = "0"

        /**
         * The note above gives "1" as the 是 case.
         */
        const val OCZT_NOT_FOLLOW = "1"

        /**
         * 是否已经关注
         */
        const val OCZT_HAS_FOLLOW = "2"

        /**
         * 是否审核关注
         */
        const val OCZT_AUDIT_FOLLOW = "3"
    }

}
