/*
 * Drives a form that creates a custom event and posts it through ActivityApi.addCustomActivity.
 * onInitLayout reads the launching Intent, which the companion factories fill through the Intent
 * extension properties, then may preset and lock the associated item and fetch a price range.
 * onInitListeners wires the inputs so that changes rerun updateSubmitEnabled, the only code here
 * that turns the header's right action on. Picker, image and school results come back through
 * onActivityResult and the registered launcher into fields that doRightImageClick later turns into
 * the hdxx JSON parameter and the cjFile and tbFile uploads.
 */
package cn.lanrinix.kx.zlty.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import api2.ActivityApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.CommonUtils
import cn.lanrinix.common.utils.DatePickerHelper
import cn.lanrinix.common.utils.DateUtils
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.UriUtils
import cn.lanrinix.common.utils.setOnDebouncedClick
import cn.lanrinix.kx.R
import cn.lanrinix.kx.message.bean.SalesmanIdBean
import cn.lanrinix.kx.sale.activity.SaleJiShouMyShopSchoolChoiceActivity
import cn.lanrinix.kx.sale.bean.ShopEventSchoolInfoBean
import cn.lanrinix.kx.sale.bean.ShopEventSchoolPostBean
import cn.lanrinix.kx.sale.bean.ShopGoodDetailBean
import cn.lanrinix.kx.zlty.model.EventCustomChanPinBean
import cn.lanrinix.kx.zlty.model.EventCustomChanPinPriceRangeBean
import cn.lanrinix.kx.zlty.model.EventManagerQuanBean
import cn.lanrinix.kx.zlty.model.PostEventCreateGuanLianBean
import cn.lanrinix.kx.zlty.model.PostEventManagerCustomCreateBean
import com.yalantis.ucrop.UCrop
import app.binding.FormItemBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import image.ImageCropHelper
import image.ImageLoader
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import app.helper.ImagePicker
import keyboard.KeyboardUtils

open class ZltyEventManagerCustomCreateActivity : BaseFragmentActivity(), ITitleHead {
    lateinit var binding: FormItemBinding

    /**
     * Set only by onImagePicked when useCrop is false; updateSubmitEnabled requires it, and it is
     * always uploaded as cjFile.
     */
    var coverImagePath: String? = null
        private set
    /**
     * Set from the UCrop output (request 69); when it stays empty, submission falls back to
     * goodDetailBean's vcTbwjlj instead of uploading tbFile.
     */
    var goodImagePath: String? = null
        private set

    private var salesmanCode: String? = null
    private var salesmanIdBean: SalesmanIdBean? = null
    private var goodDetailBean: ShopGoodDetailBean? = null
    private var imagePicker: ImagePicker? = null
    /**
     * Decides where the next picked image goes: true sends it to cropping and then goodImagePath,
     * false makes it the cover.
     */
    private var useCrop = false
    /**
     * True only when the Intent carried a non-empty ocHbpzbm; after a successful submit it makes
     * the screen also open ZltyEventManagerActivity.
     */
    private var initialized = false

    var shopCode: String? = null
        private set
    var quanBean: EventManagerQuanBean? = null
    var chanPinBean: EventCustomChanPinBean? = null
    var priceRangeBean: EventCustomChanPinPriceRangeBean? = null
    /**
     * Replaced wholesale by the school chooser's result and passed back to the chooser when it is
     * opened again.
     */
    var schoolList: List<ShopEventSchoolInfoBean> = ArrayList()
    var presenter: ActivityApi? = null
        private set

    /**
     * The chooser returns its selection as a JSON list in the "data" extra; the list replaces
     * schoolList and is shown joined before the submit state is rechecked.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            val list = JsonUtils.toListBean(it.data?.getStringExtra("data"), ShopEventSchoolInfoBean::class.java)
            schoolList = list
            showSchoolNames(list)
            updateSubmitEnabled()
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = FormItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // presenter must exist before loadPriceRange runs below, because that call uses presenter
        // with a safe call and would silently do nothing.
        presenter = ActivityApi()
        initTitle()
        // With no serialized salesmanIdBean (the newShopIntent path), salesmanCode comes straight
        // from the ocGwdm extra; otherwise it is read from the parsed bean.
        if (TextUtils.isEmpty(intent.salesmanIdBean)) salesmanCode = intent.ocGwdm else {
            salesmanIdBean = JsonUtils.fromJson(intent.salesmanIdBean, SalesmanIdBean::class.java)
            salesmanCode = salesmanIdBean?.ocGwdm
        }
        if (!TextUtils.isEmpty(intent.goodDetailBean)) {
            goodDetailBean = JsonUtils.fromJson(intent.goodDetailBean, ShopGoodDetailBean::class.java)
            val pixels = CommonUtils.dpToPx(this, 100F)
            ImageLoader.loadUrlImage(this, goodDetailBean?.vcTbwjlj, binding.imageLeft, pixels, pixels)
            binding.itemDate.content = NumberUtils.formatMoneyString(goodDetailBean?.getnCpje())
        }
        binding.addressInput.setText(goodDetailBean?.vcSjmc)
        binding.areaInput.setText(goodDetailBean?.vcSjmsxx)
        shopCode = intent.ocShopbm
        val ocHdlb = intent.ocHdlb
        val ocHbpzbm = intent.ocHbpzbm
        val vcHbpzmc = intent.vcHbpzmc
        val ocSjcpxbm = intent.ocSjcpxbm
        // A preset association locks the association type: "01" keeps only radioSecond (quan),
        // while any other ocHdlb keeps only radioFirst (product) and reveals the price fields.
        if (!TextUtils.isEmpty(ocHbpzbm)) {
            if (ocHdlb == "01") {
                quanBean = EventManagerQuanBean()
                quanBean?.ocHbpzbm = ocHbpzbm
                quanBean?.vcHbpzmc = vcHbpzmc
                binding.radioFirst.visibility = View.GONE
                binding.radioSecond.isChecked = true
            } else {
                chanPinBean = EventCustomChanPinBean()
                chanPinBean?.ocSjbm = ocHbpzbm
                chanPinBean?.vcSjmc = vcHbpzmc
                chanPinBean?.ocSjcpxbm = ocSjcpxbm
                binding.radioSecond.visibility = View.GONE
                binding.radioFirst.isChecked = true
                // The school row is shown only when the ocCjyhpdbz extra is exactly "1".
                if (intent.ocCjyhpdbz == "1") binding.itemType.visibility = View.VISIBLE
                binding.itemName.visibility = View.VISIBLE
                binding.sectionTwo.visibility = View.VISIBLE
                binding.itemDate.visibility = View.VISIBLE
                binding.labelFour.visibility = View.VISIBLE
                // Starts the async price-range query; until it succeeds, priceRangeBean stays null
                // and updateSubmitEnabled keeps submit off because itemDate is visible.
                loadPriceRange(ocSjcpxbm)
            }
            binding.itemRemark.content = vcHbpzmc
            // The preset association is shown and setItemEnable(false) is applied to its row.
            binding.itemRemark.setItemEnable(false)
            initialized = true
        }
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
    }

    override fun getHeadSetting(): HeadSetting {
        val setting = HeadSetting()
        setting.setLeftImageRes(R.drawable.img_00ee)
        setting.setStrRight("保存")
        // The right action starts disabled and is enabled only when updateSubmitEnabled finds
        // every required field filled.
        setting.setRightEnabled(false)
        return setting
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // headerLayout picks the cover image (no crop) and sectionOne picks the good image (crop);
        // both reuse the same ImagePicker dialog.
        binding.headerLayout.setOnDebouncedClick {
            useCrop = false
            showLoading()
        }
        binding.labelThree.setOnDebouncedClick {
            showStartTimePicker()
        }
        binding.labelTwo.setOnDebouncedClick {
            showEndTimePicker()
        }
        binding.sectionOne.setOnDebouncedClick {
            useCrop = true
            showLoading()
        }
        binding.itemRemark.setOnDebouncedClick {
            // The row opens a different picker depending on the checked association radio (request
            // 11 for quan, 12 for product); with neither checked it only shows a toast.
            if (binding.radioSecond.isChecked) openQuanPicker() else if (binding.radioFirst.isChecked) openChanPinPicker() else ToastUtils.showToast("请选择关联类型")
        }
        binding.addressInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitEnabled()
            }
        })
        binding.areaInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitEnabled()
            }
        })
        binding.itemDate.setOnTextChangedListener {
            updateSubmitEnabled()
        }
        binding.itemPhone.setOnTextChangedListener {
            updateSubmitEnabled()
        }
        binding.itemName.setOnTextChangedListener {
            updateSubmitEnabled()
        }

        binding.radioFirst.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                // Switching to product restores the last chosen product's name, and shows the
                // price rows only when a product has already been chosen.
                binding.itemRemark.content = chanPinBean?.vcSjmc
                binding.itemType.visibility = if (chanPinBean?.ocCjyhpdbz == "1") View.VISIBLE else View.GONE
                if (chanPinBean != null) {
                    binding.itemName.visibility = View.VISIBLE
                    binding.sectionTwo.visibility = View.VISIBLE
                    binding.itemDate.visibility = View.VISIBLE
                    binding.labelFour.visibility = View.VISIBLE
                }
                updateSubmitEnabled()
            }
        }
        binding.radioSecond.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                binding.itemRemark.content = quanBean?.vcHbpzmc
                // Quan associations carry no price or school data, so all product-only rows are
                // hidden; updateSubmitEnabled then skips their checks because it tests visibility.
                binding.itemType.visibility = View.GONE
                binding.itemName.visibility = View.GONE
                binding.sectionTwo.visibility = View.GONE
                binding.itemDate.visibility = View.GONE
                binding.labelFour.visibility = View.GONE
                updateSubmitEnabled()
            }
        }
        binding.itemType.setOnDebouncedClick {
            SaleJiShouMyShopSchoolChoiceActivity.start(activityResultLauncher, this@ZltyEventManagerCustomCreateActivity, shopCode, schoolList)
        }
        // radioFourth labels the range with nPxkj as the minimum and radioThird with nCxkj, both
        // against nCpje as the maximum, matching the bounds validatePrice enforces.
        binding.radioFourth.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                updatePriceRangeText(priceRangeBean?.getnPxkj(), priceRangeBean?.getnCpje())
            }
        }
        binding.radioThird.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                updatePriceRangeText(priceRangeBean?.getnCxkj(), priceRangeBean?.getnCpje())
            }
        }
    }

    private fun showEndTimePicker() {
        KeyboardUtils.hideKeyboard(currentFocus)
        // An end time cannot be chosen before a start time; the picker opens on the current end
        // value, or on the start value when no end is set yet.
        if (TextUtils.isEmpty(binding.labelThree.text.toString())) {
            ToastUtils.showToast("请选择开始时间")
            return
        }
        val defaultDate = if (TextUtils.isEmpty(binding.labelTwo.text.toString())) binding.labelThree.text.toString() else binding.labelTwo.text.toString()
        DatePickerHelper(this) { date, _ ->
            val startTime = DateUtils.parseDate(binding.labelThree.text.toString(), "yyyy-MM-dd HH:mm").time
            // Rejects an end equal to the start as well as an earlier one, since the comparison is
            // <= on millisecond values parsed in the yyyy-MM-dd HH:mm format.
            if (date.time <= startTime) {
                ToastUtils.showToast("结束时间不能小于开始时间")
                return@DatePickerHelper
            }
            binding.labelTwo.text = DateUtils.formatDate(date, "yyyy-MM-dd HH:mm")
            updateSubmitEnabled()
        }.show(defaultDate)
    }

    private fun showStartTimePicker() {
        KeyboardUtils.hideKeyboard(currentFocus)
        val defaultDate = binding.labelThree.text.toString()
        DatePickerHelper(this) { date, _ ->
            binding.labelThree.text = DateUtils.formatDate(date, "yyyy-MM-dd HH:mm")
            updateSubmitEnabled()
        }.show(defaultDate)
    }

    private fun openChanPinPicker() {
        // shopCode must be non-null here or !! throws; the result comes back as request code 12 in
        // onActivityResult.
        startActivityForResult(ZltyEventManagerCustomCreateChanPinActivity.createIntent(this, shopCode!!, chanPinBean), 12)
    }

    private fun openQuanPicker() {
        // salesmanCode must be non-null here; the chosen quan returns as request code 11.
        startActivityForResult(ZltyEventManagerCustomCreateQuanActivity.createIntent(this, salesmanCode!!, quanBean), 11)
    }

    override fun doRightImageClick() {
        // Price bounds are checked only at submit time; updateSubmitEnabled checks only that the
        // price is filled and a range has loaded.
        if (validatePrice().not()) return
        showLoadingDialog(true)
        val params = HashMap<String, String>()
        val files: MutableMap<String, File> = HashMap()
        val ocSjbm = if (binding.radioFirst.isChecked) chanPinBean?.ocSjbm else quanBean?.ocHbpzbm
        val vcSjmc = if (binding.radioFirst.isChecked) chanPinBean?.vcSjmc else quanBean?.vcHbpzmc
        // The event type sent is "02" for a product association and "01" for a quan, the same
        // codes onInitLayout reads from the ocHdlb extra.
        val ocHdlb = if (binding.radioFirst.isChecked) "02" else "01"
        val postBean = PostEventManagerCustomCreateBean()
        val guanLianBean = PostEventCreateGuanLianBean()
        guanLianBean.ocHbpzbm = ocSjbm
        guanLianBean.vcHbpzmc = vcSjmc
        if (binding.radioFirst.isChecked) {
            guanLianBean.setnMaxGmsl(binding.itemName.content)
            // ocXslx is "1" for radioFourth and "2" otherwise, and loadPriceRange maps a returned
            // ocXslx of "1" back to radioFourth.
            guanLianBean.ocXslx = if (binding.radioFourth.isChecked) "1" else "2"
            guanLianBean.ocSjcpxbm = chanPinBean?.ocSjcpxbm
            guanLianBean.setnCpje(binding.itemDate.content)
        }
        postBean.hdHbpz = guanLianBean
        postBean.vcFxzbt = EditTextUtils.getText(binding.addressInput)
        postBean.vcFxmsxx = EditTextUtils.getText(binding.areaInput)
        postBean.setnCycs(binding.itemPhone.content)
        // The validity period is one string: the start text, the character 至, then the end text.
        postBean.vcYxrq = "${binding.labelThree.text}至${binding.labelTwo.text}"
        postBean.ocHdlb = ocHdlb
        postBean.ocGwdm = salesmanCode
        // Schools are sent only while the school row is visible, so a list chosen earlier for
        // another product is dropped when the current one hides the row.
        if (binding.itemType.visibility == View.VISIBLE) {
            postBean.zyxxList = schoolList.map {
                ShopEventSchoolPostBean(it?.ocZybm)
            }
        }
        // An uploaded good image takes precedence over the URL already held by goodDetailBean;
        // only one of the two is sent.
        if (TextUtils.isEmpty(goodImagePath)) {
            postBean.vcFxtbwjlj = goodDetailBean?.vcTbwjlj
        } else {
            files["tbFile"] = File(goodImagePath!!)
        }
        params["hdxx"] = JsonUtils.toJson(postBean)
        // coverImagePath is non-null here because updateSubmitEnabled keeps the action disabled
        // until a cover is picked.
        files["cjFile"] = File(coverImagePath!!)
        presenter?.addCustomActivity(params, files, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(content: String?) {
                showLoadingDialog(false)
                // Only a body of exactly "1" counts as success; anything else leaves the form open
                // with a failure toast.
                if (content == "1") {
                    if (initialized) {
                        openEventManager()
                    }
                    setResult(RESULT_OK)
                    finish()
                } else {
                    ToastUtils.showToast("创建活动失败")
                }
            }

            override fun onError(errorCode: String?, msg: String?) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }
        }, this)
    }

    fun validatePrice(): Boolean {
        // Quan associations have no price, so they always pass. Example with nCpje 100, nPxkj 50
        // and nCxkj 30: a price of 40 fails under radioFourth (below 50) but passes under
        // radioThird (30 to 100).
        if (binding.radioSecond.isChecked) return true
        // An empty price fails here without any toast.
        if (TextUtils.isEmpty(binding.itemDate.content)) return false
        val sj = NumberUtils.parseDouble(binding.itemDate.content)
        if (sj > NumberUtils.parseDouble(priceRangeBean?.getnCpje())) {
            ToastUtils.showToast("售价超出可用价格区间")
            return false
        }
        if (binding.radioFourth.isChecked) {
            if (sj < NumberUtils.parseDouble(priceRangeBean?.getnPxkj())) {
                ToastUtils.showToast("售价超出可用价格区间")
                return false
            }
        } else {
            if (sj < NumberUtils.parseDouble(priceRangeBean?.getnCxkj())) {
                ToastUtils.showToast("售价超出可用价格区间")
                return false
            }
        }
        return true
    }

    private fun openEventManager() {
        startActivity(ZltyEventManagerActivity.createIntent(this, 2, salesmanIdBean))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                11 -> {
                    // The quan picker returns the selection as JSON in the "data" extra.
                    quanBean = JsonUtils.fromJson(data?.getStringExtra("data"), EventManagerQuanBean::class.java)
                    binding.itemRemark.content = quanBean?.vcHbpzmc
                    updateSubmitEnabled()
                }
                12 -> {
                    chanPinBean = JsonUtils.fromJson(data?.getStringExtra("data"), EventCustomChanPinBean::class.java)
                    binding.itemRemark.content = chanPinBean?.vcSjmc
                    binding.itemType.visibility = if (chanPinBean?.ocCjyhpdbz == "1") View.VISIBLE else View.GONE
                    binding.itemName.visibility = View.VISIBLE
                    binding.sectionTwo.visibility = View.VISIBLE
                    binding.itemDate.visibility = View.VISIBLE
                    binding.labelFour.visibility = View.VISIBLE
                    // Clears the old range so submit stays disabled until the new product's range
                    // has loaded.
                    priceRangeBean = null
                    loadPriceRange(chanPinBean?.ocSjcpxbm)
                    updateSubmitEnabled()
                }
                // UCrop result
                69 -> {
                    // A missing intent or crop output leaves goodImagePath null, which blocks
                    // submit unless goodDetailBean has its own image URL.
                    goodImagePath = data?.let { UCrop.getOutput(it) }?.path
                    val pixels = CommonUtils.dpToPx(this, 100F)
                    ImageLoader.loadFileImage(this, goodImagePath, binding.imageLeft, pixels, pixels)
                    updateSubmitEnabled()
                }
                1 -> {
                    // Request 1 takes the path the picker recorded for a capture; request 2
                    // resolves the returned content Uri to a file path.
                    onImagePicked(imagePicker?.capturePath)
                }
                2 -> {
                    onImagePicked(UriUtils.getPath(this, data?.data))
                }
            }
        }
    }

    // Images for the good picture are cropped first; the others become the cover
    private fun onImagePicked(filePath: String?) {
        if (useCrop) {
            // A null path from either source is ignored when cropping, and the crop result later
            // arrives as request 69.
            filePath?.let { cropImage(it) }
        } else {
            coverImagePath = filePath
            ImageLoader.displayImage(this, filePath, binding.imageRight)
            binding.labelOne.visibility = View.GONE
        }
        updateSubmitEnabled()
    }

    private fun showLoading() {
        if (imagePicker == null) {
            imagePicker = ImagePicker(this)
        }
        // Despite its name, showLoading lazily creates one ImagePicker and reuses it, so
        // capturePath in onActivityResult refers to this same instance.
        imagePicker?.showDialogOrRefresh()
    }

    private fun cropImage(src: String) {
        // Images are cropped with a size argument of 512 before being used as the good image.
        ImageCropHelper.create(this)
            .cropImageWithSize(src, 512)
    }

    open fun initTitle() {
        showTitleHeadFragment("创建活动", this)
    }

    fun showSchoolNames(list: List<ShopEventSchoolInfoBean?>) {
        val builder = StringBuilder()
        for (data in list) {
            // Each name is followed by 、 and the trailing one is removed, so names A and B give
            // "A、B"; a null name is appended as the text "null", and an empty list gives an empty
            // string.
            builder.append(data?.vcZymc).append("、")
        }
        if (builder.isNotEmpty()) {
            builder.deleteCharAt(builder.length - 1)
        }
        binding.itemType.content = builder.toString()
    }

    /**
     * Checks run in a fixed order and the first failure disables the action and returns; the
     * action is enabled only when every check passes. Visibility-based checks let the product-only
     * rows count only while they are shown.
     */
    open fun updateSubmitEnabled() {
        if (TextUtils.isEmpty(coverImagePath)) {
            titleHeadFragment.setRightEnabled(false)
            return
        }
        // The good image can come from either a new upload or the URL of the preset
        // goodDetailBean.
        if (TextUtils.isEmpty(goodImagePath) && TextUtils.isEmpty(goodDetailBean?.vcTbwjlj)) {
            titleHeadFragment.setRightEnabled(false)
            return
        }
        if (TextUtils.isEmpty(EditTextUtils.getText(binding.addressInput)) || TextUtils.isEmpty(EditTextUtils.getText(binding.areaInput)) || TextUtils.isEmpty(binding.itemRemark.content)) {
            titleHeadFragment.setRightEnabled(false)
            return
        }
        if (TextUtils.isEmpty(binding.labelThree.text.toString()) || TextUtils.isEmpty(binding.labelTwo.text.toString())) {
            titleHeadFragment.setRightEnabled(false)
            return
        }
        if (TextUtils.isEmpty(binding.itemPhone.content)) {
            titleHeadFragment.setRightEnabled(false)
            return
        }
        if (binding.itemType.visibility == View.VISIBLE && TextUtils.isEmpty(binding.itemType.content)) {
            titleHeadFragment.setRightEnabled(false)
            return
        }
        if (binding.itemName.visibility == View.VISIBLE && TextUtils.isEmpty(binding.itemName.content)) {
            titleHeadFragment.setRightEnabled(false)
            return
        }
        if (binding.itemDate.visibility == View.VISIBLE) {
            if (TextUtils.isEmpty(binding.itemDate.content) || priceRangeBean == null) {
                titleHeadFragment.setRightEnabled(false)
                return
            }
        }
        titleHeadFragment.setRightEnabled(true)
    }

    fun loadPriceRange(ocSjcpxbm: String?) {
        // The query uses shopCode and the product's ocSjcpxbm; on failure priceRangeBean keeps its
        // previous value.
        presenter?.querySjxxCategoryStock(shopCode, ocSjcpxbm, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(content: String?) {
                priceRangeBean = JsonUtils.fromJson(content, EventCustomChanPinPriceRangeBean::class.java)
                // The label first follows whichever sale-type radio is checked; a returned ocXslx
                // then checks radioFourth for "1" or radioThird otherwise, and only if that radio
                // is visible, which triggers its listener and relabels the range.
                if (binding.radioFourth.isChecked) {
                    updatePriceRangeText(priceRangeBean?.getnPxkj(), priceRangeBean?.getnCpje())
                } else {
                    updatePriceRangeText(priceRangeBean?.getnCxkj(), priceRangeBean?.getnCpje())
                }
                if (priceRangeBean?.ocXslx != null) {
                    if (priceRangeBean?.ocXslx == "1") {
                        if (binding.radioFourth.visibility == View.VISIBLE) binding.radioFourth.isChecked = true
                    } else {
                        if (binding.radioThird.visibility == View.VISIBLE) binding.radioThird.isChecked = true
                    }
                }
            }

            override fun onError(errorCode: String?, msg: String?) {
                ToastUtils.showToast(msg)
            }
        }, this)
    }

    @SuppressLint("SetTextI18n")
    private fun updatePriceRangeText(minPrice: String?, maxPrice: String?) {
        binding.labelFour.text = "可用价格区间${NumberUtils.formatMoneyString(minPrice)}-${NumberUtils.formatMoneyString(maxPrice)}元"
    }

    override fun doLeftImageClick() {
        finish()
    }

    companion object {
        /**
         * Builds the preset-association launch: ocHbpzbm and vcHbpzmc fill the locked association
         * row, and ocHdlb decides which association radio remains.
         */
        fun newCreateIntent(
            context: Context,
            salesmanIdBean: SalesmanIdBean?,
            vcHbpzmc: String,
            ocHbpzbm: String,
            ocCjyhpdbz: String?,
            ocShopbm: String?,
            ocSjcpxbm: String?,
            ocHdlb: String?,
            goodDetailBean: ShopGoodDetailBean?
        ): Intent {
            return Intent(context, ZltyEventManagerCustomCreateActivity::class.java)
                .apply {
                    this.salesmanIdBean = JsonUtils.toJson(salesmanIdBean)
                    this.ocHbpzbm = ocHbpzbm
                    this.ocSjcpxbm = ocSjcpxbm
                    this.vcHbpzmc = vcHbpzmc
                    this.ocCjyhpdbz = ocCjyhpdbz
                    this.ocShopbm = ocShopbm
                    this.ocHdlb = ocHdlb
                    this.goodDetailBean = JsonUtils.toJson(goodDetailBean)
                }
        }

        /**
         * Builds a launch with no preset association, so initialized stays false and both
         * association types remain selectable.
         */
        fun newShopIntent(
            context: Context,
            ocGwdm: String?,
            ocShopbm: String
        ): Intent {
            return Intent(context, ZltyEventManagerCustomCreateActivity::class.java)
                .apply {
                    this.ocGwdm = ocGwdm
                    this.ocShopbm = ocShopbm
                }
        }

        /**
         * Every launch parameter travels as a nullable String extra through the StringExtra
         * delegate; beans are stored as JSON text and parsed again in onInitLayout.
         */
        var Intent.salesmanIdBean: String? by StringExtra()
        var Intent.ocGwdm: String? by StringExtra()
        var Intent.ocShopbm: String? by StringExtra()
        var Intent.vcHbpzmc: String? by StringExtra()
        var Intent.ocHbpzbm: String? by StringExtra()
        var Intent.ocCjyhpdbz: String? by StringExtra()
        var Intent.ocSjcpxbm: String? by StringExtra()
        var Intent.ocHdlb: String? by StringExtra()
        var Intent.goodDetailBean: String? by StringExtra()
    }
}
