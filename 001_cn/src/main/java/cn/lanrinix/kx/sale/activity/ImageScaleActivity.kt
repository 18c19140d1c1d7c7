/*
 * Previews a JSON list of image paths from the intent in a full-screen pager, starting at a given
 * page, with an optional delete button. Setup runs in applyStatusBarIfEnabled once onInitLayout
 * has inflated the binding. updatePageIndicator keeps the title and currentPosition in step with
 * the pager, and deleteCurrentImage removes the image at that position after the confirm dialog.
 * If deletion was allowed, onDestroy posts the remaining list as JSON in a PhotosChanged event on
 * the default EventBus.
 */
package cn.lanrinix.kx.sale.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.binding.BannerPagerBinding
import app.extras.BooleanExtra
import app.extras.IntExtra
import app.extras.StringExtra
import app.sale.adapter.PhotoPagerAdapter
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.eventbusmodel.PhotosChanged
import cn.lanrinix.common.utils.JsonUtils
import org.greenrobot.eventbus.EventBus

/**
 * 多图片预览和删除
 */
class ImageScaleActivity : BaseFragmentActivity() {
    /**
     * Written only by updatePageIndicator; deleteCurrentImage removes the image at this index.
     */
    private var currentPosition = 0
    private lateinit var binding: BannerPagerBinding
    private var imageList = mutableListOf<String>()

    companion object {
        // intent.imageList: image list json
        // intent.imagePosition: position shown first
        private val imageListProperty = StringExtra()
        var Intent.imageList: String by imageListProperty
        private val imagePositionProperty = IntExtra()
        var Intent.imagePosition: Int by imagePositionProperty
        private val canDeleteProperty = BooleanExtra("", false)
        var Intent.isCanDelete: Boolean by canDeleteProperty
    }


    /**
     * Reads the intent and wires the pager; binding is lateinit, so onInitLayout must have
     * inflated it first.
     */
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        setStatusBarColor(Color.TRANSPARENT)
        val imageJson = intent.imageList
        imageList = JsonUtils.toListBean(imageJson, String::class.java)
        val position = intent.imagePosition
        val canDelete = intent.isCanDelete
        val adapter = PhotoPagerAdapter(this, imageList)
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updatePageIndicator(position)
            }
        })
        binding.viewPager.setCurrentItem(position, false)
        updatePageIndicator(position)
        binding.leftImage.setOnClickListener(
            ImageScaleFinishClickListener(
                binding.leftImage,
                500L,
                this
            )
        )
        // The delete button is shown only when the caller allowed deletion, and onDestroy checks
        // this same visibility.
        binding.rightImage.visibility = when (canDelete) {
            true -> View.VISIBLE
            else -> View.GONE
        }
        binding.rightImage.setOnClickListener(
            ImageScaleDeleteClickListener(
                binding.rightImage,
                500L,
                this,
                adapter
            )
        )
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = BannerPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Removes the image at currentPosition. With 3 images on the last page (index 2), the size
     * becomes 2, so the pager moves back to index 1. On index 0 the pager stays at 0, and the
     * title is refreshed to 1/2 directly because the index did not change. Removing the only image
     * closes the screen, so onDestroy posts an empty list.
     */
    internal fun deleteCurrentImage(adapter: PhotoPagerAdapter) {
        if (imageList.size > 1) {
            val position = currentPosition
            imageList.removeAt(position)
            adapter.setData(imageList)
            if (position == imageList.size) {
                binding.viewPager.setCurrentItem(position - 1, false)
            } else {
                binding.viewPager.setCurrentItem(position, false)
                updatePageIndicator(position)
            }
        } else if (imageList.size == 1) {
            imageList.removeAt(currentPosition)
            finish()
        }
    }

    private fun updatePageIndicator(position: Int) {
        val title = "${position + 1}/${imageList.size}"
        binding.titleText.text = title
        currentPosition = position
    }

    override fun onDestroy() {
        if (binding.rightImage.visibility == View.VISIBLE) {
            JsonUtils.toJsonString(imageList).apply {
                EventBus.getDefault().post(
                    PhotosChanged(this)
                )
            }
        }
        super.onDestroy()
    }
}
