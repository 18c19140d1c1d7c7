/*
 * Holds the display name, code and image resource id for one popup entry.
 */
package cn.lanrinix.common.widget.popup

data class PopupItemBean(
    var popupItemName: String? = "",
    var popupItemCode: String? = "",
    var popupItemImageId: Int = 0
)
