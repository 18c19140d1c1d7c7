/*
 * Shows a cylinder on an OpenGL ES 3 surface that redraws only on request, and maps a
 * customisation bean's items to the renderer's height and width.
 */
package cn.lanrinix.kx.opengl.view

import android.content.Context
import android.util.AttributeSet

import cn.lanrinix.kx.sale.bean.SaleGoodDingZhiBean
import selectCategory.CylinderRenderer

class MyGLSurfaceViewCylinder @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseGlSurfaceView(context, attrs) {
    private var cylinderRenderer: CylinderRenderer? = null

    init {
        setEGLContextClientVersion(3)
        cylinderRenderer = CylinderRenderer(context)
        setRenderer(cylinderRenderer)
        renderMode = RENDERMODE_WHEN_DIRTY
        setBitmapRenderer(cylinderRenderer)
    }

    fun applySizes(scale: Float, bean: SaleGoodDingZhiBean) {
        var height = 0f
        var width = 0f
        // The front item's nHeight becomes the width, and any other item's nWidth becomes the
        // height, with the last one winning. For example, front nHeight 120 and side nWidth 300
        // give height 300 and width 120.
        for (item in bean.itemList) {
            if (item.ocWz == "front") {
                width = item.getnHeight().toFloat()
            } else {
                height = item.getnWidth().toFloat()
            }
        }
        cylinderRenderer?.setSizes(scale, height, width)
    }
}
