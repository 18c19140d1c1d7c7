/*
 * Adds or edits one class record for a shop's school, depending on which companion factory built
 * the launching Intent. onInitLayout reads the extras and, in edit mode, decodes the JSON class
 * bean and prefills the fields and rows. Each tappable row opens a single-choice screen through
 * its own result launcher, and the reply writes the chosen code into a field and shows it on the
 * row. Most option lists are cached as ShopClassViewModel LiveData, loaded up front and reloaded
 * on a tap that finds them null. Saving validates the fields, fills formData and sends it to the
 * view model, whose save-result observer may close the screen.
 */
package cn.lanrinix.kx.sale.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Checkable

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels

import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.activity.SingleChoiceActivity
import cn.lanrinix.common.model.DmModel
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtil
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.ComListItemView
import cn.lanrinix.kx.sale.R
import cn.lanrinix.kx.sale.bean.SaleMyShopSchoolClassInfoBean

import java.util.ArrayList
import java.util.HashMap

import app.extras.BooleanExtra
import app.extras.StringExtra

import app.shop.ShopManager

import app.binding.ComListMenuBinding2

import app.viewmodel.ShopClassViewModel

import app.helper.AppStorage
import app.helper.SingleChoiceIntents

/**
 * 班级资料新增/编辑
 */
class SaleMyShopSchoolClassAddActivity : BaseFragmentActivity(), ITitleHead {
    companion object {
        /**
         * The factories below set these delegated Intent extension properties and onInitLayout
         * reads them back, so a new extra needs changes in both places.
         */
        var Intent.ocShopbm: String? by StringExtra()
        var Intent.ocZybm: String? by StringExtra()
        /**
         * The default is false, so an Intent that did not come from createUpdateIntent opens the
         * screen in add mode.
         */
        var Intent.isUpdate: Boolean by BooleanExtra("", false)
        var Intent.vcClassInfo: String? by StringExtra()
        var Intent.vcSchoolName: String? by StringExtra()

        /**
         * 创建新增班级的 Intent
         */
        fun createAddIntent(
            context: Context,
            ocZybm: String?,
            vcSchoolName: String?,
            ocShopbm: String?
        ): Intent {
            // The add Intent carries ocZybm directly and no class JSON, so onInitLayout takes
            // majorCode from this extra.
            return Intent(context, SaleMyShopSchoolClassAddActivity::class.java).apply {
                this.ocZybm = ocZybm
                isUpdate = false
                this.ocShopbm = ocShopbm
                this.vcSchoolName = vcSchoolName
            }
        }

        /**
         * 创建编辑班级的 Intent
         *
         * @param context 上下文
         * @param classInfo 班级信息对象
         * @param vcSchoolName 学校名称
         * @param ocShopbm 店铺编码
         * @return 准备好的 Intent
         */
        fun createUpdateIntent(
            context: Context,
            classInfo: SaleMyShopSchoolClassInfoBean,
            vcSchoolName: String?,
            ocShopbm: String?
        ): Intent {
            return Intent(context, SaleMyShopSchoolClassAddActivity::class.java).apply {
                // ocZybm is not set here; in edit mode onInitLayout takes majorCode and
                // majorDetailCode from this serialized bean instead.
                vcClassInfo = JsonUtils.toJson(classInfo)
                this.ocShopbm = ocShopbm
                isUpdate = true
                this.vcSchoolName = vcSchoolName
            }
        }
    }

    /**
     * The cached option lists live here as LiveData, and a null value means that list has not
     * loaded yet.
     */
    private val viewModel by viewModels<ShopClassViewModel>()

    private lateinit var binding: ComListMenuBinding2

    /**
     * majorCode is both a load parameter for the view model and the ocZybm value sent on save.
     */
    private var majorCode: String? = ""
    /**
     * This is set only in edit mode and sent only by submitUpdate.
     */
    private var majorDetailCode: String? = ""
    private var shopCode: String? = ""
    private var schoolName: String? = ""
    private var collegeName: String? = ""    // 学院 vc_xymc
    private var schoolSystem: String? = ""   // 系 vc_xmc
    private var studyLength: String? = ""    // 学制 n_xz
    private var enrollYear: String? = ""      // 入学年份 n_rxnf
    /**
     * This one starts as null while the others start as "", but validateForm uses
     * TextUtils.isEmpty, so both count as not chosen.
     */
    private var educationLevel: String? = null // 教育学历 oc_xllx
    private var majorName: String? = ""  // 专业 vc_zymc
    private var isUpdate = false

    /**
     * One map is reused across saves, and each submit overwrites the same keys before sending, so
     * a retry sends the current values.
     */
    private val formData = HashMap<String, Any?>()

    /**
     * The Activity Result API requires launchers to be registered before the activity starts,
     * which is why every picker launcher is a field initializer and not created on click.
     */
    private val enrollYearPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onEnrollYearResult(result)
    }

    /**
     * The current enrollYear code is passed so the picker can show the existing choice.
     */
    private fun showEnrollYearPicker(enrollYearList: ArrayList<DmModel>?) {
        val intent = SingleChoiceActivity.createEditIntent(
            this,
            "选择入学年份",
            enrollYearList,
            enrollYear,
            false
        )
        enrollYearPickerLauncher.launch(intent)
    }

    private fun onEnrollYearResult(result: ActivityResult) {
        // Only a confirmed pick changes state. Cancelling keeps the previous code, and the row
        // shows the name vcMc while the field keeps the code ocDm.
        if (result.resultCode == RESULT_OK) {
            val pickedModel = SingleChoiceIntents.getPickedDmModel(result.data)
            enrollYear = pickedModel.ocDm
            binding.secondItem.setContent(pickedModel.vcMc)
        }
    }

    private val majorPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onMajorResult(result)
    }

    private fun showMajorPicker(majorPickerList: ArrayList<DmModel>?) {
        val intent = SingleChoiceActivity.createEditIntent(
            this,
            "选择专业",
            majorPickerList,
            majorName,
            true
        )
        majorPickerLauncher.launch(intent)
    }

    private fun onMajorResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val pickedModel = SingleChoiceIntents.getPickedDmModel(result.data)
            // Unlike the year and education pickers, the row here shows the code ocDm itself, not
            // the name vcMc.
            majorName = pickedModel.ocDm
            binding.seventhItem.setContent(majorName)
        }
        // This runs whatever the result code was: the parsed "result_list" replaces the cached
        // subject list. If that parse yields null, the next tap on the major row reloads instead
        // of opening the picker.
        val majorJsonStr = result.data?.getStringExtra("result_list")
        var majorList = JsonUtils.fromJsonList(
            majorJsonStr,
            DmModel::class.java
        ) as ArrayList<DmModel>?
        viewModel.getSubjectModels().value = majorList
    }

    // 系选择器
    private val systemPickerLauncher0 = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onDepartmentResult(result)
    }

    /**
     * The options come from getGradeModels, and the current schoolSystem is passed as the
     * preselection.
     */
    private fun showDepartmentPicker(departmentPickList: ArrayList<DmModel>?) {
        val intent = SingleChoiceActivity.createEditIntent(
            this,
            "选择系",
            departmentPickList,
            schoolSystem,
            true
        )
        systemPickerLauncher0.launch(intent)
    }


    // ==================== 结果回调函数 ====================

    private fun onDepartmentResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val pickedModel = SingleChoiceIntents.getPickedDmModel(result.data)
            schoolSystem = pickedModel.ocDm
            binding.thirdItem.setContent(schoolSystem)
        }
        // Like the major result, this replaces the grade cache on every return, including a
        // cancel.
        val schoolSystemList = result.data?.getStringExtra("result_list")
        var schoolList = JsonUtils.fromJsonList(
            schoolSystemList,
            DmModel::class.java
        ) as ArrayList<DmModel>?
        viewModel.getGradeModels().value = schoolList
    }

    // 学制选择器
    private val systemPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onSystemResult(result)
    }

    /**
     * The options come from getCategoryModels, and the chosen code is stored in studyLength by
     * onSystemResult.
     */
    private fun showStudyLengthPicker(studyLengthList: ArrayList<DmModel>?) {
        val intent = SingleChoiceActivity.createEditIntent(
            this,
            "选择学制",
            studyLengthList,
            studyLength,
            false
        )
        systemPickerLauncher.launch(intent)
    }

    // educationLevel 选择逻辑
    private val educationPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onEducationResult(result)
    }

    private fun showEducationPicker() {
        // Education options come from AppStorage and not from the view model, so this picker never
        // waits on a network load.
        val educationLevels = AppStorage.getUniversityEduTypes()
        val intent = SingleChoiceIntents.createSingleChoiceIntent(
            this,
            "选择教育学历",
            educationLevels as ArrayList<DmModel>,
            educationLevel
        )
        educationPickerLauncher.launch(intent)
    }

    private fun onEducationResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val pickedModel = SingleChoiceIntents.getPickedDmModel(result.data)
            educationLevel = pickedModel.ocDm
            binding.fourthItem.setContent(pickedModel.vcMc)
        }
    }

    // collegeName 选择逻辑
    private val collegePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onCollegeResult(result)
    }

    private fun showCollegePicker(collegePickerList: ArrayList<DmModel>?) {
        val intent = SingleChoiceActivity.createEditIntent(
            this,
            "选择学院",
            collegePickerList,
            collegeName,
            true
        )
        collegePickerLauncher.launch(intent)
    }

    /**
     * The row shows the chosen code, and the returned "result_list" then replaces getClassModels
     * on every return.
     */
    private fun onCollegeResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val pickedModel = SingleChoiceIntents.getPickedDmModel(result.data)
            collegeName = pickedModel.ocDm
            binding.fifthItem.setContent(collegeName)
        }
        val collegeJsonStr = result.data?.getStringExtra("result_list")
        var collegeList = JsonUtils.fromJsonList(
            collegeJsonStr,
            DmModel::class.java
        ) as ArrayList<DmModel>?
        viewModel.getClassModels().value = collegeList
    }

    /**
     * This handles the study-length picker: the field stores the code and the row shows the
     * display name.
     */
    private fun onSystemResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val pickedModel = SingleChoiceIntents.getPickedDmModel(result.data)
            studyLength = pickedModel.ocDm
            binding.sixthItem.setContent(pickedModel.vcMc)
        }
    }

    /**
     * A failed validation returns before anything is sent and before the loading dialog appears.
     * This add path calls updateClassInfo, while the edit path calls submitClassInfo.
     */
    private fun submitAdd() {
        if (!validateForm()) {
            return
        }
        formData["ocZybm"] = majorCode
        formData["vcXymc"] = collegeName
        formData["vcXmc"] = schoolSystem
        formData["vcZymc"] = majorName
        formData["ocXllx"] = educationLevel
        formData["ocShopbm"] = shopCode
        formData["nXz"] = studyLength
        formData["nRxnf"] = enrollYear
        // The class name is typed, not picked, so it is read from the first row at submit time
        // rather than kept in a field.
        formData["vcBjmc"] = binding.firstItem.content
        viewModel.updateClassInfo(formData)
        showLoadingDialog(true)
    }

    /**
     * Checks run in a fixed order and stop at the first empty value with one toast. For example,
     * with both college and major empty, only "请选择学院" is shown. majorCode and shopCode are not
     * checked.
     */
    private fun validateForm(): Boolean {
        when {
            TextUtils.isEmpty(collegeName) -> {
                ToastUtil.showToast("请选择学院")
                return false
            }

            TextUtils.isEmpty(schoolSystem) -> {
                ToastUtil.showToast("请选择系")
                return false
            }

            TextUtils.isEmpty(majorName) -> {
                ToastUtil.showToast("请选择专业")
                return false
            }

            TextUtils.isEmpty(binding.firstItem.content) -> {
                ToastUtil.showToast("请填写班级信息")
                return false
            }

            TextUtils.isEmpty(studyLength) -> {
                ToastUtil.showToast("请选择学制")
                return false
            }

            TextUtils.isEmpty(enrollYear) -> {
                ToastUtil.showToast("请选择入学年份")
                return false
            }

            TextUtils.isEmpty(educationLevel) -> {
                ToastUtil.showToast("请选择教育学历")
                return false
            }
        }
        return true
    }

    /**
     * This needs the binding already inflated, because it writes every row as well as the fields.
     */
    private fun fillFromBean(classInfoBean: SaleMyShopSchoolClassInfoBean) {
        collegeName = classInfoBean.vcXymc
        schoolSystem = classInfoBean.vcXmc
        majorName = classInfoBean.vcZymc
        studyLength = classInfoBean.nXz
        enrollYear = classInfoBean.nRxnf
        educationLevel = classInfoBean.ocXllx
        binding.fifthItem.setContent(classInfoBean.vcXymc)
        binding.thirdItem.setContent(classInfoBean.vcXmc)
        binding.seventhItem.setContent(classInfoBean.vcZymc)
        binding.firstItem.setContent(classInfoBean.vcBjmc)
        // Study length and enrollment year are shown as the value plus "年", with the raw value
        // kept as the row code; for example nXz 4 displays "4年" with code 4.
        binding.sixthItem.setContentAndCode(
            classInfoBean.nXz.toString() + "年",
            classInfoBean.nXz
        )
        binding.secondItem.setContentAndCode(
            classInfoBean.nRxnf.toString() + "年",
            classInfoBean.nRxnf
        )
        // The stored education code is translated to a display name through ShopManager, while the
        // raw code stays in educationLevel for submission.
        val eduTypeName = ShopManager.getInstance().translateCode(classInfoBean.ocXllx)
        binding.fourthItem.setContentAndCode(eduTypeName, classInfoBean.ocXllx)
    }

    /**
     * All six option loads start here, after super. The three category loads use majorCode and
     * shopCode, so this relies on onInitLayout having set them first.
     */
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        viewModel.loadSubjectsByCategory(majorCode, shopCode)
        viewModel.loadCategories(majorCode, shopCode)
        viewModel.loadClassesByCategory(majorCode, shopCode)
        viewModel.loadSubjects()
        viewModel.loadShopClasses()
        viewModel.loadGrades()
    }

    /**
     * Every row handler drops a tap that comes within 500 ms of the last accepted one, unless the
     * view is Checkable. For example, taps at 1000 and 1300 ms accept only the first. A row whose
     * list is still null triggers a reload and opens nothing, so the user must tap again once it
     * loads.
     */
    override fun onInitListeners() {
        super.onInitListeners()
        binding.fifthItem.setOnClickListener {
            val current = System.currentTimeMillis()
            if (current - it.lastClickTime > 500 || it is Checkable) {
                it.lastClickTime = current
                val item = it as ComListItemView
                // The college row reads getClassModels but reloads through loadSubjectsByCategory.
                // The same call-and-cache pairing is used at startup, so keep them matched when
                // changing either.
                if (viewModel.getClassModels().value == null) {
                    viewModel.loadSubjectsByCategory(majorCode, shopCode)
                    return@setOnClickListener
                }
                showCollegePicker(viewModel.getClassModels().value!!)
            }
        }
        binding.thirdItem.setOnClickListener {
            val current = System.currentTimeMillis()
            if (current - it.lastClickTime > 500 || it is Checkable) {
                it.lastClickTime = current
                val item = it as ComListItemView
                // The department row uses the getGradeModels cache, refilled by loadCategories.
                if (viewModel.getGradeModels().value == null) {
                    viewModel.loadCategories(majorCode, shopCode)
                    return@setOnClickListener
                }
                showDepartmentPicker(viewModel.getGradeModels().value!!)
            }
        }
        binding.seventhItem.setOnClickListener {
            val current = System.currentTimeMillis()
            if (current - it.lastClickTime > 500 || it is Checkable) {
                it.lastClickTime = current
                val item = it as ComListItemView
                // The major row uses the getSubjectModels cache, refilled by
                // loadClassesByCategory.
                if (viewModel.getSubjectModels().value == null) {
                    viewModel.loadClassesByCategory(majorCode, shopCode)
                    return@setOnClickListener
                }
                showMajorPicker(viewModel.getSubjectModels().value!!)
            }
        }
        // The loading dialog shown by either submit is hidden on every result. A false result
        // leaves the screen open for another try.
        viewModel.getSaveResult().observe(this) { saveResult ->
            showLoadingDialog(false)
            if (saveResult) {
                setResult(RESULT_OK)
                // After a successful add with a shop code, the screen stays open after setting
                // RESULT_OK. An edit, or an add without a shop code, finishes.
                if (isUpdate || TextUtils.isEmpty(shopCode)) {
                    finish()
                }
            }
        }
        binding.fourthItem.setOnClickListener {
            val current = System.currentTimeMillis()
            if (current - it.lastClickTime > 500 || it is Checkable) {
                it.lastClickTime = current
                val item = it as ComListItemView
                // No cache check is needed here, because showEducationPicker reads its list from
                // AppStorage.
                showEducationPicker()
            }
        }
        binding.sixthItem.setOnClickListener {
            val current = System.currentTimeMillis()
            if (current - it.lastClickTime > 500 || it is Checkable) {
                it.lastClickTime = current
                val item = it as ComListItemView
                // The study-length row uses the getCategoryModels cache, refilled by loadSubjects.
                if (viewModel.getCategoryModels().value == null) {
                    viewModel.loadSubjects()
                    return@setOnClickListener
                }
                showStudyLengthPicker(viewModel.getCategoryModels().value!!)
            }
        }
        binding.secondItem.setOnClickListener {
            val current = System.currentTimeMillis()
            if (current - it.lastClickTime > 500 || it is Checkable) {
                it.lastClickTime = current
                val item = it as ComListItemView
                // The enrollment-year row uses the getShopClassModels cache, refilled by
                // loadShopClasses.
                if (viewModel.getShopClassModels().value == null) {
                    viewModel.loadShopClasses()
                    return@setOnClickListener
                }
                showEnrollYearPicker(viewModel.getShopClassModels().value!!)
            }
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        // Inflation must come before the edit branch, because fillFromBean writes into the rows.
        binding = ComListMenuBinding2.inflate(this.layoutInflater)
        setContentView(binding.root)
        // The mode is read once here and then decides prefill, which submit runs and whether a
        // successful save finishes the screen.
        isUpdate = intent.isUpdate
        if (isUpdate) {
            val classInfo =
                JsonUtils.fromJson(intent.vcClassInfo, SaleMyShopSchoolClassInfoBean::class.java)
            majorCode = classInfo.ocZybm
            majorDetailCode = classInfo.ocZymxbm
            fillFromBean(classInfo)
        } else {
            majorCode = intent.ocZybm
        }
        // shopCode and the school name come from the Intent in both modes, and the school name
        // becomes the header title.
        shopCode = intent.ocShopbm
        schoolName = intent.vcSchoolName
        showTitleHeadFragment(schoolName, this)
    }

    override fun doRightImageClick() {
        // The header's right action saves by dispatching on the mode chosen in onInitLayout.
        if (isUpdate) {
            submitUpdate()
        } else {
            submitAdd()
        }
    }

    /**
     * This matches submitAdd but also sends ocZymxbm from the decoded bean, and it calls
     * submitClassInfo.
     */
    private fun submitUpdate() {
        if (!validateForm()) {
            return
        }
        formData.put("ocZybm", majorCode)
        formData.put("ocZymxbm", majorDetailCode)
        formData.put("vcXymc", collegeName)
        formData.put("vcXmc", schoolSystem)
        formData.put("vcZymc", majorName)
        formData.put("ocXllx", educationLevel)
        formData.put("ocShopbm", shopCode)
        formData.put("nXz", studyLength)
        formData.put("nRxnf", enrollYear)
        formData.put("vcBjmc", binding.firstItem.content)
        viewModel.submitClassInfo(formData)
        showLoadingDialog(true)
    }

    override fun doLeftImageClick() {
        finish()
    }

    /**
     * The header shows a back icon on the left, which doLeftImageClick answers by finishing, and
     * the text "保存" on the right as the save action.
     */
    override fun getHeadSetting(): HeadSetting {
        val headOptions = HeadSetting()
        headOptions.setLeftImageRes(R.drawable.sr_ic_back_black)
        headOptions.setStrRight("保存")
        return headOptions
    }
}
