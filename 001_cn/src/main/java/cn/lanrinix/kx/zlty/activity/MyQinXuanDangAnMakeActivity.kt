/*
 * Lets the user build a new entry as either image-text or video, each on its own tab of a
 * ViewPager. The title bar's right action checks the fragment on the visible tab, copies its
 * fields into a QinXuanDangAnMakePostBean and opens MyQinXuanCoverImageActivity with it. When that
 * screen returns RESULT_OK, this activity also returns RESULT_OK and closes. Back and the left
 * icon look for typed input on the visible tab, and ask before leaving only when some exists.
 */
package cn.lanrinix.kx.zlty.activity

import app.adapter3.TabPagerAdapter
import android.app.Activity
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import app.binding.TabPagerBinding4
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.floorgoods.fragment.NewsEditFragment
import cn.lanrinix.kx.floorgoods.fragment.VideoPublishFragment
import cn.lanrinix.kx.zlty.model.QinXuanDangAnMakePostBean
import contract.IntentResultContract
import encoder.ContentEncoder

/**
 * 亲选档案 - 选择内容制作（图文档案或视频档案）
 */
class MyQinXuanDangAnMakeActivity : BaseFragmentActivity(), ITitleHead {
    private lateinit var binding: TabPagerBinding4
    private var videoFragment: VideoPublishFragment? = null
    private var imageTextFragment: NewsEditFragment? = null

    /**
     * Registered as a property initializer so the launcher exists before the activity starts,
     * which the Activity Result API requires.
     */
    private val launcher = registerForActivityResult(IntentResultContract()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // 后续页面返回成功时，回传结果并关闭当前页
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = TabPagerBinding4.inflate(layoutInflater)
        setContentView(binding.root)

        showTitleHeadFragment("亲选档案制作", this)
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()

        // This uses binding.viewPager and binding.tabLayout, so binding must already be inflated
        // by onInitLayout when it runs.
        imageTextFragment = NewsEditFragment()
        videoFragment = VideoPublishFragment()

        val fragments = ArrayList<Fragment>().apply {
            add(imageTextFragment!!)
            add(videoFragment!!)
        }

        val titleList = arrayListOf("图文亲选", "视频亲选")
        // Titles pair with fragments by index, so tab 0 is image-text and tab 1 is video;
        // doRightImageClick and onBackPressed both branch on that order.
        val adapter = TabPagerAdapter(supportFragmentManager, fragments, titleList)
        binding.viewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    override fun doRightImageClick() {
        val bean = QinXuanDangAnMakePostBean()
        val pos = binding.viewPager.currentItem
        if (pos == 0) {
            // Returns silently when the fragment is not yet created or its own checks fail, so
            // nothing is launched.
            val f = imageTextFragment ?: return
            if (!f.checkFields()) return
            // Type "01" marks an image-text entry. It sends the title, the summary, the HTML body
            // and the encoded content JSON.
            bean.ocWzlx = "01"
            bean.vcTitle = f.getTitleText()
            bean.vcMsxx = f.getSummaryText()
            bean.vcContent = f.getContentHtml()
            bean.vcFdwjxxs = JsonUtils.toJson(ContentEncoder.encode(f.getContentHtml()))
        } else {
            val f = videoFragment ?: return
            if (!f.isInputValid()) return
            // Type "02" marks a video entry; the video path goes into vcFmyxlj, and no HTML body
            // or encoded content is set.
            bean.ocWzlx = "02"
            bean.vcFmyxlj = f.getVideoPath()
            bean.vcTitle = f.getTitle()
            bean.vcMsxx = f.getSummary()
        }
        launcher.launch(
            MyQinXuanCoverImageActivity.createIntent(this, bean)
        )
    }

    override fun getHeadSetting(): HeadSetting? {
        return HeadSetting().apply {
            leftImageRes = R.drawable.ic_back_black
            strRight = "下一步"
        }
    }

    override fun doLeftImageClick() {
        onBackPressed()
    }

    override fun onBackPressed() {
        val pos = binding.viewPager.currentItem
        if (pos == 0) {
            val f = imageTextFragment
            // A null fragment gives null from these getters, which TextUtils.isEmpty treats as
            // empty, so the page then closes without confirmation.
            val hasContent = !TextUtils.isEmpty(f?.getTitleText()) ||
                    !TextUtils.isEmpty(f?.getSummaryText()) ||
                    !TextUtils.isEmpty(f?.getContentHtml())
            if (hasContent) {
                finishWithConfirm(true)
            } else {
                finish()
            }
        } else if (pos == 1) {
            val f = videoFragment
            val hasContent = !TextUtils.isEmpty(f?.getTitle()) || !TextUtils.isEmpty(f?.getSummary()) || !TextUtils.isEmpty(f?.getVideoPath())
            if (hasContent) {
                finishWithConfirm(true)
            } else {
                finish()
            }
        }
    }
}
