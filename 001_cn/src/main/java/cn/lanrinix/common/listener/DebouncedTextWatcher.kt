/*
 * Delays the listener's afterTextChanged until 700 ms pass with no further edit, then hands it to
 * BackgroundRunner.ktxRunOnUi from the timer thread. Each edit cancels the pending timer and
 * schedules a fresh one.
 */
package cn.lanrinix.common.listener

import android.text.Editable
import android.text.TextWatcher
import cn.lanrinix.common.utils.BackgroundRunner
import java.util.Timer
import java.util.TimerTask

/**
 * 去干扰 文本输入监听
 */

class DebouncedTextWatcher(val listener: InputChangeListener) : TextWatcher {
  override fun afterTextChanged(editable: Editable?) {
    timer = Timer()
    timer.schedule(DebounceTask(editable), 700)
  }

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    // onTextChanged runs before afterTextChanged for the same edit, so the pending task is
    // cancelled before a new timer replaces it.
    timer.cancel()
    timer.purge()
  }

  private var timer: Timer = Timer()

   inner class DebounceTask(val editable: Editable?) : TimerTask() {
    override fun run() {
      with(BackgroundRunner) {
        this@DebounceTask.ktxRunOnUi { listener.afterTextChanged(editable) }
      }
    }

  }
}
