/*
 * Turns touch drags into rotation input for a BitmapCallback renderer. ACTION_DOWN records the
 * start point. Each ACTION_MOVE derives an axis perpendicular to the drag and an angle scaled to
 * the view's diagonal, then sends both to onProgress. ACTION_UP posts a reset to a zero angle 50
 * ms later. setImagePath hands bitmaps to the renderer and cycles onPause/onResume.
 */
package cn.lanrinix.kx.opengl.view

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.MotionEvent
import app.image.BitmapCallback
import kotlin.math.sqrt

open class BaseGlSurfaceView : GLSurfaceView {
    private var renderer: BitmapCallback? = null

    private var lastX = 0f
    private var lastY = 0f
    private var rate: Float = 1.0f

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    // ── Touch helpers ──────────────────────────────────────────────────────────

    private fun handleMove(touchX: Float, touchY: Float) {
        getRate()
        val dx = touchX - lastX
        // Inverted so an upward drag, which lowers screen y, gives a positive dy.
        val dy = lastY - touchY
        // Offsets run from the ACTION_DOWN point, because lastX and lastY change only there, so
        // the angle grows with the whole drag.
        val axis = computeAxis(dx, dy)
        val theta = scaledDistance(dx, dy)
        renderer?.onProgress(axis, theta)
        requestRender()
    }

    private fun scaledDistance(dx: Float, dy: Float): Float {
        return sqrt(dx * dx + dy * dy) * rate
    }

    private fun computeAxis(dx: Float, dy: Float): FloatArray {
        val axis = floatArrayOf(0f, 0f, 1f)
        // A zero-length drag has no perpendicular, so the z axis is returned instead of a zero
        // vector.
        if (sqrt(dx * dx + dy * dy) < 1e-6f) return axis
        // (-dy, dx, 0) is the drag direction turned 90 degrees in the screen plane.
        axis[0] = -dy
        axis[1] = dx
        axis[2] = 0f
        return axis
    }

    /**
     * Post a reset of the renderer 50 ms after ACTION_UP.
     */
    private fun scheduleReset() {
        val view = this
        postDelayed({ resetRenderer(view) }, 50)
    }

    private fun resetRenderer(view: BaseGlSurfaceView) {
        view.renderer?.onStart()
        val resetAxis = floatArrayOf(0f, 0f, 1f)
        view.renderer?.onProgress(resetAxis, 0f)
        view.requestRender()
    }

    // ── Touch ──────────────────────────────────────────────────────────────────

    private fun getRate() {
        val width = this.width.toFloat()
        val height = this.height.toFloat()
        // A drag across the full diagonal maps to 360. For example, a 300x400 view has a diagonal
        // of 500 and a rate of 0.72, so a 250 px drag gives 180.
        rate = 360f / sqrt(width * width + height * height)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val touchX = event.x
        val touchY = event.y
        when (event.action) {
            // Only the start point is stored here, and no progress is sent until the first move.
            MotionEvent.ACTION_DOWN -> {
                lastX = touchX
                lastY = touchY
            }
            MotionEvent.ACTION_MOVE -> handleMove(touchX, touchY)
            MotionEvent.ACTION_UP -> {
                scheduleReset()
            }
        }
        return true
    }

    // ── Public API ─────────────────────────────────────────────────────────────

    /**
     * Push bitmaps to the renderer and resume the GL loop.
     */
    fun setImagePath(imagePathList: List<Bitmap>) {
        renderer?.onResult(imagePathList)
        requestRender()
        onPause()
        onResume()
    }

    open fun setBitmapRenderer(renderer: BitmapCallback?) {
        this.renderer = renderer
    }
}
