/*
 * Shows six round head images in a two-column staggered grid and returns the chosen one to the
 * caller. The caller builds the Intent with createIntent, and its nCheckId extra becomes the
 * adapter's initial selected position. The back press and the left title image both go through
 * finishWithResult. That method sets RESULT_OK with the selected position under "headImageId"
 * unless the position is 0, then finishes.
 */
package cn.lanrinix.kx.zlty.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.adapter3.SingleChoiceAdapter
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.kx.R
import app.binding.RecyclerTitleBinding
import app.extras.IntExtra

/** 系统头像选择 */
class ZltySystemHeadActivity : BaseFragmentActivity(), ITitleHead {

    // ==================
    //  Intent 封装
    // ==================

    companion object {

        /**
         * Delegate store for the Int extra, so nCheckId reads and writes through it on any Intent.
         */
        private val defaultConfig = IntExtra()

        /** 选择的头像ID */
        var Intent.nCheckId by defaultConfig

        /** 构造 Intent */
        fun createIntent(context: Context, nCheckHeadId: Int) =
            Intent(context, ZltySystemHeadActivity::class.java)
                .also { it.nCheckId = nCheckHeadId }
    }

    // ==================
    //  页面
    // ==================

    private lateinit var binding: RecyclerTitleBinding

    private var headAdapter: SingleChoiceAdapter? = null
    /**
     * The adapter's selected position indexes this list, and that position is the value returned,
     * so reordering the entries changes what callers receive.
     */
    private val headImageIds = mutableListOf<Any>(
        R.drawable.round_head_1,
        R.drawable.round_head_2,
        R.drawable.round_head_3,
        R.drawable.round_head_4,
        R.drawable.round_head_5,
        R.drawable.round_head_6,
    )

    /** 返回选中结果 */
    private fun finishWithResult() {
        val checkedPosition = headAdapter?.getSelectedPosition()
        // A position of 0 skips setResult, so the caller gets the default RESULT_CANCELED; finish
        // runs in either case.
        if (checkedPosition!=0) {
            val intent = Intent()
            intent.putExtra("headImageId", checkedPosition)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()

        // 初始化本地数据
        val nCheckId = intent.nCheckId

        // 初始化列表
        binding.list.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        headAdapter = SingleChoiceAdapter(this, headImageIds).also {
            // The incoming id is used directly as a position in headImageIds.
            it.setSelectedPosition(nCheckId)
            binding.list.adapter = it
        }
    }

    /**
     * Replaces the default back behaviour so that a back press also delivers the selection.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onInitLayout() {
        super.onInitLayout()

        binding = RecyclerTitleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        showTitleHeadFragment("头像", this)
    }

    // =========================
    //  标题点击事件
    // =========================

    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        headSetting.setLeftImageRes(R.drawable.back)
        return headSetting
    }

    override fun doLeftImageClick() {
        finishWithResult()
    }

    /**
     * getHeadSetting sets only a left image, so there is nothing to handle here.
     */
    override fun doRightImageClick() {
    }
}
