/*
 * Data holder with a text field and two lists; all start empty, though two of them allow null.
 */
package cn.lanrinix.kx.order.bean

data class ShoppingCartPostBean(
    var vcBzxx: String? = "",

    var jlxxList: MutableList<String> = ArrayList(),

    var gmxxList: MutableList<ShoppingCartGoodAddressNumberBean>? = ArrayList()
)
