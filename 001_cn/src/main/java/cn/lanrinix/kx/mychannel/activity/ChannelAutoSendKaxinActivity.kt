/*
 * Sends a batch of picked images to a channel, one image at a time. Each path returned by the
 * image picker is appended to imagePaths. Pressing the head's right button (发送) starts a chain:
 * sendNext posts the image at index sentCount together with the current text, and on success it
 * increments sentCount and calls itself again. A failure stops the chain but keeps sentCount, so
 * pressing the button again resumes at the image that failed. The channel code and group name
 * arrive as Intent extras written by createIntent.
 */
package cn.lanrinix.kx.mychannel.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import app.extras.StringExtra
import app.helper.ImagePicker
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.mychannel.bean.KaxinSendSingleBean
import cn.lanrinix.kx.mychannel.utils.KaxinSender
import java.io.File

/**
 * 自动发卡：先选好几张图片，写一句话，点"发送"后一张一张地自动发到频道（和所选分组）里，
 * 一张发完再发下一张。
 */
class ChannelAutoSendKaxinActivity : BaseFragmentActivity(), ITitleHead {
    private val headSetting = HeadSetting()
    /**
     * Picked image paths in the order they were picked. The entry at index sentCount is the next
     * one to send.
     */
    private val imagePaths = mutableListOf<String>()
    private var ocYhpdbm: String? = null
    private var groupName: String? = null
    /**
     * Guards against starting a second chain while one is running. It is cleared when the chain
     * finishes and when a send fails.
     */
    private var sending = false
    /**
     * Serves both as the count of images already sent and as the index of the next image. It is
     * never reset, so images picked after a finished run are sent on the next press, after the
     * ones already sent.
     */
    private var sentCount = 0
    private var countText: TextView? = null
    private var textEdit: EditText? = null
    private lateinit var sender: KaxinSender

    override fun onInitLayout() {
        super.onInitLayout()
        setContentView(R.layout.activity_channel_auto_send_kaxin)
        showTitleHeadFragment("自动发卡", this)
        ocYhpdbm = intent.ocYhpdbm
        groupName = intent.groupName
        countText = findViewById(R.id.tv_number)
        textEdit = findViewById(R.id.et_send_fy)
        sender = KaxinSender(this)
        // The picker's result comes back through onActivityResult, which appends the path.
        findViewById<TextView>(R.id.tv_add)?.setOnClickListener { ImagePicker(this).showDialogOrRefresh() }
        showCount()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null or empty path is ignored. The same path picked twice is kept twice and is sent
        // twice.
        val path = ImagePicker.resolveActivityResult(requestCode, resultCode, data)
        if (!TextUtils.isEmpty(path)) {
            imagePaths.add(path)
            showCount()
        }
    }

    private fun showCount() {
        // With 3 images picked and 1 sent during a run, this shows 已发送 1/3 张; when no run is
        // active it shows 已选 3 张.
        countText?.text = if (sending) "已发送 $sentCount/${imagePaths.size} 张" else "已选 ${imagePaths.size} 张"
    }

    private fun sendNext() {
        // This is the end of the chain: every picked image has been sent.
        if (sentCount >= imagePaths.size) {
            sending = false
            showCount()
            ToastUtils.showToast("全部发送完成")
            return
        }
        // The text is read from the field again for each image, so an edit made during a run
        // changes the images that are sent later.
        val bean = KaxinSendSingleBean.Builder()
            .setOcSsbkbm(ocYhpdbm)
            .setOcFzbm(groupName)
            .setVcWznr(textEdit?.text.toString())
            .setType("01")
            .build()
        // The image at sentCount is sent, and the next send starts only from this callback, so the
        // images go strictly one after another.
        sender.sendKaxinWithCallback(bean, File(imagePaths[sentCount]), null, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, message: String?) {
                // sentCount is left unchanged, so the image that failed is the first one sent on
                // the next press.
                sending = false
                showCount()
                ToastUtils.showToast(message)
            }

            override fun onSuccess(result: String?) {
                // sentCount is incremented before sendNext runs, so the next call picks the
                // following path, or ends the chain once every path is sent.
                sentCount++
                showCount()
                sendNext()
            }
        })
    }

    override fun getHeadSetting(): HeadSetting {
        headSetting.leftImageRes = R.drawable.icon_arrow_left
        headSetting.strRight = "发送"
        return headSetting
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
        if (sending) return
        // The button needs at least one unsent image. For example, with 2 picked and 2 already
        // sent, this shows the toast instead of starting a run.
        if (imagePaths.size <= sentCount) {
            ToastUtils.showToast("请先选择要发的图片")
            return
        }
        sending = true
        sendNext()
    }

    companion object {
        /**
         * Intent extension properties backed by StringExtra. createIntent writes them and
         * onInitLayout reads them back through the same delegates.
         */
        private var Intent.ocYhpdbm: String? by StringExtra()
        private var Intent.groupName: String? by StringExtra()

        fun createIntent(context: Context, ocYhpdbm: String?, groupName: String?): Intent =
            Intent(context, ChannelAutoSendKaxinActivity::class.java).apply {
                this.ocYhpdbm = ocYhpdbm
                this.groupName = groupName
            }
    }
}
