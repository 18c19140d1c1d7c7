/*
 * Pulls media addresses out of HTML with one regex.
 */
package encoder

/**
 * 富文本上传前的处理：取出正文里图片和视频的地址（img、video 的 src，按出现顺序），作为附带文件列表。
 */
object ContentEncoder {

    /**
     * E.g. <IMG class="a" src='x.png'> yields x.png; an unquoted src is not matched.
     */
    private val SRC = Regex("<(?:img|video)\\b[^>]*?\\ssrc\\s*=\\s*[\"']([^\"']+)[\"']", RegexOption.IGNORE_CASE)

    @JvmStatic
    fun encode(html: String?): List<String> {
        if (html.isNullOrEmpty()) return ArrayList()
        return SRC.findAll(html).map { it.groupValues[1] }.toMutableList()
    }
}
