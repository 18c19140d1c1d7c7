package selectCategory

import android.content.Context
import android.graphics.Bitmap

/**
 * The box of the 3D packaging preview: six faces in the order of the surface's bitmaps (front,
 * back, top, bottom, right, left), each a rectangle of two triangles with its bitmap upright as
 * seen from outside; the largest of the box's sizes is [scale] from the centre.
 */
class CubeRenderer(context: Context) : ModelRenderer(context) {
    var scale = 1f
        private set
    override var bitmaps: List<Bitmap> = ArrayList()
        private set
    /** Per face the vertices (x, y, z) of its two triangles. */
    var faces: List<FloatArray> = ArrayList()
        private set

    /** Corners per face, as the signs of x, y and z: top left, top right, bottom right, bottom left. */
    private val corners = intArrayOf(
        -1, 1, 1, 1, 1, 1, 1, -1, 1, -1, -1, 1,
        1, 1, -1, -1, 1, -1, -1, -1, -1, 1, -1, -1,
        -1, 1, -1, 1, 1, -1, 1, 1, 1, -1, 1, 1,
        -1, -1, 1, 1, -1, 1, 1, -1, -1, -1, -1, -1,
        1, 1, 1, 1, 1, -1, 1, -1, -1, 1, -1, 1,
        -1, 1, -1, -1, 1, 1, -1, -1, 1, -1, -1, -1
    )
    /** The triangles of a face: top left, bottom left, top right; top right, bottom left, bottom right. */
    private val order = intArrayOf(0, 3, 1, 1, 3, 2)
    private val coords = floatArrayOf(0f, 0f, 0f, 1f, 1f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)

    fun setSizes(scale: Float, height: Float, width: Float, depth: Float) {
        this.scale = scale
        val largest = maxOf(width, height, depth)
        val half = floatArrayOf(scale * width / largest, scale * height / largest, scale * depth / largest)
        faces = (0 until 6).map { face ->
            FloatArray(18) { i -> corners[face * 12 + order[i / 3] * 3 + i % 3] * half[i % 3] }
        }
    }

    override fun onResult(bitmaps: List<Bitmap>) {
        this.bitmaps = bitmaps
        reloadTextures()
    }

    override fun keepRotation() {
        faces = faces.map { helper.transformVertices(it) }
    }

    override fun drawModel() {
        faces.forEachIndexed { index, face -> drawPart(face, coords, index) }
    }
}
