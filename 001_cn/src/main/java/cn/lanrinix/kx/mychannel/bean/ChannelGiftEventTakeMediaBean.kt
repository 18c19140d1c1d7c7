/*
 * Holds one gift event media item: text plus image, sound or video paths. Every field is nullable
 * and defaults to an empty string.
 */
package cn.lanrinix.kx.mychannel.bean

data class ChannelGiftEventTakeMediaBean(
    var vcTpwjlj: String? = "", // 图片文件路径
    var vcWznr: String? = "", // 文字内容
    var vcYxwjwh: String? = "", // 音效文件
    var ocLx: String? = "", //类型
    var vcSpwjlj: String? = "" //视频文件
) {
    companion object {
        /**
         * The type codes are two-character strings, so ocLx must be compared as text.
         */
        const val OCLX_IMAGE = "01" //类型【图片】
        const val OCLX_VIDEO = "02" //类型【视频】
    }
}
