/*
 * Edits an existing video entry that is passed in as list-item JSON. The type, the id and vcFmyxlj
 * of that item go into postBean, and a VideoPublishFragment is prefilled with its title and with
 * vcFdwjxxs as the video path. A detail query then supplies only ocPlbm and the cover URL; it does
 * not update the fragment. The right action checks the input, writes the title and video path into
 * postBean and opens MyQinXuanCoverModifyActivity. A RESULT_OK from that screen is passed back and
 * closes this page.
 */
package cn.lanrinix.kx.zlty.activity

import android.content.Intent
import androidx.activity.result.ActivityResult
import app.api3.ProductInfoApi
import app.binding.FrameContainerBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.floorgoods.fragment.VideoPublishFragment
import cn.lanrinix.kx.zlty.model.QinXuanDangAnDetailBean
import cn.lanrinix.kx.zlty.model.QinXuanDangAnMakePostBean
import cn.lanrinix.kx.zlty.model.QinXuanNewsListBean
import contract.IntentResultContract

/**
 * 修改亲选档案 - 视频
 */
class MyQinXuanDangAnModifyVideoActivity : BaseFragmentActivity(), ITitleHead {

    private lateinit var binding: FrameContainerBinding
    private var videoFragment: VideoPublishFragment? = null
    private var postBean: QinXuanDangAnMakePostBean = QinXuanDangAnMakePostBean() // 提交的数据
    /**
     * Holds "" until loadDetail succeeds, and a null vcPlmc also maps to "".
     */
    private var coverUrl: String? = ""
    private val launcher = registerForActivityResult(IntentResultContract()) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            // 后续页面返回成功时，回传结果并关闭当前页
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = FrameContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        showTitleHeadFragment("亲选档案制作", this)
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()

        val itemData = intent.bean
        val newsBean = JsonUtils.fromJson(itemData, QinXuanNewsListBean::class.java)
        postBean.ocWzlx = newsBean?.ocWzlx
        postBean.ocWzbm = newsBean?.ocWzbm
        postBean.vcFmyxlj = newsBean?.vcFmyxlj

        videoFragment = VideoPublishFragment()
        videoFragment?.setTitle(newsBean?.vcTitle)
        // The list item's vcFdwjxxs serves as the video path here. doRightImageClick writes the
        // path, which may have changed, back to vcFdwjxxs, while vcFmyxlj passes through
        // unchanged.
        videoFragment?.setVideoPath(newsBean?.vcFdwjxxs)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.frameContainer, videoFragment!!)
        transaction.commit()

        loadDetail(newsBean?.ocWzbm)
    }

    private fun loadDetail(ocWzbm: String?) {
        showLoadingDialog(true)
        // The dialog is hidden in both callbacks; on error ocPlbm and coverUrl keep their earlier
        // values.
        ProductInfoApi().queryQxdaDetails(ocWzbm, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(msg)
            }

            override fun onSuccess(data: String?) {
                showLoadingDialog(false)
                val newsDetailBean = JsonUtils.fromJson(data, QinXuanDangAnDetailBean::class.java)
                postBean.ocPlbm = newsDetailBean.ocPlbm
                coverUrl = newsDetailBean.vcPlmc ?: ""

            }
        }, this@MyQinXuanDangAnModifyVideoActivity)
    }

    override fun doRightImageClick() {
        // 检查输入是否有效
        val f = videoFragment ?: return
        // Unlike the make screen, no summary is written into postBean here.
        if (!f.isInputValid()) return
        // 填充提交数据并进入封面页
        postBean.vcTitle = f.getTitle()
        postBean.vcFdwjxxs = f.getVideoPath()
        launcher.launch(
            MyQinXuanCoverModifyActivity.createIntent(this, postBean, coverUrl)
        )
    }

    override fun getHeadSetting(): HeadSetting? {
        return HeadSetting().apply {
            leftImageRes = R.drawable.ic_back_black
            strRight = "下一步"
        }
    }

    override fun doLeftImageClick() {
        // Closes without checking for edited input.
        finish()
    }

    companion object {
        // 列表项 JSON，通过 Intent extra 传入
        var Intent.bean by StringExtra()
    }
}
