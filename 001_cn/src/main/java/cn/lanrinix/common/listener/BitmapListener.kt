/*
 * Callback that receives a Bitmap once it is ready.
 */
package cn.lanrinix.common.listener

import android.graphics.Bitmap

interface BitmapListener {
    fun onBitmapReady(bitmap: Bitmap)
}
