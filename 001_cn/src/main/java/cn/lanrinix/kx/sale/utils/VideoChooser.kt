/*
 * Offers a dialog with three choices for getting a video: record one, pick a file, or close.
 * Building a VideoChooser sets the global recording limit. showDialog() builds the dialog lazily
 * and wires its buttons to the private click handlers. Recording starts VideoRecorderActivity for
 * a result under VIDEO_RECORD_REQUEST, which the calling activity receives and can turn into a
 * path with getVideoPath().
 */
package cn.lanrinix.kx.sale.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.dialog.SimpleDialog
import cn.lanrinix.common.utils.PermissionHelper
import cn.lanrinix.common.widget.video.features.select.VideoSelectActivity
import cn.lanrinix.kx.R
import cn.lanrinix.kx.message.activity.VideoRecorderActivity
import video.RecordConfig

class VideoChooser(private val context: Context, nVideoTime: Int) {
    companion object VideoChooserCompanion {
        const val VIDEO_RECORD_REQUEST = 101
    }

    private var dialog: SimpleDialog? = null

    /**
     * These are global RecordConfig fields, so the last VideoChooser built sets the limit for every
     * recorder; for example 15 gives 15 seconds and 15000 ms.
     */
    init {
        RecordConfig.maxDurationSeconds = nVideoTime
        RecordConfig.maxDurationMillis = nVideoTime * 1000L
    }

    private fun onCloseClick(view: View) {
        dialog?.dismiss()
    }

    private fun onRecordClick(view: View) {
        startRecording()
    }

    private fun onSelectClick(view: View) {
        chooseVideo()
    }

    /**
     * Recording needs an Activity to receive the result; with any other Context nothing is
     * started, but the dialog is still dismissed.
     */
    private fun startRecording() {
        if (context is Activity) {
            val intent = Intent(context, VideoRecorderActivity::class.java)
            context.startActivityForResult(intent, VIDEO_RECORD_REQUEST)
        }
        dialog?.dismiss()
    }

    /**
     * The first call only creates the dialog and attaches the listeners; show() is called on the
     * kept instance from the second call on.
     */
    fun showDialog() {
        if (dialog === null) {
            dialog = SimpleDialog(context, R.layout.dialog_media_video_record_choice)
            val tvRecord = dialog?.findViewById(R.id.record_video) as TextView
            val tvChoice = dialog?.findViewById(R.id.select_file) as TextView
            val tvClose = dialog?.findViewById(R.id.cancel) as TextView

            tvClose.setOnClickListener { onCloseClick(it) }
            tvRecord.setOnClickListener { onRecordClick(it) }
            tvChoice.setOnClickListener { onSelectClick(it) }
        } else {
            dialog?.show()
        }
    }

    private fun chooseVideo() {
        // The picker opens only from the granted callback, and through a plain startActivity, so
        // no result comes back under VIDEO_RECORD_REQUEST.
        PermissionHelper.requestFileStorage(context, cn.lanrinix.common.listener.ToggleListener {
            val intent = Intent(context, VideoSelectActivity::class.java)
            context.startActivity(intent)
            dialog?.dismiss()
        })
    }

    /**
     * Returns the path of the result Intent's data Uri. When the Intent or its Uri is null,
     * toString() on the null gives the text "null", not an empty string.
     */
    fun getVideoPath(data: Intent?) = data?.data?.path.toString()
}
