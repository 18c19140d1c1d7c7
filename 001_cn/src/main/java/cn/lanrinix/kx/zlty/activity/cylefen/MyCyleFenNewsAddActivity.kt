/*
 * Lets the user compose a post in one of three tabbed forms and, on the header's right action,
 * checks the shown form, fills a QinXuanDangAnMakePostBean from it and opens
 * MyCyleFenNewsCoverImageActivity with that bean. The column code arrives as an Intent extra set
 * by createIntent and is copied onto every bean. applyStatusBarIfEnabled reads binding, so it
 * relies on onInitLayout having already inflated it. When the cover screen returns RESULT_OK, this
 * activity returns RESULT_OK too and closes. Leaving it closes at once if the shown form is empty
 * and asks for confirmation otherwise.
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment

import app.adapter3.TabPagerAdapter
import app.binding.TabPagerBinding4
import app.extras.StringExtra

import contract.IntentResultContract

import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.floorgoods.fragment.NewsEditFragment
import cn.lanrinix.kx.floorgoods.fragment.PublishInfoFragment
import cn.lanrinix.kx.floorgoods.fragment.VideoPublishFragment
import cn.lanrinix.kx.zlty.model.QinXuanDangAnMakePostBean

import encoder.ContentEncoder

class MyCyleFenNewsAddActivity : BaseFragmentActivity(), ITitleHead {

    private lateinit var binding: TabPagerBinding4

    /**
     * Held as fields so doRightImageClick and onBackPressed can read the form behind the pager's
     * current index, which must match the order the fragments are added in: 0, 1, 2.
     */
    private var imageTextFragment: NewsEditFragment? = null
    private var videoFragment: VideoPublishFragment? = null
    private var productFragment: PublishInfoFragment? = null

    /**
     * Replaced in onInitLayout by the Intent extra, which is null when the caller set none.
     */
    private var columnCode: String? = ""

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * activity is started.
     */
    private val coverImageLauncher = registerForActivityResult(
        IntentResultContract(),
        ::handleCoverResult
    )

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()

        imageTextFragment = NewsEditFragment()
        videoFragment = VideoPublishFragment()
        productFragment = PublishInfoFragment()

        // The list position is the tab index tested in the when branches, so this order and the
        // label order below must stay in step.
        val tabFragmentList = ArrayList<Fragment>()
        tabFragmentList.add(imageTextFragment!!)
        tabFragmentList.add(videoFragment!!)
        tabFragmentList.add(productFragment!!)


        val tabLabelList = ArrayList<String>()
        tabLabelList.add("发图文")
        tabLabelList.add("发视频")
        tabLabelList.add("发频道")

        val adapter = TabPagerAdapter(
            supportFragmentManager,
            tabFragmentList,
            tabLabelList
        )
        binding.viewPager.adapter = adapter

        // Tab titles come from the adapter's label list.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    override fun onInitLayout() {
        super.onInitLayout()

        binding = TabPagerBinding4.inflate(layoutInflater).also { setContentView(it.root) }

        showTitleHeadFragment("圈层文章编写", this)

        columnCode = intent.ocCpqbm
    }

    /**
     * Each branch returns early without launching anything when its form fails its own check, so
     * invalid input never reaches the cover screen.
     */
    override fun doRightImageClick() {
        val bean = QinXuanDangAnMakePostBean()

        when(binding.viewPager.currentItem) {
            0 -> {
                val fragment = imageTextFragment ?: return

                if (!fragment.checkFields()) {
                    return
                }

                bean.ocWzlx = "01"
                bean.vcTitle = fragment.getTitleText()
                bean.vcContent = fragment.getContentHtml()
                bean.vcMsxx = fragment.getSummaryText()
                bean.setnBtzh(fragment.getBtzh())

                // The paths from the content HTML are stored as a JSON array string.
                val paths: List<String> = ContentEncoder.encode(fragment.getContentHtml())

                bean.vcFdwjxxs = JsonUtils.toJson(paths)

                // The last jpg image found in the content becomes the cover image
                if (paths.size > 0) {
                    // With paths ["a.jpg", "b.png", "c.jpg"], vcFmyxlj ends as "c.jpg"; "jpg"
                    // anywhere in the path counts, and with no match vcFmyxlj is left unset.
                    for (path in paths) {
                        if (path.contains("jpg")) {
                            bean.vcFmyxlj = path
                        }
                    }
                }
            }
            1 -> {
                val fragment = videoFragment ?: return

                if (!fragment.isInputValid()) {
                    return
                }

                bean.ocWzlx = "02"
                // Here vcFdwjxxs holds the bare video path, not a JSON list.
                bean.vcFdwjxxs = fragment.getVideoPath()
                bean.vcTitle = fragment.getTitle()
                bean.vcMsxx = fragment.getSummary()
            }
            2 -> {
                val fragment = productFragment ?: return

                if (!fragment.validateInput()) {
                    return
                }

                bean.ocWzlx = "03"
                // If no channel is chosen, both ocYhpdbm and vcFmyxlj become null.
                bean.ocYhpdbm = fragment.getChannel()?.ocYhpdbm
                bean.vcTitle = fragment.getTitle()
                bean.vcFmyxlj = fragment.getChannel()?.vcPdtbwjlj
                bean.vcMsxx = fragment.getDigest()
            }
        }

        // Set after the when, so every bean sent carries the column code.
        bean.ocCpqbm = columnCode

        val intent = MyCyleFenNewsCoverImageActivity.createIntent(this, bean)
        coverImageLauncher.launch(intent)
    }

    /**
     * Any other result code keeps this activity open so the typed input is kept.
     */
    private fun handleCoverResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun getHeadSetting(): HeadSetting {
        return HeadSetting().apply {
            leftImageRes = R.drawable.img_00ee
            strRight = "下一步"
        }
    }

    /**
     * super is not called; the activity closes only through finish or finishWithConfirm. On the
     * channel tab, a chosen channel alone counts as input.
     */
    override fun onBackPressed() {
        when (binding.viewPager.currentItem) {
            0 -> {
                if (TextUtils.isEmpty(imageTextFragment?.getTitleText())
                    && TextUtils.isEmpty(imageTextFragment?.getSummaryText())
                    && TextUtils.isEmpty(imageTextFragment?.getContentHtml())) {
                    finish()
                } else {
                    finishWithConfirm(true)
                }
            }
            1 -> {
                if (TextUtils.isEmpty(videoFragment?.getTitle())
                    && TextUtils.isEmpty(videoFragment?.getSummary())
                    && TextUtils.isEmpty(videoFragment?.getVideoPath())) {
                    finish()
                } else {
                    finishWithConfirm(true)
                }
            }
            2 -> {
                if (TextUtils.isEmpty(productFragment?.getTitle())
                    && TextUtils.isEmpty(productFragment?.getDigest())
                    && productFragment?.getChannel() == null) {
                    finish()
                } else {
                    finishWithConfirm(true)
                }
            }
        }

    }

    /**
     * The header's left icon follows the same empty-or-confirm rule as the back key.
     */
    override fun doLeftImageClick() {
        onBackPressed()
    }

    companion object {

        private val intentExtras = StringExtra()

        /**
         * Extension property backed by the StringExtra delegate, used both to write the extra in
         * createIntent and to read it in onInitLayout.
         */
        var Intent.ocCpqbm: String? by intentExtras

        fun createIntent(context: Context, ocCpqbm: String?) = Intent(context, MyCyleFenNewsAddActivity::class.java).apply {
            this.ocCpqbm = ocCpqbm
        }
    }
}
