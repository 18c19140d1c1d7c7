package cn.lanrinix.common.listener

fun interface ToggleListener {
    /**
     * Default body does nothing, so implementers need only handle reset.
     */
    fun onToggled(toggled: Boolean) {}
    fun onReset()
}
