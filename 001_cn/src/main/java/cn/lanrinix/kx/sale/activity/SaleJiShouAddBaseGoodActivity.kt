/*
 * Screen for adding a base good or, when launched with a serialized good, viewing or editing it.
 * The launching intent carries the shop code, the ocCpqbm value and an optional good JSON. When a
 * good is present, fillFromShopGood fills the form and calls loadConfigInfo, whose result rebuilds
 * the attribute adapter and only then fetches the saved detail once, to fill category, type,
 * images and attribute values. Subclass, category, type and scan pickers are started for a result
 * and come back through onActivityResult under request codes 11, 12, 15 and 14. The server
 * recomputes the sale price whenever the category or the income target changes, and the save
 * action submits an add or an update depending on whether goodCode is set.
 */
package cn.lanrinix.kx.sale.activity

import app.sale.adapter.GoodConfigAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lanrinix.common.model.DmModel
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.ComListItemView
import cn.lanrinix.kx.R
import cn.lanrinix.kx.qrcode.activity.MipcaActivityCapture
import cn.lanrinix.kx.sale.bean.PostSaleJiShouBaseGoodAddBean
import cn.lanrinix.kx.sale.bean.PostSaleJiShouBaseGoodUpdateBean
import cn.lanrinix.kx.sale.bean.PostSaleJiShouGoodConfigInfoBean
import cn.lanrinix.kx.sale.bean.SaleJiShouGoodCategoryBean
import cn.lanrinix.kx.sale.bean.SaleJiShouGoodConfigInfoBean
import cn.lanrinix.kx.sale.bean.SaleJiShouGoodInfoDetailBean
import cn.lanrinix.kx.sale.bean.SaleJiShouGoodSubclassBean
import cn.lanrinix.kx.sale.bean.SaleJiShouShopBaseGoodBean
import app.binding.RecyclerPanelBinding
import decoration.SpaceItemDecoration2
import app.extras.BooleanExtra
import app.extras.StringExtra
import app.helper.SingleChoiceIntents
import app.http.HttpErrorSubscriber
import image.ImageLoader
import cn.lanrinix.common.utils.ScreenUtils
import api2.ShopApi
import app.api3.UserApi2
import java.io.File

/**
 * 销售端-添加基础商品Activity
 */
class SaleJiShouAddBaseGoodActivity : SaleJiShouGoodUploadImageBaseActivity(), ITitleHead {
    /**
     * Created in onInitLayout, so every request made before that point is skipped by the safe
     * calls on this field.
     */
    private var shopApi: ShopApi? = null

    /**
     * Assigned in onInitLayout before any listener or callback can touch the views, which lets the
     * lateinit access elsewhere stay valid.
     */
    private lateinit var binding: RecyclerPanelBinding

    /**
     * Created on the first rebuildConfigAdapter call and then reused with setData, so the list
     * keeps one adapter and one item decoration across subclass changes.
     */
    private var adapter: GoodConfigAdapter? = null

    /**
     * Empty or null selects the qualification-based category query in loadCategories instead of
     * the shop-based one.
     */
    private var shopCode: String? = null

    //    商品庄台列表
    private var categoryList = ArrayList<DmModel>()

    //    商品属性配置列表
    private var configInfoList: List<SaleJiShouGoodConfigInfoBean> = ArrayList()

    //    商品属性配置显示列表
    private var detailConfigList: List<PostSaleJiShouGoodConfigInfoBean> = ArrayList()

    //    商品属性配置提交列表
    private val postConfigList: MutableList<PostSaleJiShouGoodConfigInfoBean> = ArrayList()

    /**
     * Type options for fifthItem, empty until the queryDmxxCplx call in selectDmModel succeeds;
     * the type picker is handed this same list.
     */
    private var dmList: List<DmModel> = ArrayList()

    /**
     * Set only by fillFromShopGood from the passed good; its emptiness decides between submitAdd
     * and submitUpdate, and it is the key for the one-time detail fetch.
     */
    private var goodCode: String? = null

    companion object {
        /**
         * Holds the good as JSON; its presence is what switches onInitLayout into edit or
         * read-only mode.
         */
        var Intent.shopGoodBaseInfo by StringExtra()

        /**
         * Defaults to true, so intents built without this extra open an editable form.
         */
        var Intent.isCanEdit by BooleanExtra("", true)

        /**
         * The ocShopCode and ocCpqbm extras are written through the extension properties declared
         * on the other two activities, so those companions must stay the ones read back in
         * onInitLayout and getUploadUrl.
         */
        fun createIntent(
            context: Context,
            ocShopCode: String?,
            ocCpqbm: String?,
            bean: SaleJiShouShopBaseGoodBean?,
            isCanEdit: Boolean = true
        ) :
            Intent {
            return Intent(
                context, SaleJiShouAddBaseGoodActivity::class.java
            ).apply {
                with(SaleJiShouShopDetailActivity) { this@apply.ocShopCode = ocShopCode }
                with(SaleQualificationApplyActivity) { this@apply.ocCpqbm = ocCpqbm }
                this.isCanEdit = isCanEdit
                // A null bean leaves shopGoodBaseInfo unset, which opens the screen in add mode.
                bean?.let {
                    this.shopGoodBaseInfo = JsonUtils.toJsonString(it)
                }
            }
        }
    }

    /**
     * Guards loadEditDetail so saved values are filled in only once, even though each subclass
     * change rebuilds the adapter and calls it again.
     */
    private var detailLoaded = false

    /**
     * Last price returned by calJsspCpje, or "0.00" when the target is zero; it is sent as nCpje
     * and compared with the original price in validateInput.
     */
    private var salePrice: String? = ""

    /**
     * No goodCode means the screen was opened without a good, so saving creates one; otherwise it
     * updates the good with that code.
     */
    override fun doRightImageClick() {
        if (TextUtils.isEmpty(goodCode)) {
            submitAdd()
        } else {
            submitUpdate()
        }
    }

    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        headSetting.leftImageRes = R.drawable.return_ic
        headSetting.strRight = "保存"
        return headSetting
    }

    /**
     * Results other than RESULT_OK are ignored, so cancelling any picker leaves the form
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    // Subclass picker result: a new subclass invalidates the chosen category and
                    // the attribute configuration, so both are reloaded for the new code.
                    11 -> {
                        val bean = JsonUtils.toBean(
                            data?.getStringExtra("data"),
                            SaleJiShouGoodSubclassBean::class.java
                        )
                        binding.fourthItem.setContentAndCode(bean.vcCplxmc, bean.ocCplxbm)
//                    重新加载属性配置
                        binding.firstItem.content = ""
                        categoryList.clear()
                        loadConfigInfo()
//                    重新加载商品品类
                        val ocCplxbm = bean.ocCplxbm
                        loadCategories(ocCplxbm)
                    }

                    // Category picker result; the price depends on the category code, so it is
                    // recomputed with the current income target.
                    12 -> {
                        val dmModel = SingleChoiceIntents.getPickedDmModel(data)
                        binding.firstItem.setContentAndCode(dmModel.vcMc, dmModel.ocDm)
                        updateSalePrice(dmModel.ocDm, binding.secondItem.content)
                    }

                    // Scanner result from openScanner; the scanned text under "result" is handed
                    // to the adapter as a selected value.
                    14 -> {
                        val bundle = data?.extras
                        val code = bundle?.getString("result")
                        adapter?.setSelectedValue(code)
                    }

                    // Type picker result; unlike a category change, it does not affect the price.
                    15 -> {
                        SingleChoiceIntents.getPickedDmModel(data).let {
                            binding.fifthItem.setContentAndCode(it.vcMc, it.ocDm)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the ocCpqbm extra; it is sent as ocCpqbm on submit and passed to the qualification
     * category query and the subclass picker.
     */
    override fun getUploadUrl(): String? {
        return with(SaleQualificationApplyActivity) { intent.ocCpqbm }
    }

    override fun getMainRecyclerView(): RecyclerView {
        return binding.thirdList
    }

    override fun getDetailRecyclerView(): RecyclerView {
        return binding.secondList
    }

    override fun getPreviewImageView(): ImageView {
        return binding.imageView
    }

    override fun getTriggerView(): View {
        return binding.alphaLayout
    }

    override fun doLeftImageClick() {
        finish()
    }

    /**
     * The binding must be inflated before the title, the form filling and the input listener
     * below, since all of them write to its views.
     */
    override fun onInitLayout() {
        super.onInitLayout()
        binding = RecyclerPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        shopCode = with(SaleJiShouShopDetailActivity) { intent.ocShopCode }

        // Read before fillFromShopGood so the adapter created later gets the final editable flag.
        editable = intent.isCanEdit
        shopApi = ShopApi()

        // With an empty dmList this only starts fetching the type list, so the type picker has
        // options later; the empty code selects nothing.
        selectDmModel("")
        val baseGoodBeanStr = intent.shopGoodBaseInfo
        // A passed good opens edit mode, or read-only detail mode with only a back button when
        // isCanEdit is false.
        if (!TextUtils.isEmpty(baseGoodBeanStr)) {
            if (!editable) {
                showOnlyBackTitle("商品详情")
            } else
                showTitleHeadFragment("修改商品", this@SaleJiShouAddBaseGoodActivity)
//            进入编辑界面
            fillFromShopGood(baseGoodBeanStr!!)
        } else {
            showTitleHeadFragment("添加商品", this@SaleJiShouAddBaseGoodActivity)
        }

        // Each edit of the income target requests a new sale price for the category code currently
        // selected.
        binding.secondItem.setOnInputChangeListener { editable ->
            updateSalePrice(binding.firstItem.code, editable.toString())
        }
    }

    /**
     * Each picker row gets its own 500 ms debounce through the listener classes below.
     */
    override fun onInitListeners() {
        super.onInitListeners()

        val subclassItem: View = binding.fourthItem
        subclassItem.setOnClickListener(SubclassClickListener(subclassItem, 500L))

        val productClassItem: View = binding.firstItem
        productClassItem.setOnClickListener(ProductClassClickListener(productClassItem, 500L))

        val productTypeItem: View = binding.fifthItem
        productTypeItem.setOnClickListener(ProductTypeClickListener(productTypeItem, 500L))
    }

    /**
     * In read-only mode the listed rows and both text fields are disabled after the base class
     * applies its setup.
     */
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        if (!editable) {
            binding.fourthItem.setItemEnable(false)
            binding.firstItem.setItemEnable(false)
            binding.sixthItem.setItemEnable(false)
            binding.secondItem.setItemEnable(false)
            binding.thirdItem.setItemEnable(false)
            binding.secondEditText.isEnabled = false
            binding.firstEditText.isEnabled = false
        }
    }

    /**
     * Fields are read from the views at the moment of saving, so the sale price is whatever the
     * last successful calJsspCpje call left in salePrice.
     */
    private fun submitAdd() {
//        申请上传到远程
        if (!validateInput()) {
            return
        }
        showLoadingDialog(true)
        val params = mutableMapOf<String, String>()
        val files = mutableMapOf<String, File>()

        val postData = PostSaleJiShouBaseGoodAddBean()
        postData.ocCpxlbm = binding.fourthItem.code
        postData.vcCpmc = EditTextUtils.getText(binding.secondEditText)
        postData.vcCpmsxx = EditTextUtils.getText(binding.firstEditText)
        postData.nCpje = salePrice
        postData.nYhmbje = binding.secondItem.content
        postData.nCpjeMax = binding.sixthItem.content
        postData.nKcsl = binding.thirdItem.content
        // Attribute values come from the adapter; with no adapter this serializes null.
        postData.vcFdsxpz = JsonUtils.toJsonString(adapter?.buildPostList())
        postData.vcPlmcs = binding.firstItem.content
        postData.ocPlbm = binding.firstItem.code
        postData.ocCplx = binding.fifthItem.code
        //资质证书
        postData.ocCpqbm = getUploadUrl()

        // Each local image goes into the multipart files under a key such as zstp0 or zstp1, and
        // the same key is listed in zstpList so the form data can name its files.
        for (path in mainImages) {
            val key = "zstp" + mainImages.indexOf(path)
            postData.zstpList.add(key)
            files[key] = File(path)
        }
        for (path in detailImages) {
            val key = "xqtp" + detailImages.indexOf(path)
            postData.xqtpList.add(key)
            files[key] = File(path)
        }
        // The icon file is attached only when a new picture path exists; when the icon came from
        // extraPath nothing is added under "file".
        getPicturePath()?.let {
            files["file"] = File(it)
        }
        // All form fields travel as one JSON string under cpxxData next to the image files.
        val formData = JsonUtils.toJsonString(postData)
        params["cpxxData"] = formData
        shopApi?.addJcSpxx(params, files, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, message: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(message)
            }

            // Only the payload "1" counts as success and closes the screen with RESULT_OK; any
            // other payload just hides the loading dialog.
            override fun onSuccess(data: String?) {
                showLoadingDialog(false)
                if ("1" == data) {
                    ToastUtils.showToast("商品添加成功")
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }, this@SaleJiShouAddBaseGoodActivity)
    }

    /**
     * A money value that parses to 0.0 gets the price "0.00" locally with no request. Otherwise
     * the server computes it from the category code and money; a failure disables the save action,
     * and the next success enables it again.
     */
    private fun updateSalePrice(productNum: String?, money: String?) {
        if (NumberUtils.parseDouble(money) == 0.0) {
            salePrice = "0.00"
            binding.secondItem.setRightHint("(售卖标价：￥${salePrice}元)    ")
            return
        }

        shopApi?.calJsspCpje(
            productNum,
            money,
            object : HttpErrorSubscriber<Any>() {
                override fun onError(code: String?, message: String?) {
                    ToastUtils.showToast("无法计算售卖标价")
                    titleHeadFragment.setRightEnabled(false)
                }

                override fun onSuccess(data: String?) {
                    salePrice = data
                    binding.secondItem.setRightHint(
                        "(售卖标价：￥${data}元)    ")
                    titleHeadFragment.setRightEnabled(true)
                }
            },
            this
        )
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing its message. The icon
     * passes with either a newly picked picture or an existing extraPath. The adapter check shows
     * no message here. Last, the sale price must not exceed the original price in sixthItem:
     * salePrice "120.00" against an original price "100" gives 120.0 > 100.0 and is rejected.
     */
    private fun validateInput(): Boolean {
        if (TextUtils.isEmpty(binding.fourthItem.code)) {
            ToastUtils.showToast("请选择商品小类")
            return false
        }
        if (TextUtils.isEmpty(binding.firstItem.content)) {
            ToastUtils.showToast("请选择商品品类")
            return false
        }
        if (TextUtils.isEmpty(EditTextUtils.getText(binding.secondEditText))) {
            ToastUtils.showToast("请填写商品名称")
            return false
        }
        if (TextUtils.isEmpty(EditTextUtils.getText(binding.firstEditText))) {
            ToastUtils.showToast("请填写商品描述")
            return false
        }
        if (TextUtils.isEmpty(getPicturePath()) && TextUtils.isEmpty(extraPath)) {
            ToastUtils.showToast("请上传商品图标")
            return false
        }
        if (mainImages.size == 0) {
            ToastUtils.showToast("请上传商品展示图")
            return false
        }
        if (detailImages.size == 0) {
            ToastUtils.showToast("请上传商品详情图")
            return false
        }
        if (adapter != null && !adapter!!.checkRequiredFilled()) {
            return false
        }
        if (TextUtils.isEmpty(binding.sixthItem.content)) {
            ToastUtils.showToast("请填写商品原价")
            return false
        }
        if (TextUtils.isEmpty(binding.secondItem.content)) {
            ToastUtils.showToast("请填写收入目标")
            return false
        }
        if (TextUtils.isEmpty(binding.thirdItem.content)) {
            ToastUtils.showToast("请填写商品数量")
            return false
        }
        // salePrice is compared with the original price entered in sixthItem, even though the
        // variable is named yhPrice.
        val spPrice = NumberUtils.parseDouble(salePrice)
        val yhPrice = NumberUtils.parseDouble(binding.sixthItem.content)
        if (spPrice > yhPrice) {
            ToastUtils.showToast("售卖标价不能超过原价，请调整收入目标")
            return false
        }
        return true
    }

    //初始化布局
    private fun rebuildConfigAdapter() {
        // 同步显示和提交列表
        postConfigList.clear()
        // postConfigList is rebuilt from scratch each time, copying only ocSxbm, ocLx and vcMc
        // from each configured attribute.
        configInfoList.forEach {
            val postItem = PostSaleJiShouGoodConfigInfoBean()
            postItem.ocSxbm = it.ocSxbm
            postItem.ocLx = it.ocLx
            postItem.vcMc = it.vcMc
            postConfigList.add(postItem)
        }

        // The first call creates the adapter, layout manager and one 1 dp decoration; later calls
        // only swap the data, so no extra decorations pile up.
        if (adapter == null) {
            adapter = GoodConfigAdapter(
                this@SaleJiShouAddBaseGoodActivity, configInfoList, editable
            )
            binding.firstList.layoutManager = LinearLayoutManager(this)
            binding.firstList.addItemDecoration(
                SpaceItemDecoration2(
                    ScreenUtils.dp2px(this, 1)
                )
            )
            binding.firstList.adapter = adapter
        } else {
            adapter?.setData(configInfoList)
        }
        // The saved detail is fetched only after the adapter exists, so fillValues in
        // loadEditDetail has somewhere to put the stored attribute values.
        loadEditDetail(goodCode)
    }

    /**
     * Fills the form from the passed good and starts three requests: the attribute configuration,
     * which then triggers the detail fetch, the categories for its subclass, and the sale price
     * for its category and income target.
     */
    private fun fillFromShopGood(baseGoodBeanStr: String) {
        val shopGoodBaseBean = JsonUtils.toBean(baseGoodBeanStr, SaleJiShouShopBaseGoodBean::class.java)
        this.goodCode = shopGoodBaseBean.ocCpbm
        binding.fourthItem.setContentAndCode(
            shopGoodBaseBean.vcCpxlmc,
            shopGoodBaseBean.ocCpxlbm
        )

        binding.secondEditText.setText(shopGoodBaseBean.vcCpmc)
        binding.firstEditText.setText(shopGoodBaseBean.vcCpmsxx)
        binding.sixthItem.content = NumberUtils.formatMoneyString(shopGoodBaseBean.nCpjeMax)
        binding.secondItem.content = NumberUtils.formatMoneyString(shopGoodBaseBean.nYhmbje)
        // Quantity shows nSysl and is locked and greyed, which fits submitUpdate not sending
        // nKcsl.
        binding.thirdItem.content = shopGoodBaseBean.nSysl
        binding.thirdItem.setItemEnable(false)
        binding.thirdItem.setContentColor(ContextCompat.getColor(this, R.color.market_item_unenable_color))
        // The existing icon URL satisfies the icon check in validateInput when no new picture is
        // chosen.
        extraPath = shopGoodBaseBean.vcTbwjlj
        ImageLoader.load(
            this@SaleJiShouAddBaseGoodActivity,
            extraPath,
            binding.imageView
        )
        loadConfigInfo()
        loadCategories(shopGoodBaseBean.ocCpxlbm)
        updateSalePrice(shopGoodBaseBean.ocPlbm, shopGoodBaseBean.nYhmbje)
    }

    /**
     * Does nothing in add mode or after one successful load. On success it sets the category and
     * type, replaces both image lists with the saved remote URLs and fills the saved attribute
     * values into the adapter.
     */
    private fun loadEditDetail(code: String?) {
        if (TextUtils.isEmpty(code)) {
            return
        }
        if (!detailLoaded) {
            shopApi?.queryJcCpxxDetails(code!!, object : HttpErrorSubscriber<Any>() {
                override fun onSuccess(data: String?) {
                    val goodDetail = JsonUtils.toBean(
                        data, SaleJiShouGoodInfoDetailBean::class.java
                    )
                    binding.firstItem.setContentAndCode(
                        goodDetail.vcPlmcs, goodDetail.ocPlbm
                    )
                    // Selects the saved type only if the type list has already arrived; otherwise
                    // this call only fetches the list again.
                    selectDmModel(goodDetail.ocCplx)
//                加载商品详情图和展示图
                    mainImages.clear()
                    mainImages.addAll(goodDetail.zstpList)
                    refreshMainAdapter()
                    detailImages.clear()
                    detailImages.addAll(goodDetail.xqtpList)
                    refreshDetailAdapter()

//                回填商品属性
                    detailConfigList = JsonUtils.toListBean(
                        goodDetail.vcFdsxpz, PostSaleJiShouGoodConfigInfoBean::class.java
                    )
                    adapter?.fillValues(detailConfigList)
                    // Set only on success, so an error here leaves the fetch open to be retried
                    // when the adapter is next rebuilt.
                    detailLoaded = true
                }

                override fun onError(code: String?, message: String?) {
                    ToastUtils.showToast(message)
                }
            }, this)
        }
    }

    /**
     * With a loaded list it sets fifthItem to the entry whose ocDm equals code, and leaves the row
     * unchanged when none matches. With an empty list it only fetches and stores the list without
     * selecting.
     */
    private fun selectDmModel(code: String?) {
        if (dmList.isNotEmpty()) {
            for (dmModel in dmList) {
                if (dmModel.ocDm == code) {
                    binding.fifthItem.setContentAndCode(dmModel.vcMc, dmModel.ocDm)
                }
            }
            return
        }
        UserApi2().queryDmxxCplx(object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(data: String?) {
                dmList = JsonUtils.toListBean(
                    data, DmModel::class.java
                )
            }

            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
            }
        }, this)
    }

    //    获取商品属性配置
    private fun loadConfigInfo() {
        // The attribute configuration depends on the subclass, so no request is made until one is
        // chosen.
        val xlCode = binding.fourthItem.code
        if (xlCode == null || xlCode.isEmpty()) {
            ToastUtils.showToast("请选择商品小类")
            return
        }
        showLoadingDialog(true)
        shopApi?.queryCpxlSxpzs(xlCode, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, message: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(message)
            }

            override fun onSuccess(data: String?) {
                showLoadingDialog(false)
                // The new list replaces the old one and goes through rebuildConfigAdapter, which
                // also may trigger the one-time detail fetch.
                configInfoList = JsonUtils.toListBean(data, SaleJiShouGoodConfigInfoBean::class.java)
                rebuildConfigAdapter()
            }
        }, this)
    }

    //    获取商品庄台
    private fun loadCategories(ocCplxbm: String?) {
        // Without a shop code the categories are looked up by subclass and ocCpqbm; otherwise by
        // subclass and shop code.
        if (TextUtils.isEmpty(shopCode)) {
            loadCategoriesByQualification(ocCplxbm)
        } else {
            loadCategoriesByShop(ocCplxbm)
        }
    }

    private fun loadCategoriesByQualification(ocCplxbm: String?) {
        showLoadingDialog(true)
        shopApi?.queryQcyhCpxlPlpzs(
            ocCplxbm,
            getUploadUrl(),
            object : HttpErrorSubscriber<Any>() {
                override fun onError(code: String?, message: String?) {
                    showLoadingDialog(false)
                    ToastUtils.showToast(message)
                }

                override fun onSuccess(data: String?) {
                    showLoadingDialog(false)
                    // Each category becomes a DmModel of ocPlbm and vcMc, the form the category
                    // picker takes; an error leaves the earlier list in place.
                    val categories = JsonUtils.toListBean(data, SaleJiShouGoodCategoryBean::class.java)
                    categoryList.clear()
                    for (category in categories) {
                        categoryList.add(DmModel(category.ocPlbm, category.vcMc))
                    }
                }
            },
            this
        )
    }

    private fun loadCategoriesByShop(ocCplxbm: String?) {
        showLoadingDialog(true)
        shopApi?.queryCpxlPlpzs(
            ocCplxbm,
            shopCode,
            object : HttpErrorSubscriber<Any>() {
                override fun onError(code: String?, message: String?) {
                    showLoadingDialog(false)
                    ToastUtils.showToast(message)
                }

                override fun onSuccess(data: String?) {
                    showLoadingDialog(false)
                    // Same conversion as the qualification query: the list is replaced, not
                    // appended to.
                    val categories = JsonUtils.toListBean(
                        data,
                        SaleJiShouGoodCategoryBean::class.java
                    )
                    categoryList.clear()
                    for (category in categories) {
                        categoryList.add(DmModel(category.ocPlbm, category.vcMc))
                    }
                }
            },
            this
        )
    }

    //  提交修改到远程
    private fun submitUpdate() {
        // Same validation and response handling as submitAdd, but the quantity is not sent, and
        // images are split into kept remote URLs and new local files.
        if (!validateInput()) {
            return
        }
        showLoadingDialog(true)
        val params = mutableMapOf<String, String>()
        val files = mutableMapOf<String, File>()

        val postData = PostSaleJiShouBaseGoodUpdateBean()
        // goodCode identifies which good the server updates.
        postData.ocCpbm = goodCode
        postData.ocCpxlbm = binding.fourthItem.code
        postData.vcCpmc = EditTextUtils.getText(binding.secondEditText)
        postData.vcCpmsxx = EditTextUtils.getText(binding.firstEditText)
        postData.nCpje = salePrice
        postData.nYhmbje = binding.secondItem.content
        postData.nCpjeMax = binding.sixthItem.content

        // 从 mainImages 中找出远程路径
        val remoteMainImages = mainImages
            .filter { ImageLoader.isRemoteUrl(it) }
            .toMutableList()
        postData.vcCpzstp = JsonUtils.toJsonString(remoteMainImages)

        val remoteDetailImages = detailImages
            .filter { ImageLoader.isRemoteUrl(it) }
            .toMutableList()
        postData.vcCpxqtp = JsonUtils.toJsonString(remoteDetailImages)
        postData.vcFdsxpz = JsonUtils.toJsonString(adapter?.buildPostList())
        postData.vcPlmcs = binding.firstItem.content
        postData.ocPlbm = binding.firstItem.code
        postData.ocCplx = binding.fifthItem.code

        // 从原始列表筛出已有远程图片以外的（用户新增或本地新选的）作为新图片上传
        val newMainImages = mainImages.filter { !ImageLoader.isRemoteUrl(it) }
        val newDetailImages = detailImages.filter { !ImageLoader.isRemoteUrl(it) }

        for (i in newMainImages.indices) {
            val key = "zstp$i"
            postData.zstpList.add(key)
            files[key] = File(newMainImages[i])
        }
        for (i in newDetailImages.indices) {
            val key = "xqtp$i"
            postData.xqtpList.add(key)
            files[key] = File(newDetailImages[i])
        }

        // As in submitAdd, a kept icon URL is not re-sent; only a newly picked picture goes up
        // under "file".
        getPicturePath()?.let {
            files["file"] = File(it)
        }
        val formData = JsonUtils.toJsonString(postData)
        params["cpxxData"] = formData
        shopApi?.updateJcSpxx(params, files, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, message: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(message)
            }

            override fun onSuccess(data: String?) {
                showLoadingDialog(false)
                if ("1" == data) {
                    ToastUtils.showToast("商品修改成功")
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }, this@SaleJiShouAddBaseGoodActivity)
    }

    /**
     * Opens the category picker, at most once per delayMillis; a Checkable target skips the time
     * check. Clicks at 1000 ms and 1300 ms with a 500 ms delay open it once, since 300 is not
     * above 500.
     */
    inner class ProductClassClickListener(private val target: View, private val delayMillis: Long) :
        View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - target.lastClickTime > delayMillis || target is Checkable) {
                target.lastClickTime = currentTime

                when (target) {
                    is ComListItemView -> {
                        // Categories are loaded per subclass, so without a subclass there is
                        // nothing to choose from.
                        val xlCode = binding.fourthItem.code
                        if (xlCode == null || xlCode.isEmpty()) {
                            ToastUtils.showToast("请选择商品小类")
                            return
                        }
                        // The currently selected category code is passed so the picker can mark
                        // it; the choice comes back as request 12.
                        SingleChoiceIntents.startSingleChoiceForResult(
                            this@SaleJiShouAddBaseGoodActivity,
                            "选择商品品类",
                            categoryList, binding.firstItem.code, 12
                        )
                    }
                }
            }
        }
    }

    /**
     * Opens the type picker with the same debounce rule; the choice comes back as request 15.
     */
    inner class ProductTypeClickListener(private val target: View, private val delayMillis: Long) :
        View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - target.lastClickTime > delayMillis || target is Checkable) {
                target.lastClickTime = currentTime

                when (target) {
                    is ComListItemView -> {
                        // The list is whatever selectDmModel has stored so far, which is empty if
                        // the type query has not yet succeeded.
                        SingleChoiceIntents.startSingleChoiceForResult(
                            this@SaleJiShouAddBaseGoodActivity,
                            "选择商品类型",
                            dmList as ArrayList<DmModel>, binding.fifthItem.code, 15
                        )
                    }
                }
            }
        }
    }

    /**
     * Opens the subclass picker with the same debounce rule, scoped by the shop code and ocCpqbm;
     * the choice comes back as request 11.
     */
    inner class SubclassClickListener(private val target: View, private val delayMillis: Long) :
        View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - target.lastClickTime > delayMillis || target is Checkable) {
                target.lastClickTime = currentTime

                when (target) {
                    is ComListItemView -> {
                        SaleJiShouAddBaseGoodSubclassActivity.launchForShop(
                            this@SaleJiShouAddBaseGoodActivity, shopCode,
                            getUploadUrl(), 11
                        )
                    }
                }
            }
        }
    }

    /**
     * Starts the barcode scanner under request 14; onActivityResult passes its "result" text to
     * the adapter.
     */
    fun openScanner() {
        startActivityForResult(
            Intent(this@SaleJiShouAddBaseGoodActivity, MipcaActivityCapture::class.java),
            14
        )
    }
}
