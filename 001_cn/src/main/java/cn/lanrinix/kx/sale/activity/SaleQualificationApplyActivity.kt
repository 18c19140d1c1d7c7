/*
 * Shows the sales-qualification profile for the codes passed in the launch intent. On status-bar
 * setup it reads those codes, creates the ShopApi and requests partner info. The parsed bean is
 * kept in partnerInfo and decides which rows and sections are shown. For any level code other than
 * "00" it also runs a second request that fills the team totals. Row clicks open detail pages that
 * carry the codes and values from partnerInfo. The submit page is started with request code 1, and
 * a RESULT_OK return reloads partner info.
 */
package cn.lanrinix.kx.sale.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import api2.ShopApi
import app.binding.ProfileBinding
import app.dialog.SimpleDialog
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.R
import cn.lanrinix.kx.mychannel.bean.SaleQualificationPartnerInfoBean
import cn.lanrinix.kx.mychannel.bean.SaleQualificationTeamBean
import cn.lanrinix.kx.sale.activity.SaleQualificationApplySubmitActivity.Companion.putLevel
import cn.lanrinix.kx.sale.activity.SaleQualificationApplySubmitActivity.Companion.putNMaxYxwjsl
import cn.lanrinix.kx.sale.activity.SaleQualificationApplySubmitActivity.Companion.putOcSqxxbm
import cn.lanrinix.kx.sale.activity.SaleQualificationApplySubmitActivity.Companion.putOcSqzt
import cn.lanrinix.kx.sale.activity.SaleQualificationApplySubmitActivity.Companion.putVcHhrsqclxx
import cn.lanrinix.kx.sale.activity.SaleQualificationOrderActivity.Companion.pageType
import cn.lanrinix.kx.sale.activity.SaleQualificationTeamUserActivity.Companion.recommendLevelName

class SaleQualificationApplyActivity : BaseFragmentActivity(), ITitleHead {
    private lateinit var binding: ProfileBinding
    private var headSetting = HeadSetting()
    private var presenter: ShopApi? = null
    /**
     * Set by loadPartnerInfo and null until a response parses. The submit, good-type and team-user
     * launchers read nMaxYxwjsl from it through non-null assertions, so they expect a successful
     * load first.
     */
    private var partnerInfo: SaleQualificationPartnerInfoBean? = null
    private var cpqbm: String? = null
    private var shopbm: String? = null
    /**
     * Cached body of the recommendation dialog; empty means it has not been fetched yet, so
     * showRecommendDialog queries the server.
     */
    private var recommendText: String = ""
    /**
     * Taken from vcZjhhrJbmc, or empty when that is null. It is used in the recommendation titles,
     * the seventh row text and the recommendLevelName extra for the team-user page.
     */
    private var partnerTeamName: String = ""
    /**
     * Created on the first showDialog call and reused for every later dialog.
     */
    private var dialog: SimpleDialog? = null

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {

    }

    // Ignores repeated clicks within [time] milliseconds; checkable views always pass through
    private inline fun <T : View> T.setOnSingleClickListener(time: Long, crossinline block: (T) -> Unit) {
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Only accepted clicks update lastClickTime. With time 500 and taps at 0, 100 … 600
            // ms, the tap at 0 runs and the taps up to 500 are dropped, because 500 − 0 is not
            // greater than 500. The tap at 600 runs next.
            if (currentTimeMillis - this.lastClickTime > time || this is Checkable) {
                this.lastClickTime = currentTimeMillis
                block(this)
            }
        }
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // Section2 toggles section5 and section3 toggles section4. The matching icon shows
        // icon_close while the section is visible and icon_open while it is hidden.
        binding.section2.setOnSingleClickListener(500) {
            if (binding.section5.visibility == View.VISIBLE) {
                binding.section5.visibility = View.GONE
                binding.iconRight.setImageResource(R.drawable.icon_open)
            } else {
                binding.section5.visibility = View.VISIBLE
                binding.iconRight.setImageResource(R.drawable.icon_close)
            }
        }
        binding.section3.setOnSingleClickListener(500) {
            if (binding.section4.visibility == View.VISIBLE) {
                binding.section4.visibility = View.GONE
                binding.iconLeft.setImageResource(R.drawable.icon_open)
            } else {
                binding.section4.visibility = View.VISIBLE
                binding.iconLeft.setImageResource(R.drawable.icon_close)
            }
        }
        // The third row has two handlers: the tips click shows the application conditions and the
        // row click opens the submit page.
        binding.thirdItem.setContentTipsClickListener {
            onConditionTipsClick(it)
        }
        binding.thirdItem.setOnSingleClickListener(500) {
            openSubmitPage()
        }
        binding.firstItem.setOnSingleClickListener(500) {
            openGoodTypePage()
        }
        binding.fifthItem.setOnSingleClickListener(500) {
            openToolsPage()
        }
        // The team-user page gets a pageType per row: eleventh 1, tenth 2, seventh 3, eighth 4.
        binding.eleventhItem.setOnSingleClickListener(500) {
            openTeamUserPage(1)
        }
        binding.eighthItem.setOnSingleClickListener(500) {
            openTeamUserPage(4)
        }
        binding.ninthItem.setOnSingleClickListener(500) {
            openOrderStatisticsPage()
        }
        binding.tenthItem.setOnSingleClickListener(500) {
            openTeamUserPage(2)
        }
        binding.seventhItem.setContentTipsClickListener {
            onRecommendClick(it)
        }
        binding.seventhItem.setOnSingleClickListener(500) {
            openTeamUserPage(3)
        }
        binding.sixthItem.setOnSingleClickListener(500) {
            openBonusPage()
        }
    }

    private fun onRecommendClick(view: View) {
        showRecommendDialog()
    }

    private fun onConditionTipsClick(view: View) {
        // The title reuses the third row's content, which bindPartnerInfo sets from vcSqyhjb. The
        // body vcHhrsqMsxx may be null when no info is loaded.
        val title = "${binding.thirdItem.getContent()}申请条件"
        showDialog(title, partnerInfo?.vcHhrsqMsxx)
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = ProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The secondary title comes from the vcCpqmc string extra of the launch intent.
        headSetting.secTitle = intent.vcCpqmc
        showTitleHeadFragment("销售资格", this)
    }

    override fun getHeadSetting(): HeadSetting {
        headSetting.setLeftImageRes(R.drawable.common_title_back)
        return headSetting
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // The codes and the presenter are set before the first load, since every request goes
        // through presenter?. and does nothing while it is null.
        cpqbm = intent.ocCpqbm
        shopbm = intent.ocShopbm
        presenter = ShopApi()
        loadPartnerInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK return for request code 1, the submit page, triggers a reload; other
        // codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode) {
                1 -> {
                    loadPartnerInfo()
                }
            }
        }
    }

    private fun loadPartnerInfo() {
        presenter?.queryCpqUserXszg(cpqbm, shopbm, object : HttpErrorSubscriber<Any>(){
            override fun onSuccess(result: String) {
                // A null parse result hides section1. Errors are ignored, so views keep whatever
                // an earlier load showed.
                partnerInfo = JsonUtils.fromJson(
                    result,
                    SaleQualificationPartnerInfoBean::class.java
                )
                if (partnerInfo != null) {
                    bindPartnerInfo(partnerInfo!!)
                    binding.section1.visibility = View.VISIBLE
                } else {
                    binding.section1.visibility = View.GONE
                }
            }
            override fun onError(code: String, msg: String) {

            }

        }, this)
    }

    private fun loadTeamInfo() {
        presenter?.queryCpqHhrTjxx(cpqbm, shopbm, object : HttpErrorSubscriber<Any>(){
            override fun onSuccess(result: String) {
                var bean = JsonUtils.fromJson(result, SaleQualificationTeamBean::class.java)
                // The member count gets the suffix "人", and the three money totals pass through
                // NumberUtils.formatMoney and get the suffix "元".
                binding.eleventhItem.setContent(bean.nTdrs.toString() + "人")
                binding.ninthItem.setContent(NumberUtils.formatMoney(bean.nZxddZje) + "元")
                binding.tenthItem.setContent(NumberUtils.formatMoney(bean.nTdxsZje) + "元")
                binding.sixthItem.setContent(NumberUtils.formatMoney(bean.nDyjjZje) + "元")
            }

            override fun onError(code: String, msg: String) {
                ToastUtils.showToast(msg)
            }

        }, this)
    }

    private fun bindPartnerInfo(it: SaleQualificationPartnerInfoBean) {
        binding.fourthItem.setContent(it.vcIaumc)
        binding.secondItem.setContent(it.vcYhjb)
        binding.thirdItem.setContent(it.vcSqyhjb)
        partnerTeamName = it.vcZjhhrJbmc ?: ""
        // Apply status "04" disables the third row.
        if  ("04" == it.ocSqzt) {
            binding.thirdItem.setItemEnable(false)
        }
        // Level "00" hides the tools and good-type rows, both expandable headers and both
        // dividers, and skips the team request. Both icons are reset to icon_open on every bind,
        // whichever branch runs.
        if ("00" == it.ocYhjb) {
            binding.fifthItem.visibility = View.GONE
            binding.firstItem.visibility = View.GONE
            binding.section2.visibility = View.GONE
            binding.section3.visibility = View.GONE
            binding.divider1.visibility = View.GONE
            binding.divider2.visibility = View.GONE
            binding.iconRight.setImageResource(R.drawable.icon_open)
            binding.iconLeft.setImageResource(R.drawable.icon_open)
        } else {
            loadTeamInfo()
            binding.fifthItem.visibility = View.VISIBLE
            binding.firstItem.visibility = View.VISIBLE
            binding.section2.visibility = View.VISIBLE
            binding.divider2.visibility = View.VISIBLE
            binding.iconRight.setImageResource(R.drawable.icon_open)
            binding.iconLeft.setImageResource(R.drawable.icon_open)
            // Level "03" shows the recommendation header and hides the apply row, and the seventh
            // row text becomes "举荐" plus the team name. Every other level keeps the apply row and
            // hides that header.
            if ("03" == it.ocYhjb) {
                binding.section3.visibility = View.VISIBLE
                binding.divider1.visibility = View.VISIBLE
                binding.thirdItem.visibility = View.GONE
                binding.seventhItem.setContent("举荐" + partnerTeamName)
            } else {
                binding.section3.visibility = View.GONE
                binding.divider1.visibility = View.GONE
                binding.thirdItem.visibility = View.VISIBLE
            }

        }
    }

    private fun showRecommendDialog() {
        val title = "举荐${partnerTeamName}条件"
        // A cached text is shown at once. Otherwise the server text is stored before the dialog
        // opens, and a failure leaves the cache empty so the next tap queries again.
        if (!TextUtils.isEmpty(recommendText)) {
            showDialog(title, recommendText)
        } else {
            presenter?.queryJjzjhhrTjxx(cpqbm, object : HttpErrorSubscriber<Any>() {
                override fun onSuccess(result: String) {
                    showLoadingDialog(false)
                    recommendText = result
                    showDialog(title, recommendText)
                }

                override fun onError(code: String, msg: String) {
                    showLoadingDialog(false)
                    ToastUtils.showToast(msg)
                }

            }, this)
        }
    }

    private fun showDialog(title: String, content: String?) {
        // Because the single instance is reused, the title, body and click listeners are set again
        // on every call, and each new listener replaces the previous one.
        if (dialog == null) {
            dialog = SimpleDialog(this, R.layout.dialog_sale_qualification_notice, true)
        }
        // The dialog's views are looked up by id and cast, so the dialog_sale_qualification_notice
        // layout has to contain all four ids.
        var context = dialog!!
        val tv_dialog_title = context.findViewById(R.id.tv_dialog_title) as TextView
        val iv_dialog_close = context.findViewById(R.id.iv_dialog_close) as ImageView
        val tv_dialog_content = context.findViewById(R.id.tv_dialog_content) as TextView
        val tv_dialog_btn = context.findViewById(R.id.tv_dialog_btn) as TextView
        tv_dialog_title.text = title
        tv_dialog_content.text = content
        tv_dialog_btn.setOnSingleClickListener(500) {
            dialog?.dismiss()
        }
        iv_dialog_close.setOnSingleClickListener(500) {
            dialog?.dismiss()
        }

        dialog?.show()
    }

    private fun openSubmitPage() {
        var intent = Intent(this, SaleQualificationApplySubmitActivity::class.java)
        intent.ocCpqbm = cpqbm
        intent.ocShopbm = shopbm
        // The submit page receives the apply status, the target level ocSqyhjb, the apply record
        // code, the material info and the file limit. Request code 1 matches the reload branch in
        // onActivityResult.
        intent.putOcSqzt(partnerInfo?.ocSqzt)
        intent.putLevel(partnerInfo?.ocSqyhjb)
        intent.putOcSqxxbm(partnerInfo?.ocSqxxbm)
        intent.putVcHhrsqclxx(partnerInfo?.vcHhrsqclxx)
        intent.putNMaxYxwjsl(partnerInfo!!.nMaxYxwjsl!!)
        startActivityForResult(intent, 1)
    }

    private fun openBonusPage() {
        var intent = Intent(this, SaleTeamMyBonusActivity::class.java)
        intent.ocCpqbm = cpqbm
        intent.ocShopbm = shopbm
        startActivity(intent)
    }

    private fun openGoodTypePage() {
        var intent = Intent(this, SaleQualificationGoodTypeActivity::class.java)
        intent.ocCpqbm = cpqbm
        intent.ocShopbm = shopbm
        intent.putNMaxYxwjsl(partnerInfo!!.nMaxYxwjsl!!)
        startActivity(intent)
    }

    private fun openToolsPage() {
        startActivity(SaleToolsActivity.createIntent(this, cpqbm, shopbm))
    }

    private fun openOrderStatisticsPage() {
        var intent = Intent(this, SaleOrderStatisticalInfoActivity::class.java)
        intent.ocCpqbm = cpqbm
        intent.ocShopbm = shopbm
        // pageType 1 is the mode this screen uses when it opens the order statistics page.
        intent.pageType = 1
        startActivity(intent)
    }

    private fun openTeamUserPage(type: Int) {
        var intent = Intent(this, SaleQualificationTeamUserActivity::class.java)
        intent.ocCpqbm = cpqbm
        intent.ocShopbm = shopbm
        intent.putNMaxYxwjsl(partnerInfo!!.nMaxYxwjsl!!)
        intent.pageType = type
        // recommendLevelName carries partnerTeamName, which is empty when no team name was
        // returned.
        intent.recommendLevelName = partnerTeamName
        startActivity(intent)
    }

    companion object {
        /**
         * These extension properties are delegated to StringExtra, so reading or assigning them
         * goes through string extras. They are read from the launch intent here and set on the
         * intents for the pages opened from this screen.
         */
        var Intent.ocCpqbm: String? by StringExtra()
        var Intent.vcCpqmc: String? by StringExtra()
        var Intent.ocShopbm: String? by StringExtra()
    }

}
