/*
 * Manages one single product image and two ordered image lists, main and detail, for a product
 * upload screen. When the status bar is applied, the screen creates the API object and requests
 * the image limits for getUploadUrl(). The two grid adapters are built only when that request
 * returns, whether it succeeds or fails. The trigger view and the adapters' add buttons start
 * pickers, and they store the target in choiceType. onActivityResult then uses choiceType and the
 * request code to crop, compress or replace images. After compression, paths are appended to the
 * list chosen by choiceType at the moment compression finishes.
 */
package cn.lanrinix.kx.sale.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import api2.ShopApi

import app.helper.ImagePicker
import app.http.HttpErrorSubscriber
import app.sale.adapter.ImagePickerAdapter

import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.listener.AdapterTouchCallback
import cn.lanrinix.common.luban.CompressBatchListener
import cn.lanrinix.common.utils.ImageUtils2
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.UriUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.mychannel.activity.ImageShowActivity
import cn.lanrinix.kx.sale.bean.SaleJiShouGoodImageNumberMaxBean

import com.yalantis.ucrop.UCrop

import image.ImageLoader
import image.ImageCropHelper

/**
 * 基类：商品单张图片 + 主图/详情图的选择与上传。
 */
abstract class SaleJiShouGoodUploadImageBaseActivity : BaseFragmentActivity() {
    companion object {

    }

    // 主图/详情图的图片选择器，延迟初始化，避免重复创建
    private var imagePicker: ImagePicker? = null
    /**
     * Path of the single image; onActivityResult sets it only from a crop result (69) or a preview
     * result (23).
     */
    @JvmField protected var picturePath: String? = null
    /**
     * Second source for the single image, set by subclasses through setExtraPath; if it is
     * non-empty, a tap on the trigger opens the preview instead of the picker.
     */
    @JvmField protected var extraPath: String? = null

    // 选图适配器（两个）
    private var mainAdapter: ImagePickerAdapter? = null
    /**
     * Both adapters stay null until loadImageLimits gets its response, so the refresh methods do
     * nothing before then.
     */
    private var detailAdapter: ImagePickerAdapter? = null

    /**
     * 单张图片（类型1）使用的 ImagePicker
     */
    private var cameraPicker: ImagePicker? = null

    // 接口API
    private var presenter: ShopApi? = null

    // 当前选择图片上限信息
    private var imageNumberMax: SaleJiShouGoodImageNumberMaxBean? = null

    // 记录当前选择的图片类型（1=单张图片，2=主图，3=详情图）
    private var choiceType = 1

    // 主图/详情图列表
    @JvmField protected val mainImages: MutableList<String> = mutableListOf()
    /**
     * These lists are passed to the adapters and picker by reference, so changes made here or by
     * the adapters are seen on both sides.
     */
    @JvmField protected val detailImages: MutableList<String> = mutableListOf()

    /**
     * Each adapter copies this flag once, in setupAdapters; the preview screens read it on every
     * launch.
     */
    @JvmField protected var editable = true
    /**
     * Wraps one captured or gallery path in a list so that it goes through the same compression
     * and append path as a multi-selection.
     */
    private fun addSinglePath(path: String) {
        compressAndAdd(mutableListOf(path))
    }

    abstract fun getTriggerView(): View
    abstract fun getPreviewImageView(): ImageView
    abstract fun getMainRecyclerView(): RecyclerView
    abstract fun getDetailRecyclerView(): RecyclerView

    protected fun getDetailImages(): MutableList<String> = detailImages

    protected fun getMainImages(): MutableList<String> = mainImages


    /**
     * Subclasses read these when they build their upload data.
     */
    protected fun getPicturePath(): String? = picturePath

    protected fun getExtraPath(): String? = extraPath

    abstract fun getUploadUrl(): String?

    protected fun getEditable(): Boolean = editable

    protected fun setEditable(editable: Boolean) {
        this@SaleJiShouGoodUploadImageBaseActivity.editable = editable
    }

    protected fun setExtraPath(extraPath: String?) {
        this@SaleJiShouGoodUploadImageBaseActivity.extraPath = extraPath
    }

    /**
     * Reassigns the same list object so the adapter picks up additions, removals and reordering.
     */
    protected fun refreshDetailAdapter() {
        detailAdapter?.data = detailImages
    }

    protected fun refreshMainAdapter() {
        mainAdapter?.data = mainImages
    }

    private fun getCameraPicker(): ImagePicker? {
        return cameraPicker ?: ImagePicker(this).also { cameraPicker = it }
    }

    private fun getImagePicker(): ImagePicker? {
        return imagePicker ?: ImagePicker(this).also { imagePicker = it }
    }

    /**
     * Creates one adapter per list, each in a 3-column grid with drag reordering. Taps on an item
     * open the preview with request code 24 or 25. Taps on add open the multi-picker with type 2
     * or 3.
     */
    private fun setupAdapters(imageNumberMaxBean: SaleJiShouGoodImageNumberMaxBean?) {
        // With no limits the adapters fall back to the default counts from getMaxImageCount.
        // 主图列表
        mainAdapter =
            ImagePickerAdapter(
                this@SaleJiShouGoodUploadImageBaseActivity,
                mainImages,
                imageNumberMaxBean?.maxSpZstsl ?: getMaxImageCount(2),
                editable
            )
        // The abstract RecyclerView getters must return attached views by the time the limits
        // response arrives.
        getMainRecyclerView().layoutManager = GridLayoutManager(
            this@SaleJiShouGoodUploadImageBaseActivity, 3
        )
        getMainRecyclerView().setHasFixedSize(true)
        getMainRecyclerView().adapter = mainAdapter
        //可以编辑拖动
        val callback = AdapterTouchCallback(mainAdapter)
        ItemTouchHelper(callback).attachToRecyclerView(getMainRecyclerView())

        mainAdapter?.setOnItemClickListener { view, position ->
            previewImages(mainImages, position, 24)
        }
        mainAdapter?.setOnAddListener(object : ImagePickerAdapter.OnAddListener {
            override fun onAdd() {
                pickImages(getMainImages(), 2)
            }
        })
        // 详情图片列表
        detailAdapter =
            ImagePickerAdapter(
                this@SaleJiShouGoodUploadImageBaseActivity,
                detailImages,
                imageNumberMaxBean?.maxSpXqtsl ?: getMaxImageCount(3),
                editable
            )
        getDetailRecyclerView().layoutManager = GridLayoutManager(
            this@SaleJiShouGoodUploadImageBaseActivity, 3
        )
        getDetailRecyclerView().setHasFixedSize(true)
        getDetailRecyclerView().adapter = detailAdapter
        //可以编辑拖动
        val callback2 = AdapterTouchCallback(detailAdapter)
        ItemTouchHelper(callback2).attachToRecyclerView(getDetailRecyclerView())

        detailAdapter?.setOnItemClickListener { view, position ->
            previewImages(detailImages, position, 25)
        }
        detailAdapter?.setOnAddListener(object : ImagePickerAdapter.OnAddListener {
            override fun onAdd() {
                pickImages(getDetailImages(), 3)
            }
        })
    }


    /**
     * Shows the loading dialog until the limits request answers. The parsed limits are kept in
     * imageNumberMax, and getMaxImageCount and pickImages read them later.
     */
    private fun loadImageLimits() {
        showLoadingDialog(true)
        presenter?.queryCptxpz(
            getUploadUrl(),
            object : HttpErrorSubscriber<Any?>() {
                override fun onError(errCode: String?, errMsg: String?) {
                    // The loading dialog is closed on error as well; the adapters are built with
                    // the default limits and no retry happens.
                    ToastUtils.showToast(errMsg)
                    showLoadingDialog(false)
                    setupAdapters(imageNumberMax)
                }

                override fun onSuccess(data: String?) {
                    showLoadingDialog(false)
                    // If parsing yields null or the fields are missing, the defaults in
                    // getMaxImageCount apply.
                    imageNumberMax = JsonUtils.toBean(data, SaleJiShouGoodImageNumberMaxBean::class.java)
                    setupAdapters(imageNumberMax)
                }
            }, this
        )
    }
    /**
     * 图片列表：打开预览页
     */
    private fun previewImages(images: List<String>, position: Int, resultCode: Int) {
        // The third parameter is used as the request code: 24 returns to the main list and 25 to
        // the detail list in onActivityResult.
        val intent = ImageShowScrollActivity.createIntent(
            this@SaleJiShouGoodUploadImageBaseActivity,
            images,
            position,
            editable
        )
        startActivityForResult(intent, resultCode)
    }

    /**
     * Any type other than 2 reads the detail limit, including type 1. For example,
     * getMaxImageCount(3) with no limits loaded returns 6.
     */
    fun getMaxImageCount(mImageChoiceType: Int): Int {
        // 2=主图，其余为详情图；未取到上限时分别默认 4 / 6
        val maxCount: Int
        if (mImageChoiceType == 2) {
            maxCount = imageNumberMax?.maxSpZstsl ?: 4
        } else {
            maxCount = imageNumberMax?.maxSpXqtsl ?: 6
        }
        return maxCount
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // The presenter has to exist before loadImageLimits runs, because that method calls it
        // through a safe call and would silently skip the request if it were null.
        presenter = ShopApi()
        loadImageLimits()
    }

    override fun onInitListeners() {
        super.onInitListeners()
        val triggerView = getTriggerView()
        // 500ms 内的重复点击忽略，上次点击时间记录在 View 上
        triggerView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentTime = System.currentTimeMillis()
                // A Checkable trigger skips the 500 ms check, so every click on it is handled.
                if ((currentTime - triggerView.lastClickTime > 500) || triggerView is Checkable) {
                    triggerView.lastClickTime = currentTime
                    // If no single image exists yet, the camera/album picker opens. Otherwise the
                    // preview opens, and its result (23) can replace picturePath.
                    if (TextUtils.isEmpty(getPicturePath()) && TextUtils.isEmpty(getExtraPath())) {
                        choiceType = 1
                        pickSingle1()
                    } else {
                        val intent: Intent = ImageShowActivity.createRewardIntent(
                            this@SaleJiShouGoodUploadImageBaseActivity,
                            getPicturePath(),
                            getExtraPath(),
                            editable
                        )
                        startActivityForResult(intent, 23)
                    }
                }
            }

        })
    }

    /**
     * 多选相册：用于选择主图/详情图
     */
    fun pickImages(listChoice: MutableList<String>, imageChoiceType: Int) {
        this@SaleJiShouGoodUploadImageBaseActivity.choiceType = imageChoiceType
        // The picker gets only the remaining slots. For example, a main limit of 4 with 1 image
        // already chosen gives 3. A full list gives 0.
        val maxCount = getMaxImageCount(imageChoiceType) - listChoice.size;
        getImagePicker()?.setMaxCount(maxCount)?.showDialogOrRefresh()
    }

    private fun pickSingle1() {
        getCameraPicker()?.showDialogOrRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, such as a cancelled picker or preview, leave every list
        // and path unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Request 1 is a camera capture; the path comes from the picker that belongs to
                // the current choiceType.
                1 -> {
                    when (choiceType) {
                        // For the single image the capture only goes to the cropper, and
                        // picturePath is not set here; only the crop (69) or preview (23) results
                        // set it.
                        1 -> ImageCropHelper.create(this).cropImage(getCameraPicker()?.getCapturePath())

                        // Main and detail captures are compressed and appended. They are not
                        // cropped.
                        2 -> getImagePicker()?.getCapturePath()?.let { this.addSinglePath(it) }
                        3 -> getImagePicker()?.getCapturePath()?.let { addSinglePath(it) }
                    }
                }

                2 -> {
                    // Request 2 is a single gallery pick; the content Uri is resolved to a file
                    // path before it is used.
                    val picture = UriUtils.getPath(this, data?.data)
                    when (choiceType) {
                        1 -> ImageCropHelper.create(this).cropImage(picture)

                        2 -> addSinglePath(picture)
                        3 -> addSinglePath(picture)
                    }
                }

                // Crop result: the output Uri's path becomes the single image and is shown in the
                // preview view.
                69 -> {
                    val resultUri = data?.let { UCrop.getOutput(it) }
                    picturePath = resultUri?.path
                    ImageLoader.showCroppedImage(this, resultUri, getPreviewImageView())
                }

                23 -> {
                    picturePath = data?.getStringExtra("ktPath")
                    ImageLoader.showImage(this, picturePath, getPreviewImageView())
                }

                // The preview returns the whole list as JSON, which replaces the main list so that
                // deletions and reordering made there take effect.
                24 -> {
                    val list = JsonUtils.toListBean(data?.getStringExtra("data"), String::class.java)
                    mainImages.clear()
                    mainImages.addAll(list)
                    refreshMainAdapter()
                }

                25 -> {
                    val list = JsonUtils.toListBean(data?.getStringExtra("data"), String::class.java)
                    detailImages.clear()
                    detailImages.addAll(list)
                    refreshDetailAdapter()
                }

                // Request 233 carries a multi-selection. It is compressed and appended to the list
                // chosen by choiceType.
                233 -> {
                    data?.let {
                        val list = it.getStringArrayListExtra("SELECTED_PHOTOS") as ArrayList<String>
                        compressAndAdd(list)
                    }
                }
            }
        }
    }

    /**
     * Compresses the paths with ImageUtils2 and shows the loading dialog meanwhile. On success,
     * the compressed paths are appended according to the current choiceType; type 1 appends
     * nothing. On error, the dialog is closed and the lists stay as they were.
     */
    private fun compressAndAdd(list: MutableList<String>) {
        ImageUtils2.compressList(
            list, 1000f,
            object : CompressBatchListener {
                override fun onStart() {
                    showLoadingDialog(true)
                }

                override fun onSuccess(list: MutableList<String>) {
                    showLoadingDialog(false)
                    when (choiceType) {
                        2 -> {
                            getMainImages().addAll(list)
                            refreshMainAdapter()
                        }

                        3 -> {
                            getDetailImages().addAll(list)
                            refreshDetailAdapter()
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    showLoadingDialog(false)
                }
            }
        )

    }

}
