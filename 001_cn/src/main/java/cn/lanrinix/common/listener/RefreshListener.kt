package cn.lanrinix.common.listener

import com.scwang.smart.refresh.layout.api.RefreshLayout
import ka.c_2

/**
 * Default handler forwards the event to the layout's a() call, so implementers need not override
 * a.
 */
interface RefreshListener : c_2 {
    override fun a(refreshLayout: RefreshLayout) {
        refreshLayout.a()
    }
}
