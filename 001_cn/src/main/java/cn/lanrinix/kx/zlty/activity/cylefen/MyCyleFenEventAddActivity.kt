/*
 * Collects the fields of a new event on a list-style form and submits them to the server. Three
 * date pickers, a type picker and an address picker write into the activity's fields, while text
 * rows are read straight from the binding. Tapping the "保存" header button runs doRightImageClick,
 * which checks every field in a fixed order before submitActivity posts them through cyleFenApi.
 * On success the activity sets RESULT_OK and finishes. onInitLayout must create the binding first,
 * because the click listeners, the status-bar hook and both result callbacks all read it.
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import androidx.activity.result.contract.ActivityResultContracts
import app.api3.CyleFenSaleApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.activity.SingleChoiceActivity
import cn.lanrinix.common.model.DmModel
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.DatePickerHelper
import cn.lanrinix.common.utils.DateUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.ComListItemView
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.activity.AddressMapActivity
import cn.lanrinix.kx.zlty.model.AddressInfoDetailBean
import cn.lanrinix.kx.zlty.model.CyleFenTypeBean
import cn.lanrinix.kx.zlty.model.TypeMsgBean
import app.binding.ComListLayoutBinding
import app.extras.StringExtra
import app.helper.SingleChoiceIntents
import app.http.HttpErrorSubscriber
import keyboard.KeyboardUtils
import java.util.LinkedHashMap

/**
 * 圈层活动新增页面
 */
open class MyCyleFenEventAddActivity : BaseFragmentActivity(), ITitleHead {

    /**
     * It is lateinit, so any access before onInitLayout assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ComListLayoutBinding // 布局绑定对象

    /**
     * The three time fields hold strings formatted as "yyyy-MM-dd HH:mm" and stay null until
     * picked. doRightImageClick parses them back with the same pattern, and each picker reopens on
     * the stored value.
     */
    var startTime: String? = null // 开始时间
    var endTime: String? = null // 结束时间
    var signupDeadline: String? = null // 报名截至时间
    /**
     * Set only from the address picker's result. The whole object is serialized into vcDzdwxx, but
     * validation looks only at its address.
     */
    protected var addressInfo: AddressInfoDetailBean? = null // 当前活动地址信息
    val cyleFenApi = CyleFenSaleApi()
    /**
     * Filled by loadActivityTypes. While it is empty, TypeClickListener reloads the list instead
     * of opening the picker.
     */
    private val activityTypes = ArrayList<DmModel>() // 活动类型列表
    /**
     * Starts as "" rather than null, so the isEmpty checks in validation and onBackPressed treat
     * an untouched form as having no type.
     */
    var activityTypeCode: String? = "" // 当前选择的活动类型代码
    /**
     * Read from the launching intent in onInitLayout and sent unchanged as ocCpqbm.
     */
    private var cpqbm: String? = ""

    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity is started, as the result API requires. A cancelled pick leaves the previous type
     * and row text in place.
     */
    private val typePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val model = SingleChoiceIntents.getPickedDmModel(result.data)
            activityTypeCode = model.ocDm
            binding.listItem5.setContent(model.vcMc)
            updateRightButtonState()
        }
    }

    /**
     * The map screen returns the address as a JSON string under the "data" extra. It is parsed
     * into AddressInfoDetailBean and its address is shown on row 6.
     */
    private val addressPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            addressInfo =
                JsonUtils.parseObject<AddressInfoDetailBean>(
                    result.data?.getStringExtra("data"),
                    AddressInfoDetailBean::class.java
                )
            binding.listItem6.setContent(addressInfo?.address)
            updateRightButtonState()
        }
    }

    /**
     * Hides the soft keyboard so it does not cover the picker. The callback stores the date at
     * minute precision, so seconds are dropped before any comparison.
     */
    private fun showStartTimePicker() {
        KeyboardUtils.hideKeyboard(currentFocus)
        val datePickerHelper = DatePickerHelper(this) { date, _ ->
            startTime = DateUtils.formatDate(date, "yyyy-MM-dd HH:mm")
            binding.listItem2.setContent(startTime)
            updateRightButtonState()
        }
        datePickerHelper.show(startTime)
    }

    private fun openAddressMap() {
        val intent = Intent(this, AddressMapActivity::class.java)
        addressPickerLauncher.launch(intent)
    }

    /**
     * Passes activityTypeCode so the choice screen can mark the current selection. The result
     * comes back through typePickerLauncher.
     */
    private fun openTypePicker() {
        val intent = SingleChoiceActivity
            .createEditIntent(
                this,
                "活动类型选择",
                activityTypes,
                activityTypeCode,
                false
            )
        typePickerLauncher.launch(intent)
    }

    /**
     * Clears the list before adding, so a repeated load does not duplicate entries. Each
     * CyleFenTypeBean becomes DmModel(ocBm, vcMc), and ocBm is what later lands in
     * activityTypeCode. On error the list keeps its old contents, so if the first load fails,
     * tapping the type row retries it.
     */
    private fun loadActivityTypes() {
        showLoadingDialog(true)
        cyleFenApi.queryAllQcHdlxs(object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(body: String) {
                showLoadingDialog(false)
                val data = JsonUtils.parseList<CyleFenTypeBean>(body, CyleFenTypeBean::class.java)
                activityTypes.clear()
                data.forEach { activityTypes.add(DmModel(it.ocBm, it.vcMc)) }
            }

            override fun onError(retCode: String, errMsg: String) {
                ToastUtils.showToast(errMsg)
                showLoadingDialog(false)
            }
        }, this)
    }

    private fun showEndTimePicker() {
        KeyboardUtils.hideKeyboard(currentFocus)
        val datePickerHelper = DatePickerHelper(this) { date, _ ->
            endTime = DateUtils.formatDate(date, "yyyy-MM-dd HH:mm")
            binding.listItem3.setContent(endTime)
            updateRightButtonState()
        }
        datePickerHelper.show(endTime)
    }

    private fun showDeadlinePicker() {
        KeyboardUtils.hideKeyboard(currentFocus)
        val datePickerHelper = DatePickerHelper(this) { date, _ ->
            signupDeadline = DateUtils.formatDate(date, "yyyy-MM-dd HH:mm")
            binding.listItem4.setContent(signupDeadline)
            updateRightButtonState()
        }
        datePickerHelper.show(signupDeadline)
    }

    /**
     * It is open so subclasses can change what is sent. Counts and times go as the raw strings
     * read from the form, and a LinkedHashMap keeps the keys in insertion order. The server
     * reports success only when its reply has type "1". Any other type shows the reply's msg and
     * keeps the page open for another try.
     */
    open fun submitActivity() {
        val params = LinkedHashMap<String, Any?>()
        params["ocCpqbm"] = cpqbm
        params["vcMc"] = binding.listItem1.content // 活动主题
        params["ocHdlx"] = activityTypeCode
        params["vcKssj"] = startTime // 活动开始时间
        params["vcJssj"] = endTime // 活动结束时间
        params["vcYyjzsj"] = signupDeadline
        params["vcMsxx"] = binding.listItem10.content //活动详情

        params["vcXzdz"] = binding.listItem7.content  //地址补充信息
        params["nSlMin"] = binding.listItem8.content  //   最小报名人数
        params["nSlMax"] = binding.listItem9.content  //人数上限数量

        params["vcDzdwxx"] = JsonUtils.toJson(addressInfo) // 活动地址信息

        showLoadingDialog(true)
        cyleFenApi.addQcHdxx(params, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(body: String) {
                showLoadingDialog(false)
                val model = JsonUtils.parseObject(body, TypeMsgBean::class.java)
                if (model.type == "1") {
                    ToastUtils.showToast("已成功保存圈层活动")
                    setResult(RESULT_OK)
                    finish()
                } else {
                    ToastUtils.showToast(model.msg)
                }
            }

            override fun onError(retCode: String, errMsg: String) {
                ToastUtils.showToast(errMsg)
                showLoadingDialog(false)
            }
        }, this)
    }

    /**
     * Starts the first type load once the status bar has been set up, and swaps the address row's
     * trailing icon for a map icon.
     */
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        loadActivityTypes()
        binding.listItem6.ivRow.setImageResource(R.drawable.icon_map)
    }

    /**
     * Each picker row gets a 500 ms debounce listener. Every text row re-runs
     * updateRightButtonState on edit.
     */
    override fun onInitListeners() {
        super.onInitListeners()
        binding.listItem2.setOnClickListener(StartTimeClickListener(binding.listItem2, 500, this))
        binding.listItem3.setOnClickListener(EndTimeClickListener(binding.listItem3, 500, this))
        binding.listItem4.setOnClickListener(
            DeadlineClickListener(
                binding.listItem4,
                500,
                this
            )
        )
        binding.listItem5.setOnClickListener(
            TypeClickListener(
                binding.listItem5,
                500,
                this
            )
        )
        binding.listItem6.setOnClickListener(AddressClickListener(binding.listItem6, 500, this))
        binding.listItem1.setOnTextChangedListener { updateRightButtonState() }
        binding.listItem7.setOnTextChangedListener { updateRightButtonState() }
        binding.listItem8.setOnTextChangedListener { updateRightButtonState() }
        binding.listItem9.setOnTextChangedListener { updateRightButtonState() }
        binding.listItem10.setOnTextChangedListener { updateRightButtonState() }
    }

    /**
     * cpqbm comes from the extension property in IntentHelper, so it is set only when the intent
     * was built through newIntent or the same property.
     */
    override fun onInitLayout() {
        super.onInitLayout()
        // The binding must be created here before applyStatusBarIfEnabled and onInitListeners, which use it.
        binding = ComListLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment(getPageTitle(), this)
        cpqbm = intent.ocCpqbm
    }

    /**
     * Checks run in order and stop at the first failure, so the user sees one toast at a time. The
     * empty checks come first, then the time ordering, then the count range.
     */
    override fun doRightImageClick() {
        if (TextUtils.isEmpty(binding.listItem1.content)) {
            ToastUtils.showToast("请填写活动主题")
            return
        }
        if (TextUtils.isEmpty(startTime)) {
            ToastUtils.showToast("请选择活动开始时间")
            return
        }
        if (TextUtils.isEmpty(endTime)) {
            ToastUtils.showToast("请选择活动结束时间")
            return
        }
        if (TextUtils.isEmpty(signupDeadline)) {
            ToastUtils.showToast("请选择报名截至时间")
            return
        }
        if (TextUtils.isEmpty(activityTypeCode)) {
            ToastUtils.showToast("请选择活动类型")
            return
        }
        if (TextUtils.isEmpty(addressInfo?.address)) {
            ToastUtils.showToast("请选择活动地址")
            return
        }
        if (TextUtils.isEmpty(binding.listItem7.content)) {
            ToastUtils.showToast("请填写地址补充信息")
            return
        }
        if (TextUtils.isEmpty(binding.listItem8.content)) {
            ToastUtils.showToast("请填写最小参与人数")
            return
        }
        if (TextUtils.isEmpty(binding.listItem9.content)) {
            ToastUtils.showToast("请填写最大参与人数")
            return
        }
        if (TextUtils.isEmpty(binding.listItem10.content)) {
            ToastUtils.showToast("请填写活动详情")
            return
        }
        // Parses with the same pattern the pickers formatted with, so the millisecond values
        // compare at minute precision.
        val startMillis = DateUtils.parseToMillis(startTime, "yyyy-MM-dd HH:mm")
        val endMillis = DateUtils.parseToMillis(endTime, "yyyy-MM-dd HH:mm")
        val deadlineMillis = DateUtils.parseToMillis(signupDeadline, "yyyy-MM-dd HH:mm")
        // End equal to start is rejected because of <=. A deadline equal to the start is accepted,
        // since only > is rejected.
        if (endMillis <= startMillis) {
            ToastUtils.showToast("活动结束时间必须晚于活动开始时间")
            return
        }
        if (deadlineMillis > startMillis) {
            ToastUtils.showToast("报名截至时间必须早于活动开始时间")
            return
        }
        // For example, a minimum of "5" and a maximum of "3" give 5 > 3 and are rejected. Equal
        // counts pass.
        if (NumberUtils.parseInt(binding.listItem8.content) > NumberUtils.parseInt(binding.listItem9.content)) {
            ToastUtils.showToast("最小参与人数不能大于最大参与人数")
            return
        }
        submitActivity()
    }

    /**
     * Puts a back icon on the left and "保存" on the right. The right tap reaches doRightImageClick
     * and the left tap reaches doLeftImageClick.
     */
    override fun getHeadSetting() = HeadSetting().also {
        it.leftImageRes = R.drawable.back
        it.strRight = "保存"
    }

    /**
     * Skips super on purpose, so the system back action never closes the page directly; only the
     * finish calls below do. hasData becomes true as soon as any picked value or text row is
     * non-empty. A filled form asks for confirmation, and only that dialog's confirm action
     * finishes the activity.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        var hasData = !TextUtils.isEmpty(binding.listItem1.content)
        hasData = hasData || (!TextUtils.isEmpty(startTime))
        hasData = hasData || (!TextUtils.isEmpty(endTime))
        hasData = hasData || (!TextUtils.isEmpty(signupDeadline))
        hasData = hasData || (!TextUtils.isEmpty(activityTypeCode))
        hasData = hasData || (!TextUtils.isEmpty(addressInfo?.address))
        hasData = hasData || (!TextUtils.isEmpty(binding.listItem7.content))
        hasData = hasData || (!TextUtils.isEmpty(binding.listItem8.content))
        hasData = hasData || (!TextUtils.isEmpty(binding.listItem9.content))
        hasData = hasData || (!TextUtils.isEmpty(binding.listItem10.content))
        if (hasData) {
            showCancelableConfirmDialog("当前内容不保存，是否退出？") { finish() }
        } else {
            finish()
        }
    }

    /**
     * Routes the header back icon through the same unsaved-data check as the system back action.
     */
    override fun doLeftImageClick() = onBackPressed()

    /**
     * Open so subclasses can set their own header text. It is read once in onInitLayout.
     */
    open fun getPageTitle(): String {
        return "新增圈层活动"
    }

    /**
     * The extension property lets newIntent write the code and onInitLayout read it back through
     * the same delegate.
     */
    companion object IntentHelper {
        var Intent.ocCpqbm: String? by StringExtra()

        /**
         * Always targets this class, so subclasses launched through it open this page rather than
         * themselves.
         */
        fun newIntent(context: Context, ocCpqbm: String?): Intent {
            val intent = Intent(context, MyCyleFenEventAddActivity::class.java)
            intent.ocCpqbm = ocCpqbm
            return intent
        }
    }

    /**
     * Enables the save button unconditionally on every change. Whether the form is complete is
     * decided only when save is tapped.
     */
    private fun updateRightButtonState() {
        getTitleHeadFragment().setRightEnabled(true)
    }

    /**
     * A tap counts only if more than interval ms have passed since the last accepted tap on the
     * same view, tracked in that view's lastClickTime. Views that implement Checkable skip the
     * wait. With 500 ms, taps at t and t+300 open one picker, and a further tap at t+600 opens
     * another.
     */
    class StartTimeClickListener(
        private val target: View,
        private val interval: Long, // 防抖间隔（毫秒）
        private val activity: MyCyleFenEventAddActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - target.lastClickTime > interval || target is Checkable) {
                target.lastClickTime = currentTime
                (target as ComListItemView).apply {
                    activity.showStartTimePicker()
                }
            }
        }
    }

    /**
     * Uses the same debounce as StartTimeClickListener and opens the end-time picker.
     */
    class EndTimeClickListener(
        private val target: View,
        private val interval: Long, // 防抖间隔（毫秒）
        private val activity: MyCyleFenEventAddActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - target.lastClickTime > interval || target is Checkable) {
                target.lastClickTime = currentTime
                (target as ComListItemView).apply {
                    activity.showEndTimePicker()
                }
            }
        }
    }

    /**
     * Uses the same debounce as StartTimeClickListener and opens the sign-up deadline picker.
     */
    class DeadlineClickListener(
        private val target: View,
        private val interval: Long, // 防抖间隔（毫秒）
        private val activity: MyCyleFenEventAddActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - target.lastClickTime > interval || target is Checkable) {
                target.lastClickTime = currentTime
                (target as ComListItemView).apply {
                    activity.showDeadlinePicker()
                }
            }
        }
    }

    /**
     * Uses the same debounce as StartTimeClickListener. It reads the activity's private type list,
     * which Kotlin allows from a nested class.
     */
    class TypeClickListener(
        private val target: View,
        private val interval: Long, // 防抖间隔（毫秒）
        private val activity: MyCyleFenEventAddActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - target.lastClickTime > interval || target is Checkable) {
                target.lastClickTime = currentTime
                (target as ComListItemView).apply {
                    // 类型列表尚未加载时先加载，否则打开选择页
                    if (activity.activityTypes.isEmpty()) {
                        activity.loadActivityTypes()
                    } else {
                        activity.openTypePicker()
                    }
                }
            }
        }
    }

    /**
     * Uses the same debounce as StartTimeClickListener and launches the map screen, whose result
     * returns through addressPickerLauncher.
     */
    class AddressClickListener(
        private val target: View,
        private val interval: Long, // 防抖间隔（毫秒）
        private val activity: MyCyleFenEventAddActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - target.lastClickTime > interval || target is Checkable) {
                target.lastClickTime = currentTime
                (target as ComListItemView).apply {
                    activity.openAddressMap()
                }
            }
        }
    }
}
