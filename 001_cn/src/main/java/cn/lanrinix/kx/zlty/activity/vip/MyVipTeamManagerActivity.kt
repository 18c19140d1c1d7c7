/*
 * A team management screen that lists a team's members in a pull-to-refresh, paged list and offers
 * team actions from a settings popup menu. onInitLayout reads the team code and user type from the
 * launching Intent and loads the team detail. applyStatusBarIfEnabled wires the adapter and loads
 * the first page of members. Member rows can be opened, removed after confirmation, or have their
 * cost ratio edited through a dialog that checks the value against a range fetched from the server
 * and then kept. Each server call shows a loading dialog, parses the JSON reply with JsonUtils and
 * shows any error text in a toast.
 */
package cn.lanrinix.kx.zlty.activity.vip

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.VipTeamAdapter
import app.api3.JserviceApi
import app.binding.RefreshListBinding9
import app.dialog.SimpleDialog
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import contract.IntentResultContract
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.manager.ShareUtils
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.InputUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.popup.PopupView
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity
import cn.lanrinix.kx.mychannel.bean.YhpdxxRes
import cn.lanrinix.kx.sale.bean.ShareBean
import cn.lanrinix.kx.sale.utils.ShareHelper
import cn.lanrinix.kx.zlty.model.MyTeamManageCostRatioRange
import cn.lanrinix.kx.zlty.model.MyVipCardInfoBean
import cn.lanrinix.kx.zlty.model.MyVipTeamDetailInfo
import cn.lanrinix.kx.zlty.model.MyVipTeamUserBean
import cn.lanrinix.kx.zlty.model.TypeMsgBean
import data.ChannelRequest

/**
 * 团队管理
 */
class MyVipTeamManagerActivity : BaseFragmentActivity(), ITitleHead {

    /**
     * Intent extension properties backed by StringExtra store the team code and user type as
     * string extras; createIntent writes them and onInitLayout reads them back.
     */
    companion object {
        var Intent.ocTdbm by StringExtra()
        var Intent.ocYhlx by StringExtra()
        fun createIntent(context: Context, teamCode: String?, userType: String?): Intent {
            val intent = Intent(context, MyVipTeamManagerActivity::class.java)
            intent.ocTdbm = teamCode
            intent.ocYhlx = userType
            return intent
        }
    }

    /**
     * Filled by loadTeamDetail; stays null until that request succeeds, so menu actions that read
     * it before then pass null values on.
     */
    private var teamDetail: MyVipTeamDetailInfo? = null
    private lateinit var binding: RefreshListBinding9
    private var adapter: VipTeamAdapter? = null
    private var popupView: PopupView? = null
    /**
     * Fetched the first time a cost ratio is edited and reused for every later edit while this
     * activity lives.
     */
    private var costRatioRange: MyTeamManageCostRatioRange? = null
    private var teamCode: String? = ""
    private var userType: String? = ""
    /**
     * The member page to request next; reset to 1 on refresh and raised before each load-more
     * request.
     */
    private var pageNum = 1

    private var teamService: JserviceApi = JserviceApi()
    /**
     * The same list instance is handed to the adapter, so members are added or removed here and
     * the adapter is then given this list again.
     */
    private var memberList: MutableList<MyVipTeamUserBean> = mutableListOf()
    private var memberPresenter: ChannelRequest = ChannelRequest()

    /**
     * Used only for the team detail screen; when it returns RESULT_OK the team detail is reloaded,
     * so the title reflects edits, and the returned data is passed on as this screen's own result.
     */
    private val activityResultLauncher = registerForActivityResult(IntentResultContract()) {
        if (it.resultCode == RESULT_OK) {
            loadTeamDetail()
            setResult(RESULT_OK, it.data)
        }
    }

    /**
     * Reads binding and userType, so it needs onInitLayout to have inflated the layout and read
     * the Intent extras before it runs.
     */
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        adapter = VipTeamAdapter(this, memberList, userType)
        adapter?.setActionListener(object : VipTeamAdapter.OnVipTeamActionListener {
            override fun onUserSelected(bean: MyVipTeamUserBean?) {
                onEditCostRatio(bean)
            }

            // The adapter reports a row index, which is looked up in memberList; this works
            // because the adapter shows that same list.
            override fun onItemAction(itemIndex: Int) {
                confirmDeleteMember(memberList[itemIndex])
            }
        })
        // Tapping a row opens that member's statistics screen.
        adapter?.setOnItemClickListener({ view, position ->
            openUserStatistics(memberList[position])

        })
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        loadMembers()
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // Pull to refresh starts again from page 1, which clears the list once the reply arrives.
        binding.refreshLayout.setOnRefreshListener {
            pageNum = 1
            loadMembers()
        }

        // pageNum is raised before the request; loadMembers lowers it again if the request fails.
        binding.refreshLayout.setOnLoadMoreListener {
            pageNum++
            loadMembers()
        }
    }

    /**
     * Inflates the layout and takes teamCode and userType from the Intent, then starts the team
     * detail request, which sets the title when it returns.
     */
    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshListBinding9.inflate(layoutInflater)
        setContentView(binding.root)
        teamCode = intent.ocTdbm
        userType = intent.ocYhlx
        loadTeamDetail()
    }

    /**
     * Back arrow on the left finishes the screen; the settings icon on the right opens the popup
     * menu.
     */
    override fun getHeadSetting(): HeadSetting {
        return HeadSetting().apply {
            leftImageRes = R.mipmap.img_back_vector
            rightImageRes = R.mipmap.img_setting
        }
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
        showPopupMenu()
    }

    /**
     * The popup is built once, on the first tap, so its items and handlers follow the userType
     * held at that moment and are reused on every later tap.
     */
    private fun showPopupMenu() {
        if (popupView == null) {
            popupView = PopupView(this)
            if (userType == "01") {
                popupView?.setItemList(listOf(
                    "团队信息",
                    "我的销售",
                    "团队销售",
                    "团队专属服务",
                    "分享团队加入邀请",
                    "团队频道"
                ))
                popupView?.setOnPopupItemClick(object : PopupView.OnPopupItemListener {
                    override fun onPopupClick(position: Int) {
                        // Positions match the six-item list above; reordering the labels without
                        // changing these branches would run the wrong action.
                        when (position) {
                            0 -> openTeamDetail()
                            1 -> openStatistics()
                            2 -> openTeamStatistics()
                            3 -> checkVipValidity()
                            4 -> fetchShareInfo()
                            5 -> loadChannelInfo(teamDetail?.ocYhpdbm)
                        }
                    }
                })
            } else {
                popupView?.setItemList(listOf(
                    "团队信息",
                    "我的销售",
                    "团队专属服务",
                    "分享团队加入邀请",
                    "团队频道",
                    "退出团队"
                ))
                popupView?.setOnPopupItemClick(object : PopupView.OnPopupItemListener {
                    override fun onPopupClick(position: Int) {
                        // This list has no team sales item but ends with quit, so the same action
                        // sits at a different index than in the "01" branch; for example, the
                        // exclusive service check is index 3 there and index 2 here.
                        when (position) {
                            0 -> openTeamDetail()
                            1 -> openStatistics()
                            2 -> checkVipValidity()
                            3 -> fetchShareInfo()
                            4 -> loadChannelInfo(teamDetail?.ocYhpdbm)
                            5 -> confirmQuitTeam()
                        }
                    }
                })
            }
        }
        // Shown anchored under the right image button of the title bar.
        popupView?.show(titleHeadFragment.rightImageButton)
    }

    /**
     * 退出团队
     */
    private fun confirmQuitTeam() {
        // The quit request is sent only after the user confirms.
        showCancelableConfirmDialog("确认要退出当前团队？") { quitTeam() }
    }

    /**
     * 删除成员
     */
    private fun confirmDeleteMember(deleteUser: MyVipTeamUserBean?) {
        // The member's name goes into the message; the delete request is sent only after the user
        // confirms.
        showCancelableConfirmDialog(
            "确认删除该团队成员【${deleteUser?.vcXm}】"
        ) { deleteMember(deleteUser) }
    }

    /**
     * Requests one page of members for teamCode; a successful reply is parsed as a list of
     * MyVipTeamUserBean, and both the refresh and load-more indicators are stopped whether the
     * call succeeds or fails.
     */
    private fun loadMembers() {
        teamService.queryTdxxTdcys(teamCode, pageNum, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                if (pageNum > 1) pageNum--
                finishRefreshing()
            }

            override fun onSuccess(dto: String?) {
                val users: List<MyVipTeamUserBean> =
                    JsonUtils.fromJsonList(dto, MyVipTeamUserBean::class.java)
                // Page 1 replaces the list and later pages append to it. Because pageNum is
                // changed before the request, a failed load-more steps pageNum back in onError,
                // so the next load-more asks for that page again.
                if (pageNum == 1) {
                    memberList.clear()
                }
                memberList.addAll(users)
                adapter?.setData(memberList)
                finishRefreshing()
            }
        }, this)
    }

    /**
     * Fetches the team detail, used later for the title, the menu actions and the detail screen.
     */
    private fun loadTeamDetail() {
        showLoadingDialog(true)
        teamService.queryHhrTdxx(teamCode, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }

            override fun onSuccess(dto: String?) {
                showLoadingDialog(false)
                // The parsed detail has its ocYhlx overwritten with the userType from the Intent
                // before the title is set from vcTdmc.
                teamDetail =
                    JsonUtils.fromJson(dto, MyVipTeamDetailInfo::class.java) as MyVipTeamDetailInfo?
                teamDetail?.ocYhlx = userType
                showTeamName(teamDetail)
            }
        }, this)
    }

    /**
     * 删除团队成员
     */
    private fun deleteMember(deleteUser: MyVipTeamUserBean?) {
        // Removes one member on the server, identified by teamCode and the member's ocYhbm.
        showLoadingDialog(true)
        teamService.doRemoveTdcy(
            teamCode,
            deleteUser?.ocYhbm,
            object : HttpErrorSubscriber<Any>() {
                override fun onError(code: String?, msg: String?) {
                    ToastUtils.showToast(msg)
                    showLoadingDialog(false)
                }

                override fun onSuccess(dto: String?) {
                    showLoadingDialog(false)
                    val info: TypeMsgBean = JsonUtils.fromJson(
                        dto, TypeMsgBean::class.java
                    ) as TypeMsgBean
                    // A reply whose type is "1" is handled as success; any other type shows the
                    // server's msg and changes nothing locally.
                    if (info.type == "1") {
                        ToastUtils.showToast("已成功删除团队成员")
                        // The removed member is taken out of the shared list and the adapter is
                        // given that list again.
                        memberList.remove(deleteUser)
                        adapter?.setData(memberList)
                    } else {
                        ToastUtils.showToast(info.msg)
                    }
                }
            },
            this
        )
    }

    /**
     * Sends a member's new cost ratio to the server; on success the ratio is written into that
     * member's bean and only its row is redrawn.
     */
    private fun updateCostRatio(
        updateUser: MyVipTeamUserBean?,
        ratio: String?
    ) {
        showLoadingDialog(true)
        teamService.updateTdcyGlbl(
            teamCode,
            updateUser?.ocYhbm,
            ratio,
            object : HttpErrorSubscriber<Any>() {
                override fun onError(code: String?, msg: String?) {
                    ToastUtils.showToast(msg)
                    showLoadingDialog(false)
                }

                override fun onSuccess(dto: String?) {
                    showLoadingDialog(false)
                    val info: TypeMsgBean = JsonUtils.fromJson(
                        dto, TypeMsgBean::class.java
                    ) as TypeMsgBean
                    if (info.type == "1") {
                        ToastUtils.showToast("团队成员管理费用比例修改成功")
                        // The bean is changed in place, so the list needs no reload; its index in
                        // memberList picks the row to redraw.
                        updateUser?.setnTdfybl(ratio)
                        val index: Int = memberList.indexOf(updateUser)
                        adapter?.notifyItemChanged(index)
                    } else {
                        ToastUtils.showToast(info.msg)
                    }
                }
            },
            this
        )
    }

    /**
     * 查看频道信息
     */
    private fun openChannelList(_info: YhpdxxRes) {
        startActivity(ChannelKxlistActivity.newMyChannelIntent(this, _info))
    }

    /**
     * Opens the share panel with three share types for the fetched ShareBean; the extra click
     * callback hands the same bean to ShareHelper.
     */
    private fun shareTeam(shareBean: ShareBean?) {
        ShareUtils.create(this).addShareType(1)
            .addShareType(2)
            .addShareType(3)
            .setOnKaxinClickListener(object : ShareUtils.KaxinClickListener {
                override fun onClick() {
                    showShareDialog(shareBean!!)
                }
            })
            .show(shareBean)
    }

    private fun showShareDialog(shareBean: ShareBean) {
        ShareHelper.getInstance().share(this, shareBean)
    }

    private fun openTeamDetail() {
        // Started through activityResultLauncher rather than startActivity so that an RESULT_OK
        // return reloads the team detail.
        val intent = MyVipTeamDetailInfoActivity.createIntent(this, teamDetail)
        activityResultLauncher.launch(intent)
    }

    private fun openStatistics() {
        startActivity(
            MyVipTeamMyStatisticalInfoActivity.createIntent(
                this,
                teamCode
            )
        )
    }

    private fun openTeamStatistics() {
        startActivity(MyVipTeamStatisticalInfoActivity.createIntent(this, teamCode))
    }

    /**
     * 打开我的会员卡
     */
    private fun openVipCard(ocHykbm: String?) {
        // Builds a card bean from the team name and the given ocHykbm for the card detail screen.
        val vipCardInfo = MyVipCardInfoBean().apply {
            vcMc = teamDetail?.vcTdmc
            this.ocHykbm = ocHykbm
        }
        startActivity(
            MyVipCardDetailActivity.createIntent(
                this,
                vipCardInfo
            )
        )
    }

    /**
     * 打开团队成员会员页面
     */
    private fun openMemberVip() {
        startActivity(
            MyTeamMemberVipActivity.createIntent(
                this,
                teamCode, teamDetail?.vcTdmc
            )
        )
    }

    /**
     * 查看团队成员数据统计信息
     */
    private fun openUserStatistics(userInfo: MyVipTeamUserBean) {
        startActivity(
            MyVipTeamUserStatisticalInfoActivity.createIntent(
                this,
                teamCode,
                userInfo
            )
        )
    }

    /**
     * Asks the server to take the current user out of the team; on a type "1" reply it sets
     * RESULT_OK and closes the screen so the caller can react.
     */
    private fun quitTeam() {
        showLoadingDialog(true)
        teamService.doTdcyTccl(teamCode, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }

            override fun onSuccess(dto: String?) {
                showLoadingDialog(false)
                val info: TypeMsgBean = JsonUtils.fromJson(
                    dto, TypeMsgBean::class.java
                ) as TypeMsgBean
                if (info.type == "1") {
                    ToastUtils.showToast("已成功退出团队")
                    setResult(RESULT_OK)
                    finish()
                } else {
                    ToastUtils.showToast(info.msg)
                }
            }
        }, this)
    }

    /**
     * 到期状态检查
     */
    private fun checkVipValidity() {
        // Checks the team's exclusive service status before opening it; the raw reply string is
        // compared with "1".
        showLoadingDialog(true)
        teamService.queryTdHykzt(teamCode, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }

            override fun onSuccess(dto: String?) {
                showLoadingDialog(false)
                // For userType "01" a status of "1" opens the team's card page; for other users it
                // opens the member page; any other status shows an expiry toast that differs by
                // user type.
                if (userType == "01") {
                    if ("1" == dto) {
                        openVipCard(teamDetail?.ocHykbm)
                    } else {
                        ToastUtils.showToast("团队专属服务已过期")
                    }
                } else {
                    if ("1" == dto) {
                        openMemberVip()
                    } else {
                        ToastUtils.showToast("团队专属服务已过期，请联系团队长处理")
                    }
                }
            }
        }, this)
    }

    /**
     * 点击设置百分比
     */
    @SuppressLint("SetTextI18n")
    private fun showCostRatioDialog(
        editUser: MyVipTeamUserBean?,
        costRatioRange: MyTeamManageCostRatioRange?
    ) {
        // Builds the cost ratio edit dialog from its layout and wires its close, cancel and
        // confirm controls.
        val dialog = SimpleDialog(this, R.layout.dialog_cost_ratio_layout, true)
        val tvConfirmTitle = dialog.findViewById(R.id.tvConfirmTitle) as TextView
        val tvConfirmMessage = dialog.findViewById(R.id.tvConfirmMessage) as TextView
        val tvRemindTitle = dialog.findViewById(R.id.tvRemindTitle) as TextView
        val tvCancel = dialog.findViewById(R.id.tvCancel) as TextView
        val tvConfirm = dialog.findViewById(R.id.tvConfirm) as TextView
        val etContent = dialog.findViewById(R.id.etContent) as EditText
        val ivRemindClose = dialog.findViewById(R.id.ivRemindClose) as ImageView
        tvConfirmTitle.text = "管理费用比例修改"
        tvConfirmMessage.text = "团队成员：" + editUser?.vcXm
        // The input starts with the member's current ratio so it can be edited in place.
        etContent.setText(editUser?.getnTdfybl())
        // Shows the allowed range as min and max with percent signs, for example 5%-20%.
        tvRemindTitle.text =
            "管理费用比例范围：" + costRatioRange?.getnTdfyblMin() + "%-" + costRatioRange?.getnTdfyblMax() + '%'
        // Clicks within 500 ms of the previous one are ignored
        ivRemindClose.setOnClickListener({
            val currentTimeMillis = System.currentTimeMillis()
            val lastClickTime = ivRemindClose.lastClickTime
            val intervalPassed = currentTimeMillis - lastClickTime > 500L
            if (intervalPassed || ivRemindClose is Checkable) {
                ivRemindClose.lastClickTime = currentTimeMillis
                dialog.dismiss()
            }
        })
        tvCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                val lastClickTime = tvCancel.lastClickTime
                val intervalPassed = currentTimeMillis - lastClickTime > 500L
                if (intervalPassed || tvCancel is Checkable) {
                    tvCancel.lastClickTime = currentTimeMillis
                    dialog.dismiss()
                }
            }
        })
        tvConfirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                val lastClickTime = tvConfirm.lastClickTime
                val intervalPassed = currentTimeMillis - lastClickTime > 500L
                if (intervalPassed || tvConfirm is Checkable) {
                    tvConfirm.lastClickTime = currentTimeMillis
                    // The entered text is parsed to an Int and checked against the fetched range
                    // before anything is sent.
                    val num = NumberUtils.parseInt(EditTextUtils.getText(etContent))
                    // Both ends are inclusive: with a range of 5 to 20, an input of 20 is sent as
                    // "20" and the dialog closes, while 21 or 4 only shows the range toast and
                    // keeps the dialog open.
                    if (num <= costRatioRange?.getnTdfyblMax()!!
                        && num >= costRatioRange?.getnTdfyblMin()!!
                    ) {
                        updateCostRatio(editUser, num.toString())
                        dialog.dismiss()
                    } else {
                        ToastUtils.showToast("管理费用比例必须在指定范围内")
                    }
                }
            }
        })
        InputUtils.setMaxLength(etContent, 200)
    }

    /**
     * 点击设置百分比
     */
    private fun onEditCostRatio(editUser: MyVipTeamUserBean?) {
        // Once the range is known the dialog opens at once with no request.
        if (null != costRatioRange) {
            showCostRatioDialog(editUser, costRatioRange)
            return
        }
        //管理费用比例范围查询
        showLoadingDialog(true)
        teamService.queryTdxxGlfybl(teamCode, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }

            override fun onSuccess(dto: String?) {
                showLoadingDialog(false)
                // The range is stored here, so only the first edit in this activity waits for the
                // request.
                costRatioRange =
                    JsonUtils.fromJson(
                        dto,
                        MyTeamManageCostRatioRange::class.java
                    ) as MyTeamManageCostRatioRange?
                showCostRatioDialog(editUser, costRatioRange)
            }
        }, this)
    }

    /**
     * Puts the team's vcTdmc in the title bar, with this activity handling the title bar clicks.
     */
    private fun showTeamName(handlingCharge: MyVipTeamDetailInfo?) {
        showTitleHeadFragment(handlingCharge?.vcTdmc, this)
    }

    /**
     * Both indicators are stopped so that one helper serves refresh and load-more alike.
     */
    private fun finishRefreshing() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    /**
     * Fetches the channel info for the team's ocYhpdbm through ChannelRequest and opens the
     * channel list with it on success.
     */
    private fun loadChannelInfo(yhpdbm: String?) {
        showLoadingDialog(true)
        memberPresenter.getChannelInfo(yhpdbm, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String, msg: String) {
                showLoadingDialog(false)
                ToastUtils.showToast(msg)
            }

            override fun onSuccess(dto: String) {
                showLoadingDialog(false)
                val info = JsonUtils.fromJson(dto, YhpdxxRes::class.java)
                openChannelList(info)
            }
        }, this)
    }

    /**
     * Asks the server for the team share content, then passes the parsed ShareBean to the share
     * panel.
     */
    private fun fetchShareInfo() {
        showLoadingDialog(true)
        teamService.doHhrTdxxFxcl(teamCode, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }

            override fun onSuccess(value: String?) {
                showLoadingDialog(false)
                val shareBean = JsonUtils.fromJson(value, ShareBean::class.java)
                shareTeam(shareBean)
            }
        }, this)
    }
}
