/*
 * Collects a refund/after-sale request for one order and submits it. onInitLayout parses the order
 * from a JSON intent extra, and applyStatusBarIfEnabled then builds the image grid, fills in
 * defaults and loads the type/reason lists, so it relies on binding and order already being set.
 * The type and reason pickers, the photo picker and the image preview each return through an
 * activity-result launcher whose callback rewrites the matching state and the visible row. The
 * "提交" title button validates the input, then posts a JSON reqData plus a file map through
 * OrderApi, and finishes only on a "1" reply.
 */
package cn.lanrinix.kx.zlty.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Checkable

import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper

import app.sale.adapter.ImagePickerAdapter
import app.api3.OrderApi
import app.binding.SelectionListBinding
import app.extras.StringExtra
import app.helper.SingleChoiceIntents
import app.http.HttpErrorSubscriber
import app.validation.InputValidator

import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.activity.SingleChoiceActivity
import cn.lanrinix.common.listener.AdapterTouchCallback
import cn.lanrinix.common.model.DmModel
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.PhotoPicker
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.R
import cn.lanrinix.kx.mychannel.bean.OrderAftercareBean
import cn.lanrinix.kx.sale.activity.ImageShowScrollActivity

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * 退款/售后申请页
 * 选择售后类型 + 申请原因 + 说明 + 联系电话 + 图片，提交售后申请。
 */
class MyOrderAftercareApplyActivity : BaseFragmentActivity(), ITitleHead {

    /**
     * lateinit: reading it before onInitLayout inflates the layout throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: SelectionListBinding

    private val request = OrderApi()
    /**
     * Stays null until applyStatusBarIfEnabled creates it, so the result callbacks use ?. and then
     * only update imagePaths.
     */
    private var imageAdapter: ImagePickerAdapter? = null

    /** 售后申请所需的订单信息（从 Intent 中的 JSON 解析） */
    private var order: OrderAftercareBean? = null

    /** 已选售后类型（单选后写入） */
    private var serviceType: DmModel? = null

    /** 已选申请原因（单选后写入） */
    private var reason: DmModel? = null

    /** 已选图片本地路径 */
    private val imagePaths = ArrayList<String>()

    /** 售后类型列表（shlxList → DmModel） */
    private val serviceTypes = ArrayList<DmModel>()

    /** 售后类型对应的原因列表（key = ocDm, value = sqyyList） */
    private val reasonsByType = LinkedHashMap<String, ArrayList<DmModel>>()

    /**
     * Launchers are registered as field initializers because AndroidX requires registration before
     * the activity is started. A null selection returns without touching the list; otherwise the
     * picker's list replaces imagePaths, since the picker was handed the current paths to start
     * from.
     */
    private val photoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val paths = PhotoPicker.getSelectedPhotos(it) ?: return@registerForActivityResult
        this.imagePaths.clear()
        this.imagePaths.addAll(paths)
        this.imageAdapter?.setData(this.imagePaths)
    }
    private val previewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == android.app.Activity.RESULT_OK) {
            // 按预览页返回的结果重新同步图片列表
            val data = JsonUtils.fromJsonList(
                it.data?.getStringExtra("data"),
                String::class.java
            )
            // Clearing and refilling keeps the same list instance that the adapter and the click
            // listener were given.
            this.imagePaths.clear()
            this.imagePaths.addAll(data)
            this.imageAdapter?.setData(this.imagePaths)
        }
    }
    private val typeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == android.app.Activity.RESULT_OK) {
            val picked = SingleChoiceIntents.getPickedDmModel(it.data)
            // On the first pick, serviceType is null, so any non-null pick takes this branch;
            // picking the same type again keeps the chosen reason.
            if (picked?.ocDm != this.serviceType?.ocDm) {
                this.reason = null
                this.binding.itemThree.setContent(null)
            }
            this.serviceType = picked
            this.binding.itemFive.setContent(this.serviceType?.vcMc)
        }
    }
    /**
     * Reasons are looked up by the type's ocDm, so a reason picked earlier is cleared when the
     * type launcher sets a different type; validation only checks that some reason is set.
     */
    private val reasonLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == android.app.Activity.RESULT_OK) {
            this.reason = SingleChoiceIntents.getPickedDmModel(it.data)
            this.binding.itemThree.setContent(this.reason?.vcMc)
        }
    }

    /** 初始化图片列表、回填默认值并解析售后类型 */
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()

        // RecyclerView + ImagePickerAdapter（多图上传）
        imageAdapter = ImagePickerAdapter(this, imagePaths, 6, true)

        // Three columns, so the six-image limit fills at most two rows.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = imageAdapter

        // 图片列表拖拽
        val touchHelper = ItemTouchHelper(AdapterTouchCallback(imageAdapter))
        touchHelper.attachToRecyclerView(binding.recyclerView)

        // Passes the live imagePaths and the tapped position so the preview opens on that image.
        imageAdapter?.setOnItemClickListener { view, position ->
            openImagePreview(imagePaths, position)
        }
        imageAdapter?.setOnAddListener(object : ImagePickerAdapter.OnAddListener {
            override fun onAdd() {
                // 选择图片（最多6张）
                PhotoPicker.launchPhotoPickerDefault(
                    this@MyOrderAftercareApplyActivity,
                    6,
                    imagePaths,
                    photoLauncher
                )
            }
        })

        // 默认值回填：最大申请数量、联系电话
        order?.nSl?.let { binding.selectNumber.setMaxNumber(it) }
        binding.itemTwo.setContent(order?.vcSjh)

        // 解析 shlxList 到 serviceTypes / reasonsByType
        loadServiceTypes()
    }

    /** 绑定售后类型、申请原因的点击事件（500ms 内重复点击忽略） */
    override fun onInitListeners() {
        super.onInitListeners()

        // 售后类型 → SingleChoiceActivity 单选
        val typeItem: View = binding.itemFive
        typeItem.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A click counts only if more than 500 ms have passed since the last accepted click,
            // and Checkable views skip the check. Example: clicks at 1000, 1300 and 1600 ms run
            // the first, drop the second (300 ≤ 500) and run the third (600 > 500), because
            // lastClickTime changes only on accepted clicks.
            if (currentTimeMillis - typeItem.lastClickTime > 500L || typeItem is Checkable) {
                typeItem.lastClickTime = currentTimeMillis
                // The current type's ocDm is passed so the picker can show the existing selection.
                SingleChoiceActivity.createEditIntent(
                    this@MyOrderAftercareApplyActivity,
                    "售后类型",
                    serviceTypes,
                    serviceType?.ocDm,
                    false
                ).also { typeLauncher.launch(it) }
            }
        }
        // 申请原因 → 依赖已选类型展开对应列表
        val reasonItem: View = binding.itemThree
        reasonItem.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - reasonItem.lastClickTime > 500L || reasonItem is Checkable) {
                reasonItem.lastClickTime = currentTimeMillis
                openReasonPicker()
            }
        }
    }

    /** 加载布局、标题，并解析 Intent 中的订单信息 */
    override fun onInitLayout() {
        super.onInitLayout()
        // The binding must exist before setContentView and before any later callback touches
        // binding.
        binding = SelectionListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        showTitleHeadFragment("退款/售后申请", this)
        // Reads the JSON that createIntent stored through the Intent.bean extension property.
        order = JsonUtils.fromJson(intent.bean, OrderAftercareBean::class.java)
    }

    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        headSetting.leftImageRes = R.drawable.img_00ee
        headSetting.strRight = "提交"
        return headSetting
    }

    /** 右侧"提交"按钮 */
    override fun doRightImageClick() {
        // Submission starts only when every check passes; the first failing check shows its toast
        // and stops.
        if (!validateInput()) return
        submitApply()
    }

    override fun doLeftImageClick() {
        finish()
    }

    /** 入参校验：售后类型、原因、说明、电话必填 */
    private fun validateInput(): Boolean {
        // The checks run in screen priority: type, reason, description, phone. The apply count is
        // not checked here.
        if (serviceType == null) {
            ToastUtils.showToast("请选择售后类型")
            return false
        }
        if (reason == null) {
            ToastUtils.showToast("请选择申请原因")
            return false
        }
        if (TextUtils.isEmpty(binding.itemOne.content)) {
            ToastUtils.showToast("请填写申请说明")
            return false
        }
        // itemTwo is prefilled from order.vcSjh, so an untouched field passes only if that stored
        // number matches InputValidator's mobile format.
        if (!InputValidator.isMobileNumber(binding.itemTwo.content)) {
            ToastUtils.showToast("请输入正确的联系电话")
            return false
        }
        return true
    }

    /** 遍历订单的 shlxList，填充 serviceTypes 与 reasonsByType */
    private fun loadServiceTypes() {
        order?.shlxList?.forEach { typeBean ->
            serviceTypes.add(DmModel(typeBean.ocDm, typeBean.vcMc))
            val reasonZones = ArrayList<DmModel>()
            typeBean.sqyyList?.forEach { reasonZones.add(DmModel(it.ocDm, it.vcMc)) }
            // The key uses !!, so each type in shlxList is expected to carry an ocDm; reasons are
            // stored even when sqyyList is null, as an empty list.
            reasonsByType[typeBean.ocDm!!] = reasonZones
        }
    }

    /** 构造售后申请入参 Map 并提交 */
    private fun submitApply() {
        // 文件容器（key "file0 ..." 与图片顺序对应）
        val map = LinkedHashMap<String, Any?>()
        val fileMap = HashMap<String, File>()
        // LinkedHashMap keeps the fields in insertion order in the serialized JSON.
        map["ocOrderbm"] = order?.ocOrderbm
        map["ocShlx"] = serviceType?.ocDm
        map["ocSqyy"] = reason?.ocDm
        map["vcMsxx"] = binding.itemOne.content
        map["vcSjh"] = binding.itemTwo.content
        map["nSqsl"] = binding.selectNumber.number

        // 多图上传：fileList 记录 key 名称，fileMap 记录 key→文件映射
        val fileList = ArrayList<String>()
        // With two images the keys are file0 and file1: fileList ["file0","file1"] goes into the
        // JSON, while fileMap pairs each key with its File, so the names in reqData match the
        // files sent with it.
        imagePaths.forEachIndexed { index, s ->
            val key = "file$index"
            fileList.add(key)
            fileMap[key] = File(s)
        }
        map["fdwjList"] = fileList
        // The whole map becomes a single string sent under the reqData key.
        val json = JsonUtils.toJsonString(map as Any?)
        val reqData = LinkedHashMap<String, String>()
        reqData["reqData"] = json

        // Both onSuccess and onError hide this dialog again.
        showLoadingDialog(true)
        request.addOrderShcl(reqData, fileMap, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(data: String?) {
                this@MyOrderAftercareApplyActivity.showLoadingDialog(false)
                // Only the literal string "1" counts as success; any other reply, including null,
                // shows a failure toast and keeps the page open for another try.
                if (data == "1") {
                    ToastUtils.showToast("售后申请成功，可通过【退换/售后】查看处理信息")
                    finish()
                } else {
                    ToastUtils.showToast("申请失败")
                }
            }

            // The server's message is shown as is, and the entered data stays for resubmission.
            override fun onError(code: String?, message: String) {
                ToastUtils.showToast(message)
                this@MyOrderAftercareApplyActivity.showLoadingDialog(false)
            }
        }, this)
    }

    /** 打开申请原因单选，依赖已选售后类型 */
    private fun openReasonPicker() {
        val type = serviceType
        if (type == null) {
            ToastUtils.showToast("请先选择售后类型")
            return
        }
        // The lookup uses the currently selected type, so the list always matches the type shown
        // in itemFive.
        val items = reasonsByType[type.ocDm]
        SingleChoiceActivity.createEditIntent(
            this@MyOrderAftercareApplyActivity,
            "申请原因",
            items,
            reason?.ocDm,
            false
        ).also { reasonLauncher.launch(it) }
    }

    /** 图片点击预览 */
    private fun openImagePreview(list: List<String>, index: Int) {
        // The edited list returns through previewLauncher, which replaces imagePaths only on
        // RESULT_OK.
        ImageShowScrollActivity.createIntent(this, list, index, true).also {
            previewLauncher.launch(it)
        }
    }

    companion object Launcher {
        /**
         * StringExtra-backed extension property: createIntent writes the order JSON into it, and
         * onInitLayout reads it back.
         */
        var Intent.bean by StringExtra()

        fun createIntent(context: Context, aftercareBean: OrderAftercareBean): Intent {
            val intent = Intent(context, MyOrderAftercareApplyActivity::class.java)
            intent.bean = JsonUtils.toJsonString(aftercareBean as Any?)
            return intent
        }
    }
}
