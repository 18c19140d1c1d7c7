package cn.lanrinix.common.listener

import ga.i_2
import ka.b_2

/**
 * Default handler forwards the event to the layout's e() call, so implementers need not override
 * a.
 */
interface RefreshLoadListener : b_2 {
    override fun a(refreshLayout: i_2) {
        refreshLayout.e()
    }
}
