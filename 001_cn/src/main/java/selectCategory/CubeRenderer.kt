package selectCategory

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import app.image.BitmapCallback
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Stand-in for the box renderer of the 3D packaging preview: it keeps the box sizes, the face
 * bitmaps and the rotation the surface hands it, and only clears the frame (it draws no box).
 */
class CubeRenderer(private val context: Context) : GLSurfaceView.Renderer, BitmapCallback {
    var scale = 1f
        private set
    var height = 0f
        private set
    var width = 0f
        private set
    var depth = 0f
        private set
    var bitmaps: List<Bitmap> = ArrayList()
        private set
    var axis = floatArrayOf(0f, 0f, 1f)
        private set
    var angle = 0f
        private set

    fun setSizes(scale: Float, height: Float, width: Float, depth: Float) {
        this.scale = scale
        this.height = height
        this.width = width
        this.depth = depth
    }

    override fun onStart() {
        angle = 0f
    }

    override fun onProgress(values: FloatArray, progress: Float) {
        axis = values
        angle = progress
    }

    override fun onResult(bitmaps: List<Bitmap>) {
        this.bitmaps = bitmaps
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        GLES20.glClearColor(1f, 1f, 1f, 1f)
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
    }
}
