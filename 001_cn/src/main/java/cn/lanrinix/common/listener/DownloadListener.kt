package cn.lanrinix.common.listener

/**
 * 文件下载回调; each callback may come on the download thread. A listener overrides only those it
 * needs.
 */
interface DownloadListener {
    /** The length of the file, once the server has told it. */
    fun onTotalSize(totalSize: Long) {}

    /** The bytes written so far. */
    fun onProgress(progress: Long) {}

    fun onComplete() {}

    fun onCancel() {}

    fun onError(code: String, msg: String) {}
}
