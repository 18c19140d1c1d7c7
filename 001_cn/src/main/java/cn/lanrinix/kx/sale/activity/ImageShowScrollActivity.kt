/*
 * Shows a swipeable list of images from a JSON intent extra, optionally allows deletion, and hands
 * the remaining list back to the caller as an activity result. onInitLayout reads the extras into
 * currentPosition and imageList. applyStatusBarIfEnabled then builds the adapter and jumps to the
 * start page, and onInitListeners wires the two header buttons. currentPosition is kept by the
 * page callback and read by removeCurrentItem, which runs only after the confirm dialog. Back
 * presses, from the system or the header button, go through finishWithResult.
 */
package cn.lanrinix.kx.sale.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.binding.BannerHeaderBinding
import app.sale.adapter.PhotoPagerAdapter
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.sale.activity.ImageScaleActivity.Companion.isCanDelete
import cn.lanrinix.kx.sale.activity.SaleCPOrderDetailActivity.Companion.position
import cn.lanrinix.kx.sale.activity.SaleJiShouAddBaseGoodSubclassActivity.IntentHelper.list

class ImageShowScrollActivity : BaseFragmentActivity() {
    private var currentPosition = 0
    private lateinit var binding: BannerHeaderBinding
    private var imageList = mutableListOf<String>()
    private var adapter: PhotoPagerAdapter? = null

    companion object {
        /**
         * Callers start the activity with this intent. The delete flag uses the same extra as
         * ImageScaleActivity.isCanDelete.
         */
        fun createIntent(
            context: Context, list: List<String>, nCurrentPosition: Int,
            isShowDelete: Boolean
        ): Intent {
            return Intent(context, ImageShowScrollActivity::class.java).apply {
                this.list = JsonUtils.toJsonString(list)
                position = nCurrentPosition
                isCanDelete = isShowDelete
            }
        }
    }

    /**
     * Returns RESULT_OK with the remaining images as JSON under the "data" key, also when
     * deletions leave none.
     */
    private fun finishWithResult() {
        Intent().apply {
            putExtra("data", JsonUtils.toJsonString(imageList))
            setResult(Activity.RESULT_OK, this)
            finish()
        }
    }

    /**
     * With 3 images on index 2, the size drops to 2, so currentPosition becomes 1 and the pager
     * moves there. On index 0 the pager stays at 0, and the title becomes 1/2 directly since the
     * page index is unchanged. Deleting the only image returns the empty list.
     */
    internal fun removeCurrentItem() {
        imageList.removeAt(currentPosition)
        if (imageList.size == 0) {
            this.onBackPressed()
        } else {
            adapter?.setData(imageList)
        }
        if (currentPosition >= imageList.size) {
            currentPosition -= 1
            binding.viewPager.setCurrentItem(
                currentPosition,
                false
            )
        } else {
            binding.titleText.text = "${currentPosition + 1}/" + "${imageList.size}"
        }
    }

    @SuppressLint("SetTextI18n")
    internal fun showDeleteConfirm() {
        showCancelableConfirmDialog(
            "确定删除该图片？",
            ImageShowScrollCallback(this)
        )
    }

    /**
     * Must run after onInitLayout, which sets binding and replaces imageList with the parsed
     * images the adapter is built from.
     */
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        setStatusBarColor(ContextCompat.getColor(this, R.color.m3_ref_palette_dynamic_neutral_variant50))
        adapter = PhotoPagerAdapter(this, imageList)
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
                binding.titleText.text = "${currentPosition + 1}/${imageList.size}"
            }
        })
        binding.viewPager.setCurrentItem(currentPosition, false)
    }

    override fun onInitListeners() {
        super.onInitListeners()
        binding.leftImage.setOnClickListener(
            ImageShowBackClickListener(
                binding.leftImage,
                500L,
                this
            )
        )
        binding.rightImage.setOnClickListener(
            ImageShowDeleteClickListener(
                binding.rightImage,
                500L,
                this
            )
        )
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = BannerHeaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intent.apply {
            currentPosition = position
            val canDelete = isCanDelete
            val imageJson = list
            imageList = JsonUtils.toListBean(imageJson, String::class.java)
            binding.rightImage.visibility = if (canDelete) View.VISIBLE else View.GONE
        }
    }

    override fun onBackPressed() {
        finishWithResult()
    }
}
