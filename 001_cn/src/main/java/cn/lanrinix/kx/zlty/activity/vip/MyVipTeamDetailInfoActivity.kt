/*
 * Shows a team's name, description and icon from a JSON intent extra, and lets a user whose ocYhlx
 * is "01" edit and save them. onInitLayout parses the extra into teamDetail and sets the header's
 * save label. applyStatusBarIfEnabled fills the three items and locks the text items for other
 * users. Tapping the icon opens ImageShowActivity, and any local path it returns is kept in
 * imagePath. Saving checks the fields, sends them with either the old icon URL or the new file,
 * and on success returns the updated teamDetail to the caller.
 */
package cn.lanrinix.kx.zlty.activity.vip

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.core.content.ContextCompat

import app.api3.JserviceApi
import app.binding.ComListMenuBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber

import contract.IntentResultContract

import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.setOnDebouncedClick
import cn.lanrinix.kx.R
import cn.lanrinix.kx.mychannel.activity.ImageShowActivity
import cn.lanrinix.kx.zlty.model.MyVipTeamDetailInfo
import cn.lanrinix.kx.zlty.model.TypeMsgBean

import java.io.File

class MyVipTeamDetailInfoActivity : BaseFragmentActivity(), ITitleHead {
    private lateinit var binding: ComListMenuBinding
    private var headSetting: HeadSetting = HeadSetting()
    private var httpClient: JserviceApi = JserviceApi()
    private var teamDetail: MyVipTeamDetailInfo? = null
    /**
     * Holds the local path of a newly picked icon and stays empty until the picker returns
     * RESULT_OK; an empty value makes the save keep the existing icon URL.
     */
    private var imagePath: String? = ""

    /**
     * Reads binding and teamDetail, which are both set in onInitLayout, so it depends on that
     * having run first; the lateinit binding would throw otherwise.
     */
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        binding.thirdItem.setContent(teamDetail?.vcTdmc)
        binding.firstItem.setContent(teamDetail?.vcMsxx)
        binding.secondItem.setImageUrl(teamDetail?.vcTbwjlj)
        // Only the team owner ("01") may edit name and description
        if (teamDetail?.ocYhlx != "01") {
            binding.firstItem.setItemEnable(false)
            binding.firstItem.setContentColor(ContextCompat.getColor(this, R.color.color_999999))
            binding.thirdItem.setItemEnable(false)
            binding.thirdItem.setContentColor(ContextCompat.getColor(this, R.color.color_999999))

            binding.firstItem.setEditTextHint("")
            binding.thirdItem.setEditTextHint("")
        }
    }

    /**
     * Registered in a property initializer so the launcher exists during construction, before the
     * activity starts, as the Activity Result API requires.
     */
    private val imagePickerLauncher =
        registerForActivityResult(IntentResultContract()) { result ->
            if (result.resultCode == RESULT_OK) {
                imagePath = result.data?.getStringExtra("ktPath").toString()
                binding.secondItem.setImageLocalPath(imagePath)
            }
        }

    override fun onInitListeners() {
        super.onInitListeners()
        binding.secondItem.setOnDebouncedClick(500L) {
            showTeamIcon()
        }
    }

    private fun showTeamIcon() {
        // The viewer gets the locally picked path, the stored URL, and a flag that allows changing
        // the icon only for the owner.
        val editable = teamDetail?.ocYhlx == "01"
        ImageShowActivity.createRewardTitleIntent(
            this,
            imagePath,
            teamDetail?.vcTbwjlj,
            editable,
            "团队图标"
        ).let(imagePickerLauncher::launch)
    }


    override fun onInitLayout() {
        super.onInitLayout()
        binding = ComListMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)
        teamDetail = JsonUtils.fromJson(intent.mTeamDetailBean, MyVipTeamDetailInfo::class.java)
        // Non-owners get an empty right label, so only owners see the save text.
        headSetting.setStrRight(
            if (teamDetail?.ocYhlx == "01") {
                "保存"
            } else {
                ""
            }
        )
        showTitleHeadFragment("团队信息", this)
    }

    /**
     * Name and description are checked after trimming but sent as typed; for example, a name of
     * three spaces trims to empty, shows the prompt and sends nothing.
     */
    override fun doRightImageClick() {
        val teamName = binding.thirdItem.content
        if (TextUtils.isEmpty(teamName.trim())) {
            ToastUtils.showToast("请输入团队名称")
            return
        }

        val teamDesc = binding.firstItem.content
        if (TextUtils.isEmpty(teamDesc.trim())) {
            ToastUtils.showToast("请输入团队描述")
            return
        }
        // The fields travel as one JSON string under the key reqData, while any new icon goes
        // separately in the file map under the key file.
        val reqData =
            HashMap<String, String>()
        val body = HashMap<String, String?>()
        val map = HashMap<String, File>()

        body["ocTdbm"] = teamDetail?.ocTdbm
        body["vcTdmc"] = teamName
        body["vcMsxx"] = teamDesc

        // Keep the current icon unless a new local image was picked
        if (TextUtils.isEmpty(imagePath)) {
            body["vcTbwjlj"] = teamDetail?.vcTbwjlj
        } else {
            map["file"] = File(imagePath!!)
        }

        reqData["reqData"] = JsonUtils.toJson(body)

        showLoadingDialog(true)
        httpClient.updateHhrTdxxVer2(
            reqData,
            map,
            object : HttpErrorSubscriber<Any>() {
                override fun onError(code: String?, msg: String?) {
                    ToastUtils.showToast(msg)
                    showLoadingDialog(false)
                }

                override fun onSuccess(result: String?) {
                    showLoadingDialog(false)
                    val resp = JsonUtils.fromJson(result, TypeMsgBean::class.java)

                    // A type of "1" counts as success; only the name and description are copied
                    // into teamDetail, so the returned JSON keeps the old icon URL.
                    if (resp.type == "1") {
                        ToastUtils.showToast("已成功修改团队信息")
                        teamDetail?.vcTdmc = teamName
                        teamDetail?.vcMsxx = teamDesc
                        submitResult()
                    } else {
                        ToastUtils.showToast(resp.msg)
                    }
                }
            },
            this
        )
    }

    /**
     * Hands the caller the updated detail as JSON under data and closes the screen.
     */
    private fun submitResult() {
        val intent = Intent()
        intent.putExtra("data", JsonUtils.toJson(teamDetail))
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun getHeadSetting(): HeadSetting {
        headSetting.setLeftImageRes(R.drawable.back)
        return headSetting
    }

    override fun doLeftImageClick() {
        finish()
    }

    companion object {
        // Team detail as JSON in the launching intent
        var Intent.mTeamDetailBean by StringExtra()

        fun createIntent(context: Context, data: MyVipTeamDetailInfo?): Intent {
            return Intent(context, MyVipTeamDetailInfoActivity::class.java).also {
                it.mTeamDetailBean = JsonUtils.toJson(data)
            }
        }
    }
}
