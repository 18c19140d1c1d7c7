/*
 * Holds the title, digest and chosen user channel of a publish form, which a host fills in through
 * the setters and reads back through the getters and validateInput. Values set before the view
 * exists are kept in fields and copied into the views in lazyLoad. After that, the setters also
 * write straight to the views, and the getters for title and digest read the edit texts. The
 * channel is picked in MyCyleFenChoiceChannelActivity through the launcher. Its result comes back
 * as a JSON string extra, which is parsed into a YhpdxxRes before refreshChannelViews redraws the
 * channel card.
 */
package cn.lanrinix.kx.floorgoods.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import app.titlehead.LazyFragment
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.mychannel.bean.YhpdxxRes
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenChoiceChannelActivity
import contract.IntentResultContract
import app.binding.TextEntryFormBinding
import image.ImageLoader

/**
 * 填写标题、摘要并选择用户频道
 */
class PublishInfoFragment() : LazyFragment() {

    private var binding: TextEntryFormBinding? = null
    private var channel: YhpdxxRes? = null
    private var digest: String? = ""
    private var title: String? = ""

    // 创建启动器
    private val launcher = registerForActivityResult(IntentResultContract()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Results other than RESULT_OK are ignored, so the previous channel stays selected.
            val data = result.data
            channel = JsonUtils.fromJson(data?.getStringExtra("data"), YhpdxxRes::class.java)
            refreshChannelViews()
        }
    }

    private fun refreshChannelViews() {
        // A channel without an ocYhpdbm counts as unselected, so either guard leaves the
        // placeholder titleView showing.
        if (channel == null) return
        if (TextUtils.isEmpty(channel?.ocYhpdbm)) return
        ImageLoader.load(context, channel?.vcPdtbwjlj, binding?.imageView)
        binding?.actionView?.text = channel?.vcPdmc
        binding?.subtitleView?.text = channel?.vcPdmsxx

        binding?.titleView?.visibility = View.GONE
        binding?.relativeLayout?.visibility = View.VISIBLE
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TextEntryFormBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun lazyLoad() {
        binding?.editTextSecond?.setText(title)
        binding?.editTextFirst?.setText(digest)
        // Applies a channel set through setChannel before the binding existed, when its view
        // updates had no effect.
        refreshChannelViews()
        binding?.containerLayout?.let { layout ->
            // 500ms 内的重复点击不响应
            layout.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // A click is handled only when more than 500 ms have passed since the last handled
                // one, tracked per view in lastClickTime. For example, clicks 300 ms and then 700
                // ms after a handled click open the picker only on the second. Checkable views
                // skip the check.
                if (currentTimeMillis - layout.lastClickTime > 500L || layout is Checkable) {
                    layout.lastClickTime = currentTimeMillis
                    launchChannelPicker()
                }
            }
        }
    }


    private fun launchChannelPicker() {
        // The current channel code, or null when none is chosen, is passed to the picker intent.
        val pdbm = channel?.ocYhpdbm
        val intent = MyCyleFenChoiceChannelActivity.createIntent(context, pdbm)

        launcher.launch(intent) // 调用启动器
    }


    override fun onVisible() {

    }

    override fun onInvisible() {

    }

    fun setChannel(channel: YhpdxxRes?) {
        this.channel = channel
        refreshChannelViews()
    }

    fun setDigest(digest: String?) {
        this.digest = digest
        binding?.editTextFirst?.setText(this.digest)
    }

    fun setTitle(title: String?) {
        this.title = title
        binding?.editTextSecond?.setText(this.title)
    }


    fun getChannel(): YhpdxxRes? {
        return channel
    }

    /**
     * Reads the edit text rather than the digest field, so the user's typing is returned.
     */
    fun getDigest(): String {
        return EditTextUtils.getText(binding?.editTextFirst)
    }

    fun getTitle(): String {
        return EditTextUtils.getText(binding?.editTextSecond)
    }


    /**
     * Checks the title, then the digest, then the channel, and stops with a toast at the first
     * failure. The title needs a getCharCountHalf count of at least 2, and the channel needs a
     * non-empty ocYhpdbm.
     */
    fun validateInput(): Boolean {
        val title = getTitle()
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast("请输入标题")
            return false
        }
        if (NumberUtils.getCharCountHalf(title) < 2) {
            ToastUtils.showToast("标题不小于2个字")
            return false
        }

        val digest = getDigest()
        if (TextUtils.isEmpty(digest)) {
            ToastUtils.showToast("请输入摘要描述信息")
            return false
        }

        if (TextUtils.isEmpty(channel?.ocYhpdbm)) {
            ToastUtils.showToast("请选择一个用户频道")
            return false
        }
        return true

    }

}
