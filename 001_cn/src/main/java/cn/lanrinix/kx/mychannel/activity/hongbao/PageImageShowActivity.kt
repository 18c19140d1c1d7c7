/*
 * Shows media items full screen as a horizontal pager that snaps one item at a time and starts at
 * a given index. The list travels as a JSON string extra, which is parsed back when the screen is
 * set up. Tapping a media item opens PlayVideoActivity with that item's URL. Tapping the overlay
 * image view closes the screen through a debounced listener.
 */
package cn.lanrinix.kx.mychannel.activity.hongbao

import cn.lanrinix.kx.R

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.kx.mychannel.bean.ChannelGiftEventTakeMediaBean
import cn.lanrinix.kx.qrcode.activity.PlayVideoActivity
import app.binding.ImageRecyclerBinding
import app.extras.IntExtra
import app.extras.StringExtra
import app.adapter.MediaDescriptionAdapter

class PageImageShowActivity : BaseFragmentActivity() {
    private lateinit var binding: ImageRecyclerBinding

    companion object IntentExtras {
        var Intent.list by StringExtra()
        var Intent.position by IntExtra()

        fun createIntent(
            context: Context,
            position: Int,
            list: MutableList<ChannelGiftEventTakeMediaBean>?
        ): Intent =
            Intent(context, PageImageShowActivity::class.java).apply {
                // The list is stored as a JSON string and parsed back in applyStatusBarIfEnabled.
                this.list = JsonUtils.toJson(list)
                this.position = position
            }
    }

    private fun playVideo(uri: String?) {
        startActivity(
            PlayVideoActivity.createIntent(
                this, uri, 1
            )
        )

    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_video_area))
        // The same JSON written by createIntent is parsed back into media beans here.
        val list = JsonUtils.parseList(intent.list, ChannelGiftEventTakeMediaBean::class.java)
        val mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.layoutManager = mLayoutManager
        val adapter = MediaDescriptionAdapter(this, list)
        binding.recyclerView.adapter = adapter
        val snapHelper = PagerSnapHelper()
        // PagerSnapHelper makes each fling settle on a single item, which turns the horizontal
        // list into a pager.
        snapHelper.attachToRecyclerView(binding.recyclerView)
        // The scroll runs after the adapter is attached, so the starting index refers to the
        // parsed list.
        mLayoutManager.scrollToPosition(intent.position)
        adapter.setListener(object : MediaDescriptionAdapter.OnMediaClickListener {
            override fun onMediaClick(url: String?) {
                playVideo(url)
            }
        })
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // ClickDebounceListener finishes this activity on a tap and ignores further taps within
        // 500 ms of the last accepted one.
        binding.imageView.setOnClickListener(ClickDebounceListener(binding.imageView, 500L, this))
    }

    override fun onInitLayout() {
        super.onInitLayout()
        // The binding is created here, and both applyStatusBarIfEnabled and onInitListeners read
        // it later.
        binding = ImageRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
