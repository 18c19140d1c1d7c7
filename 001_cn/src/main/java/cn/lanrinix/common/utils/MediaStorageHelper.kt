/*
 * Exports the app's files to shared storage and hands out the app's working folders.
 * saveExcelFile, savePdf and saveZip delete a file under 1000 bytes instead of exporting it.
 * Otherwise, below Android Q, they copy it through exportFile to a file under KaXin on external
 * storage and then media-scan it. From Q on, they insert a MediaStore Downloads row and copy into
 * its content Uri with copyFileToUri. saveImage applies the same size check, then always goes
 * through exportFile with a Uri from getImageUri. Every copy runs on BackgroundRunner's one
 * background thread, so copies happen one after another in call order. The folder getters build on
 * getFilesRoot or getCacheRoot and return paths ending in a separator; file pickers and video
 * metadata readers are also here.
 */
package cn.lanrinix.common.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Environment.DIRECTORY_DOWNLOADS
import android.os.Environment.DIRECTORY_PICTURES
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.application.CustomApplication
import cn.lanrinix.common.utils.BackgroundRunner.ktxRunOnBgSingle
import cn.lanrinix.common.utils.BackgroundRunner.ktxRunOnUi
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * A Kotlin object, so there is one instance; Java callers reach it through the instance field or
 * getInstance(), and both give that same object.
 */
object MediaStorageHelper {
    @JvmField
    val instance: MediaStorageHelper = this

    fun getInstance(): MediaStorageHelper = this

    /**
     * 将文件复制到uri对应的路径,完成后通知媒体库扫描
     *
     * @param oldPath 存入的
     * @param uri     选择导出的uri(非法的uri会导致无法导出)
     * @param isDeleteOldFile 是否删除存储文件
     */
    private fun exportFile(oldPath: String, uri: Uri?, isDeleteOldFile: Boolean) {
        // The path is resolved on the calling thread; only the copy and the scan are deferred.
        val newPath =
            UriUtils.getPath(CustomApplication.getInstance().applicationContext, uri)
        // The copy is queued behind any earlier background blocks, and the scan is posted to the
        // main thread only after the copy has returned, so the scanner sees the finished file.
        ktxRunOnBgSingle {
            copyFile(oldPath, newPath, isDeleteOldFile)
            ktxRunOnUi {
                scanMediaFile(CustomApplication.getInstance().applicationContext, File(newPath))
            }
        }
    }

    /**
     * Size check first: a file reported under 1000 bytes, e.g. 999, is deleted and nothing is
     * exported; one of 1000 bytes or more is exported and the source is kept.
     */
    private fun saveToDownloads(oldPath: String, fileName: String, mimeType: String) {
        val dest = File(oldPath)
        val size = getFileSize(dest)
        if (size < 1000) {
            if (dest.exists()) {
                dest.delete()
            }
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                exportFile(oldPath, getLegacyDownloadUri(fileName, "KxDownload"), false)
            } else {
                // Creates the Downloads row on the calling thread; when the insert gives null, the
                // queued block below copies nothing.
                val uri =
                    insertDownloadUri(fileName, DIRECTORY_DOWNLOADS + File.separator + "KaXin", mimeType)
                ktxRunOnBgSingle {
                    if (uri != null) {
                        copyFileToUri(oldPath, uri, false)
                    }
                }
            }
        }
    }


    /**
     * Copies in 1 KB chunks to the stream the content resolver opens for the Uri. A missing source
     * does nothing, any exception is logged and swallowed, and with del set the source is deleted
     * only after both streams are closed.
     */
    private fun copyFileToUri(oldPath: String, uri: Uri, del: Boolean = false) {
        try {
            val oldfile = File(oldPath)
            if (oldfile.exists()) {
                val inStream = FileInputStream(oldPath)
                var outStream: OutputStream? = null
                val resolver: ContentResolver =
                    CustomApplication.getInstance().applicationContext.contentResolver
                outStream = resolver.openOutputStream(uri)
                val buffer = ByteArray(1024)
                var read: Int
                while (inStream.read(buffer).also { read = it } != -1) {
                    outStream?.write(buffer, 0, read)
                }
                inStream.close()
                outStream?.close()
                if (del) {
                    oldfile.delete()
                }
            }
        } catch (e: Exception) {
            Log.e("TAG", "Exception: " + e.message)

            e.printStackTrace()
        }
    }

    /**
     * Same chunked copy as copyFileToUri but to a plain file path; the source is removed
     * afterwards only when del is set.
     */
    private fun copyFile(oldPath: String, newPath: String, del: Boolean) {
        try {
            val oldfile = File(oldPath)
            if (oldfile.exists()) {
                val inStream = FileInputStream(oldPath) //读入原文件
                val fs = FileOutputStream(newPath)
                val buffer = ByteArray(1024)
                var read: Int
                while (inStream.read(buffer).also { read = it } != -1) {
                    fs.write(buffer, 0, read)
                }
                inStream.close()
                fs.close()
                if (del) {
                    oldfile.delete()
                }
            }
        } catch (e: Exception) {
            Log.e("TAG", "Exception: " + e.message)

            e.printStackTrace()
        }
    }

    /**
     * Uses the app's external cache folder while external storage is mounted, else the internal
     * cache folder.
     */
    private fun getCacheRoot(context: Context): String? {
        return if (isExternalStorageMounted) context.externalCacheDir?.absolutePath else context.cacheDir.absolutePath
    }

    /**
     * Only for versions below Q; from Q on it gives null. It makes the KaXin/<subdirectory> folder
     * under the external storage root, e.g. KaXin/KxDownload, and returns a file Uri for fileName
     * inside it.
     */
    private fun getLegacyDownloadUri(fileName: String, subdirectory: String): Uri? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return null
        }
        val dir =
            File(Environment.getExternalStorageDirectory().absolutePath + File.separator + "KaXin" + File.separator + subdirectory)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return Uri.fromFile(File(dir, fileName))
    }

    private fun getImageUri(fileName: String): Uri? {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            getLegacyDownloadUri(fileName, "KxImages")
        } else {
            insertImageUri(fileName, DIRECTORY_PICTURES + File.separator + "KaXin")
        }
    }

    /**
     * Like getCacheRoot but for the app's files folder: the external one while storage is mounted,
     * the internal one otherwise.
     */
    private fun getFilesRoot(context: Context): String? {
        return if (isExternalStorageMounted) context.getExternalFilesDir("")?.absolutePath else context.filesDir.absolutePath
    }


    /**
     * Gives null below Q or for an empty relative path. Otherwise it inserts a Downloads row with
     * the given name, MIME type and relative folder and returns its content Uri, which can be null
     * when the insert fails.
     */
    private fun insertDownloadUri(imageName: String, relativePath: String, mimeType: String): Uri? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null
        }
        if (TextUtils.isEmpty(relativePath)) {
            return null
        }
        val resolver: ContentResolver =
            CustomApplication.getInstance().contentResolver
        val storeImageContentValues = ContentValues()
        // 文件名称
        storeImageContentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName)
        storeImageContentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        storeImageContentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
        val external: Uri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
        return resolver.insert(external, storeImageContentValues)
    }

    private fun insertImageUri(imageName: String, relativePath: String, mimeType: String = "image/*"): Uri? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null
        }
        if (TextUtils.isEmpty(relativePath)) {
            return null
        }
        val resolver: ContentResolver =
            CustomApplication.getInstance().contentResolver
        val storeImageContentValues = ContentValues()
        // 文件名称
        storeImageContentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName)
        storeImageContentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        storeImageContentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
        val external: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        return resolver.insert(external, storeImageContentValues)
    }

    /**
     * Decides for getCacheRoot and getFilesRoot whether the external app folders are used.
     */
    val isExternalStorageMounted: Boolean
        get() = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

    fun pickAudio(launcher: ActivityResultLauncher<Intent?>) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.setType("*/*")
        // 筛选,只显示mp3文件
        val mimetypes = arrayOf("audio/mpeg")
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes)
        launcher.launch(intent)
    }

    /**
     * Same pick as pickAudio, but the result arrives in the activity's onActivityResult under
     * request code req.
     */
    fun pickAudioForResult(context: BaseFragmentActivity, req: Int) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.setType("*/*")
        // 筛选,只显示mp3文件
        val mimetypes = arrayOf("audio/mpeg")
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes)
        context.startActivityForResult(intent, req)
    }

    fun pickExcelForResult(context: BaseFragmentActivity, req: Int) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.setType("*/*")
        // 筛选,只显示xls文件
        val mimetypes = arrayOf("application/vnd.ms-excel")
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes)
        context.startActivityForResult(intent, req)
    }

    /**
     * Picker limited to image/tiff; the result is delivered under request code req.
     */
    fun pickTiffForResult(context: BaseFragmentActivity, req: Int) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.setType("*/*")
        // 筛选,只显示tiff文件
        val mimetypes = arrayOf("image/tiff")
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes)
        context.startActivityForResult(intent, req)
    }

    /**
     * Two MIME types are listed so zip files are offered under either of the names they are
     * commonly typed with.
     */
    fun pickZipForResult(context: BaseFragmentActivity, req: Int) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.setType("*/*")
        // 筛选,只显示zip文件
        val mimetypes = arrayOf("application/x-zip-compressed", "application/zip")
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes)
        context.startActivityForResult(intent, req)
    }


    /**
     * 导出Excel文件到下载目录,过小的文件直接删除
     */
    fun saveExcelFile(oldPath: String) {
        val dest: File = File(oldPath)
        val size: Long = getFileSize(dest)
        if (size < 1000) {
            if (dest.exists()) {
                dest.delete()
            }
        } else {
            var name: String
            //获取文件名称
            if (oldPath.contains("/")) {
                name = oldPath.substring(oldPath.lastIndexOf("/") + 1)
            } else {
                name = DateFormatUtil.currentMillis().toString() + ".xls"
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                exportFile(oldPath, getLegacyDownloadUri(name, "KxDownload"), false)
            } else {
                val uri =
                    insertDownloadUri(
                        name,
                        DIRECTORY_DOWNLOADS + File.separator + "KaXin",
                        "application/vnd.ms-excel"
                    )
                // On Q and above the source file is left in place after copying.
                ktxRunOnBgSingle {
                    if (uri != null) {
                        copyFileToUri(oldPath, uri)
                    }
                }
            }
        }
    }

    /**
     * The name is the current milliseconds plus ".jpg". isDeleteOldFile is true here, so the
     * source is deleted once it has been copied.
     */
    fun saveImage(oldPath: String) {
        val dest: File = File(oldPath)
        val size: Long = getFileSize(dest)
        if (size < 1000) {
            if (dest.exists()) {
                dest.delete()
            }
        } else {
            val name: String = System.currentTimeMillis().toString() + ".jpg"
            val uri: Uri? = getImageUri(name)
            exportFile(oldPath, uri, true)
        }
    }

    /**
     * The name is the current milliseconds plus ".pdf"; the 1000-byte rule and the version split
     * are saveToDownloads'.
     */
    fun savePdf(oldPath: String) {
        val name: String = System.currentTimeMillis().toString() + ".pdf"
        saveToDownloads(oldPath, name, "application/pdf")
    }

    /**
     * The exported name is "kaxin" + name + ".zip", e.g. "abc" gives "kaxinabc.zip"; a null or
     * empty name is replaced by the current milliseconds.
     */
    fun saveZip(oldPath: String, name: String?) {
        var name: String? = name
        name =
            "kaxin" + (if (TextUtils.isEmpty(name)) System.currentTimeMillis().toString() else name) + ".zip"
        val file = File(name)
        if (file.exists()) {
            file.delete()
        }
        saveToDownloads(oldPath, name, "application/zip")
    }


    /**
     * Asks the system media scanner to index the path so gallery and file apps list it. The MIME
     * type is passed as null, leaving the scanner to infer it, and no completion callback is
     * given.
     */
    fun scanMediaFile(context: Context, file: File) {
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
    }

    /**
     * 保存bitmap到本地
     */
    fun saveBitmap(context: Context, bitmap: Bitmap, fileName: String): File {
        val f = File(getVideoDir(context), fileName)
        if (f.exists()) {
            f.delete()
        }
        try {
            val out = BufferedOutputStream(
                FileOutputStream(f)
            )
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return f
    }

    /**
     * Each folder getter follows this pattern: mkdir makes only the last level when it is missing,
     * and the path ends in a separator so callers can append a file name, e.g. "<files
     * root>/Crash/".
     */
    fun getCrashDir(context: Context): String {
        val dir = File(getFilesRoot(context), "Crash")
        if (!dir.exists()) {
            dir.mkdir()
        }
        return dir.absolutePath + File.separator
    }

    /**
     * Lives under the cache root, unlike Crash, Images or Font, which sit under the files root.
     */
    fun getDownloadDir(context: Context): String {
        val dir = File(getCacheRoot(context), "KxDownload")
        if (!dir.exists()) {
            dir.mkdir()
        }
        return dir.absolutePath + File.separator
    }

    fun getImagesDir(context: Context): String {
        val dir = File(getFilesRoot(context), "Images")
        if (!dir.exists()) {
            dir.mkdir()
        }
        return dir.absolutePath + File.separator
    }

    /**
     * A null or missing file gives 0. Otherwise the count is what available() reports on a freshly
     * opened stream, which is closed again by use.
     */
    fun getFileSize(dest: File?): Long {
        if (dest == null) {
            return 0
        } else if (dest.exists()) {
            val available: Int = FileInputStream(dest).use { fis -> fis.available() }
            return available.toLong()
        }
        return 0
    }

    fun getFontDir(context: Context): String {
        val dir = File(getFilesRoot(context), "Font")
        if (!dir.exists()) {
            dir.mkdir()
        }
        return dir.absolutePath + File.separator
    }

    /**
     * Thumbnails go to the cache root in a folder named "Image.thumb".
     */
    fun getThumbDir(context: Context): String {
        val dir = File(getCacheRoot(context), "Image.thumb")
        if (!dir.exists()) {
            dir.mkdir()
        }
        return dir.absolutePath + File.separator
    }

    fun getTempDir(context: Context): String {
        val dir = File(getFilesRoot(context), "Temp")
        if (!dir.exists()) {
            dir.mkdir()
        }
        return dir.absolutePath + File.separator
    }

    fun getSceneDir(context: Context): String {
        val dir = File(getFilesRoot(context), "Scene")
        if (!dir.exists()) {
            dir.mkdir()
        }
        return dir.absolutePath + File.separator
    }

    fun getCachePicturesDir(context: Context): String {
        val dir = File(getCacheRoot(context), "Pictures")
        if (!dir.exists()) {
            dir.mkdir()
        }
        return dir.absolutePath + File.separator
    }

    fun getFilesPicturesDir(context: Context): String {
        val dir = File(getFilesRoot(context), "Pictures")
        if (!dir.exists()) {
            dir.mkdir()
        }
        return dir.absolutePath + File.separator
    }

    /**
     * Also the folder saveBitmap writes into.
     */
    fun getVideoDir(context: Context): String {
        val dir = File(getCacheRoot(context), "Video")
        if (!dir.exists()) {
            dir.mkdir()
        }
        return dir.absolutePath + File.separator
    }

    /**
     * The duration comes as text in milliseconds and is parsed to a Long. A missing key or any
     * exception leaves 0, and the retriever is released in every case.
     */
    fun getVideoDuration(videoPath: String?): Long {
        val media = MediaMetadataRetriever()
        var duration: Long = 0
        try {
            media.setDataSource(videoPath)
            val METADATA_KEY_DURATION: String? =
                media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            duration = METADATA_KEY_DURATION?.toLong()?.toLong() ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            media.release()
        }
        return duration
    }

    /**
     * getFrameAtTime takes microseconds, so 1 asks for the start of the video. OPTION_CLOSEST_SYNC
     * returns the sync frame nearest to it.
     */
    fun getVideoFrame(videoPath: String?): Bitmap? {
        val media = MediaMetadataRetriever()
        media.setDataSource(videoPath)
        return media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
    }

    fun getVoiceDir(context: Context): String {
        val dir = File(getCacheRoot(context), "Voice")
        if (!dir.exists()) {
            dir.mkdir()
        }
        return dir.absolutePath + File.separator
    }

    /**
     * Only the files root plus a separator; unlike the folder getters, it creates nothing.
     */
    fun getDiskPath(context: Context): String {
        return getFilesRoot(context) + File.separator
    }

    fun getDefaultDiskPath(context: Context): String {
        val dir = File(getFilesRoot(context), "KaXin")
        if (!dir.exists()) {
            dir.mkdir()
        }
        return dir.absolutePath + File.separator
    }

    fun getDataPath(context: Context): String {
        val dir = File(getFilesRoot(context), "Data")
        if (!dir.exists()) {
            dir.mkdir()
        }
        return dir.absolutePath + File.separator
    }

    /**
     * The cache root plus a separator, with no folder made.
     */
    fun getCachePath(context: Context): String {
        return getCacheRoot(context) + File.separator
    }

    fun getFilesPath(context: Context): String {
        return getFilesRoot(context) + File.separator
    }

}
