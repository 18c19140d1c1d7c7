/*
 * Generates flat float arrays for a textured, upright cylinder: a side wall made of triangles,
 * plus top and bottom discs built as triangle fans. Each part has xyz positions and matching uv
 * texture coordinates. Calling create fixes the size, fills the side through buildSideMesh, and
 * fills both caps through buildCapMeshes, which runs fillCap once per cap with the height sign
 * flipped. The arrays are lateinit and the counts are zero until create runs, so reading them
 * earlier throws or gives zero.
 */
package app.cylinder

import android.graphics.Bitmap
import kotlin.math.PI
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin

class CylinderMesh() {
    /**
     * Positions are packed as x, y, z per vertex; the texture array beside each holds u, v per
     * vertex in the same order.
     */
    lateinit var mCylinderSideVertexFloat: FloatArray
        private set
    lateinit var mCylinderSideTextureFloat: FloatArray
        private set
    lateinit var mCylinderTopVertexFloat: FloatArray
        private set
    lateinit var mCylinderTopTextureFloat: FloatArray
        private set
    lateinit var mCylinderBottomVertexFloat: FloatArray
        private set
    lateinit var mCylinderBottomTextureFloat: FloatArray
        private set
    /**
     * Set by the build steps; topVertexCount also sizes the bottom cap.
     */
    var sideVertexCount: Int = 0
        private set
    var topVertexCount: Int = 0
        private set
    /**
     * Holds factorX from the last create call and is passed to the caps as their radius, so the
     * caps and the side share one radius.
     */
    private var scale = 1.0f
    var bitmaps: List<Bitmap> = arrayListOf()
        private set

    // Each segment of the side emits six vertices (two triangles).
    private fun buildSideMesh(A: Float, B: Float, L: Float, D: Int) {
        // A times B gives the radius, and the wall spans from -y to y, which is half of L scaled
        // by A on each side of the origin.
        val radius = A * B
        val y = L * A * 0.5f
        val stepDeg = 360.0f / D.toFloat()
        sideVertexCount = D * 3 * 4
        mCylinderSideVertexFloat = FloatArray(sideVertexCount * 3)
        mCylinderSideTextureFloat = FloatArray(sideVertexCount * 2)
        var i = 0
        var j = 0
        var deg = 0f
        // Walks the circle in equal steps; with D = 360 each step is exactly 1 degree, so 360
        // segments are built. Positions use x = -r sin and z = -r cos, so angle 0 sits at (0, y,
        // -r) and 90 degrees at (-r, y, 0).
        while (ceil(deg.toDouble()) < 360.0) {
            val rad0 = Math.toRadians(deg.toDouble())
            deg += stepDeg
            val rad1 = Math.toRadians(deg.toDouble())

            // The first triangle is top rad0, top rad1, bottom rad0; the second is bottom rad0,
            // bottom rad1, top rad1, so the two share the diagonal between top rad1 and bottom
            // rad0.
            mCylinderSideVertexFloat[i++] = (-radius * sin(rad0)).toFloat()
            mCylinderSideVertexFloat[i++] = y
            mCylinderSideVertexFloat[i++] = (-radius * cos(rad0)).toFloat()
            // u runs from 0 to 1 as the angle goes round once; v is 0 on the top edge and 1 on the
            // bottom edge.
            mCylinderSideTextureFloat[j++] = (rad0 / (PI * 2.0)).toFloat()
            mCylinderSideTextureFloat[j++] = 0.0f

            mCylinderSideVertexFloat[i++] = (-radius * sin(rad1)).toFloat()
            mCylinderSideVertexFloat[i++] = y
            mCylinderSideVertexFloat[i++] = (-radius * cos(rad1)).toFloat()
            mCylinderSideTextureFloat[j++] = (rad1 / (PI * 2.0)).toFloat()
            mCylinderSideTextureFloat[j++] = 0.0f

            mCylinderSideVertexFloat[i++] = (-radius * sin(rad0)).toFloat()
            mCylinderSideVertexFloat[i++] = -y
            mCylinderSideVertexFloat[i++] = (-radius * cos(rad0)).toFloat()
            mCylinderSideTextureFloat[j++] = (rad0 / (PI * 2.0)).toFloat()
            mCylinderSideTextureFloat[j++] = 1.0f

            mCylinderSideVertexFloat[i++] = (-radius * sin(rad0)).toFloat()
            mCylinderSideVertexFloat[i++] = -y
            mCylinderSideVertexFloat[i++] = (-radius * cos(rad0)).toFloat()
            mCylinderSideTextureFloat[j++] = (rad0 / (PI * 2.0)).toFloat()
            mCylinderSideTextureFloat[j++] = 1.0f

            mCylinderSideVertexFloat[i++] = (-radius * sin(rad1)).toFloat()
            mCylinderSideVertexFloat[i++] = -y
            mCylinderSideVertexFloat[i++] = (-radius * cos(rad1)).toFloat()
            mCylinderSideTextureFloat[j++] = (rad1 / (PI * 2.0)).toFloat()
            mCylinderSideTextureFloat[j++] = 1.0f

            mCylinderSideVertexFloat[i++] = (-radius * sin(rad1)).toFloat()
            mCylinderSideVertexFloat[i++] = y
            mCylinderSideVertexFloat[i++] = (-radius * cos(rad1)).toFloat()
            mCylinderSideTextureFloat[j++] = (rad1 / (PI * 2.0)).toFloat()
            mCylinderSideTextureFloat[j++] = 0.0f
        }
    }

    private fun buildCapMeshes(A: Float, B: Float, L: Float, D: Int) {
        // Each fan slice has three vertices, so each cap uses D * 3; the bottom cap has the same
        // counts and radius and only negates the height.
        topVertexCount = D * 3
        mCylinderTopVertexFloat = FloatArray(topVertexCount * 3)
        mCylinderTopTextureFloat = FloatArray(topVertexCount * 2)
        fillCap(mCylinderTopVertexFloat, mCylinderTopTextureFloat, A, B, L, D)

        mCylinderBottomVertexFloat = FloatArray(topVertexCount * 3)
        mCylinderBottomTextureFloat = FloatArray(topVertexCount * 2)
        fillCap(mCylinderBottomVertexFloat, mCylinderBottomTextureFloat, A, B, -L, D)
    }

    // Builds a triangle fan around the cap's center at height y.
    private fun fillCap(
        vertices: FloatArray,
        textures: FloatArray,
        A: Float,
        B: Float,
        y: Float,
        D: Int
    ) {
        val radius = A * B
        val stepDeg = 360.0f / D.toFloat()
        var i = 0
        var j = 0
        var deg = 0f
        while (ceil(deg.toDouble()) < 360.0) {
            val rad0 = Math.toRadians(deg.toDouble())
            deg += stepDeg
            val rad1 = Math.toRadians(deg.toDouble())

            // Center vertex of every slice, mapped to the middle of the texture.
            vertices[i++] = 0.0f
            vertices[i++] = y
            vertices[i++] = 0.0f
            textures[j++] = 0.5f
            textures[j++] = 0.5f

            vertices[i++] = (-radius * sin(rad0)).toFloat()
            vertices[i++] = y
            vertices[i++] = (-radius * cos(rad0)).toFloat()
            // The rim maps onto a circle of radius 0.5 in texture space using the same sin and cos
            // as the position, so angle 0 gives uv (0.5, 0).
            textures[j++] = (0.5 - 0.5 * sin(rad0)).toFloat()
            textures[j++] = (0.5 - 0.5 * cos(rad0)).toFloat()

            vertices[i++] = (-radius * sin(rad1)).toFloat()
            vertices[i++] = y
            vertices[i++] = (-radius * cos(rad1)).toFloat()
            textures[j++] = (0.5 - 0.5 * sin(rad1)).toFloat()
            textures[j++] = (0.5 - 0.5 * cos(rad1)).toFloat()
        }
    }

    fun create(factorX: Float, factorY: Float, unitScale: Float) {
        scale = factorX
        // Example: factorX 2, factorY 4 and unitScale 1 give L = 1, so the side has radius 2 and
        // spans y from -0.5 to 0.5. The caps land at those same heights because L is halved here,
        // while buildSideMesh halves it internally.
        val L = unitScale * factorX * 2.0f / factorY
        val divisions = 360
        val cylinderRadius = 1.0f
        buildSideMesh(cylinderRadius, factorX, L, divisions)
        buildCapMeshes(cylinderRadius, scale, L * 0.5f, divisions)
    }

    /** @noinspection unused
     */
    fun setBottomVertices(newVertex: FloatArray) {
        mCylinderBottomVertexFloat = newVertex
    }

    /**
     * Like the other vertex setters, this swaps the array reference only; the vertex count and
     * texture array stay as create left them, so a new array should match their layout and length.
     */
    fun setSideVertices(newVertex: FloatArray) {
        mCylinderSideVertexFloat = newVertex
    }

    fun setTopVertices(newVertex: FloatArray) {
        mCylinderTopVertexFloat = newVertex
    }

    fun setBitmaps(list: List<Bitmap>) {
        // The list is stored as given, not copied.
        bitmaps = list
    }

    companion object
}
