/*
 * Shows an editable list of appointment items for one product and sends the edited list back to
 * the server. Each server item is a SaleUserYuYueData keyed by ocDm and is bound to a fixed row of
 * ComListPanelBinding. onInitLayout reads the intent extras, then applyStatusBarIfEnabled picks
 * the title and the query from userType and pageType, and the parsed result becomes userYuYueList.
 * Picker screens and the date picker write their choices into both the row and the matching list
 * item through updateUserYuYueItem. doRightImageClick validates the list, then goes either through
 * showConfirmDialog to confirmSubmit (userType 1) or through a cancelable confirm to
 * confirmAccept.
 */
package cn.lanrinix.kx.sale.activity

import keyboard.KeyboardUtils
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import api2.ActivityApi
import app.binding.ComListPanelBinding
import app.dialog.SimpleDialog
import app.extras.IntExtra
import app.extras.StringExtra
import app.helper.SingleChoiceIntents
import app.http.HttpErrorSubscriber
import app.validation.InputValidator
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.DmModel
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.DateUtils
import cn.lanrinix.common.utils.DatePickerHelper
import cn.lanrinix.common.utils.IdCardUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.TextFormatUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.UserInfoHelper
import cn.lanrinix.common.widget.ComListItemView
import cn.lanrinix.common.widget.alpha.AlphaTextView
import cn.lanrinix.kx.R
import cn.lanrinix.kx.mychannel.bean.EventSaleChanPinStatusChange
import cn.lanrinix.kx.mychannel.bean.FdxxBean
import cn.lanrinix.kx.mychannel.bean.SaleTiJianHospitalBean
import cn.lanrinix.kx.mychannel.bean.SaleUserYuYueData
import cn.lanrinix.kx.mychannel.bean.SaleYunYingYuYueResultBean
import cn.lanrinix.kx.mychannel.bean.SyncUserInfoBean
import cn.lanrinix.kx.mychannel.bean.UserTiJianYuYuePostBean
import cn.lanrinix.kx.qmk.activity.AddressSelectActivity
import cn.lanrinix.kx.qmk.model.AddressBean
import cn.lanrinix.kx.sale.activity.SaleTiJianHospitalListActivity.Companion.ocCode
import cn.lanrinix.kx.sale.activity.SaleUserIdCardInputActivity.Companion.IdCardNo
import cn.lanrinix.kx.user.bean.UserReq
import org.greenrobot.eventbus.EventBus

/**
 * 用户预约信息页面
 */
class SaleEventHBUserYuyueActivity : BaseFragmentActivity(), ITitleHead {

    /**
     * Created in applyStatusBarIfEnabled; every call goes through ?., so a request made before
     * that point is skipped without any error.
     */
    private var presenter: ActivityApi? = null

    /**
     * Read from the intent; sent as the product key to both queries and copied into every post
     * bean.
     */
    private var ocSpbm: String? = null

    /**
     * Used only to pass on to the hospital list screen.
     */
    private var ocCpqbm: String? = null

    /**
     * Copied unchanged into the post bean on submit and on accept.
     */
    private var nVer: String? = null

    /** 日期时间选择 */
    private var datePickerView: DatePickerHelper? = null

    /** 体检时间 */
    private var dtTjsj: String? = null

    /** 进入页面类型 */
    private var pageType: String? = null

    /** 用户类型 */
    private var userType: Int? = null

    /** 修改预约或受理信息列表 */
    private var userYuYueList: List<SaleUserYuYueData>? = null

    /** 标记 用户是否手动输入了身份证 true：用户已输入 false：未输入*/
    private var currentInputIDType: Boolean = false

    /**
     * Codes "0" and "1" offered by the marital status picker; the picked code becomes the ocVal of
     * the "ocHyzt" item.
     */
    private val healthInfoDealList = arrayListOf<DmModel>(
        DmModel("0", "未婚"),
        DmModel("1", "已婚")
    )

    /**
     * Set in onInitLayout; the listeners and every bind method touch it, so they rely on
     * onInitLayout having run first.
     */
    private lateinit var binding: ComListPanelBinding

    /**
     * Reads userType and pageType, so it depends on onInitLayout having set them. userType 1 with
     * pageType "1" loads the item template via queryAppointmentList; userType 1 with any other
     * pageType loads the existing reservation. Any other userType, null included, also loads the
     * existing reservation, titled by pageType.
     */
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        presenter = ActivityApi()
        if (userType == 1) {
            if (pageType == "1") {
                // 预约体检
                showTitleHeadFragment("预约体检", this)
                queryAppointmentList()
            } else {
                showTitleHeadFragment("修改预约信息", this)
                queryUserYuYue()
            }
        } else {
            showTitleHeadFragment(if (pageType == "1") "受理" else "修改预约信息", this)
            queryUserYuYue()
        }
    }

    /**
     * Each row opens its own editor; results come back through onActivityResult with request codes
     * 1 to 4, except the date, which the picker callback handles inline.
     */
    override fun onInitListeners() {
        super.onInitListeners()
        binding.secondItem.setOnClickListener {
            showIdCardInputView()
        }

        binding.sixthItem.setOnClickListener {
            showHealthInfoDealList()
        }

        binding.ninthItem.setOnClickListener {
            showAddressListView()
        }

        binding.fifthItem.setOnClickListener {
            showTijianHospitalSelectView()
        }

        binding.thirdItem.setOnClickListener {
            showSelectBirthDayView()
        }
    }

    /**
     * userType comes through IntExtra as Int?, so a missing extra takes the non-1 branches
     * everywhere it is compared with 1.
     */
    override fun onInitLayout() {
        super.onInitLayout()
        binding = ComListPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ocSpbm = intent.ocSpbm
        ocCpqbm = intent.ocCpqbm
        nVer = intent.nVer
        pageType = intent.pageType
        userType = intent.userType
    }

    /**
     * Walks the items in server order. Text rows (vcXm, vcSjh, dtTjsj, vcYyh) copy row content
     * into ocVal here, while picker rows are checked on the ocVal that updateUserYuYueItem already
     * wrote. Hidden rows are not checked at all. The first failed check shows a toast and ends the
     * whole method, but values copied for earlier items stay in the list.
     */
    override fun doRightImageClick() {
        userYuYueList?.forEach {
            when (it.ocDm) {
                "vcXm" -> {
                    if (binding.seventhItem.visibility == View.VISIBLE) {
                        if (TextUtils.isEmpty(binding.seventhItem.content)) {
                            ToastUtils.showToast("请填写姓名")
                            // forEach is inline, so this return leaves doRightImageClick itself
                            // and no dialog is shown.
                            return
                        }
                        it.ocVal = binding.seventhItem.content
                    }
                }
                "vcSjh" -> {
                    if (binding.eighthItem.visibility == View.VISIBLE) {
                        if (TextUtils.isEmpty(binding.eighthItem.content)) {
                            ToastUtils.showToast("请填写手机号码")
                            return
                        } else {
                            // The phone must be non-empty and must also pass InputValidator before
                            // it is stored.
                            val isMobileNumber =
                                InputValidator.isMobileNumber(binding.eighthItem.content)
                            if (!isMobileNumber) {
                                ToastUtils.showToast("请检查手机号码格式")
                                return
                            }
                        }
                        it.ocVal = binding.eighthItem.content
                    }
                }
                "vcCardid" -> {
                    if (binding.secondItem.visibility == View.VISIBLE) {
                        // Checks the list value, not the row text, because the number arrives
                        // either from the server or from request code 1.
                        if (TextUtils.isEmpty(it.ocVal)) {
                            ToastUtils.showToast("请填写身份证号")
                            return
                        }
                    }
                }
                "ocHyzt" -> {
                    if (binding.sixthItem.visibility == View.VISIBLE) {
                        if (TextUtils.isEmpty(it.ocVal)) {
                            ToastUtils.showToast("请选择婚姻状态")
                            return
                        }
                    }
                }
                "ocDzxx" -> {
                    if (binding.ninthItem.visibility == View.VISIBLE) {
                        if (TextUtils.isEmpty(it.ocVal)) {
                            ToastUtils.showToast("请选择收件地址")
                            return
                        }
                    }
                }
                "ocTjjg" -> {
                    if (binding.fifthItem.visibility == View.VISIBLE) {
                        if (TextUtils.isEmpty(it.ocVal)) {
                            ToastUtils.showToast("请选择体检机构")
                            return
                        }
                    }
                }
                "dtTjsj" -> {
                    if (binding.thirdItem.visibility == View.VISIBLE) {
                        if (TextUtils.isEmpty(binding.thirdItem.content)) {
                            ToastUtils.showToast("请选择体检时间")
                            return
                        }
                        it.ocVal = binding.thirdItem.content
                    }
                }
                "vcYyh" -> {
                    if (binding.tenthItem.visibility == View.VISIBLE) {
                        if (TextUtils.isEmpty(binding.tenthItem.content)) {
                            ToastUtils.showToast("请填写预约号")
                            return
                        }
                        it.ocVal = binding.tenthItem.content
                    }
                }
            }
        }
        // Any userType other than 1, null included, takes the accept path; pageType "1" only
        // changes the prompt text.
        if (userType != 1) {
            showCancelableConfirmDialog(
                if (pageType == "1") "确认受理该条预约信息？" else "确认修改预约信息"
            ) {
                confirmAccept()
            }
        } else {
            showConfirmDialog()
        }
    }

    /**
     * Back icon on the left and the label "提交" on the right.
     */
    override fun getHeadSetting(): HeadSetting {
        return HeadSetting().apply {
            leftImageRes = R.drawable.top_back_red
            strRight = "提交"
        }
    }

    // 展示身份证信息中的性别、年龄
    private fun showCertificaInfo(certificaInfo: FdxxBean?) {
        binding.fourthItem.visibility = View.VISIBLE
        binding.fourthItem.content = if (certificaInfo?.ocSex == "1") "男" else "女"
        binding.firstItem.visibility = View.VISIBLE
        binding.firstItem.content = DateUtils.getAgeOf(certificaInfo?.vcCsrq)
    }

    // 通过用户手动输入的身份证计算性别、年龄
    private fun calculateCertificaInfo(cardId: String?) {
        binding.firstItem.visibility = View.VISIBLE
        binding.firstItem.content = IdCardUtils.getAge(cardId)
        binding.fourthItem.visibility = View.VISIBLE
        binding.fourthItem.content = IdCardUtils.getGender(cardId)
    }

    // 绑定数据到界面
    private fun bindUI(userYuYueList: List<SaleUserYuYueData>?) {
        userYuYueList?.forEach {
            when (it.ocDm) {
                "ocTjjg" -> bindItemView(it, binding.fifthItem)
                "ocHyzt" -> bindItemView(it, binding.sixthItem)
                "vcXm" -> bindItemView(it, binding.seventhItem)
                "vcSjh" -> bindItemView(it, binding.eighthItem)
                "ocDzxx" -> bindItemView(it, binding.ninthItem)
                "vcYyh" -> bindItemView(it, binding.tenthItem)
                "vcCardid" -> {
                    bindItemView(it, binding.secondItem)
                    // Only server data reaches this branch; a number typed later goes through
                    // calculateCertificaInfo instead.
                    if (it.fdxxMap != null && !TextUtils.isEmpty(it.ocVal)) {
                        showCertificaInfo(it.fdxxMap)
                    }
                }
                "dtTjsj" -> {
                    bindItemView(it, binding.thirdItem)
                    // Kept so that the date picker opens on the stored date.
                    dtTjsj = it.ocVal
                }
            }
        }
    }

    // 绑定数据到界面
    private fun bindItemView(data: SaleUserYuYueData, comBindItem: ComListItemView) {
        if (userType != 1) {
            comBindItem.visibility = if (data.ocYwrycz == "1") View.GONE else View.VISIBLE
            comBindItem.setItemEnable(data.ocYwrycz == "2")
        } else {
            comBindItem.visibility = if (data.ocYyrycz == "1") View.GONE else View.VISIBLE
            comBindItem.setItemEnable(data.ocYyrycz == "2")
        }
        comBindItem.setContentAndCode(if (!TextUtils.isEmpty(data.vcVal)) data.vcVal else data.ocVal, data.ocVal)
        comBindItem.setLeftTips(data.vcMc)
    }

    /**
     * 查询预约列表
     */
    private fun queryAppointmentList() {
        showLoadingDialog(true)
        presenter?.queryCjhzsjxByProduct(
            ocSpbm,
            object : HttpErrorSubscriber<Any>() {
                override fun onError(errCode: String?, errMsg: String?) {
                    showLoadingDialog(false)
                    ToastUtils.showToast(errMsg)
                }

                override fun onSuccess(response: String?) {
                    showLoadingDialog(false)
                    userYuYueList = JsonUtils.parseList(response, SaleUserYuYueData::class.java)
                    bindUI(userYuYueList)
                }
            }, this
        )
    }

    /**
     * 根据产品查询预约信息
     */
    private fun queryUserYuYue() {
        showLoadingDialog(true)
        presenter?.queryUserReservation(
            ocSpbm,
            object : HttpErrorSubscriber<Any>() {
                override fun onError(errCode: String?, errMsg: String?) {
                    showLoadingDialog(false)
                    ToastUtils.showToast(errMsg)
                }

                override fun onSuccess(response: String?) {
                    showLoadingDialog(false)
                    userYuYueList = JsonUtils.parseList(response, SaleUserYuYueData::class.java)
                    bindUI(userYuYueList)
                }
            }, this
        )
    }

    /**
     * 展示体检时间选择
     */
    private fun showSelectBirthDayView() {
        KeyboardUtils.hideKeyboard(currentFocus)
        if (datePickerView == null) {
            datePickerView = DatePickerHelper(this) { date, v ->
                dtTjsj = DateUtils.formatDate(date, "yyyy-MM-dd")
                binding.thirdItem.content = dtTjsj
                updateUserYuYueItem("dtTjsj", "", dtTjsj)
            }
        }
        datePickerView?.show(dtTjsj)
    }

    /**
     * 用户信息确认弹窗
     */
    private fun showConfirmDialog() {
        val mDialog = SimpleDialog(this, R.layout.dialog_user_info_confirm, true)
        val ivClose = mDialog.findViewById(R.id.ivClose) as ImageView
        val name = mDialog.findViewById(R.id.name) as ComListItemView
        val certificateType = mDialog.findViewById(R.id.certificateType) as ComListItemView
        val birthDay = mDialog.findViewById(R.id.birthDay) as ComListItemView
        val sex = mDialog.findViewById(R.id.sex) as ComListItemView
        val maritalStatus = mDialog.findViewById(R.id.maritalStatus) as ComListItemView
        val phone = mDialog.findViewById(R.id.phone) as ComListItemView
        val address = mDialog.findViewById(R.id.address) as ComListItemView
        val physicalInstitutions = mDialog.findViewById(R.id.physicalInstitutions) as ComListItemView
        val appointmentTime = mDialog.findViewById(R.id.appointmentTime) as ComListItemView
        val btSubmit = mDialog.findViewById(R.id.btSubmit) as AlphaTextView
        userYuYueList?.forEach {
            when (it.ocDm) {
                "vcXm" -> bindItemView(it, name)
                "vcCardid" -> {
                    bindItemView(it, certificateType)
                    birthDay.visibility = View.VISIBLE
                    sex.visibility = View.VISIBLE
                    // A null value counts as unmasked. A value containing "*" with fdxxMap present
                    // uses the server's sex and birth date; otherwise both are derived from the
                    // number.
                    val isEncrytionType = it.ocVal?.contains("*") ?: false
                    if (isEncrytionType && it.fdxxMap != null) {
                        sex.content = if (it.fdxxMap?.ocSex == "1") "男" else "女"
                        birthDay.content = DateUtils.getAgeOf(it.fdxxMap?.vcCsrq)
                    } else {
                        birthDay.content = IdCardUtils.getAge(it.ocVal)
                        sex.content = IdCardUtils.getGender(it.ocVal)
                    }
                }
                "ocHyzt" -> bindItemView(it, maritalStatus)
                "vcSjh" -> bindItemView(it, phone)
                "ocDzxx" -> bindItemView(it, address)
                "ocTjjg" -> bindItemView(it, physicalInstitutions)
                "dtTjsj" -> bindItemView(it, appointmentTime)
            }
        }
        ivClose.setOnClickListener {
            mDialog.dismiss()
        }
        btSubmit.setOnClickListener {
            // 如果忽略了身份证则不提交身份证项
            if (!currentInputIDType) {
                userYuYueList = userYuYueList?.filter { it.ocDm != "vcCardid" }
            }
            confirmSubmit()
        }
    }

    /**
     * 提交
     */
    private fun confirmSubmit() {
        val postBean = UserTiJianYuYuePostBean()
        postBean.nVer = nVer
        postBean.ocSpbm = ocSpbm
        // The post bean gets its own mutable copy, so later edits to the field do not change a
        // request already built.
        postBean.yyxxList = userYuYueList?.toMutableList()
        showLoadingDialog(true)
        if (pageType == "1") {
            presenter?.submitProductReview(
                postBean,
                object : HttpErrorSubscriber<Any>() {
                    override fun onError(errCode: String?, errMsg: String?) {
                        ToastUtils.showToast(errMsg)
                        showLoadingDialog(false)
                    }

                    override fun onSuccess(response: String?) {
                        showLoadingDialog(false)
                        // After a new booking, if the cached UserReq lacks any of birth date, name
                        // or sex, completion is deferred to submitUserInfo, which fills them
                        // first.
                        if ("1" == response) {
                            val userReq = UserInfoHelper().userReq
                            if (!TextUtils.isEmpty(userReq.dtCsrq) && !TextUtils.isEmpty(userReq.vcXm) && !TextUtils.isEmpty(userReq.ocSex)) {
                                EventBus.getDefault().post(EventSaleChanPinStatusChange())
                                setResult(RESULT_OK)
                                finish()
                            } else {
                                submitUserInfo(userReq)
                            }
                        } else {
                            ToastUtils.showToast("预约失败")
                        }
                    }
                }, this
            )
        } else {
            presenter?.updateProductReview(
                postBean,
                object : HttpErrorSubscriber<Any>() {
                    override fun onError(errCode: String?, errMsg: String?) {
                        ToastUtils.showToast(errMsg)
                        showLoadingDialog(false)
                    }

                    override fun onSuccess(response: String?) {
                        showLoadingDialog(false)
                        if ("1" == response) {
                            EventBus.getDefault().post(EventSaleChanPinStatusChange())
                            setResult(RESULT_OK)
                            finish()
                        } else {
                            ToastUtils.showToast("修改失败")
                        }
                    }
                }, this
            )
        }
    }

    /**
     * 确认受理
     */
    private fun confirmAccept() {
        // 如果忽略了身份证则不提交身份证项
        if (!currentInputIDType) {
            userYuYueList = userYuYueList?.filter { it.ocDm != "vcCardid" }
        }
        val postBean = UserTiJianYuYuePostBean()
        postBean.nVer = nVer
        postBean.ocSpbm = ocSpbm
        postBean.yyxxList = userYuYueList?.toMutableList()
        showLoadingDialog(true)
        if (pageType == "1") {
            presenter?.submitReceiptSuccess(
                postBean,
                object : HttpErrorSubscriber<Any>() {
                    override fun onError(errCode: String?, errMsg: String?) {
                        ToastUtils.showToast(errMsg)
                        showLoadingDialog(false)
                    }

                    override fun onSuccess(response: String?) {
                        showLoadingDialog(false)
                        val data = JsonUtils.parseObject(response, SaleYunYingYuYueResultBean::class.java)
                        if ("1" == data.type) {
                            EventBus.getDefault().post(EventSaleChanPinStatusChange())
                            setResult(RESULT_OK)
                            finish()
                        } else {
                            ToastUtils.showToast("受理失败！")
                        }
                    }
                }, this
            )
        } else {
            presenter?.updateReceiptReviewer(
                postBean,
                object : HttpErrorSubscriber<Any>() {
                    override fun onError(errCode: String?, errMsg: String?) {
                        ToastUtils.showToast(errMsg)
                        showLoadingDialog(false)
                    }

                    override fun onSuccess(response: String?) {
                        showLoadingDialog(false)
                        val data = JsonUtils.parseObject(response, SaleYunYingYuYueResultBean::class.java)
                        if ("1" == data.type) {
                            EventBus.getDefault().post(EventSaleChanPinStatusChange())
                            setResult(RESULT_OK)
                            finish()
                        } else {
                            ToastUtils.showToast("修改失败！")
                        }
                    }
                }, this
            )
        }
    }

    /**
     * 展示地址选择
     */
    private fun showAddressListView() {
        startActivityForResult(
            AddressSelectActivity.createIntent(this, binding.ninthItem.code),
            3
        )
    }

    /**
     * 婚姻状态选择
     */
    private fun showHealthInfoDealList() {
        SingleChoiceIntents.startEditableSingleChoice(
            this,
            "婚姻状态",
            healthInfoDealList,
            binding.sixthItem.code,
            2,
            true
        )
    }

    /**
     * 体检医院选择
     */
    private fun showTijianHospitalSelectView() {
        val intent = Intent(this, SaleTiJianHospitalListActivity::class.java)
        intent.ocCpqbm = ocCpqbm
        intent.ocCode = binding.fifthItem.code
        startActivityForResult(intent, 4)
    }

    /**
     * 填写身份证
     */
    private fun showIdCardInputView() {
        val intent = Intent(this, SaleUserIdCardInputActivity::class.java)
        intent.IdCardNo = binding.secondItem.content
        startActivityForResult(intent, 1)
    }

    /**
     * 修改集合中的指定项目
     */
    private fun updateUserYuYueItem(itemCode: String?, itemuName: String?, itemValue: String?) {
        userYuYueList?.forEach {
            if (it.ocDm == itemCode) {
                it.ocVal = itemValue
                it.vcVal = itemuName
            }
        }
    }

    /**
     * Only RESULT_OK is handled; cancelled pickers leave both the row and the list unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1 -> {
                    val idCard = data?.getStringExtra("data")
                    binding.secondItem.content = idCard
                    // Marks the number as entered in this session, which keeps the vcCardid item
                    // at submit or accept.
                    currentInputIDType = true
                    calculateCertificaInfo(idCard)
                    updateUserYuYueItem("vcCardid", "", idCard)
                }
                2 -> {
                    val model = SingleChoiceIntents.getPickedDmModel(data)
                    binding.sixthItem.setContentAndCode(model.vcMc, model.ocDm)
                    updateUserYuYueItem("ocHyzt", model.vcMc, model.ocDm)
                }
                3 -> {
                    val addressBean = JsonUtils.parseObject(data?.getStringExtra("dzxx"), AddressBean::class.java)
                    if (addressBean != null) {
                        // trimIndent strips the common indentation, leaving two lines: recipient
                        // name and masked phone, then region name followed by street address.
                        val address = """
                            ${addressBean.vcSjrxm}  ${TextFormatUtils.maskMiddle(addressBean.vcSjrsjh)}
                            ${addressBean.vcSzdqmc}${addressBean.vcXzdz}
                        """.trimIndent()
                        binding.ninthItem.setContentAndCode(address, addressBean.ocDzbm)
                        updateUserYuYueItem("ocDzxx", address, addressBean.ocDzbm)
                    }
                }
                4 -> {
                    val hospitalBean = JsonUtils.parseObject(data?.getStringExtra("data"), SaleTiJianHospitalBean::class.java)
                    if (hospitalBean != null) {
                        binding.fifthItem.setContentAndCode(hospitalBean.vcTjzxmc, hospitalBean.ocTjzxbm)
                        updateUserYuYueItem("ocTjjg", hospitalBean.vcTjzxmc, hospitalBean.ocTjzxbm)
                    }
                }
            }
        }
    }

    /**
     * Leaves without setting a result.
     */
    override fun doLeftImageClick() {
        finish()
    }

    /**
     * 同步并保存用户信息
     */
    private fun submitUserInfo(userReq: UserReq) {
        presenter?.getUserReservationInfo(
            object : HttpErrorSubscriber<Any>() {
                override fun onError(errCode: String?, errMsg: String?) {
                }

                override fun onSuccess(response: String?) {
                    val userInfoBean = JsonUtils.parseObject(response, SyncUserInfoBean::class.java)
                    if (TextUtils.isEmpty(userReq.ocSex)) {
                        userReq.ocSex = userInfoBean.ocSex
                    }
                    if (TextUtils.isEmpty(userReq.vcXm)) {
                        userReq.vcXm = userInfoBean.vcXm
                    }
                    if (TextUtils.isEmpty(userReq.dtCsrq)) {
                        userReq.dtCsrq = userInfoBean.dtCsrq
                    }
                    UserInfoHelper().saveUserReq(userReq)
                    EventBus.getDefault().post(EventSaleChanPinStatusChange())
                    setResult(RESULT_OK)
                    finish()
                }
            }, this
        )
    }

    /**
     * Intent extension properties backed by StringExtra and IntExtra; callers fill the extras
     * through them and onInitLayout reads them back the same way.
     */
    companion object {
        var Intent.ocSpbm by StringExtra()

        var Intent.ocCpqbm by StringExtra()

        var Intent.nVer by StringExtra()

        var Intent.pageType by StringExtra()

        var Intent.userType by IntExtra()
    }
}
