/*
 * Shows a cube on an OpenGL ES 3 surface that redraws only on request. applySizes turns the front
 * and left entries of a customisation bean into the renderer's height, width and depth.
 */
package cn.lanrinix.kx.opengl.view

import android.content.Context
import android.util.AttributeSet

import cn.lanrinix.kx.sale.bean.SaleGoodDingZhiBean
import selectCategory.CubeRenderer

class MyGLSurfaceViewCube @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseGlSurfaceView(context, attrs) {
    private var cubeRenderer: CubeRenderer? = null

    init {
        // GLSurfaceView needs the client version set before setRenderer. renderMode can only be
        // set after setRenderer, so these steps must stay in this order.
        setEGLContextClientVersion(3)
        cubeRenderer = CubeRenderer(context)
        setRenderer(cubeRenderer)
        renderMode = RENDERMODE_WHEN_DIRTY
        setBitmapRenderer(cubeRenderer)
    }

    fun applySizes(scale: Float, bean: SaleGoodDingZhiBean) {
        var width = 0f
        var height = 0f

        var depth = 0f
        // A later matching item overwrites an earlier one. If there is no front or left entry,
        // that size stays 0: a front of 200x300 with no left entry gives depth 0.
        for (item in bean.itemList) {
            if (item.ocWz == "front") {
                height = item.getnHeight().toFloat()
                width = item.getnWidth().toFloat()
            } else if (item.ocWz == "left") {
                depth = item.getnWidth().toFloat()
            }
        }
        cubeRenderer?.setSizes(scale, height, width, depth)
    }
}
