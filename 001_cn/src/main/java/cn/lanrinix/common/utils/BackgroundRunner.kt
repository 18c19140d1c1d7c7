package cn.lanrinix.common.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs blocks on the main thread or on one shared background thread, with the caller as receiver.
 */
object BackgroundRunner {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val singleExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /** Runs on the main thread: at once when already there, else posted. */
    fun <T> T.ktxRunOnUi(block: T.() -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post { block() }
        }
    }

    /** Runs on the one background thread, after the blocks queued before it. */
    fun <T> T.ktxRunOnBgSingle(block: T.() -> Unit) {
        singleExecutor.execute { block() }
    }

    /** Runs on the main thread after delayMillis. */
    fun <T> ktxRunOnUiDelay(receiver: T, delayMillis: Long, block: T.() -> Unit) {
        mainHandler.postDelayed({ receiver.block() }, delayMillis)
    }
}
