package cn.lanrinix.common.listener

import ga.i_2
import ka.c_2

/**
 * Default handler forwards the event to the layout's a() call, so implementers need not override
 * a.
 */
interface RefreshListener : c_2 {
    override fun a(refreshLayout: i_2) {
        refreshLayout.a()
    }
}
