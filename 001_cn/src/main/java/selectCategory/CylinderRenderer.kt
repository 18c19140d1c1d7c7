package selectCategory

import android.content.Context
import android.graphics.Bitmap
import app.cylinder.CylinderMesh

/**
 * The tube of the 3D packaging preview, drawn from a [CylinderMesh]: its side with the first of
 * the surface's bitmaps (front), its bottom and top caps with the second and third.
 */
class CylinderRenderer(context: Context) : ModelRenderer(context) {
    val mesh = CylinderMesh()
    override val bitmaps: List<Bitmap>
        get() = mesh.bitmaps

    /** The radius is [scale]; the tube's diameter is [height] (the caps' width) and its height [width] (the front's). */
    fun setSizes(scale: Float, height: Float, width: Float) {
        mesh.create(scale, height, width)
    }

    override fun onResult(bitmaps: List<Bitmap>) {
        mesh.setBitmaps(bitmaps)
        reloadTextures()
    }

    override fun keepRotation() {
        mesh.setSideVertices(helper.transformVertices(mesh.mCylinderSideVertexFloat))
        mesh.setBottomVertices(helper.transformVertices(mesh.mCylinderBottomVertexFloat))
        mesh.setTopVertices(helper.transformVertices(mesh.mCylinderTopVertexFloat))
    }

    override fun drawModel() {
        drawPart(mesh.mCylinderSideVertexFloat, mesh.mCylinderSideTextureFloat, 0)
        drawPart(mesh.mCylinderBottomVertexFloat, mesh.mCylinderBottomTextureFloat, 1)
        drawPart(mesh.mCylinderTopVertexFloat, mesh.mCylinderTopTextureFloat, 2)
    }
}
