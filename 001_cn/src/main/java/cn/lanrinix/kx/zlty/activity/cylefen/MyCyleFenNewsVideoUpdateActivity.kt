/*
 * Lets the user edit an existing circle video post and then move on to the cover-image step. The
 * post arrives as JSON in an intent extra. applyStatusBarIfEnabled decodes it, copies its fields
 * into postBean and fills a VideoPublishFragment with the title, summary and video path. postBean
 * is also the baseline that onBackPressed compares the fragment's current values against. The
 * right-hand "下一步" button writes the edited values into postBean before handing it to
 * MyCyleFenNewsCoverImageActivity. When that step returns RESULT_OK, this page passes RESULT_OK to
 * its own caller and closes.
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.binding.FrameContainerBinding
import app.extras.StringExtra
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.floorgoods.fragment.VideoPublishFragment
import cn.lanrinix.kx.zlty.model.QinXuanDangAnMakePostBean
import cn.lanrinix.kx.zlty.model.QinXuanNewsListBean
import contract.IntentResultContract

/**
 * 功能描述：圈层视频编辑发布页
 */
class MyCyleFenNewsVideoUpdateActivity : BaseFragmentActivity(), ITitleHead {

    private lateinit var binding: FrameContainerBinding

    private var contentFragment: VideoPublishFragment? = null
    /**
     * Carries the fields sent to the cover page. Until the next step is opened, it also holds the
     * loaded values that are used to detect unsaved edits.
     */
    private var postBean: QinXuanDangAnMakePostBean = QinXuanDangAnMakePostBean()

    /**
     * 返回页面数据回调
     */
    private val launcher =
        registerForActivityResult(IntentResultContract()) {
            // Only a successful cover step closes this page. Cancelling there returns the user to
            // the editor, with postBean holding the last values that were sent.
            if (it.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()//关闭页面
            }
        }

    companion object {
        var Intent.bean by StringExtra()

        fun createIntent(
            context: Context?,
            bean: QinXuanNewsListBean?
        ): Intent {
            val intent = Intent(
                context,
                MyCyleFenNewsVideoUpdateActivity::class.java
            )
            // The bean is serialized to JSON because the extra holds a String.
            intent.bean = JsonUtils.toJson(bean)
            return intent
        }
    }


    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        val bean =
            JsonUtils.fromJson(
                intent.bean,
                QinXuanNewsListBean::class.java
            )
        // The editor does not show these three fields, so they are copied once here and passed on
        // unchanged.
        postBean.ocWzlx = bean?.ocWzlx
        postBean.ocWzbm = bean?.ocWzbm
        postBean.vcFmyxlj = bean?.vcFmyxlj
        postBean.vcMsxx = bean?.vcMsxx
        postBean.vcFdwjxxs = bean.vcFdwjxxs
        postBean.vcTitle = bean.vcTitle
        contentFragment = VideoPublishFragment()
        contentFragment?.setTitle(bean.vcTitle)
        contentFragment?.setSummary(bean.vcMsxx)
        contentFragment?.setVideoPath(bean.vcFdwjxxs)
        supportFragmentManager.beginTransaction().add(R.id.container, contentFragment!!)
            .commit()
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = FrameContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("圈层文章编写", this)
    }


    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        headSetting.leftImageRes = R.mipmap.ic_head_back
        headSetting.strRight = ("下一步")
        return headSetting
    }

    override fun onBackPressed() {
        // The page exits without asking only when the title, summary and video path all match
        // postBean. For example, editing just the summary brings up the confirm dialog.
        if (contentFragment?.getSummary() == postBean.vcMsxx && contentFragment?.getTitle() == postBean.vcTitle
            && contentFragment?.getVideoPath() == postBean.vcFdwjxxs
        ) {
            finish()
        } else {
            showCancelableConfirmDialog(
                "修改内容未保存，是否退出编辑？"
            ) { finish() }
        }
    }

    override fun doLeftImageClick() {
        onBackPressed()
    }

    override fun doRightImageClick() {
        if (contentFragment?.isInputValid() == true) {
            // Updating postBean here also resets the baseline that onBackPressed uses. Returning
            // from the cover page without further changes therefore exits without a prompt.
            postBean.vcTitle = contentFragment?.getTitle()
            postBean.vcFdwjxxs = contentFragment?.getVideoPath()
            postBean.vcMsxx = contentFragment?.getSummary()
            val intent =
                MyCyleFenNewsCoverImageActivity.createIntent(this, postBean)
            launcher.launch(intent)
        }
    }
}
