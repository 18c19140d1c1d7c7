/*
 * Screen for writing or viewing a recommendation made of a text and a set of photos. onInitLayout
 * inflates the views and copies the intent extras into fields, then applyStatusBarIfEnabled wires
 * the photo grid and picks a mode from hasRecommend: read-only mode loads the saved text and
 * photos from ShopApi, and edit mode loads an input hint and lets the user add photos and submit.
 * The photoPaths list is shared by the grid adapter, the photo picker, the full-screen viewer and
 * the upload. Submitting sends the text as JSON plus one file part per photo, and a result of "1"
 * closes the screen with RESULT_OK.
 */
package cn.lanrinix.kx.sale.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.eventbusmodel.PhotosChanged
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtil
import cn.lanrinix.kx.photopicker.activity.PhotoPickerLauncher
import cn.lanrinix.kx.sale.R
import cn.lanrinix.kx.sale.activity.ImageScaleActivity.Companion.isCanDelete
import cn.lanrinix.kx.sale.activity.ImageScaleActivity.Companion.imageList
import cn.lanrinix.kx.sale.activity.ImageScaleActivity.Companion.imagePosition
import cn.lanrinix.kx.sale.bean.PostSaleTeamUserRecommendBean
import cn.lanrinix.kx.sale.bean.SaleTeamUserRecommendInfoBean
import app.sale.adapter.ImageListAdapter
import app.binding.XzbqEditRecyclerBinding
import app.http.HttpErrorSubscriber
import app.extras.BooleanExtra
import app.extras.IntExtra
import app.extras.StringExtra
import api2.ShopApi
import org.greenrobot.eventbus.Subscribe
import java.io.File

class SaleTeamUserRecommendActivity : BaseFragmentActivity(), ITitleHead {

    /**
     * Intent extension properties backed by extras, so callers set the same keys that onInitLayout
     * reads back; hasRecommend falls back to false when the extra is absent.
     */
    companion object IntentArgs {
        var Intent.ocCpqbm: String? by StringExtra()
        var Intent.ocShopbm: String? by StringExtra()
        var Intent.ocYhbm: String? by StringExtra()
        var Intent.hasRecommend: Boolean by BooleanExtra(null, false)//是否有推荐信
        var Intent.nMaxYxwjsl: Int by IntExtra()
    }

    private lateinit var binding: XzbqEditRecyclerBinding
    private var ocCpqbm: String? = null
    private var ocShopbm: String? = null
    private var ocYhbm: String? = null
    private var hasRecommend: Boolean = false
    private var adapter: ImageListAdapter? = null
    /**
     * Current photo paths, passed to the adapter, the picker as the preselection, the viewer as
     * JSON, and the upload.
     */
    private var photoPaths: ArrayList<String> = ArrayList()
    private var nMaxYxwjsl: Int = 0
    private val headSetting = HeadSetting()
    private var presenter: ShopApi? = null


    /**
     * Read-only mode: fills the text view and the grid from the saved record, and appends the
     * returned photos to photoPaths so the viewer sees the same list.
     */
    private fun loadRecommendInfo() {
        showLoadingDialog(true)
        presenter?.queryJjxx(ocCpqbm, ocYhbm, ocShopbm
            , object : HttpErrorSubscriber<Any?>() {
                override fun onError(errorCode: String, msg: String) {
                    showLoadingDialog(false)
                    ToastUtil.showToast(msg)
                }

                override fun onSuccess(result: String) {
                    showLoadingDialog(false)
                    val data = JsonUtils.parseObject(result, SaleTeamUserRecommendInfoBean::class.java)
                    binding.text.setText(data.vcSqxx)
                    adapter?.setData(data.sqtxList)
                    photoPaths.addAll(data.sqtxList)
                }
            }, this
        )
    }

    /**
     * Returns before the loading dialog is shown when ocCpqbm is empty, so no dialog is left open.
     */
    private fun submitRecommend() {
        if (TextUtils.isEmpty(ocCpqbm)) {
            return
        }
        showLoadingDialog(true)
        val vcRecommendMsg = EditTextUtils.getText(binding.input)
        val sqxxMap: MutableMap<String, String> = HashMap()
        val photoMap: MutableMap<String, File> = HashMap()
        val postBean = PostSaleTeamUserRecommendBean().apply {
            this.ocCpqbm = this@SaleTeamUserRecommendActivity.ocCpqbm
            this.vcSqxx = vcRecommendMsg
            this.ocYhbm = this@SaleTeamUserRecommendActivity.ocYhbm
            this.ocShopbm = this@SaleTeamUserRecommendActivity.ocShopbm
        }
        // each photo is uploaded as a separate part named after its position
        val fileNames: MutableList<String> = ArrayList()
        photoPaths.forEach { path ->
            val fileName = "file" + photoPaths.indexOf(path)
            fileNames.add(fileName)
            photoMap[fileName] = File(path)
        }
        postBean.sqtxList = fileNames
        val sqxxData = JsonUtils.toJsonString(postBean)
        // The whole bean travels as one JSON string under the "sqxxData" key beside the file
        // parts.
        sqxxMap["sqxxData"] = sqxxData
        presenter?.doJjzxcphhr(sqxxMap, photoMap, object : HttpErrorSubscriber<Any?>() {
            override fun onError(errorCode: String, msg: String) {
                showLoadingDialog(false)
                ToastUtil.showToast(msg)
            }

            override fun onSuccess(result: String) {
                showLoadingDialog(false)
                // Only the exact string "1" counts as success; any other body keeps the screen
                // open with a failure toast.
                if ("1" == result) {
                    ToastUtil.showToast("已举荐")
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    ToastUtil.showToast("提交申请失败，请稍后再试")
                }
            }
        }, this)
    }

    /**
     * Deletion in the viewer is allowed only in edit mode.
     */
    private fun openImageScale(position: Int) {
        val canDelete = !hasRecommend
        val intent = Intent(this, ImageScaleActivity::class.java)
        intent.imageList = JsonUtils.toJsonString(photoPaths)
        intent.imagePosition = position
        intent.isCanDelete = canDelete
        startActivity(intent)
    }


    /**
     * Relies on binding and hasRecommend already set in onInitLayout; presenter is created here,
     * so the loads below must come after it.
     */
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        presenter = ShopApi()
        binding.recycler.layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        adapter = ImageListAdapter(this, photoPaths)
        binding.recycler.adapter= adapter
        adapter?.setListener(object : ImageListAdapter.ImageListListener {
            override fun onAddClick() {
                openPhotoPicker()
            }

            override fun onImageClick(position: Int) {
                openImageScale(position)
            }
        })
        // headSetting.strRight is changed before showTitleHeadFragment runs, and read-only mode
        // clears it while edit mode sets the submit label.
        if (hasRecommend) {
            binding.text.visibility = View.VISIBLE
            binding.input.visibility = View.GONE
            adapter?.setShowAddButton(false)
            headSetting.strRight = ""
            loadRecommendInfo()
        } else {
            binding.text.visibility = View.GONE
            binding.input.visibility = View.VISIBLE
            headSetting.strRight = "提交"
            loadHint()
        }
        showTitleHeadFragment("举荐信", this)
    }

    /**
     * Returns the shared headSetting instance, so the right-side text set in
     * applyStatusBarIfEnabled is part of what it returns.
     */
    override fun getHeadSetting(): HeadSetting {
        headSetting.leftImageRes = R.drawable.icon_back
        return headSetting
    }


    override fun onInitLayout() {
        super.onInitLayout()
        binding = XzbqEditRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ocCpqbm = intent.ocCpqbm
        ocYhbm = intent.ocYhbm
        ocShopbm = intent.ocShopbm
        hasRecommend = intent.hasRecommend
        nMaxYxwjsl = intent.nMaxYxwjsl
        binding.text.movementMethod = ScrollingMovementMethod.getInstance()
        // Every edit re-checks whether submit can be enabled.
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }
        })
    }

    override fun onInitListeners() {
        super.onInitListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 233: result of the photo picker
        if (requestCode == 233 && resultCode == Activity.RESULT_OK && data != null) {
            photoPaths = data.getStringArrayListExtra("SELECTED_PHOTOS") as ArrayList<String>
            adapter?.setData(photoPaths)
            updateSubmitState()
        }
    }

    /**
     * Clears and refills the existing photoPaths object instead of reassigning it, then refreshes
     * the grid from it.
     */
    @Subscribe()
    fun onImageChanged(bean: PhotosChanged) {
        val imageList = JsonUtils.parseArray(bean.photos, String::class.java)
        photoPaths.clear()
        photoPaths.addAll(imageList)
        adapter?.setData(photoPaths)
    }

    /**
     * Closes without setting a result.
     */
    override fun doLeftImageClick() {
        finish()
    }

    /**
     * Does nothing in read-only mode; in edit mode the text is checked before the photos, so an
     * empty text is reported first.
     */
    override fun doRightImageClick() {
        if (!hasRecommend) {
            if (TextUtils.isEmpty(EditTextUtils.getText(binding.input))) {
                ToastUtil.showToast("请填写评估意见")
                return
            }
            if (photoPaths.size == 0) {
                ToastUtil.showToast("请上传截图")
                return
            }
            submitRecommend()
        }
    }

    /**
     * Enabled only when there is at least one photo and the input is not empty.
     */
    private fun updateSubmitState() {
        titleHeadFragment.setRightEnabled(
            photoPaths.size > 0 &&
                    !TextUtils.isEmpty(binding.input.text)
        )
    }

    /**
     * An empty result leaves the current hint unchanged; unlike the other requests this one shows
     * no loading dialog.
     */
    private fun loadHint() {
        presenter?.queryJjzxhhrSqclxx(ocCpqbm,
            object : HttpErrorSubscriber<Any?>() {
                override fun onSuccess(result: String) {
                    if (!TextUtils.isEmpty(result)) {
                        binding.input.hint = result
                    }
                }

                override fun onError(errorCode: String, msg: String) {
                    ToastUtil.showToast(msg)
                }

            },
            this
        )
    }


    /**
     * The picker opens only after the storage permission is granted, capped at nMaxYxwjsl photos
     * and preselecting the current paths; its result arrives in onActivityResult.
     */
    private fun openPhotoPicker() {
        cn.lanrinix.common.utils.PermissionHelper.requestPhotoStorage(
            this,
            object : cn.lanrinix.common.listener.ToggleListener {
                override fun onGranted() {
                    PhotoPickerLauncher
                        .builder()
                        .withMaxCount(nMaxYxwjsl)
                        .withShowCamera(true)
                        .withPreviewEnabled(true)
                        .withOriginalPhotos(photoPaths)
                        .withLimitImageSize(false)
                        .start(this@SaleTeamUserRecommendActivity)
                }
            })
    }


}
