/*
 * Collects and submits an application for a product category: the user picks a category from a
 * list fetched from the server, types the product name, its strengths and their relationship to
 * the product side, adds up to six photos, and either chooses a start and end sales month or takes
 * the whole year. onInitLayout inflates the binding and starts the category fetch.
 * applyStatusBarIfEnabled wires the photo grid and the two month wheels, and it reads binding, so
 * it needs onInitLayout to have run first. Three result launchers write the chosen photos or
 * category back into shared fields. The header's right button validates those fields and then
 * calls submitApply, which uploads the JSON form together with the image files.
 */
package cn.lanrinix.kx.zlty.activity

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import app.api3.ProductInfoApi
import app.binding.ListPickerBinding
import app.http.HttpErrorSubscriber
import app.sale.adapter.ImagePickerAdapter
import contract.IntentResultContract
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.listener.AdapterTouchCallback
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.PhotoPicker
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.sale.activity.ImageShowScrollActivity
import cn.lanrinix.kx.zlty.model.QinXuanApplyPinLeiBean
import com.contrarywind.adapter.WheelAdapter
import java.io.File

/**
 * Open so subclasses can override the submit, title and header-click steps while reusing the form
 * wiring.
 */
open class MyQinXuanApplyActivity : BaseFragmentActivity(), ITitleHead {
    protected lateinit var binding: ListPickerBinding
    protected var photoAdapter: ImagePickerAdapter? = null
        private set
    protected var selectedCategory: QinXuanApplyPinLeiBean? = null
    protected val apiClient: ProductInfoApi = ProductInfoApi()
    /**
     * Starts empty and is replaced only by a successful loadCategories; while empty, tapping the
     * category row fetches again instead of opening the picker.
     */
    private var categoryList: List<QinXuanApplyPinLeiBean> = ArrayList()

    /**
     * This one list is handed to the adapter, the photo picker and the preview screen, and the
     * launchers clear and refill it in place rather than reassigning it.
     */
    protected val imagePaths: ArrayList<String> = ArrayList()
    protected var isEditable: Boolean = true

    /**
     * 开始月份
     */
    protected var startMonth: Int = 6

    /**
     * 结束月份
     */
    protected var endMonth: Int = 6

    /**
     * When the second radio button is checked, the wheels are ignored and the range is sent as 1
     * to 12.
     */
    open fun submitApply() {
        // 选中第二项时按 1 月至 12 月提交
        val sendStartMonth = if (binding.radioSecond.isChecked) 1 else startMonth
        val sendEndMonth = if (binding.radioSecond.isChecked) 12 else endMonth


        // LinkedHashMap keeps insertion order, so the JSON fields come out in the order of the put
        // calls below.
        val params: MutableMap<String?, Any> = LinkedHashMap<String?, Any>()

        val strImgBhList = ArrayList<String>()
        val fileMap = HashMap<String, File>()
        var index = 0
        // Each path gets a key built from its position, so two photos give cptp0 and cptp1; the
        // key list travels inside the JSON and the files are uploaded under the same keys.
        for (path in imagePaths) {
            val key = "cptp" + index
            strImgBhList.add(key)
            fileMap.put(key, File(path))
            index++
        }

        // Each !! throws NullPointerException when the value is null; through doRightImageClick
        // this runs only after ocBm has been checked as non-empty.
        params.put("ocPlbm", selectedCategory?.ocBm!!)
        params.put("ocCpdlbm", selectedCategory?.ocCpdlbm!!)
        params.put("ocCpxlbm", selectedCategory?.ocCpxlbm!!)

        params.put("vcCpmc", binding.itemFirst.content)
        params.put("vcSqmsxx", binding.itemThird.content)

        params.put("nXsksyf", sendStartMonth.toString())
        params.put("nXsjsyf", sendEndMonth.toString())

        params.put("vcCpfgx", binding.itemFourth.content)

        params.put("cptpList", strImgBhList)

        // The whole form is sent as one string field, reqData, next to the multipart files.
        val jsonData = JsonUtils.toJsonString(params)
        val reqParams: MutableMap<String, String> = LinkedHashMap<String, String>()
        reqParams.put("reqData", jsonData)
        showLoadingDialog(true)
        apiClient.doSqQxplxxVer2(reqParams, fileMap, object : HttpErrorSubscriber<Any>() {
            override fun onError(errorCode: String, message: String) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }

            override fun onSuccess(
                data: String
            ) {
                showLoadingDialog(false)
                // The server reports success as the string "1"; any other reply leaves the user on
                // the form to try again.
                if ("1" == data) {
                    ToastUtils.showToast("亲选品类申请成功，请等待审核")
                    setResult(RESULT_OK)
                    finish()
                } else {
                    ToastUtils.showToast("申请失败")
                }
            }
        }, this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // The limit of 6 matches the count passed to the photo picker in onAdd.
        photoAdapter = ImagePickerAdapter(this, imagePaths, 6, isEditable)

        binding.recyclerList.setLayoutManager(GridLayoutManager(this, 3))
        binding.recyclerList.setHasFixedSize(true)
        binding.recyclerList.setAdapter(photoAdapter)


        ItemTouchHelper(AdapterTouchCallback(photoAdapter)).attachToRecyclerView(binding.recyclerList)
        photoAdapter?.setOnItemClickListener { view, index ->
            openImagePreview(
                imagePaths, index
            )
        }
        photoAdapter?.setOnAddListener(object : ImagePickerAdapter.OnAddListener {
            override fun onAdd() {
                PhotoPicker.launchPhotoPickerDefault(this@MyQinXuanApplyActivity, 6, imagePaths, pickPhotoLauncher)
            }
        })
        val months = arrayOf<String?>(
            "一月",
            "二月",
            "三月",
            "四月",
            "五月",
            "六月",
            "七月",
            "八月",
            "九月",
            "十月",
            "十一月",
            "十二月"
        )
        // One adapter instance serves both wheels; its 12 labels map wheel index i to month i + 1.
        val adapter: WheelAdapter<String?> = MonthWheelAdapter(months)
        binding.wheelSecond.setCyclic(false)
        binding.wheelFirst.setCyclic(false)
        binding.wheelSecond.setAdapter(adapter)
        binding.wheelFirst.setAdapter(adapter)
        // wheelSecond drives startMonth and wheelFirst drives endMonth.
        binding.wheelSecond.setCurrentItem(startMonth - 1)
        binding.wheelFirst.setCurrentItem(endMonth - 1)
        // Stops the parent from taking over the drag so the wheel can scroll; returning false
        // still lets the wheel handle the touch itself.
        binding.wheelSecond.setOnTouchListener { v, event ->
            v.getParent().requestDisallowInterceptTouchEvent(true)
            false
        }
        binding.wheelFirst.setOnTouchListener { v, event ->
            v.getParent().requestDisallowInterceptTouchEvent(true)
            false
        }
        // Selecting index 2 stores month 3.
        binding.wheelSecond.setOnItemSelectedListener { index -> startMonth = index + 1 }
        binding.wheelFirst.setOnItemSelectedListener { index -> endMonth = index + 1 }
    }

    open override fun onInitListeners() {
        super.onInitListeners()
        // A click passes when more than 500 ms have gone since the last accepted click on that
        // view, or whenever the view implements Checkable, in which case the time check is
        // skipped.
        binding.itemSecond.setOnClickListener { view ->
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - view.lastClickTime > 500 || view is Checkable) {
                view.lastClickTime = currentTimeMillis
                openCategoryPicker(categoryList)
            }
        }
        // The first option shows the month wheels and the second hides them, matching how
        // submitApply picks the range.
        binding.radioFirst.setOnClickListener { view ->
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - view.lastClickTime > 500 || view is Checkable) {
                view.lastClickTime = currentTimeMillis
                binding.bottomLayout.setVisibility(View.VISIBLE)
            }
        }
        binding.radioSecond.setOnClickListener { view ->
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - view.lastClickTime > 500 || view is Checkable) {
                view.lastClickTime = currentTimeMillis
                binding.bottomLayout.setVisibility(View.GONE)
            }
        }
    }

    /**
     * On RESULT_OK the preview screen returns the kept photo paths as a JSON list in the "data"
     * extra, and that list replaces the current photos.
     */
    private val previewLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        IntentResultContract()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val selectedList = JsonUtils.toListBean(
                data?.getStringExtra("data"), String::class.java
            )
            imagePaths.clear()
            imagePaths.addAll(selectedList)
            photoAdapter?.setData(imagePaths)
        }
    }
    /**
     * When getSelectedPhotos returns null, the current photos stay as they are.
     */
    private val pickPhotoLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        IntentResultContract()
    ) { result ->
        val selectedList: ArrayList<String>? = PhotoPicker.getSelectedPhotos(result)
        if (selectedList != null) {
            imagePaths.clear()
            imagePaths.addAll(selectedList)
            photoAdapter?.setData(imagePaths)
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        // binding must be assigned here before any other step reads it.
        binding = ListPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadCategories()
        setupTitle()
    }

    /**
     * Checks run in screen order and stop at the first failure with a toast, so only one message
     * shows per tap.
     */
    open override fun doRightImageClick() {
        if (TextUtils.isEmpty(selectedCategory?.ocBm)) {
            ToastUtils.showToast("请选择产品类别")
            return
        }

        if (TextUtils.isEmpty(binding.itemFirst.content)) {
            ToastUtils.showToast("请输入产品名称")
            return
        }

        if (imagePaths.isEmpty()) {
            ToastUtils.showToast("请上传产品图片")
            return
        }

        if (TextUtils.isEmpty(binding.itemThird.content)) {
            ToastUtils.showToast("请输入产品优势")
            return
        }

        if (TextUtils.isEmpty(binding.itemFourth.content)) {
            ToastUtils.showToast("请输入与产品方关系")
            return
        }

        submitApply()
    }

    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        headSetting.setLeftImageRes(R.drawable.ic_back_white)
        headSetting.setStrRight("提交")
        return headSetting
    }

    open fun setupTitle() {
        showTitleHeadFragment("亲选申请", this)
        binding.topLayout.setVisibility(View.VISIBLE)
    }

    /**
     * A failed fetch only shows the message and leaves categoryList unchanged, so a later tap on
     * the category row tries again.
     */
    private fun loadCategories() {
        apiClient.queryUserDsqQxCpxlPlpzsVer2(object : HttpErrorSubscriber<Any>() {
            override fun onError(errorCode: String, message: String) {
                ToastUtils.showToast(message)
            }

            override fun onSuccess(data: String) {
                val items = JsonUtils.toListBean(
                    data, QinXuanApplyPinLeiBean::class.java
                )
                categoryList = items
            }
        }, this)
    }

    open override fun doLeftImageClick() {
        finish()
    }

    private fun openImagePreview(photos: List<String>, currentIndex: Int) {
        val intent: Intent = ImageShowScrollActivity.createIntent(
            this@MyQinXuanApplyActivity,
            photos, currentIndex, isEditable
        )
        previewLauncher.launch(intent)
    }

    /**
     * With no categories loaded, this starts a fetch and returns; the user has to tap again once
     * it has finished.
     */
    private fun openCategoryPicker(items: List<QinXuanApplyPinLeiBean>) {
        if (items.isEmpty()) {
            loadCategories()
            return
        }
        val intent: Intent = MyQinXuanPinLeiActivity.createIntent(this, items, selectedCategory)
        categoryLauncher.launch(intent)
    }

    /**
     * Only RESULT_OK replaces the selection, parsed from the "data" JSON extra, and shows its vcMc
     * on the category row; other results keep the earlier choice.
     */
    private val categoryLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        IntentResultContract()
    ) { result ->
        val confirmData = result.data
        if (result.resultCode == Activity.RESULT_OK) {
            selectedCategory = JsonUtils.toBean(
                confirmData?.getStringExtra("data"),
                QinXuanApplyPinLeiBean::class.java
            )
            binding.itemSecond.setContent(selectedCategory?.vcMc)
        }
    }

    /**
     * Maps each wheel index directly to the month label at that position in the array.
     */
    class MonthWheelAdapter(private val months: Array<String?>) : WheelAdapter<String?> {
        override fun getCount(): Int {
            return months.size
        }

        override fun getItem(index: Int): String? {
            return months[index]
        }
    }

    companion object {
    }
}
