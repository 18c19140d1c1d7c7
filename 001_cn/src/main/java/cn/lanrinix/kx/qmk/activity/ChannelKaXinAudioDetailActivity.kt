/*
 * Displays one record's image together with an audio control. createIntent stores the record as
 * JSON, plus a source type, through Intent extension properties. onInitLayout reads both values
 * back into fields, and applyStatusBarIfEnabled then uses those fields to load the image and set
 * up the audio. As a result, the fields must be filled before applyStatusBarIfEnabled runs.
 */
package cn.lanrinix.kx.qmk.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.binding.PhotoAudioBinding
import app.extras.IntExtra
import app.extras.StringExtra
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.kx.qmk.model.ByjSkxxRes
import image.ImageLoader

class ChannelKaXinAudioDetailActivity : BaseFragmentActivity() {
    private var skxxRes: ByjSkxxRes? = null
    private lateinit var binding: PhotoAudioBinding
    /**
     * Replaced in onInitLayout by the value read from the intent.
     */
    private var sourceType = 1

    /**
     * Prefers vcYxwjljSrc and falls back to vcYxwjlj when the first is null or empty.
     */
    private fun getPlayUrl(): String? {
        var url: String? = skxxRes?.vcYxwjljSrc
        if (TextUtils.isEmpty(url)) {
            url = skxxRes?.vcYxwjlj
        }
        return url
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        val playUrl = getPlayUrl()
        ImageLoader.loadImage(this, playUrl, binding.photoView)
        // The audio uses a different field, vcYywjlj, and receives the source type read from the
        // intent.
        binding.audioControl.setSource(skxxRes?.vcYywjlj, sourceType)
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = PhotoAudioBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("发卡附带语音查看")
        skxxRes = JsonUtils.toBean(intent.bean, ByjSkxxRes::class.java)
        sourceType = intent.sourceType
    }

    companion object {
        /**
         * These Intent properties are backed by StringExtra and IntExtra delegates, so reads and
         * writes go through the intent's extras.
         */
        var Intent.bean by StringExtra()

        var Intent.sourceType by IntExtra()

        fun createIntent(context: Context, skxxRes: ByjSkxxRes, sourceType: Int): Intent {
            val intent = Intent(context, ChannelKaXinAudioDetailActivity::class.java)
            intent.bean = JsonUtils.toJson(skxxRes)
            intent.sourceType = sourceType
            return intent
        }
    }
}
