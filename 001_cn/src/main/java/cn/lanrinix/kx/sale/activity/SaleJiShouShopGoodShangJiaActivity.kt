/*
 * Runs the screen that lists one or more base goods for sale, either as a new listing or as an
 * edit of an existing one. onInitLayout reads the intent extras (goods JSON, listing JSON, shop
 * code, delivery flag) and builds the delivery tabs. applyStatusBarIfEnabled then wires the lists
 * and loads either the details of each chosen good or the saved listing. Count changes,
 * income-target edits, image imports and the address choice all update shared state: goodList,
 * goodCountMap, goodDetailMap, the running totals, salePrice and the base class's image lists.
 * confirmSubmit validates that state, then sends it as one JSON string plus image files to an add
 * or an update endpoint chosen by shopCode.
 */
package cn.lanrinix.kx.sale.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api2.ShopApi
import app.binding.EditFormBinding
import app.dialog.SimpleDialog
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import app.sale.adapter.SelectableStringAdapter
import app.sale.adapter.ShopGoodSelectAdapter
import cn.lanrinix.common.utils.ScreenUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.TextFormatUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.setOnDebouncedClick
import cn.lanrinix.common.utils.textString
import cn.lanrinix.common.widget.ComListItemView
import cn.lanrinix.kx.R
import cn.lanrinix.kx.mychannel.bean.ReceivingModeBean
import cn.lanrinix.kx.mychannel.utils.AddressPicker
import cn.lanrinix.kx.qmk.activity.AddressSelectActivity
import cn.lanrinix.kx.qmk.model.AddressBean
import cn.lanrinix.kx.sale.bean.PostSaleJiShouCalIncomePriceBean
import cn.lanrinix.kx.sale.bean.PostSaleJiShouGoodConfigInfoBean
import cn.lanrinix.kx.sale.bean.PostSaleJiShouGoodShangJiaBean
import cn.lanrinix.kx.sale.bean.SaleJiShouBaseGoodShangJiaNumberBean
import cn.lanrinix.kx.sale.bean.SaleJiShouCalIncomePriceGoodInfoBean
import cn.lanrinix.kx.sale.bean.SaleJiShouGoodInSalesBean
import cn.lanrinix.kx.sale.bean.SaleJiShouGoodInfoDetailBean
import cn.lanrinix.kx.sale.bean.SaleJiShouShangJiaGoodDetailBean
import cn.lanrinix.kx.sale.bean.SaleJiShouShopBaseGoodBean
import cn.lanrinix.kx.sale.bean.SaleShopBaseGoodDetailBean
import cn.lanrinix.kx.sale.bean.ShopGoodDetailBean
import java.lang.Math as MathUtils
import java.io.File
import image.ImageLoader

/**
 * 商品上架
 */
class SaleJiShouShopGoodShangJiaActivity : SaleJiShouGoodUploadImageBaseActivity() {
    /**
     * Running totals over goodList for the income target, the sale price and the maximum price,
     * each summed through NumberUtils.add2. refreshGoods and loadSaleGoodDetail rebuild them from
     * unit price times count, and onNumberChanged shifts them by one unit price at a time.
     */
    private var totalIncomeTarget: Double = 0.0
    private var totalSalePrice: Double = 0.0
    private var totalMaxPrice: Double = 0.0
    /**
     * Set by the address picker result (request 31) or by the AddressPicker callback.
     * validateInput requires it while linearContainer is visible, and both submit paths read its
     * ocDzbm when deliveryType is "02".
     */
    private var selectedAddress: AddressBean? = null
    /**
     * When empty, the add and update calls go to the Qcyh endpoints and only the mail and
     * electronic tabs are offered. Otherwise they go to the Js endpoints. goToCheck needs this
     * value to be non-null.
     */
    private var shopCode: String? = null
    private var deliveryFlag: String? = null
    /**
     * The listing being edited, parsed from the mShangJiaInfo extra. It stays null in new mode, so
     * isNewGood returns true.
     */
    private var salesGood: SaleJiShouGoodInSalesBean? = null
    private lateinit var binding: EditFormBinding
    private var goodAdapter: ShopGoodSelectAdapter? = null
    private var shopApi: ShopApi? = null
    /**
     * Replaced as a whole by onInitLayout, by the goods picker result (request 34) and by
     * loadSaleGoodDetail. fetchGoodDetail writes vcFdsxpz back into it by position.
     */
    private var goodList: List<SaleJiShouShopBaseGoodBean> = ArrayList()
    /**
     * Keyed by ocCpbm. It supplies the config JSON for showConfigDialog and goPreview, and the
     * candidate image URLs for the two import pickers.
     */
    private var goodDetailMap: MutableMap<String, SaleJiShouGoodInfoDetailBean> = LinkedHashMap()
    /**
     * Count per good, keyed by ocCpbm. fetchGoodDetail resets every entry to 1 and
     * loadSaleGoodDetail sets the saved nSl. calcIncomePrice, goPreview and both submits read it,
     * and the submits fall back to 1 for a missing key.
     */
    private var goodCountMap: MutableMap<String, Int> = LinkedHashMap()
    private var tabAdapter: SelectableStringAdapter? = null
    /**
     * tabTitles and tabCodes are parallel lists: the title at index i belongs to the code at index
     * i, and onSelect maps a title back to its code through that position.
     */
    private var tabTitles: MutableList<String> = ArrayList()
    private var tabCodes: MutableList<String> = ArrayList()
    /**
     * Field default "02", which getDeliveryName labels as self pick-up. onInitLayout may replace
     * it. "02" is the only code that shows the address row and sends ocDzbm.
     */
    private var deliveryType: String = "02"
    /**
     * The sale price sent as nCpje. It comes from updateTotals' formatted total, from the
     * calcJssjxxCpje response, or is set to "0.00" for a zero target. validateInput checks it
     * against the maximum price held in itemThree's code.
     */
    private var salePrice: String? = ""

    /**
     * Reads binding, so it relies on onInitLayout having assigned it first. In new mode it
     * computes totals from the goods in the intent. In edit mode it requests the saved listing and
     * shows the stored icon, name and description right away while that request runs.
     */
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()

        binding.numberLayout.outMaxNumberMsg = "已达最大数量"
        // 初始化商品列表适配器
        goodAdapter = ShopGoodSelectAdapter(this, goodList)
        binding.recyclerThree.layoutManager = LinearLayoutManager(this)
        binding.recyclerThree.adapter = goodAdapter

        // 初始化取件方式标签适配器
        tabAdapter = SelectableStringAdapter(this, tabTitles, true)
        binding.recyclerFour.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recyclerFour.adapter = tabAdapter
        // Selects the first entry only when onInitLayout has filled tabTitles; it adds
        // entries only when shopCode is empty or deliveryFlag is "0", otherwise no tab is
        // selected.
        tabTitles.firstOrNull()?.let { tabAdapter?.setSelectedValue(it) }
        tabAdapter?.setOnSelectListener(object : SelectableStringAdapter.OnStringSelectListener {
            override fun onSelect(position: String) {
                // With duplicate titles (both tab sets added), indexOf finds the first match, so
                // the code of the first occurrence is used.
                deliveryType = tabCodes[tabTitles.indexOf(position)]
                if (deliveryType == "02") {
                    binding.linearContainer.visibility = View.VISIBLE
                } else {
                    binding.linearContainer.visibility = View.GONE
                }
            }
        })

        // 设置标题和加载数据
        if (isNewGood()) {
            showOnlyBackTitle("新增上架商品")
            // Does nothing when the intent carried no goods, leaving the totals at zero until
            // goods are picked.
            refreshGoods()
        } else {
            showOnlyBackTitle("修改上架商品")
            loadSaleGoodDetail()
            // extraPath keeps the listing's remote icon. The submit sends it as vcTbwjlj when no
            // new local icon has been chosen.
            extraPath = salesGood?.vcTbwjlj
            ImageLoader.load(this, extraPath, binding.imageView)
            binding.secondEditText.setText(salesGood?.vcSjmc)
            binding.firstEditText.setText(salesGood?.vcSjmsxx)
        }
        observeReceivingMode()
    }

    override fun onInitListeners() {
        super.onInitListeners()
        goodAdapter?.setListener(object : ShopGoodSelectAdapter.GoodSelectListener {
            override fun onGoodClick(ocCpbm: String?) {
                if (ocCpbm != null) {
                    showConfigDialog(ocCpbm)
                }
            }

            // A good missing from goodCountMap counts as 1. Only one unit price is added or
            // removed, whatever the size of the jump. Example: nYhmbje 20, nCpje 30 and nCpjeMax
            // 50 with the count going from 1 to 2 raise the totals by 20, 30 and 50. The stock cap
            // is then recomputed using this count, and the new count is stored last so the next
            // call compares against it.
            override fun onNumberChanged(item: SaleJiShouShopBaseGoodBean?, number: Int) {
                val yhmbje = NumberUtils.parseDouble(item?.nYhmbje)
                val cpje = NumberUtils.parseDouble(item?.nCpje)
                val cpjeMax = NumberUtils.parseDouble(item?.nCpjeMax)
                val originNumber: Int = goodCountMap[item?.ocCpbm] ?: 1
                // 数量每次变化一个，按单价增减合计
                if (originNumber > number) {
                    updateTotals(-yhmbje, -cpje, -cpjeMax)
                } else if (originNumber < number) {
                    updateTotals(yhmbje, cpje, cpjeMax)
                }
                updateNumberLimit(number)
                // 更新商品数量
                goodCountMap[item?.ocCpbm!!] = number
            }
        })

        // Opens the address selector; the chosen address returns through request 31 in
        // onActivityResult.
        binding.linearContainer.setOnDebouncedClick {
            selectAddress()
        }
        binding.textThree.setOnDebouncedClick {
            // 从商品中导入详情图
            selectDetailImages()
        }
        binding.textTwo.setOnDebouncedClick {
            // 从商品中导入展示图
            selectShowImages()
        }
        binding.textFive.setOnDebouncedClick {
            // 上架
            confirmSubmit()
        }
        binding.textFour.setOnDebouncedClick {
            // 预览
            goPreview()
        }
        binding.textOne.setOnDebouncedClick {
            // 重新选择商品
            goToCheck()
        }
        // itemOne's code holds the income total that updateTotals also writes into itemFour. Text
        // equal to that total therefore sends no price request; only a different target asks the
        // server for a new sale price.
        binding.itemFour.setOnInputChangeListener { editable ->
            if (binding.itemOne.getCode() != editable.toString()) {
                calcIncomePrice()
            }
        }

    }

    internal fun isNewGood(): Boolean {
        // True when there is no listing, or when the listing has no ocSjcpxbm. confirmSubmit uses
        // this to choose between submitGoodInfo and submitEdit.
        return TextUtils.isEmpty(salesGood?.ocSjcpxbm)
    }

    /**
     * 更新可选商品数量限制
     */
    private fun updateNumberLimit(number: Int) {
        // A count of zero returns early, which also avoids dividing by it. The cap is the smallest
        // integer quotient of each good's nSysl by the given count. Example: stocks 10 and 7 with
        // count 3 give 3 and 2, so both the current number and the maximum become 2. An empty
        // goodList leaves the cap at 1.
        if (number == 0) return
        var minNumber = 1
        for (item in goodList) {
            if (goodList.indexOf(item) == 0) {
                minNumber = NumberUtils.parseInt(item.nSysl) / number
            } else {
                minNumber = MathUtils.min(minNumber, NumberUtils.parseInt(item.nSysl) / number)
            }
        }
        binding.numberLayout.setCurrentNumber(minNumber)
        binding.numberLayout.maxNumber = minNumber
    }

    /**
     * 刷新商品列表
     */
    private fun refreshGoods() {
        // Clears the totals and goodCountMap before rebuilding, so a fresh pick of goods never
        // adds onto the previous selection. fetchGoodDetail refills the counts once its response
        // arrives.
        if (goodList.isEmpty()) return

        // 重置价格和数量
        totalIncomeTarget = 0.0
        totalSalePrice = 0.0
        totalMaxPrice = 0.0
        goodCountMap.clear()

        // For a single good, the name, description and icon are prefilled from that good only in
        // new mode. The import buttons are hidden because fetchGoodDetail copies this good's
        // images in directly when none are chosen yet.
        if (goodList.size == 1) {
            // 单个商品
            val item = goodList[0]
            val ocCpbm = item.ocCpbm
            if (ocCpbm != null) {
                fetchGoodDetail(ocCpbm)
            }
            if (isNewGood()) {
                extraPath = item.vcTbwjlj
                ImageLoader.load(this, item.vcTbwjlj, binding.imageView)
                binding.secondEditText.setText(item.vcCpmc)
                binding.firstEditText.setText(item.vcCpmsxx)
            }
            accumulateTotals(item)

            binding.textTwo.visibility = View.GONE
            binding.textThree.visibility = View.GONE
        } else {
            // 多个商品
            val ocCpbms: StringBuilder = StringBuilder()
            for (item in goodList) {
                val ocCpbm = item.ocCpbm
                if (ocCpbm != null) {
                    ocCpbms.append(ocCpbm + ",")
                }
                accumulateTotals(item)
            }
            // 移除最后一个逗号
            if (ocCpbms.endsWith(",")) {
                ocCpbms.deleteCharAt(ocCpbms.length - 1)
            }
            fetchGoodDetail(ocCpbms.toString())

            binding.textTwo.visibility = View.VISIBLE
            binding.textThree.visibility = View.VISIBLE
        }

        // Zero deltas leave the totals as rebuilt above and only push them into the views and
        // salePrice.
        updateTotals(0.0, 0.0, 0.0)
        // Starts the shelf-count selector at the lowest stock across the goods, divided by 1.
        updateNumberLimit(1)
    }

    /**
     * Adds the deltas, formats each total, and writes them to the views. itemOne's code and
     * itemThree's code keep the plain amounts that the input listener, validateInput and the
     * submits read back. It also resets salePrice to the formatted sale total, replacing any price
     * the server returned earlier.
     */
    private fun updateTotals(incomeDelta: Double, priceDelta: Double, maxPriceDelta: Double) {
        totalIncomeTarget = NumberUtils.add2(totalIncomeTarget, incomeDelta)
        totalSalePrice = NumberUtils.add2(totalSalePrice, priceDelta)
        totalMaxPrice = NumberUtils.add2(totalMaxPrice, maxPriceDelta)
        val incomeMoney = NumberUtils.formatMoney(totalIncomeTarget)
        val salePriceMoney = NumberUtils.formatMoney(totalSalePrice)
        val maxPriceMoney = NumberUtils.formatMoney(totalMaxPrice)

        binding.itemOne.setContentAndCode("合计 ￥${incomeMoney}元", incomeMoney)
        binding.itemTwo.setContent("合计 ￥${salePriceMoney}元")
        binding.itemFour.setContent(incomeMoney)
        binding.itemFour.setRightHint("(售卖标价：￥$salePriceMoney" + "元)    ")
        binding.itemThree.setContentAndCode("￥${maxPriceMoney}", maxPriceMoney)
        salePrice = salePriceMoney
    }

    /**
     * 累计价格
     */
    private fun accumulateTotals(item: SaleJiShouShopBaseGoodBean) {
        // A missing or zero nSl counts as 1. Example: nYhmbje 12.5 with nSl 2 adds 25 to the
        // income total, and the price and maximum price are scaled the same way.
        var number = NumberUtils.parseDouble(item.nSl)
        if (number == 0.0) number = 1.0
        var amount = NumberUtils.parseDouble(item.nYhmbje)
        var price = NumberUtils.parseDouble(item.nCpje)
        var maxPrice = NumberUtils.parseDouble(item.nCpjeMax)

        totalIncomeTarget = NumberUtils.add2(totalIncomeTarget, NumberUtils.multiply2(amount, number))
        totalSalePrice = NumberUtils.add2(totalSalePrice, NumberUtils.multiply2(price, number))
        totalMaxPrice = NumberUtils.add2(totalMaxPrice, NumberUtils.multiply2(maxPrice, number))
    }

    /**
     * 计算价格
     */
    private fun calcIncomePrice() {
        // A target that parses to zero sets the price to "0.00" locally without a request.
        // Otherwise each good's category code, unit price and current count are sent together with
        // the target, and the server's answer becomes salePrice.
        val yhmbje = NumberUtils.parseDouble(binding.itemFour.getContent())
        if (yhmbje == 0.0) {
            salePrice = "0.00"
            binding.itemFour.setRightHint("(售卖标价：￥" + salePrice + "元)    ")
            return
        }
        val nSljsCpxxList = ArrayList<SaleJiShouCalIncomePriceGoodInfoBean>()
        for (item in goodList) {
            val nSljsCpxxBean = SaleJiShouCalIncomePriceGoodInfoBean()
            nSljsCpxxBean.ocPlbm = item.ocPlbm
            nSljsCpxxBean.setnCpje(item.nCpje)
            nSljsCpxxBean.setnSl(goodCountMap[item.ocCpbm]!!)
            nSljsCpxxList.add(nSljsCpxxBean)
        }
        val jsjsCalXxBean = PostSaleJiShouCalIncomePriceBean()
        jsjsCalXxBean.cpxxList = nSljsCpxxList
        jsjsCalXxBean.setnYhmbje(binding.itemFour.getContent())
        // The response string is stored as it is in salePrice and later sent as nCpje and compared
        // in validateInput.
        shopApi?.calJssjxxCpje(jsjsCalXxBean, object : HttpErrorSubscriber<Any?>() {
            override fun onSuccess(result: String?) {
                salePrice = result
                binding.itemFour.setRightHint("(售卖标价：￥$result" + "元)    ")
            }

            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
            }
        }, this)
    }

    /**
     * Returns true when the input is invalid, so callers stop on true. Checks run in order and
     * only the first failure is shown. An icon counts as present if either a new local path or the
     * remote extraPath exists.
     */
    private fun validateInput(): Boolean {
        // 校验参数
        val yhmbje = binding.itemFour.getContent()
        if (yhmbje.length == 0) {
            ToastUtils.showToast("请填写收入目标金额")
            return true
        } else if (TextUtils.isEmpty(binding.secondEditText.textString())) {
            ToastUtils.showToast("请填写上架商品名称")
            return true
        } else if (binding.firstEditText.text.toString().length == 0) {
            ToastUtils.showToast("请填写上架商品描述")
            return true
        } else if (TextUtils.isEmpty(picturePath) && TextUtils.isEmpty(extraPath)) {
            ToastUtils.showToast("请上传商品图标")
            return true
        } else if (mainImages.size == 0) {
            ToastUtils.showToast("请上传商品展示图")
            return true
        } else if (detailImages.size == 0) {
            ToastUtils.showToast("请上传商品详情图")
            return true
        } else if (binding.linearContainer.visibility == View.VISIBLE && selectedAddress == null) {
            ToastUtils.showToast("请填写收货地址信息")
            return true
        } else if (NumberUtils.parseDouble(salePrice) > NumberUtils.parseDouble(
                binding.itemThree.getCode()
            )
        ) {
            ToastUtils.showToast("售卖标价不能超过原价，请调整收入目标")
            return true
        }
        return false
    }

    /**
     * 重新选择上架的商品
     */
    internal fun goToCheck() {
        // Passes the codes of the current goods so the picker can mark them. The new selection
        // comes back through request 34 and replaces goodList.
        val list: MutableList<String> = ArrayList<String>()
        for (item in goodList) {
            val ocCpbm = item.ocCpbm
            if (ocCpbm != null) {
                list.add(ocCpbm)
            }
        }
        startActivityForResult(
            SaleJiShouShopBaseGoodCheckActivity.createIntentWithChecks(this, shopCode!!, getUploadUrl(), list),
            34
        )
    }

    /**
     * Passes the current address code (null if none) so the selector can mark it; the result is
     * handled under request 31.
     */
    internal fun selectAddress() {
        startActivityForResult(
            AddressSelectActivity.createIntent(this, selectedAddress?.ocDzbm),
            31
        )
    }

    internal fun selectDetailImages() {
        // Free slots are getMaxImageCount(3) minus the images already chosen. Zero or fewer free
        // slots stops before opening the picker, and the remaining count is passed on as the
        // picker's limit.
        val maxNetworkPics = getMaxImageCount(3) - detailImages.size
        if (maxNetworkPics <= 0) {
            ToastUtils.showToast("详情图已选择最大数量")
            return
        }
        val networkPics: MutableList<String> = ArrayList()
        // Candidates are the detail images of every good in goodDetailMap, in map insertion order.
        for (bean in goodDetailMap.entries) {
            networkPics.addAll(bean.value.xqtpList)
        }
        // Network URLs already chosen are removed from the candidates.
        for (item in detailImages) {
            if (ImageLoader.isRemoteUrl(item)) {
                networkPics.remove(item)
            }
        }
        startActivityForResult(
            SaleJiShouImportNetImageActivity.newIntent(this, networkPics, maxNetworkPics),
            33
        )
    }

    internal fun selectShowImages() {
        // Same flow as selectDetailImages but for the show images: limit getMaxImageCount(2),
        // candidates from zstpList, and the result comes back under request 32.
        val maxNetworkPics = getMaxImageCount(2) - mainImages.size
        if (maxNetworkPics <= 0) {
            ToastUtils.showToast("展示图已选择最大数量")
            return
        }
        val networkPics: MutableList<String> = ArrayList()
        for (bean in goodDetailMap.entries) {
            networkPics.addAll(bean.value.zstpList)
        }
        for (item in mainImages) {
            if (ImageLoader.isRemoteUrl(item)) {
                networkPics.remove(item)
            }
        }
        startActivityForResult(
            SaleJiShouImportNetImageActivity.newIntent(this, networkPics, maxNetworkPics),
            32
        )
    }

    /**
     * Runs the same validation as submitting, then builds a local ShopGoodDetailBean from the form
     * instead of server data, using the counter value as stock and salePrice as price, and opens
     * the detail screen with it.
     */
    internal fun goPreview() {
        if (validateInput()) {
            return
        }
        val previewGood = ShopGoodDetailBean()
        previewGood.nLjscsl = "0"
        previewGood.nSysl = binding.numberLayout.number
        previewGood.vcSjmc = binding.secondEditText.textString()
        previewGood.vcSjmsxx = binding.firstEditText.textString()
        previewGood.setnCpje(salePrice)
        previewGood.setnCpjeMax(binding.itemThree.getCode())
        previewGood.zstpList = mainImages
        previewGood.xqtpList = detailImages
        previewGood.ocQjfs = deliveryType
        previewGood.zqdzxx = selectedAddress
        previewGood.ocXssjpz = "maxCpje,xssl,kcsl"

        // Each good's config JSON gets a product-name row inserted at index 0, so the preview
        // shows the name before the other attributes.
        for (item in goodList) {
            val base = SaleShopBaseGoodDetailBean()
            base.nSl = goodCountMap[item.ocCpbm].toString() //上架商品数量
            base.ocCpbm = item.ocCpbm
            base.vcCpmc = item.vcCpmc
            val detail: SaleJiShouGoodInfoDetailBean? = goodDetailMap[item.ocCpbm]
            val configList =
                JsonUtils.toListBean<PostSaleJiShouGoodConfigInfoBean>(
                    detail?.vcFdsxpz,
                    PostSaleJiShouGoodConfigInfoBean::class.java
                )
            val bean = PostSaleJiShouGoodConfigInfoBean()
            bean.vcMc = "商品名称："
            bean.vcVal = item.vcCpmc
            configList.add(0, bean)
            base.vcFdsxpz = JsonUtils.toJsonString(configList)
            previewGood.cpxxList.add(base)
        }
        startActivity(
            SaleJiShouShopGoodDetailActivity.createShareIntent(
                this,
                previewGood
            )
        )
    }

    /**
     * 提交信息
     */
    private fun submitGoodInfo() {
        // Builds the new-listing request. Remote image URLs go into the JSON lists vcCpzstp and
        // vcCpxqtp, while local images are sent as files. The whole map is serialized into the
        // sjxxData field, next to fileMap.
        showLoadingDialog(true)
        val strMapJson: MutableMap<String, Any?> = HashMap<String, Any?>()
        val dataMap: MutableMap<String, String> = HashMap<String, String>()
        val fileMap: MutableMap<String, File> = HashMap<String, File>()
        if (!TextUtils.isEmpty(shopCode)) {
            strMapJson["ocShopbm"] = shopCode
        }
        strMapJson["ocCpqbm"] = getUploadUrl()
        strMapJson["ocQjfs"] = deliveryType
        // Only the self pick-up code carries an address; validateInput has already required one
        // whenever the address row is visible.
        if (deliveryType == "02") {
            strMapJson["ocDzbm"] = selectedAddress?.ocDzbm!!
        }
        val sjxxCpfl = PostSaleJiShouGoodShangJiaBean()
        sjxxCpfl.vcSjmc = binding.secondEditText.textString()
        sjxxCpfl.vcSjmsxx = binding.firstEditText.textString()
        sjxxCpfl.setnFfsl(binding.numberLayout.number.toString())
        // 未重新选择图标（picturePath为空）时，使用原有的网络地址
        if (TextUtils.isEmpty(picturePath)) {
            sjxxCpfl.vcTbwjlj = extraPath
        }
        //展示图
        val zstpImageList: MutableList<String> = ArrayList<String>()
        // Server paths collected here are serialized into vcCpzstp and then left out of the
        // uploaded files.
        for (item in mainImages) {
            if (ImageLoader.isRemoteUrl(item)) {
                zstpImageList.add(item)
            }
        }
        sjxxCpfl.vcCpzstp = JsonUtils.toJsonString(zstpImageList)
        //详情图
        val detailImageList: MutableList<String> = ArrayList<String>()
        for (item in detailImages) {
            if (ImageLoader.isRemoteUrl(item)) {
                detailImageList.add(item)
            }
        }
        sjxxCpfl.vcCpxqtp = JsonUtils.toJsonString(detailImageList)
        sjxxCpfl.setnCpje(this.salePrice)
        sjxxCpfl.setnYhmbje(binding.itemFour.getContent())
        sjxxCpfl.setnCpjeMax(binding.itemThree.getCode())
        // The local images are copied out here, so the shared image lists keep the entries
        // collected above after a submit that fails.
        val mainFiles = mainImages.filterNot { it in zstpImageList }
        val detailFiles = detailImages.filterNot { it in detailImageList }
        //展示图
        var index: Int = 0
        for (item in mainFiles) {
            val key = "zstp" + index++
            sjxxCpfl.zstpList.add(key)
            fileMap[key] = File(item)
        }
        //详情图
        index = 0
        for (item in detailFiles) {
            val key = "xqtp" + index++
            sjxxCpfl.xqtpList.add(key)
            fileMap[key] = File(item)
        }
        // A newly chosen icon is sent as the "file" part; otherwise vcTbwjlj above carries the
        // existing remote icon.
        val iconPath = picturePath
        if (iconPath != null) {
            fileMap["file"] = File(iconPath)
        }

        for (item in goodList) {
            val good = SaleJiShouBaseGoodShangJiaNumberBean()
            good.setnSl(goodCountMap[item.ocCpbm] ?: 1) //上架商品数量
            good.ocCpbm = item.ocCpbm
            sjxxCpfl.cpxxList.add(good)
        }

        strMapJson["sjxxCpfl"] = sjxxCpfl
        val encryptionData = JsonUtils.toJsonString(strMapJson)
        dataMap["sjxxData"] = encryptionData
        // No shop code selects addQcyhCpSjxx, and a shop code selects addJsCpSjxx. Both share the
        // same payload and result handling.
        if (TextUtils.isEmpty(shopCode)) {
            shopApi?.addQcyhCpSjxx(dataMap, fileMap, object : HttpErrorSubscriber<Any?>() {
                override fun onError(code: String?, message: String?) {
                    showLoadingDialog(false)
                    ToastUtils.showToast(message)
                }

                override fun onSuccess(result: String?) {
                    showLoadingDialog(false)
                    val intent = Intent()
                    intent.putExtra("data", result)
                    // "1" means submitted for review and "2" means listed at once; both return
                    // RESULT_OK with the result under "data" and close the screen. Any other value
                    // keeps the form open for correction.
                    if (result == "1") {
                        ToastUtils.showToast("提交成功，等待审核")
                        setResult(RESULT_OK, intent)
                        finish()
                    } else if (result == "2") {
                        ToastUtils.showToast("上架成功")
                        setResult(RESULT_OK, intent)
                        finish()
                    } else {
                        ToastUtils.showToast("上架失败，请检查信息")
                    }
                }
            }, this)
        } else {
            shopApi?.addJsCpSjxx(dataMap, fileMap, object : HttpErrorSubscriber<Any?>() {
                override fun onError(code: String?, message: String?) {
                    showLoadingDialog(false)
                    ToastUtils.showToast(message)
                }

                override fun onSuccess(result: String?) {
                    showLoadingDialog(false)
                    val intent = Intent()
                    intent.putExtra("data", result)
                    if (result == "1") {
                        ToastUtils.showToast("提交成功，等待审核")
                        setResult(RESULT_OK, intent)
                        finish()
                    } else if (result == "2") {
                        ToastUtils.showToast("上架成功")
                        setResult(RESULT_OK, intent)
                        finish()
                    } else {
                        ToastUtils.showToast("上架失败，请检查信息")
                    }
                }
            }, this)
        }
    }

    /**
     * 加载商品详情
     */
    private fun fetchGoodDetail(ocCpbms: String) {
        // Requests details for one code or a comma-joined list. Each returned good gets a count of
        // 1 and a goodDetailMap entry. The images of a single good are copied in only while
        // mainImages is empty, and that check also covers the detail images.
        showLoadingDialog(true)
        shopApi?.querySjJcspxxs(ocCpbms, object : HttpErrorSubscriber<Any?>() {
            override fun onError(code: String?, message: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(message)
            }

            override fun onSuccess(result: String?) {
                showLoadingDialog(false)
                val listDetail =
                    JsonUtils.toListBean(result, SaleJiShouGoodInfoDetailBean::class.java)
                for (index in listDetail.indices) {
                    val item = listDetail[index]
                    //商品默认数量为1
                    goodCountMap[item.ocCpbm!!] = 1
                    goodDetailMap[item.ocCpbm!!] = item
                    // 单个商品原先的上架图要展示
                    if (listDetail.size == 1 && mainImages.isEmpty()) {
                        mainImages.addAll(item.zstpList)
                        refreshMainAdapter()

                        detailImages.addAll(item.xqtpList)
                        refreshDetailAdapter()
                    }
                    // Copies the config JSON into goodList by index, so it relies on the response
                    // listing goods in the same order as goodList and not outnumbering it.
                    goodList[index].vcFdsxpz = item.vcFdsxpz
                }
                // Rebinds the list so the adapter shows the reset counts and the updated goods.
                goodAdapter?.setData(goodList)
            }
        }, this)
    }

    /**
     * 加载上架商品详情
     */
    private fun loadSaleGoodDetail() {
        // Edit-mode load. The saved listing supplies the goods, their counts, the delivery mode
        // and the images. Totals and the stock cap are rebuilt from them, and the saved count is
        // then clamped to that cap.
        showLoadingDialog(true)
        shopApi?.queryCpflDetails(salesGood?.ocSjcpxbm, object : HttpErrorSubscriber<Any?>() {
            override fun onError(code: String?, message: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(message)
            }

            override fun onSuccess(result: String?) {
                showLoadingDialog(false)
                val saleGoodDetail = JsonUtils.parseObject(
                    result,
                    SaleJiShouShangJiaGoodDetailBean::class.java
                )
                // The server's goods replace the intent's goods. Their own image lists and config
                // are copied into goodDetailMap, so the import pickers and the dialog work without
                // a querySjJcspxxs call.
                goodList = saleGoodDetail.jcspxxList
                goodAdapter?.setData(goodList)
                for (item in goodList) {
                    val detail = SaleJiShouGoodInfoDetailBean()
                    detail.ocCpbm = item.ocCpbm
                    detail.vcFdsxpz = item.vcFdsxpz
                    detail.xqtpList = item.xqtpList
                    detail.zstpList = item.zstpList
                    goodDetailMap[item.ocCpbm!!] = detail
                    goodCountMap[item.ocCpbm!!] = NumberUtils.parseInt(item.nSl)
                    accumulateTotals(item)
                }
                // The saved code is turned into its tab label with getDeliveryName before being
                // selected, because the tab adapter works with titles.
                deliveryType = saleGoodDetail.ocQjfs.toString()
                tabAdapter?.setSelectedValue(getDeliveryName(saleGoodDetail.ocQjfs))
                if (deliveryType == "02") {
                    binding.linearContainer.visibility = View.VISIBLE
                } else {
                    binding.linearContainer.visibility = View.GONE
                }
                updateTotals(0.0, 0.0, 0.0)
                updateNumberLimit(1)
                // The listing keeps its saved count, lowered only where the stock allows fewer.
                binding.numberLayout.setCurrentNumber(
                    MathUtils.min(NumberUtils.parseInt(salesGood?.nFfsl), binding.numberLayout.maxNumber)
                )

                // Saved images are appended to whatever the lists already hold; they are server
                // URLs, so the submit sends them in the JSON lists instead of as files.
                mainImages.addAll(saleGoodDetail.zstpList)
                refreshMainAdapter()

                detailImages.addAll(saleGoodDetail.xqtpList)
                refreshDetailAdapter()
            }
        }, this)
    }


    /**
     * 显示配置信息对话框
     */
    private fun showConfigDialog(ocCpbm: String) {
        // Parses the good's vcFdsxpz JSON into name and value pairs and adds one row per pair to
        // the dialog. An unknown code gives a null config string to JsonUtils.
        val detail: SaleJiShouGoodInfoDetailBean? = goodDetailMap[ocCpbm]
        val listConfigInfo = JsonUtils.toListBean<PostSaleJiShouGoodConfigInfoBean>(
            detail?.vcFdsxpz,
            PostSaleJiShouGoodConfigInfoBean::class.java
        )
        val dialog = SimpleDialog(this, R.layout.dialog_sale_jsj_info_config, true)
        val linearLayout = dialog.findViewById(R.id.dialog_linear) as LinearLayout
        val textView = dialog.findViewById(R.id.dialog_text) as TextView
        val imageView = dialog.findViewById(R.id.dialog_image) as ImageView
        textView.setOnDebouncedClick {
            dialog.dismiss()
        }
        imageView.setOnDebouncedClick {
            dialog.dismiss()
        }
        for (configInfo in listConfigInfo) {
            val viewItem = ComListItemView(this)
            viewItem.setLeftTips(configInfo?.vcMc)
            viewItem.setSingleLine(false)
            viewItem.setLeftTextColor(ContextCompat.getColor(this, R.color.text_nocolor_tip))
            viewItem.setContent(configInfo?.vcVal)
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The negative top margin of 8 dp pulls each row up towards the one above it.
            layoutParams.setMargins(0, ScreenUtils.dp2px(this, -8), 0, 0)
            viewItem.setLayoutParams(layoutParams)
            linearLayout.addView(viewItem)
        }
    }

    /**
     * 上架前需要校验参数
     */
    internal fun confirmSubmit() {
        // Validation runs before the confirm dialog, so the dialog only appears for complete
        // input.
        if (validateInput()) return
        // 参数校验成功后，再显示是否上架
        showCancelableConfirmDialog("上架后将进入审核流程，确认上架？") {
            if (isNewGood()) { // 新增上架
                submitGoodInfo()
            } else { // 修改上架
                submitEdit()
            }
        }
    }

    /**
     * 修改商品数据
     */
    private fun submitEdit() {
        // Same payload as submitGoodInfo plus ocSjbm and ocSjcpxbm, which identify the listing
        // being changed. Both come from salesGood, which edit mode always has.
        showLoadingDialog(true)
        val strMapJson: MutableMap<String, Any?> = HashMap<String, Any?>()
        val dataMap: MutableMap<String, String> = HashMap<String, String>()
        val fileMap: MutableMap<String, File> = HashMap<String, File>()
        strMapJson["ocSjbm"] = salesGood?.ocSjbm!!
        if (!TextUtils.isEmpty(shopCode)) {
            strMapJson["ocShopbm"] = shopCode
        }
        // Unlike the add path, ocCpqbm is sent only when the intent supplied one.
        if (!TextUtils.isEmpty(getUploadUrl())) {
            strMapJson["ocCpqbm"] = getUploadUrl()
        }
        strMapJson["ocQjfs"] = deliveryType
        if (deliveryType == "02") {
            strMapJson["ocDzbm"] = selectedAddress?.ocDzbm!!
        }
        val sjxxCpfl = PostSaleJiShouGoodShangJiaBean()
        sjxxCpfl.ocSjcpxbm = salesGood?.ocSjcpxbm!!
        sjxxCpfl.vcSjmc = binding.secondEditText.textString()
        sjxxCpfl.vcSjmsxx = binding.firstEditText.textString()
        sjxxCpfl.setnFfsl(binding.numberLayout.number.toString())
        // 未重新选择图标（picturePath为空）时，使用原有的网络地址
        if (TextUtils.isEmpty(this.picturePath)) {
            sjxxCpfl.vcTbwjlj = extraPath
        }
        //展示图
        val zstpImageList: MutableList<String> = ArrayList<String>()
        for (item in mainImages) {
            if (ImageLoader.isRemoteUrl(item)) {
                zstpImageList.add(item)
            }
        }
        sjxxCpfl.vcCpzstp = JsonUtils.toJsonString(zstpImageList)
        //详情图
        val detailImageList: MutableList<String> = ArrayList<String>()
        for (item in detailImages) {
            if (ImageLoader.isRemoteUrl(item)) {
                detailImageList.add(item)
            }
        }
        sjxxCpfl.vcCpxqtp = JsonUtils.toJsonString(detailImageList)
        sjxxCpfl.setnCpje(this.salePrice)
        sjxxCpfl.setnYhmbje(binding.itemFour.getContent())
        sjxxCpfl.setnCpjeMax(binding.itemThree.getCode())
        val mainFiles = mainImages.filterNot { it in zstpImageList }
        val detailFiles = detailImages.filterNot { it in detailImageList }
        //展示图
        var index: Int = 0
        for (item in mainFiles) {
            val key = "zstp" + index++
            sjxxCpfl.zstpList.add(key)
            fileMap[key] = File(item)
        }
        //详情图
        index = 0
        for (item in detailFiles) {
            val key = "xqtp" + index++
            sjxxCpfl.xqtpList.add(key)
            fileMap[key] = File(item)
        }
        val iconPath = this.picturePath
        if (iconPath != null) {
            fileMap["file"] = File(iconPath)
        }

        for (item in goodList) {
            val good = SaleJiShouBaseGoodShangJiaNumberBean()
            good.setnSl(goodCountMap[item.ocCpbm] ?: 1) //上架商品数量
            good.ocCpbm = item.ocCpbm
            sjxxCpfl.cpxxList.add(good)
        }

        strMapJson["sjxxCpfl"] = sjxxCpfl
        val encryptionData = JsonUtils.toJsonString(strMapJson)
        dataMap["sjxxData"] = encryptionData
        // No shop code selects updateQcyhCpSjxx, and a shop code selects updateJsCpSjxx. Result
        // codes are handled the same way as when adding.
        if (TextUtils.isEmpty(shopCode)) {
            shopApi?.updateQcyhCpSjxx(dataMap, fileMap, object : HttpErrorSubscriber<Any?>() {
                override fun onError(code: String?, message: String?) {
                    showLoadingDialog(false)
                    ToastUtils.showToast(message)
                }

                override fun onSuccess(result: String?) {
                    showLoadingDialog(false)
                    val intent = Intent()
                    intent.putExtra("data", result)
                    if (result == "1") {
                        ToastUtils.showToast("提交成功，等待审核")
                        setResult(RESULT_OK, intent)
                        finish()
                    } else if (result == "2") {
                        ToastUtils.showToast("上架成功")
                        setResult(RESULT_OK, intent)
                        finish()
                    } else {
                        ToastUtils.showToast("上架失败，请检查信息")
                    }
                }
            }, this)
        } else {
            shopApi?.updateJsCpSjxx(dataMap, fileMap, object : HttpErrorSubscriber<Any?>() {
                override fun onError(code: String?, message: String?) {
                    showLoadingDialog(false)
                    ToastUtils.showToast(message)
                }

                override fun onSuccess(result: String?) {
                    showLoadingDialog(false)
                    val intent = Intent()
                    intent.putExtra("data", result)
                    if (result == "1") {
                        ToastUtils.showToast("提交成功，等待审核")
                        setResult(RESULT_OK, intent)
                        finish()
                    } else if (result == "2") {
                        ToastUtils.showToast("上架成功")
                        setResult(RESULT_OK, intent)
                        finish()
                    } else {
                        ToastUtils.showToast("上架失败，请检查信息")
                    }
                }
            }, this)
        }
    }

    /**
     * Inflates the layout and assigns binding, which the other setup methods read, so it has to
     * run first. It then reads the intent and fills the delivery tabs that applyStatusBarIfEnabled
     * binds.
     */
    override fun onInitLayout() {
        super.onInitLayout()
        binding = EditFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        shopApi = ShopApi()

        // The goods JSON is only put on intents built by buildListIntent; edit intents leave it
        // empty, and goodList then comes from loadSaleGoodDetail.
        if (!TextUtils.isEmpty(intent.listBaseGood)) {
            goodList =
                JsonUtils.toListBean<SaleJiShouShopBaseGoodBean>(
                    intent.listBaseGood,
                    SaleJiShouShopBaseGoodBean::class.java
                )
        }
        // The shop code and delivery flag are read through extension properties declared in
        // SaleJiShouShopBaseGoodCheckActivity's companion.
        shopCode = with(SaleJiShouShopBaseGoodCheckActivity) { intent.ocShopCode }
        deliveryFlag = with(SaleJiShouShopBaseGoodCheckActivity) { intent.ocCgdyxzbs }
        if (!TextUtils.isEmpty(intent.mShangJiaInfo)) {
            salesGood =
                JsonUtils.parseObject<SaleJiShouGoodInSalesBean>(
                    intent.mShangJiaInfo,
                    SaleJiShouGoodInSalesBean::class.java
                )
            // The selector starts at the listing's saved count; once the detail loads, it is
            // lowered only where the stock allows fewer.
            binding.numberLayout.setCurrentNumber(NumberUtils.parseInt(salesGood?.nFfsl))
        }

        // Without a shop code, only mail ("01") and electronic ("04") are offered, mail is
        // preselected and the address row is hidden.
        if (TextUtils.isEmpty(shopCode)) {
            tabTitles.add("邮寄")
            tabTitles.add("电子发送")
            tabCodes.add("01")
            tabCodes.add("04")
            deliveryType = "01"
            binding.linearContainer.visibility = View.GONE
        }
        // A flag of "0" adds four tabs with self pick-up preselected. If both conditions hold, the
        // lists hold six entries and deliveryType ends as "02". If neither holds, there are no
        // tabs and deliveryType keeps its default "02".
        if (deliveryFlag == "0") {
            tabTitles.add("自取")
            tabTitles.add("送货上门")
            tabTitles.add("电子发送")
            tabTitles.add("邮寄")
            deliveryType = "02"
            tabCodes.add("02")
            tabCodes.add("03")
            tabCodes.add("04")
            tabCodes.add("01")
        }
    }

    /**
     * Dispatches on the request codes used by the launchers above: 31 address, 32 show images, 33
     * detail images, 34 goods. Results other than RESULT_OK are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            31 -> if (resultCode == RESULT_OK) {
                // 获取选择的地址
                selectedAddress = JsonUtils.parseObject<AddressBean>(
                    data?.getStringExtra("dzxx"),
                    AddressBean::class.java
                )
                // Builds a two-line summary: recipient name and masked phone on the first line,
                // region and street address on the second.
                val content =
                    selectedAddress?.vcSjrxm + " " + TextFormatUtils.maskMiddle(selectedAddress?.vcSjrsjh) + "\n" +
                            selectedAddress?.vcSzdqmc + selectedAddress?.vcXzdz
                binding.textView.text = content
            }

            32 -> if (resultCode == RESULT_OK) {
                val listShow = JsonUtils.toListBean<String>(
                    data?.getStringExtra("data"),
                    String::class.java
                )
                // The picked remote URLs are appended, so they are later sent in the JSON image
                // lists and not as files.
                mainImages.addAll(listShow)
                refreshMainAdapter()
            }

            33 -> if (resultCode == RESULT_OK) {
                val listDetail = JsonUtils.toListBean<String>(
                    data?.getStringExtra("data"),
                    String::class.java
                )
                detailImages.addAll(listDetail)
                refreshDetailAdapter()
            }

            34 -> if (resultCode == RESULT_OK) {
                val list = JsonUtils.toListBean<SaleJiShouShopBaseGoodBean>(
                    data?.getStringExtra("data"),
                    SaleJiShouShopBaseGoodBean::class.java
                )
                // A new goods selection replaces the list and reruns the full refresh, which
                // resets counts and totals and fetches fresh details.
                goodList = list
                goodAdapter?.setData(list)
                refreshGoods()
            }
        }
    }

    /**
     * Reverse of the tab codes set in onInitLayout; an unknown or null code gives "", which
     * matches no tab title.
     */
    private fun getDeliveryName(deliveryType: String?): String {
        when (deliveryType) {
            "01" -> return "邮寄"
            "02" -> return "自取"
            "03" -> return "送货上门"
            "04" -> return "电子发送"
            else -> return ""
        }
    }

    /**
     * Registers a callback with AddressPicker for this activity; each address it delivers goes
     * through onReceivingModeChanged.
     */
    private fun observeReceivingMode() {
        AddressPicker.create(this)
            .loadAddress { address, mode ->
                onReceivingModeChanged(address, mode)
            }
    }

    /**
     * 处理收货人信息变化
     * @param address 收货地址文本
     * @param mode    收货方式信息
     */
    private fun onReceivingModeChanged(address: String, mode: ReceivingModeBean?) {
        // A null mode leaves both the shown text and selectedAddress unchanged.
        mode?.let {
            binding.textView.text = address
            selectedAddress = it.parseAddressBean()
        }
    }

    /**
     * Intent extensions delegated to StringExtra carry the goods list and the listing as JSON
     * strings between the launchers below and onInitLayout.
     */
    companion object {
        var Intent.listBaseGood: String? by StringExtra()
        var Intent.mShangJiaInfo: String? by StringExtra()

        /**
         * 新增上架商品
         */
        fun buildListIntent(
            context: Context, ocShopCode: String?, ocCpqbm: String?,
            list: List<SaleJiShouShopBaseGoodBean>, ocCgdyxzbs: String?
        ) = Intent(context, SaleJiShouShopGoodShangJiaActivity::class.java).apply {
            // The goods are serialized to JSON for onInitLayout to parse, and the other values are
            // set through the companions of the check and qualification activities. No listing
            // JSON is set, so the screen opens in new mode.
            listBaseGood = JsonUtils.toJsonString(list)
            with(SaleJiShouShopBaseGoodCheckActivity) { this@apply.ocShopCode = ocShopCode }
            with(SaleQualificationApplyActivity) { this@apply.ocCpqbm = ocCpqbm }
            with(SaleJiShouShopBaseGoodCheckActivity) { this@apply.ocCgdyxzbs = ocCgdyxzbs }
        }

        /**
         * 修改已上架商品
         */
        fun buildEditIntent(
            context: Context,
            ocShopCode: String?,
            ocCpqbm: String?,
            bean: SaleJiShouGoodInSalesBean,
            ocCgdyxzbs: String?
        ): Intent {
            // Edit launcher: carries the listing as JSON instead of a goods list, so isNewGood is
            // false when the listing has an ocSjcpxbm and the goods come from queryCpflDetails.
            return Intent(context, SaleJiShouShopGoodShangJiaActivity::class.java)
                .apply {
                    with(SaleJiShouShopBaseGoodCheckActivity) { this@apply.ocShopCode = ocShopCode }
                    with(SaleQualificationApplyActivity) { this@apply.ocCpqbm = ocCpqbm }
                    mShangJiaInfo = JsonUtils.toJsonString(bean)
                    with(SaleJiShouShopBaseGoodCheckActivity) { this@apply.ocCgdyxzbs = ocCgdyxzbs }
                }
        }
    }

    /**
     * The following overrides hand this layout's views to the base class for the icon and the two
     * image lists.
     */
    override fun getTriggerView(): View {
        return binding.alphaLayout
    }

    override fun getPreviewImageView(): ImageView {
        return binding.imageView
    }

    override fun getDetailRecyclerView(): RecyclerView {
        return binding.recyclerTwo
    }

    override fun getMainRecyclerView(): RecyclerView {
        return binding.recyclerOne
    }

    /**
     * Returns the ocCpqbm intent extra. It is sent as ocCpqbm in both submits and passed to the
     * goods picker.
     */
    override fun getUploadUrl(): String? {
        return with(SaleQualificationApplyActivity) { intent.ocCpqbm }
    }


}
