/*
 * Collects a buyer's packaging customisation. It asks the server for the fields tied to the good's
 * customisation code, shows text rows and tappable image rows, and submits the values together
 * with any picked photos. onInitLayout reads the user type, and applyStatusBarIfEnabled creates
 * the presenter before it queries the fields. A tapped image row is kept in currentItemView, and
 * the picker result arrives through onActivityResult. The compressed path is then stored in
 * imagePaths under the row's code. Submitting opens the preview, and a RESULT_OK from the preview
 * closes this screen too.
 */
package cn.lanrinix.kx.opengl.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.children

import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.luban.CompressListener
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.ImageUtils2
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.UriUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.ComListItemView
import cn.lanrinix.kx.R
import cn.lanrinix.kx.opengl.bean.DingZhiUserModifyBean
import cn.lanrinix.kx.opengl.bean.SaleDingZhiInfoBean
import cn.lanrinix.kx.opengl.bean.SaleGoodDingZhiResultBean
import cn.lanrinix.kx.sale.bean.ShopGoodDetailBean

import api2.ActivityApi
import app.binding.FrameContainerBinding2
import app.extras.StringExtra
import app.helper.ImagePicker
import app.http.HttpErrorSubscriber

import java.io.File

/**
 * 填写定制包装信息，提交后进入预览
 */
class SaleDingZhiInfoActivity : BaseFragmentActivity(), ITitleHead {
    private lateinit var binding: FrameContainerBinding2

    private var goodDetail: ShopGoodDetailBean? = null
    private var itemList: List<SaleDingZhiInfoBean> = ArrayList()
    private var presenter: ActivityApi? = null
    /**
     * This is the row whose image is being picked. uploadImage files the result under its code, so
     * it must still point at that row when the picker returns.
     */
    private var currentItemView: ComListItemView? = null
    private val headSetting = HeadSetting()
    private var ocDzyhlx: String? = "01"
    /**
     * Maps a row code to a local image path in insertion order. Picking again for the same row
     * replaces the path in place.
     */
    private var imagePaths: MutableMap<String, String> = LinkedHashMap()
    private var photoPicker: ImagePicker? = null
    /**
     * Closes this screen once the preview launched from submit returns RESULT_OK. Any other result
     * keeps the form open.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK)
            finish()
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = FrameContainerBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        ocDzyhlx = intent.ocDzyhlx
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        presenter = ActivityApi()

        goodDetail = JsonUtils.toBean(intent.goodInfo, ShopGoodDetailBean::class.java)

        headSetting.secTitle = goodDetail?.vcSjmc
        showTitleHeadFragment("定制包装", this)
        loadItems(goodDetail?.sjcpYxcl?.vcBzdzxx)
    }

    override fun getHeadSetting(): HeadSetting {
        headSetting.apply {
            leftImageRes = R.drawable.left_up
            strRight = "下一步"
        }
        return headSetting
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
        submit()
    }

    /**
     * A new picker is made on each tap, and onActivityResult reads capturePath from this latest
     * one.
     */
    private fun selectItemForPhoto(item: ComListItemView) {
        currentItemView = item
        photoPicker = ImagePicker(this@SaleDingZhiInfoActivity, false)
        photoPicker!!.showDialogOrRefresh()
    }

    /**
     * Rows are appended in the server's order and nothing is cleared first, so a second call would
     * add a second set of rows.
     */
    private fun loadItems(azBzdzxx: String?) {
        presenter?.queryBzdzAreas(azBzdzxx, ocDzyhlx, object : HttpErrorSubscriber<Any?>() {
            override fun onSuccess(info: String?) {
                itemList = JsonUtils.toListBean(info, SaleDingZhiInfoBean::class.java)
                for (bean in itemList) {
                    binding.contentContainer.addView(createItemView(bean))
                }
            }

            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
            }
        }, this)
    }

    private fun createItemView(bean: SaleDingZhiInfoBean): ComListItemView {
        val item = ComListItemView(this@SaleDingZhiInfoActivity)
        item.setLeftContainerMode(2)
        item.code = bean.ocDzxbm
        // Types 01 and 03 become text rows, and 02 becomes an image row opened through the
        // debounced listener. Any other type leaves a row with only its code set.
        when (bean.ocLx) {
            "01", "03" -> {
                item.itemType = 1
                item.setSingleLine(false)
                item.setLeftTips(bean.vcMc + "：")
                // A value of 0 or less leaves the field without a maximum length.
                if (bean.getnMaxLen() > 0) {
                    item.setEditTextMaxLength(bean.getnMaxLen())
                }
                item.content = bean.vcMrz
            }

            "02" -> {
                item.itemType = 2
                item.setLeftTips(bean.vcMc + "：")
                item.setImageUrl(bean.vcMrz)
                item.setArrowVisible(true)
                item.setOnClickListener(DebouncedClickListener(item, 500, this, item))
            }
        }
        return item
    }

    private fun findBeanByCode(code: String?): SaleDingZhiInfoBean? {
        for (bean in itemList) {
            if (code == bean.ocDzxbm) return bean
        }
        return null
    }

    /**
     * Returns true only when the matching bean's ocKbbs is "1"; an unknown code gives false.
     * submit lets a blank row through only when this is true.
     */
    private fun isBeanEditable(code: String?): Boolean {
        for (bean in itemList) {
            if (code == bean.ocDzxbm) return (bean.ocKbbs == "1")
        }
        return false
    }

    /**
     * Compresses the image to the bean's nMaxHeight and records the path for submit; nothing is
     * sent here. currentItemView must match a loaded bean, or the !! calls throw.
     */
    private fun uploadImage(imagePath: String) {
        val item = findBeanByCode(currentItemView?.code!!)
        ImageUtils2.compress(imagePath, item!!.getnMaxHeight().toFloat(), object : CompressListener {
            override fun onStart() {
                showLoadingDialog(true)
            }

            override fun onSuccess(file: File?) {
                showLoadingDialog(false)
                val realPath = UriUtils.getPath(
                    this@SaleDingZhiInfoActivity, Uri.fromFile(
                        file
                    )
                )
                imagePaths[currentItemView?.code!!] = realPath
                currentItemView?.setImageLocalPath(realPath)
            }

            override fun onError(e: Throwable?) {
                showLoadingDialog(false)
                // If compression fails, the uncompressed path is kept instead.
                imagePaths[currentItemView?.code!!] = imagePath
                currentItemView?.setImageLocalPath(imagePath)
            }
        })
    }

    /**
     * Adds one entry per row with its code and text, then one entry per picked image. Each image
     * entry's fileId equals its key in files: code A1 gives "fileA1". paramMap is sent as JSON
     * under bzdzData alongside the files.
     */
    private fun submit() {
        val paramMap = HashMap<String, Any>()
        val files = HashMap<String, File>()
        val userSjxDzxxList = ArrayList<DingZhiUserModifyBean>()
        paramMap["ocBzdzbms"] = goodDetail?.sjcpYxcl?.vcBzdzxx!!
        paramMap["ocDzyhlx"] = ocDzyhlx!!
        for (child in binding.contentContainer.children) {
            if (child is ComListItemView) {
                val bean = DingZhiUserModifyBean()
                bean.ocDzxbm = child.code
                bean.vcVal = child.content
                userSjxDzxxList.add(bean)
                // A value of only whitespace counts as blank. The first blank row whose bean is
                // not marked "1" stops the submit, and the toast names the row's label without its
                // colon.
                if (bean.vcVal.trim().isEmpty()) {
                    if (!isBeanEditable(bean.ocDzxbm)) {
                        ToastUtils.showToast(
                            child.itemLeftName
                                .replace("：", "") + "不能为空"
                        )
                        return
                    }
                }
            }
        }
        for ((key, value) in imagePaths) {
            files["file$key"] = File(value)
            val bean = DingZhiUserModifyBean()
            bean.ocDzxbm = key
            bean.fileId = "file$key"
            userSjxDzxxList.add(bean)
        }

        paramMap["userSjxDzxxList"] = userSjxDzxxList

        val resultMap = HashMap<String, String>()
        resultMap["bzdzData"] = JsonUtils.toJsonString(paramMap)

        showLoadingDialog(true)
        presenter?.uploadBzdzFile(resultMap, files, object: HttpErrorSubscriber<Any?>() {
            override fun onSuccess(info: String?) {
                showLoadingDialog(false)
                val bean = JsonUtils.toBean(info, SaleGoodDingZhiResultBean::class.java)
                // The parsed result and the good go to the preview through resultLauncher, whose
                // callback decides whether this screen closes.
                val newIntent = GlSurfaceViewActivity.createIntent(
                    this@SaleDingZhiInfoActivity,
                    bean, goodDetail
                )
                resultLauncher.launch(newIntent)
            }

            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }

        }, this)
    }

    /**
     * Ignores clicks that come within delayMillis of the last accepted one, whose time is stored
     * on the anchor view. With 500 ms, clicks at 1000 and 1300 keep only the first, while a click
     * at 1600 passes. Checkable anchors are never throttled.
     */
    private class DebouncedClickListener(
        private val anchor: View,
        private val delayMillis: Long,
        private val activity: SaleDingZhiInfoActivity,
        private val item: ComListItemView,
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - anchor.lastClickTime > delayMillis || anchor is android.widget.Checkable) {
                anchor.lastClickTime = now
                activity.selectItemForPhoto(item)
            }
        }
    }

    /**
     * The Intent extras are backed by StringExtra delegates. buildIntent stores the good as JSON,
     * and applyStatusBarIfEnabled decodes it.
     */
    companion object ARGS {
        private var Intent.goodInfo: String? by StringExtra()
        private var Intent.ocDzyhlx: String? by StringExtra()

        fun buildIntent(
            context: Context,
            goodInfo: ShopGoodDetailBean?,
            ocDzyhlx: String
        ): Intent {
            val newIntent = Intent(context, SaleDingZhiInfoActivity::class.java)
            newIntent.goodInfo = JsonUtils.toJsonString(goodInfo)
            newIntent.ocDzyhlx = ocDzyhlx
            return newIntent
        }
    }

    /**
     * Only RESULT_OK is handled. Request 1 uses the picker's capturePath, and request 2 resolves
     * the returned Uri to a path, showing a toast if that yields null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1 -> uploadImage(photoPicker?.capturePath.toString())
                2 -> {
                    val path = UriUtils.getPath(this, data!!.data)
                    if (path == null) {
                        ToastUtils.showToast("上传图片异常，请重新上传图片")
                        return
                    }
                    uploadImage(path)
                }
            }
        }
    }
}
