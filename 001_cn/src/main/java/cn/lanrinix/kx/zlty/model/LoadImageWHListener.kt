/*
 * Callback interface whose single method receives an IntArray together with a Bitmap.
 */
package cn.lanrinix.kx.zlty.model

import android.graphics.Bitmap

interface LoadImageWHListener {

    fun loadImageWH(wh:IntArray,bitmap: Bitmap)
}
