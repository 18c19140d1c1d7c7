/*
 * Reuses the search-header layout as a partner-application form: searchEdit takes the reason, the
 * recycler holds a four-column grid of photos, and countText shows a status line. The status from
 * the intent picks the mode. "01" loads the application read-only, "03" loads it for editing, and
 * any other status starts blank. Photos come from the photo picker, whose result replaces the
 * whole list. On submit only local files are uploaded, and an amendment also lists the server
 * photos the user removed, found by comparing against the first loaded list.
 */
package cn.lanrinix.kx.sale.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import api2.ShopApi
import app.binding.SearchHeaderBinding
import app.extras.IntExtra
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import app.sale.adapter.ImageListAdapter
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.listener.ToggleListener
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.PermissionHelper
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.photopicker.activity.PhotoPickerLauncher
import cn.lanrinix.kx.sale.activity.SaleQualificationApplyActivity.Companion.ocCpqbm
import cn.lanrinix.kx.sale.activity.SaleQualificationApplyActivity.Companion.ocShopbm
import cn.lanrinix.kx.sale.bean.PostSaleQualificationApplyBean
import cn.lanrinix.kx.sale.bean.SaleQualificationApplyInfoBean
import image.ImageLoader
import java.io.File

/**
 * 合伙人资格申请材料提交: the reason and the screenshots for becoming a partner of a product
 * group's shop at a level. Status "00" applies (cpxx/doCpHhrjbSqxx), "03" (sent back) amends the
 * application (cpxx/updateCpqHhrsqxx), "01" (in audit) only shows it.
 */
class SaleQualificationApplySubmitActivity : BaseFragmentActivity(), ITitleHead {

    private lateinit var binding: SearchHeaderBinding
    private val headSetting = HeadSetting()
    private val shopApi = ShopApi()
    /**
     * Status from the intent. Any value other than "01" gets the editable form, and any value
     * other than "00" is submitted as an amendment.
     */
    private var sqzt: String? = null
    /**
     * Id of an existing application. It is used both to load it and as the target of an amendment.
     */
    private var sqxxbm: String? = null
    private var photoAdapter: ImageListAdapter? = null
    /**
     * Declared var because a picker result replaces the whole list. The adapter then receives the
     * new list through setData.
     */
    private var photoList = ArrayList<String>()
    /**
     * Server photo paths as they were loaded. On submit they are compared with photoList to find
     * the deleted ones.
     */
    private val originalPhotoList = ArrayList<String>()

    override fun onInitLayout() {
        super.onInitLayout()
        binding = SearchHeaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        sqzt = intent.ocSqzt
        sqxxbm = intent.ocSqxxbm
        // The partner application takes no recording.
        binding.contentLayout.visibility = View.GONE
        // Shows the materials note from the intent until loadApplyInfo replaces it with the audit
        // or status text.
        binding.countText.text = intent.vcHhrsqclxx
        binding.searchEdit.hint = getString(R.string.sale_qualification_reason)
        binding.recycler.layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        photoAdapter = ImageListAdapter(this, photoList)
        binding.recycler.adapter = photoAdapter
        photoAdapter?.setListener(object : ImageListAdapter.ImageListListener {
            override fun onAddClick() {
                pickPhotos()
            }

            // Tapping a photo does nothing on this screen.
            override fun onImageClick(position: Int) {
            }
        })
        // Read-only mode: the reason shows as plain text, with no add button and an empty
        // right-hand label.
        if (sqzt == "01") {
            binding.titleText.visibility = View.VISIBLE
            binding.searchEdit.visibility = View.GONE
            photoAdapter?.setShowAddButton(false)
            headSetting.strRight = ""
            loadApplyInfo()
        } else {
            binding.titleText.visibility = View.GONE
            binding.searchEdit.visibility = View.VISIBLE
            headSetting.strRight = getString(R.string.sale_qualification_submit)
            // Only an amendment loads the earlier answers. A new application starts blank.
            if (sqzt == "03") {
                loadApplyInfo()
            }
        }
        showTitleHeadFragment(getString(R.string.sale_qualification_submit_title), this)
    }

    private fun loadApplyInfo() {
        shopApi.queryCpqHhrsqxx(sqxxbm, object : HttpErrorSubscriber<Any?>() {
            override fun onSuccess(json: String?) {
                // A response that parses to null returns early and leaves the form as it was.
                val bean = JsonUtils.fromJson(json, SaleQualificationApplyInfoBean::class.java) ?: return
                // Audit feedback in vcShxx wins over vcZt. An empty vcShxx shows the status text
                // instead.
                binding.countText.text = if (TextUtils.isEmpty(bean.vcShxx)) bean.vcZt else bean.vcShxx
                binding.titleText.text = bean.vcSqxx
                // The reason goes into both the read-only text and the editor, so either mode
                // shows it.
                binding.searchEdit.setText(bean.vcSqxx)
                photoList.clear()
                photoList.addAll(bean.sqtxList)
                // Keeps the server photos as the baseline that deletions are measured against.
                originalPhotoList.addAll(bean.sqtxList)
                photoAdapter?.setData(photoList)
            }

            override fun onError(serviceCode: String?, errMsg: String?) {
                ToastUtils.showToast(errMsg)
            }
        }, this)
    }

    private fun pickPhotos() {
        PermissionHelper.requestPhotoStorage(this, object : ToggleListener {
            override fun onGranted() {
                // The current photos are passed to the picker, and the count cap comes from the
                // intent's nMaxYxwjsl.
                PhotoPickerLauncher.builder()
                    .withMaxCount(intent.nMaxYxwjsl)
                    .withShowCamera(true)
                    .withOriginalPhotos(photoList)
                    .withPreviewEnabled(false).withMinImageSize(0L).start(this@SaleQualificationApplySubmitActivity)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An accepted picker result replaces the whole list, and a missing list becomes empty. A
        // cancel keeps the old list.
        if (requestCode == 233 && resultCode == RESULT_OK && data != null) {
            photoList = data.getStringArrayListExtra("SELECTED_PHOTOS") ?: ArrayList()
            photoAdapter?.setData(photoList)
        }
    }

    override fun getHeadSetting(): HeadSetting {
        headSetting.setLeftImageRes(R.drawable.x_back)
        return headSetting
    }

    override fun doLeftImageClick() {
        finish()
    }

    /**
     * Photos go as file parts "file<index>", listed by those names; on an amendment only local
     * photos are sent and the server photos left out are listed as deleted.
     */
    override fun doRightImageClick() {
        val reason = EditTextUtils.getText(binding.searchEdit)
        // A reason and at least one photo are both required. Server photos already in the list
        // count toward the photo.
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.showToast(getString(R.string.sale_qualification_reason_empty))
            return
        }
        if (photoList.isEmpty()) {
            ToastUtils.showToast(getString(R.string.sale_qualification_photo_empty))
            return
        }
        val postBean = PostSaleQualificationApplyBean()
        postBean.vcSqxx = reason
        val files = HashMap<String, File>()
        for (photo in photoList) {
            // Remote photos are neither uploaded as files nor listed in sqtxList. Only local files
            // become parts.
            if (!ImageLoader.isRemote(photo)) {
                // Keys use each photo's index in the full list, remote ones included, so with
                // [remote, local, local] the files go as file1 and file2.
                val key = "file" + photoList.indexOf(photo)
                postBean.sqtxList.add(key)
                files[key] = File(photo)
            }
        }
        val data = HashMap<String, String>()
        val callback = object : HttpErrorSubscriber<Any?>() {
            override fun onSuccess(json: String?) {
                showLoadingDialog(false)
                // Success means the body is exactly "1". Any other body shows the failure toast
                // and keeps the screen open.
                if ("1" == json) {
                    ToastUtils.showToast(getString(R.string.sale_qualification_submitted))
                    setResult(RESULT_OK)
                    finish()
                } else {
                    ToastUtils.showToast(getString(R.string.sale_qualification_submit_failed))
                }
            }

            override fun onError(serviceCode: String?, errMsg: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(errMsg)
            }
        }
        // The dialog is shown once here and hidden again on both the success and the error path.
        showLoadingDialog(true)
        // Only "00" creates an application, using the product group, shop and level from the
        // intent. Every other status amends the application by sqxxbm.
        if (sqzt == "00") {
            // The product group and shop codes are read through the accessors of
            // SaleQualificationApplyActivity's companion.
            postBean.ocCpqbm = intent.ocCpqbm
            postBean.ocShopbm = intent.ocShopbm
            postBean.ocSqyhjb = intent.level
            data["sqxxData"] = JsonUtils.toJsonString(postBean)
            shopApi.doCpHhrjbSqxx(data, files, callback, this)
        } else {
            postBean.ocSqxxbm = sqxxbm
            // Server photos no longer in photoList go into deltxList. For example, baseline [a, b]
            // with photoList [b, local] lists a as deleted.
            originalPhotoList.filterNotTo(postBean.deltxList) { photoList.contains(it) }
            // The bean travels as one JSON string under sqxxData, beside the file parts.
            data["sqxxData"] = JsonUtils.toJsonString(postBean)
            shopApi.updateCpqHhrsqxx(data, files, callback, this)
        }
    }

    /**
     * Intent extras backed by property delegates. The private properties are read here, and the
     * public put functions let the opening screen fill them.
     */
    companion object {
        private var Intent.ocSqzt: String? by StringExtra()
        private var Intent.level: String? by StringExtra()
        private var Intent.ocSqxxbm: String? by StringExtra()
        private var Intent.vcHhrsqclxx: String? by StringExtra()
        private var Intent.nMaxYxwjsl: Int by IntExtra()
        /**
         * This extra uses the explicit key "position".
         */
        private var Intent.rowPosition: Int by IntExtra("position")

        fun Intent.putOcSqzt(value: String?) {
            ocSqzt = value
        }

        fun Intent.putLevel(value: String?) {
            level = value
        }

        fun Intent.putOcSqxxbm(value: String?) {
            ocSqxxbm = value
        }

        fun Intent.putVcHhrsqclxx(value: String?) {
            vcHhrsqclxx = value
        }

        fun Intent.putNMaxYxwjsl(value: Int) {
            nMaxYxwjsl = value
        }

        /**
         * The row a screen opened from a list stands for, so its result can be matched to it.
         */
        fun Intent.setPosition(value: Int) {
            rowPosition = value
        }
    }
}
