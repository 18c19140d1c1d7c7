/*
 * Shows and edits the settings of one group, whose groupCode and className come from the fragment
 * arguments, in four rows of a FourItemBinding. When lazyLoad runs, it builds the audit options,
 * observes the view model's settingBean and saveResult, sets up click handlers and then asks for
 * the setting. Each row opens an activity through its own result launcher. Nickname and audit
 * results become a YhpdSzxxXgRes that saveSettings sends, while a member-add result only replaces
 * memberAddData. Every save result reloads the setting and refreshes the hosting
 * MyClassHasJoinDetailActivity's member tab, so that activity must host this fragment.
 */
package cn.lanrinix.kx.floorgoods.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.binding.FourItemBinding
import app.helper.SingleChoiceIntents
import app.titlehead.LazyFragment
import contract.IntentResultContract
import classes.ClassSettingViewModel
import cn.lanrinix.common.activity.SingleChoiceActivity
import cn.lanrinix.common.model.DmModel
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.mychannel.activity.ChannelSettingMemberAddActivity
import cn.lanrinix.kx.mychannel.activity.ChannelXgncActivity
import cn.lanrinix.kx.mychannel.bean.ChannelAddMemberBean
import cn.lanrinix.kx.mychannel.bean.YhpdSzxxXgRes
import cn.lanrinix.kx.zlty.activity.MyClassHasJoinDetailActivity

class MyClassSettingFragment() : LazyFragment() {

    /**
     * Values go into arguments instead of fields because the framework recreates fragments through
     * the no-argument constructor and restores only the arguments bundle.
     */
    constructor(groupCode: String, className: String?) : this() {
        arguments = bundleOf("groupCode" to groupCode, "className" to className)
    }

    /**
     * Read again on every access. requireArguments throws when no arguments were set, and the !!
     * throws when groupCode is absent.
     */
    private val groupCode get() = requireArguments().getString("groupCode")!!
    private val className get() = requireArguments().getString("className")

    private val viewModel: ClassSettingViewModel by viewModels()
    private var binding: FourItemBinding? = null

    /**
     * Launchers are registered as property initializers so registration happens before the
     * fragment is created, as registerForActivityResult requires.
     */
    private val nicknameLauncher = registerForActivityResult(
        IntentResultContract()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val res = YhpdSzxxXgRes()
            res.ocYhpdbm = groupCode
            res.type = "02"
            // If the editor returns no intent, vcCync is sent as null.
            res.vcCync = result.data?.getStringExtra("txt")
            saveSettings(res)
        }
    }

    private val auditLauncher = registerForActivityResult(
        IntentResultContract()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Keeping the picked code here lets the next openAuditChooser call preselect it, even
            // before the reload replaces it with the server value.
            selectedAuditValue = SingleChoiceIntents
                .getPickedDmModel(result.data)
                .ocDm

            val res = YhpdSzxxXgRes()
            res.ocYhpdbm = groupCode
            res.type = "02"
            res.ocQjrskbz = selectedAuditValue
            saveSettings(res)
        }
    }

    private var memberAddData: ChannelAddMemberBean = ChannelAddMemberBean()

    private val memberAddLauncher = registerForActivityResult(
        IntentResultContract()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // This replaces the whole bean. The ocPtcyZjjrbz and ocPtcySmjrbz values copied in the
            // settingBean observer are lost until that observer runs again.
            memberAddData = JsonUtils.toBean(
                result.data?.getStringExtra("data"),
                ChannelAddMemberBean::class.java
            )
        }
    }

    private val auditOptions = ArrayList<DmModel>()
    private var selectedAuditValue: String? = ""

    /**
     * Codes "1" and "0" match the check in the settingBean observer that picks which label to
     * show.
     */
    private fun initAuditOptions() {
        val enabled = DmModel()
        enabled.ocDm = "1"
        enabled.vcMc = "是"

        val disabled = DmModel()
        disabled.ocDm = "0"
        disabled.vcMc = "否"

        auditOptions.add(enabled)
        auditOptions.add(disabled)
    }

    private fun openMemberAdd(memberData: ChannelAddMemberBean) {
        val intent = ChannelSettingMemberAddActivity.newIntent(
            context,
            memberData,
            groupCode
        )
        memberAddLauncher.launch(intent)
    }

    private fun openAuditChooser() {
        val intent = SingleChoiceActivity.createIntent(
            context,
            "加入班级需管理员审核",
            className,
            auditOptions,
            selectedAuditValue,
            true,
            false
        )
        auditLauncher.launch(intent)
    }

    private fun openNicknameEditor() {
        val intent = Intent(context, ChannelXgncActivity::class.java)
        intent.putExtra("title", "我在班级的昵称")
        intent.putExtra("fbt", className)
        intent.putExtra("txt", binding?.itemThree?.content)
        nicknameLauncher.launch(intent)
    }

    private fun saveSettings(res: YhpdSzxxXgRes) {
        viewModel.saveSetting(res)
        // The flag is set to true here, and the settingBean observer sets it back to false on its
        // next emission.
        setActivityFlag(true)
    }

    override fun onInvisible() {
    }

    override fun onVisible() {
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FourItemBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun lazyLoad() {
        initAuditOptions()

        binding?.itemTwo?.setContent(className)

        // The fragment itself is the lifecycle owner. A null emission clears the flag but leaves
        // every row and the root unchanged.
        viewModel.settingBean.observe(this) { data ->
            setActivityFlag(false)
            if (data != null) {
                binding?.itemThree?.setContent(data.vcCync)
                // Only when ocQzbs is "1" do itemOne and itemFour appear and the audit value and
                // member flags get synced. Any other value hides both rows and leaves the old
                // values in place.
                if (data.ocQzbs == "1") {
                    binding?.itemFour?.visibility = View.VISIBLE
                    binding?.itemOne?.visibility = View.VISIBLE
                    selectedAuditValue = data.ocQjrskbz
                    binding?.itemOne?.setContent(if (data.ocQjrskbz == "1") "是" else "否")
                    memberAddData.ocPtcyZjjrbz = data.ocPtcyZjjrbz
                    memberAddData.ocPtcySmjrbz = data.ocPtcySmjrbz
                } else {
                    binding?.itemFour?.visibility = View.GONE
                    binding?.itemOne?.visibility = View.GONE
                }
                // The root becomes visible only after the first non-null setting arrives.
                binding?.root?.visibility = View.VISIBLE
            }
        }

        // The cast throws ClassCastException if another activity hosts this fragment.
        viewModel.saveResult.observe(this) {
            loadDetail()
            (activity as MyClassHasJoinDetailActivity).refreshMemberTab()
        }

        // Click handlers ignore repeated taps within 500 ms
        binding?.itemFour?.apply {
            setOnClickListener {
                val current = System.currentTimeMillis()
                // Taps within 500 ms of the last accepted tap are dropped. For example, a tap at
                // 1000 ms followed by one at 1300 ms gives 300, which is not above 500, so the
                // second tap is ignored. Checkable views bypass the check.
                if (current - this.lastClickTime > 500 || this is Checkable) {
                    this.lastClickTime = current
                    // qxList is set again on every accepted tap, just before the bean is handed to
                    // the add-member screen.
                    val keys = listOf("pz_ptcyjr_zjjr", "pz_ptcyjr_smjr")
                    memberAddData.qxList = keys
                    openMemberAdd(memberAddData)
                }
            }
        }

        binding?.itemOne?.apply {
            setOnClickListener {
                val current = System.currentTimeMillis()
                if (current - this.lastClickTime > 500 || this is Checkable) {
                    this.lastClickTime = current
                    openAuditChooser()
                }
            }
        }

        binding?.itemThree?.apply {
            setOnClickListener {
                val current = System.currentTimeMillis()
                if (current - this.lastClickTime > 500 || this is Checkable) {
                    this.lastClickTime = current
                    openNicknameEditor()
                }
            }
        }

        loadDetail()
    }

    /**
     * Runs when lazyLoad first runs and again after every save result. It only starts the request,
     * and the settingBean observer applies the data.
     */
    fun loadDetail() {
        viewModel.loadSetting(groupCode)
    }
}
