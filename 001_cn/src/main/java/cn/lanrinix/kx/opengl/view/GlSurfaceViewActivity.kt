package cn.lanrinix.kx.opengl.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import android.view.View

import app.binding.GlCubeCylinderBinding
import app.extras.StringExtra

import contract.IntentResultContract

import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.listener.BitmapListener
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.ImageUtils2
import cn.lanrinix.common.utils.JsonUtils.fromJson
import cn.lanrinix.common.utils.JsonUtils.toJsonString
import cn.lanrinix.common.utils.Logger
import cn.lanrinix.common.utils.setOnDebouncedClick
import cn.lanrinix.kx.R
import cn.lanrinix.kx.opengl.bean.DingZhiUserModifyBean
import cn.lanrinix.kx.opengl.bean.SaleGoodDingZhiResultBean
import cn.lanrinix.kx.order.activity.OrderConfirmCommonActivity
import cn.lanrinix.kx.sale.bean.SaleGoodDingZhiBean
import cn.lanrinix.kx.sale.bean.ShopGoodDetailBean

/**
 * Shows a product's custom packaging as a cube or cylinder model, one product at a time, with
 * next, previous and confirm buttons; confirming opens order confirmation and closes this page
 * when that screen returns RESULT_OK.
 */
class GlSurfaceViewActivity : BaseFragmentActivity(), ITitleHead {
    private lateinit var binding: GlCubeCylinderBinding
    private var glSurfaceView: GLSurfaceView? = null
    private val headSetting = HeadSetting() // 页面title
    private var index = 0 // 准备开始处理的品牌
    private var beans: List<SaleGoodDingZhiBean> = ArrayList() // 准备开始处理的品牌集合
    private var beans2: MutableList<DingZhiUserModifyBean> = ArrayList() // 准备开始处理的定制信息集合
    /**
     * Decoded from the launch intent; its bzdzxxList is overwritten with beans2 just before the
     * order screen opens.
     */
    private var mGoodBean2: ShopGoodDetailBean? = null
    /**
     * Keyed by product position; an entry is stored only once every face image of that product has
     * loaded.
     */
    private var bitmapMap = LinkedHashMap<Int, List<Bitmap>>()
    /**
     * The list is replaced with a fresh one each time a product is shown, so entries never
     * carry over between products.
     */
    private var fiveImageList: MutableList<String> = MutableList(6) { "" }
    /**
     * Cylinder face slots: bottom=1, top=2, and 0 for any other position.
     */
    private var threeImageList: MutableList<String> = MutableList(3) { "" }
    /**
     * Position in the current path list of the next image to load; showGoodImages resets it to 0,
     * and the load chain advances it.
     */
    private var imageListIndex = 0

    companion object {
        /**
         * Both beans travel as JSON strings in intent extras and are decoded again in
         * onInitLayout.
         */
        private var Intent.bean by StringExtra()
        private var Intent.mGoodBean by StringExtra()

        fun createIntent(context: Context, bean: SaleGoodDingZhiResultBean, mGoodBean: ShopGoodDetailBean?): Intent {
            val intent = Intent(context, GlSurfaceViewActivity::class.java)
            intent.bean = toJsonString(bean)
            intent.mGoodBean = toJsonString(mGoodBean)
            return intent
        }
    }

    override fun getHeadSetting(): HeadSetting {
        headSetting.leftImageRes = R.drawable.goback
        return headSetting
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {

    }

    /**
     * beans must not be empty, because beans[index] is read right away. With more than one product
     * the next button shows; with only one, the confirm button shows instead.
     */
    override fun onInitLayout() {
        super.onInitLayout()
        binding = GlCubeCylinderBinding.inflate(this.layoutInflater).apply {
            setContentView(root)
        }
        // 是魔方还是圆柱体
        val bean1 = fromJson(intent.bean, SaleGoodDingZhiResultBean::class.java)
        mGoodBean2 = fromJson(intent.mGoodBean, ShopGoodDetailBean::class.java)
        beans = bean1.bzdzList
        beans2 = bean1.userSjxDzxxList
        binding.run {
            if (beans.size > 1) secondText.visibility = View.VISIBLE else firstText.visibility = View.VISIBLE
        }

        // 图片存在不同模型，则不用切换时重新加载
        val value = bitmapMap[index]
        if (value != null) showBitmaps(value)
        else showGoodImages(beans[index])
    }


    // 展示定制的图片
    private fun showGoodImages(saleGoodDingZhiBean: SaleGoodDingZhiBean) {
        imageListIndex = 0
        fiveImageList = MutableList(6) { "" }
        threeImageList = MutableList(3) { "" }
        for (bean in saleGoodDingZhiBean.itemList) {
            val imageUrl = getString(R.string.image_location) + bean.imgFileId
            if (saleGoodDingZhiBean.ocLx == "01") { // 魔方应该需要6张图，其中会有重复
                // Face slots: 0 is the default for unmatched positions, then back=1, top=2,
                // bottom=3, right=4, left=5. A slot with no matching item stays "".
                fiveImageList[image2Index(bean.ocWz)] = imageUrl
            } else // 圆柱体都有3张图
                threeImageList[image3Index(bean.ocWz)] = imageUrl
        }
        // Each call gets its own result list, so callbacks from an earlier load can't add to this
        // one.
        val imageList = ArrayList<Bitmap>()
        if (saleGoodDingZhiBean.ocLx == "01") {
            loadFaceImages(imageList, fiveImageList)
        } else loadFaceImages(imageList, threeImageList)

        headSetting.secTitle = saleGoodDingZhiBean.vcMc
        showTitleHeadFragment("定制包装", this)
    }

    /**
     * Loads one image at a time, in slot order, so bitmap i matches slot i. For example, a cube
     * runs six loads for indices 0 to 5; after the sixth bitmap, imageListIndex is 5, which equals
     * size-1, so the bitmaps are shown and cached.
     */
    private fun loadFaceImages(imageList: MutableList<Bitmap>, imagePathList: MutableList<String>) {
        ImageUtils2.loadBitmap(this, imagePathList[imageListIndex], object : BitmapListener {
            override fun onBitmapReady(bitmap: Bitmap) {
                // 已切换到其他商品，丢弃旧的加载结果
                if (imagePathList !== fiveImageList && imagePathList !== threeImageList) return
                imageList.add(bitmap)
                if (imageListIndex < imagePathList.size - 1) {
                    imageListIndex++
                    loadFaceImages(imageList, imagePathList)
                } else {
                    Logger.logHttps("imageList = " + toJsonString(imagePathList))
                    showBitmaps(imageList)
                    bitmapMap[index] = imageList
                }
            }
        })
    }

    /**
     * Only the view for the current product's shape stays visible; the other is set to GONE.
     */
    private fun showBitmaps(imageList: List<Bitmap>) {
        if (beans[index].ocLx == "01") { // 魔方
            binding.run {
                cubeView.visibility = View.VISIBLE
                cylinderView.visibility = View.GONE
                cubeView.applySizes(1.5F, beans[index])
                cubeView.setImagePath(imageList)
            }
        } else { // 圆柱体
            binding.run {
                cubeView.visibility = View.GONE
                cylinderView.visibility = View.VISIBLE
                cylinderView.applySizes(1.2F, beans[index])
                cylinderView.setImagePath(imageList)
            }
        }
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // Next button. For example, with three products, moving from index 1 to 2 reaches size-1,
        // so the confirm button replaces next. The previous button shows after any forward step.
        binding.secondText.setOnDebouncedClick {
            index++
            showGoodImages(beans[index])
            binding.run {
                thirdText.visibility = View.VISIBLE
                if (index == beans.size - 1) { // 末尾
                    firstText.visibility = View.VISIBLE
                    secondText.visibility = View.GONE
                } else {
                    firstText.visibility = View.GONE
                    secondText.visibility = View.VISIBLE
                }
            }
        }
        // Previous button: next always comes back and confirm becomes INVISIBLE; previous hides
        // again at index 0.
        binding.thirdText.setOnDebouncedClick {
            index--
            showGoodImages(beans[index])
            binding.run {
                secondText.visibility = View.VISIBLE
                firstText.visibility = View.INVISIBLE
                thirdText.visibility = if (index == 0) View.INVISIBLE else View.VISIBLE
            }
        }
        // Sends the good bean, with the customization list attached, to order confirmation as
        // JSON.
        binding.firstText.setOnDebouncedClick {
            mGoodBean2?.bzdzxxList = beans2
            val toJsonString = toJsonString(mGoodBean2)
            val intent = OrderConfirmCommonActivity.createIntent(this@GlSurfaceViewActivity, toJsonString, 13)
            resultLauncher.launch(intent)
        }
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires. Any result other than RESULT_OK leaves this page open.
     */
    private val resultLauncher = registerForActivityResult(IntentResultContract()) {
        // 定制完成
        if (it.resultCode == RESULT_OK) {
            setResult(it.resultCode)
            finish()
        }
    }

    /**
     * GLSurfaceView must be told about activity resume and pause so its render thread follows the
     * activity lifecycle.
     */
    override fun onResume() {
        super.onResume()
        glSurfaceView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        glSurfaceView?.onPause()
    }

    /**
     * Matching is exact and case-sensitive, so a value such as "Left" lands in slot 0.
     */
    private fun image2Index(ocWz: String): Int {
        return when (ocWz) {
            "left" -> 5
            "right" -> 4
            "bottom" -> 3
            "back" -> 1
            "top" -> 2
            else -> 0
        }
    }

    /**
     * Any position other than exactly "bottom" or "top" goes to slot 0.
     */
    private fun image3Index(ocWz: String): Int {
        return when (ocWz) {
            "bottom" -> 1
            "top" -> 2
            else -> 0
        }
    }


}
