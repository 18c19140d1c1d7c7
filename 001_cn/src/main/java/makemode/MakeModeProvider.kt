package makemode

import cn.lanrinix.kx.mychannel.bean.KaxinMakeModeBean

/**
 * 当前制作模式：选择制作模式时记下所选模式，之后的制作页面和订单确认页面从这里读取。
 */
object MakeModeProvider {

    private var makeMode: KaxinMakeModeBean? = null

    /**
     * 记录所选模式
     */
    fun recordMode(mode: KaxinMakeModeBean?) {
        makeMode = mode
    }

    /**
     * Before any mode is recorded this is an empty bean, so callers can read its fields directly.
     */
    fun getMakeMode(): KaxinMakeModeBean {
        return makeMode ?: KaxinMakeModeBean()
    }
}
