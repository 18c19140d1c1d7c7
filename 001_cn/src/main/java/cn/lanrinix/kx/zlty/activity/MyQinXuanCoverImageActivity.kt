/*
 * Lets the user pick a cover image and a product category, then uploads them together with a
 * request bean passed in as JSON through the Intent. onInitLayout inflates the view, sets up the
 * title bar and starts loading categories into categoryList; onInitListeners wires the image
 * picker and the category chooser, whose results land in coverPath and selectedCategory. The title
 * bar's right button checks both, merges them into the bean parsed from the intent extra, and
 * submits it through addUserQxda. The class is open, so subclasses reuse binding, requestClient,
 * coverPath and selectedCategory.
 */
package cn.lanrinix.kx.zlty.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import contract.IntentResultContract
import app.api3.ProductInfoApi
import app.binding.ListItemImageBinding
import app.extras.StringExtra
import app.helper.ImagePicker
import app.http.HttpErrorSubscriber
import image.ImageLoader
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.activity.SingleChoiceActivity
import cn.lanrinix.common.model.DmModel
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtil
import cn.lanrinix.common.utils.setOnDebouncedClick
import cn.lanrinix.kx.R
import cn.lanrinix.kx.zlty.model.QinXuanDangAnMakePostBean
import cn.lanrinix.kx.zlty.model.UserQinXuanPinLeiBean
import java.io.File

open class MyQinXuanCoverImageActivity : BaseFragmentActivity(), ITitleHead {

    protected lateinit var binding: ListItemImageBinding

    protected val requestClient: ProductInfoApi = ProductInfoApi()
    /**
     * Local path of the picked image; empty means nothing was picked, which blocks saving on this
     * screen.
     */
    protected var coverPath = ""
    /**
     * Filled when the loadCategories reply arrives and handed to the chooser as its options.
     */
    private val categoryList = ArrayList<DmModel>()
    protected var selectedCategory: DmModel? = null

    private var imagePicker: ImagePicker?= null

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started.
     */
    private val resultLauncher = registerForActivityResult(IntentResultContract()){
        categoryResult(it)
    }

    override fun onInitListeners() {
        super.onInitListeners()

        imagePicker = ImagePicker(this){
            imagePicked(it)
        }

        binding.linearLayout.setOnDebouncedClick {
            imagePicker?.showDialogOrRefresh()
        }
        binding.listItem.setOnDebouncedClick {
            // The current code is passed so the chooser knows the existing choice; its result
            // comes back through categoryResult.
            resultLauncher.launch(SingleChoiceActivity.createEditIntent(
                this, "产品类别",
                categoryList, selectedCategory?.ocDm,false
            ))
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = ListItemImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        showTitleHeadFragment("封面设置", this)
        loadCategories()

    }



    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
        if (TextUtils.isEmpty(coverPath)){
            ToastUtil.showToast("请上传封面影像")
            return
        }
        if (selectedCategory == null){
            ToastUtil.showToast("请选择产品品类")
            return
        }

        val files = mutableMapOf<String, File>()
        val params = mutableMapOf<String, String>()

        // Parsed again from the extra on every save, so changes from an earlier failed attempt are
        // not carried over.
        val userQinXuanDangAnMakePostBean = JsonUtils.parseObject(intent.postBean, QinXuanDangAnMakePostBean::class.java)

        userQinXuanDangAnMakePostBean.ocPlbm = selectedCategory?.ocDm

        if (TextUtils.isEmpty(coverPath)){
            userQinXuanDangAnMakePostBean.fmyxscbs = "0"
        }else{
            // fmyxscbs is "1" exactly when a cover file is attached under the key file.
            userQinXuanDangAnMakePostBean.fmyxscbs = "1"
            files["file"] = File(coverPath)
        }
        // Type "02" also uploads the video file and clears its path in the request
        if (userQinXuanDangAnMakePostBean.ocWzlx == "02" && !TextUtils.isEmpty(userQinXuanDangAnMakePostBean.vcFmyxlj)){
            files["videoFile"] = File(userQinXuanDangAnMakePostBean.vcFmyxlj!!)
            userQinXuanDangAnMakePostBean.vcFmyxlj = ""
        }

        // The whole bean travels as JSON in the single form field reqData, while files go
        // separately under file and videoFile.
        params["reqData"] = JsonUtils.toJsonString(userQinXuanDangAnMakePostBean)


        showLoadingDialog(true)
        requestClient.addUserQxda(params, files, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(result: String) {
                showLoadingDialog(false)
                // Only the body "1" counts as success; any other body shows a failure toast and
                // keeps the screen open.
                if ("1" == result) {
                    ToastUtil.showToast("保存成功")
                    // Reports RESULT_OK to the launching screen before closing.
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    ToastUtil.showToast("保存失败")
                }
            }

            override fun onError(code: String, msg: String) {
                ToastUtil.showToast(msg)
                showLoadingDialog(false)
            }

        }, this)

    }

    override fun getHeadSetting(): HeadSetting {
        val setting = HeadSetting()
        setting.leftImageRes = R.drawable.img_00ee
        setting.strRight = "保存"
        return setting
    }

    private fun loadCategories(){
        requestClient.queryUserQxplpzs(object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(result: String) {
                // Each item becomes a DmModel pairing ocPlbm as the code with vcPlmc as the name.
                val listPinLei = JsonUtils.parseList(result, UserQinXuanPinLeiBean::class.java)
                listPinLei.forEach {
                    categoryList.add(DmModel(it.ocPlbm, it.vcPlmc))
                }
            }


            override fun onError(code: String, msg: String) {
                ToastUtil.showToast(msg)
            }

        }, this)
    }

    private fun imagePicked(path: String){
        coverPath = path
        ImageLoader.loadLocalImage(this, path, binding.imageView)
    }

    private fun categoryResult(result: ActivityResult){
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            // The chooser returns the chosen DmModel under the key "data"; a cancelled result
            // leaves the previous choice untouched.
            selectedCategory = data?.getParcelableExtra<DmModel>("data")
            binding.listItem.content = selectedCategory?.vcMc
        }
    }


    companion object {

        /**
         * createIntent writes the bean's JSON through this delegated property and
         * doRightImageClick reads it back.
         */
        private val postBeanDelegate = StringExtra()

        var Intent.postBean: String? by postBeanDelegate


        fun createIntent(context: Context, bean: QinXuanDangAnMakePostBean): Intent {
            val intent = Intent(context, MyQinXuanCoverImageActivity::class.java)
            intent.postBean = JsonUtils.toJsonString(bean)
            return intent
        }

    }
}
