/*
 * Receives share results from ShareUtils and ignores them, whatever success is.
 */
package cn.lanrinix.kx.zlty.activity

import cn.lanrinix.common.manager.ShareUtils

internal class ShareStatusListener : ShareUtils.ShareResultListener {
    override fun onResult(success: Boolean) {
    }
}
