package app.image

import android.graphics.Bitmap

/**
 * Bitmap获取回调
 */
interface BitmapCallback {
    /**
     * Bitmap获取开始
     */
    fun onStart()

    /**
     * Bitmap获取进度
     */
    fun onProgress(values: FloatArray, progress: Float)

    /**
     * Bitmap获取结果
     */
    fun onResult(bitmaps: List<Bitmap>)
}
