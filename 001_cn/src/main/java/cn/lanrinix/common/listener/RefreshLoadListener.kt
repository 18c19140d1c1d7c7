package cn.lanrinix.common.listener

import com.scwang.smart.refresh.layout.api.RefreshLayout
import ka.b_2

/**
 * Default handler forwards the event to the layout's e() call, so implementers need not override
 * a.
 */
interface RefreshLoadListener : b_2 {
    override fun a(refreshLayout: RefreshLayout) {
        refreshLayout.e()
    }
}
