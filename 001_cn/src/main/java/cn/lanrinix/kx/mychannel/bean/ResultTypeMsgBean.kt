/*
 * Pairs an error code with its message; both default to empty.
 */
package cn.lanrinix.kx.mychannel.bean

data class ResultTypeMsgBean(
        var type: String? = "",//错误码
        var msg: String? = ""//错误信息

)
