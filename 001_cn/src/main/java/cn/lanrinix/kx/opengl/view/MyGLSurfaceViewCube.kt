package cn.lanrinix.kx.opengl.view

import android.content.Context
import android.util.AttributeSet

import cn.lanrinix.kx.sale.bean.SaleGoodDingZhiBean
import selectCategory.CubeRenderer

class MyGLSurfaceViewCube @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseGlSurfaceView(context, attrs) {
    private var renderer2: CubeRenderer? = null

    init {
        setEGLContextClientVersion(3)
        renderer2 = CubeRenderer(context)
        setRenderer(renderer2)
        renderMode = RENDERMODE_WHEN_DIRTY
        setRenderer2(renderer2)
    }

    fun applySizes(scale: Float, bean: SaleGoodDingZhiBean) {
        var width = 0f
        var height = 0f

        var width2 = 0f
        for (item in bean.itemList) {
            // Later matches overwrite earlier ones, so with several "front" or "left" entries the
            // last one wins; a side that is missing leaves its size at 0.
            if (item.ocWz == "front") {
                height = item.getnHeight().toFloat()
                width = item.getnWidth().toFloat()
            } else if (item.ocWz == "left") {
                width2 = item.getnWidth().toFloat()
            }
        }
        // Height comes before width here, the reverse of how they are read above.
        renderer2?.setSizes(scale, height, width, width2)
    }
}
