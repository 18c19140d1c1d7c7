/*
 * Wraps OpenGL ES 2.0 setup for one render context: reading shader source from raw resources,
 * compiling and linking it, uploading vertex arrays and bitmap textures, and building the
 * model-view-projection matrix. A rotation set through setRotation is only stored and takes effect
 * on the next updateMvpMatrix, which rebuilds modelMatrix. transformVertices then reuses that same
 * modelMatrix, so it belongs after at least one updateMvpMatrix call. The GL calls need a current
 * GL context on the calling thread.
 */
package render.gl

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils
import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

class GlRenderHelper(private val context: Context) {

    /**
     * Null until the first updateMvpMatrix. After that it holds only the rotation, which
     * transformVertices applies on the CPU.
     */
    private var modelMatrix: FloatArray? = null

    /**
     * The default axis is z with a zero angle, so the model starts unrotated.
     */
    private var axis: FloatArray = floatArrayOf(0f, 0f, 1f)

    private var angle: Float = 0f


    private fun createIdentityMatrix(arraySize: Int, offset: Int): FloatArray{
        val arr = FloatArray(arraySize)
        android.opengl.Matrix.setIdentityM(arr, offset)
        return arr
    }

    /**
     * Reads the resource line by line and re-adds a newline after each line, because readLine
     * strips it and GLSL directives end at a line break. On an exception, the text read so far is
     * returned.
     */
    private fun readShaderSource(shaderId: Int): String{
        val reader = BufferedReader(
            InputStreamReader(
                context.resources.openRawResource(shaderId)
            )
        )
        var line: String?
        val sb = StringBuilder()
        try {
            while (reader.readLine().also { line = it } != null) {
                sb.append(line).append("\n")
            }
            reader.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sb.toString()
    }

    fun createShaderFromResource(vertexShader: Int, shaderId: Int): Int{
        return compileShader(vertexShader, readShaderSource(shaderId))
    }

    /**
     * The first argument goes to glCreateShader as the shader type. The new handle is returned as
     * is after compiling.
     */
    fun compileShader(vertex: Int, shader: String): Int {
        val shaderId = GLES20.glCreateShader(vertex)
        GLES20.glShaderSource(shaderId, shader)
        GLES20.glCompileShader(shaderId)
        return shaderId
    }

    /**
     * Allocates 4 bytes per float in native byte order so GL can read the data directly; for
     * example, 9 floats take 36 bytes.
     */
    fun createFloatBuffer(floatArr: FloatArray): FloatBuffer {
        //  分配顶点坐标内存
        val buffer = ByteBuffer.allocateDirect(floatArr.size * 4)
        // 设置顶点坐标的字节序
        buffer.order(ByteOrder.nativeOrder())
        // 创建顶点数据缓冲区
        val floatBuffer = buffer.asFloatBuffer()
        floatBuffer.put(floatArr)
        // Rewinds after put so that a later read starts from the first float rather than the end.
        floatBuffer.position(0)
        return floatBuffer
    }

    fun linkProgram(vertexShaderId: Int, fragmentShaderId: Int): Int{
        // 创建着色程序句柄
        val shaderPrgid = GLES20.glCreateProgram()
        GLES20.glAttachShader(shaderPrgid, vertexShaderId)
        GLES20.glAttachShader(shaderPrgid, fragmentShaderId)
        GLES20.glLinkProgram(shaderPrgid)
        return shaderPrgid
    }

    /**
     * Generates one texture name per bitmap, in list order; an empty list returns an empty array.
     */
    fun loadTextures(resIds: List<Bitmap>): IntArray{
        val textures = IntArray(resIds.size)
        GLES20.glGenTextures(resIds.size, textures, 0)
        // The min filter samples mipmaps, so the texture is only complete after glGenerateMipmap
        // runs on the upload. Each texture is unbound at the end so later calls don't alter it.
        for(i in resIds.indices){
            val bitmap = resIds[i]
            // 创建纹理n, 并绑定纹理id
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i])
            // 设置textures的参数
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,
                GLES20.GL_LINEAR_MIPMAP_LINEAR
            )
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,
                GLES20.GL_LINEAR
            )
            // 根据以上指定的参数，生成一个2D纹理
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
            // 生成纹理mipmap层
            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D)

            // 解除绑定状态
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        }
        return textures
    }

    fun setRotation(axis: FloatArray, angle: Float){
        this.axis = axis
        this.angle = angle
    }

    /**
     * Rebuilds every matrix from identity on each call, so the rotation does not build up across
     * frames. ratio sets the near-plane half width: 1.5 spans x from -1.5 to 1.5 while y spans -1
     * to 1. The uniform upload goes to the program in use, so program should already be bound with
     * glUseProgram.
     */
    fun updateMvpMatrix(program: Int, ratio: Float) {
        modelMatrix = createIdentityMatrix(16, 0)
        // The camera sits at z = 10 looking at the origin with y up. An object at the origin is
        // therefore 10 units away, between the near (3) and far (20) planes.
        val mProjectionMatrix = createIdentityMatrix(16, 0)
        // View矩阵	表示一个相机，它相当于改变物体本身（观察者站在不同位置看到的结果是不一样的）
        val mViewMatrix = createIdentityMatrix(16, 0)

        //1.MODEL
        android.opengl.Matrix.rotateM(modelMatrix,0,angle,axis[0],axis[1],axis[2])
        //2.VIEW
        android.opengl.Matrix.setLookAtM(mViewMatrix, 0,
            0f,0f,10f,
            0f, 0f, 0f,
            0f, 1f, 0f)
        //3.PROJECTION
        android.opengl.Matrix.frustumM(mProjectionMatrix,0,
            -ratio, ratio,
            -1f, 1f,
            3f, 20f
        )

        val modelViewMatrix = FloatArray(16)
        val mvpMatrix = FloatArray(16)
        // The order matters: view × model comes first, then projection × that, giving P·V·M, so a
        // vertex is rotated, then viewed, then projected.
        android.opengl.Matrix.multiplyMM(modelViewMatrix, 0, mViewMatrix, 0, modelMatrix, 0)
        android.opengl.Matrix.multiplyMM(mvpMatrix, 0, mProjectionMatrix, 0, modelViewMatrix, 0)
        val uMvpMatrix = GLES20.glGetUniformLocation(program, "mvpMatrix")
        // Not transposed, since android.opengl.Matrix stores matrices column-major, the layout
        // GLSL expects.
        GLES20.glUniformMatrix4fv(uMvpMatrix, 1, false, mvpMatrix, 0)
    }

    /**
     * Applies only modelMatrix, not view or projection, to xyz triples, giving rotated model
     * coordinates. Floats that don't form a full triple stay 0: 7 input floats give 2 vertices,
     * and index 6 is left 0.
     */
    @Synchronized
    fun transformVertices(oldVertex: FloatArray): FloatArray{
        val newVertex = FloatArray(oldVertex.size)
        val vertexCount = oldVertex.size / 3
        for(i in 0 until vertexCount){
            val index = i * 3
            val tempVertex = FloatArray(4)
            for(j in 0..2){
                tempVertex[j] = oldVertex[index + j]
            }
            // Setting w to 1 treats each triple as a point, so any translation in modelMatrix
            // would also apply.
            tempVertex[3] = 1f
            val newVertexValues = FloatArray(4)
            val oldM = modelMatrix
            android.opengl.Matrix.multiplyMV(newVertexValues, 0, oldM, 0, tempVertex, 0)
            for(k in 0..2){
                newVertex[index + k] = newVertexValues[k]
            }
        }
        return newVertex
    }

}
