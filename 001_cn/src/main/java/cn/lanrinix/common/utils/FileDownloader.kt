package cn.lanrinix.common.utils

import cn.lanrinix.common.listener.DownloadListener
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * 文件下载: writes a URL or a stream to a file and reports to a DownloadListener.
 */
object FileDownloader {
    private val executor = Executors.newCachedThreadPool()

    /** Set to stop the downloads that are running; each new download clears it. */
    @Volatile
    private var cancelled = false

    fun setCancelled(cancelled: Boolean) {
        this.cancelled = cancelled
    }

    /** Downloads in the background, replacing an existing file. */
    fun download(file: File, url: String, listener: DownloadListener?) {
        downloadAsync(file, url, true, listener)
    }

    /**
     * Downloads in the background. With overwrite unset an existing file is kept and reported as
     * complete.
     */
    fun downloadAsync(file: File, url: String, overwrite: Boolean, listener: DownloadListener?) {
        cancelled = false
        executor.execute { downloadFile(file, url, overwrite, listener) }
    }

    /**
     * Downloads on the calling thread; true when the file was written completely. A failure or a
     * cancel removes the partial file.
     */
    fun downloadFile(file: File, url: String, overwrite: Boolean, listener: DownloadListener?): Boolean {
        if (file.exists()) {
            if (!overwrite) {
                listener?.onComplete()
                return true
            }
            file.delete()
        }
        var connection: HttpURLConnection? = null
        return try {
            connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 15000
            connection.readTimeout = 30000
            val code = connection.responseCode
            if (code != HttpURLConnection.HTTP_OK) {
                listener?.onError(code.toString(), "下载失败")
                return false
            }
            listener?.onTotalSize(connection.contentLengthLong)
            connection.inputStream.use { writeStream(file, it, listener) }
        } catch (e: Exception) {
            e.printStackTrace()
            file.delete()
            listener?.onError("", e.message ?: "下载失败")
            false
        } finally {
            connection?.disconnect()
        }
    }

    /**
     * Writes the stream to the file on the calling thread; true when it was written completely,
     * false (and the file removed) when cancelled.
     */
    fun writeStream(file: File, input: InputStream, listener: DownloadListener?): Boolean {
        file.parentFile?.mkdirs()
        var written = 0L
        FileOutputStream(file).use { out ->
            val buffer = ByteArray(8192)
            while (true) {
                if (cancelled) {
                    out.close()
                    file.delete()
                    listener?.onCancel()
                    return false
                }
                val read = input.read(buffer)
                if (read == -1) break
                out.write(buffer, 0, read)
                written += read
                listener?.onProgress(written)
            }
        }
        listener?.onComplete()
        return true
    }
}
