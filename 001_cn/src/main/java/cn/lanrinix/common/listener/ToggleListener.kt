package cn.lanrinix.common.listener

fun interface ToggleListener {
    /**
     * Default body does nothing, so implementers need only handle onGranted. permanently is true
     * only when the request was denied for good and the user confirmed the tip dialog.
     */
    fun onDenied(permanently: Boolean) {}
    fun onGranted()
}
