/*
 * Percent-encodes text as UTF-8 form data, treating null as empty.
 */
package cn.lanrinix.common.utils

import java.net.URLEncoder

/**
 * URL编码工具类
 */
object UrlEncoder {
    fun encode2(content: String?): String {
        return URLEncoder.encode(content ?: "", "UTF-8")
    }
}
