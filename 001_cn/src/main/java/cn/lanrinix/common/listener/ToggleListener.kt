package cn.lanrinix.common.listener

interface ToggleListener {
    /**
     * Default body does nothing, so implementers need only handle reset.
     */
    fun onToggled(toggled: Boolean) {}
    fun onReset()
}
