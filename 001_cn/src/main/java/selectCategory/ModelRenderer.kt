package selectCategory

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import app.image.BitmapCallback
import cn.lanrinix.kx.R
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import render.gl.GlRenderHelper

/**
 * What the two renderers of the 3D packaging preview share: the program from the shader
 * resources, one texture per bitmap of the model, and the rotation of the user's drag, which the
 * model's vertices keep when the drag ends (onStart, the surface's reset).
 */
abstract class ModelRenderer(context: Context) : GLSurfaceView.Renderer, BitmapCallback {
    protected val helper = GlRenderHelper(context)
    private var program = 0
    private var ratio = 1f
    private var textures: IntArray? = null
    var axis = floatArrayOf(0f, 0f, 1f)
        private set
    var angle = 0f
        private set

    /** The bitmaps of the model's parts, in the order that [drawPart] takes their indexes. */
    abstract val bitmaps: List<Bitmap>

    /** Draws each part of the model with [drawPart]. */
    protected abstract fun drawModel()

    /** Turns the model's vertices by the rotation last drawn ([GlRenderHelper.transformVertices]). */
    protected abstract fun keepRotation()

    /** New bitmaps: their textures are made at the next frame. */
    protected fun reloadTextures() {
        textures = null
    }

    override fun onStart() {
        if (bitmaps.isNotEmpty()) {
            keepRotation()
        }
        angle = 0f
    }

    override fun onProgress(values: FloatArray, progress: Float) {
        axis = values
        angle = progress
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        GLES20.glClearColor(1f, 1f, 1f, 1f)
        GLES20.glEnable(GLES20.GL_DEPTH_TEST)
        program = helper.linkProgram(
            helper.createShaderFromResource(GLES20.GL_VERTEX_SHADER, R.raw.model_vertex),
            helper.createShaderFromResource(GLES20.GL_FRAGMENT_SHADER, R.raw.model_fragment)
        )
        textures = null
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        ratio = width.toFloat() / height
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
        GLES20.glUseProgram(program)
        // Every frame sets the model matrix, which keepRotation reads once a drag ends.
        helper.setRotation(axis, angle)
        helper.updateMvpMatrix(program, ratio)
        if (bitmaps.isEmpty()) return
        if (textures == null) textures = helper.loadTextures(bitmaps)
        drawModel()
    }

    /** Draws triangles: vertices as x, y, z and texture coordinates as u, v, in the texture of bitmap [index]. */
    protected fun drawPart(vertices: FloatArray, coords: FloatArray, index: Int) {
        val position = GLES20.glGetAttribLocation(program, "vPosition")
        val coord = GLES20.glGetAttribLocation(program, "vCoord")
        GLES20.glEnableVertexAttribArray(position)
        GLES20.glVertexAttribPointer(position, 3, GLES20.GL_FLOAT, false, 0, helper.createFloatBuffer(vertices))
        GLES20.glEnableVertexAttribArray(coord)
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 0, helper.createFloatBuffer(coords))
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures!![index])
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertices.size / 3)
    }
}
