/*
 * Shows one record handed over as JSON in an Intent extra and, when the caller allows editing,
 * lets the user change two text items and pick a new logo before uploading them. createIntent
 * writes the record and the edit flag, onInitLayout parses the record back into bean, and
 * applyStatusBarIfEnabled fills the views from it. Text changes and a picked image re-enable the
 * submit view. On a type "1" reply, submit copies the edits into bean and returns it to the caller
 * as the "data" extra with RESULT_OK.
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat

import contract.IntentResultContract

import app.api3.CyleFenSaleApi
import app.binding.AlphaListBinding
import app.extras.BooleanExtra
import app.extras.StringExtra
import app.http.HttpErrorSubscriber

import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.setOnDebouncedClick
import cn.lanrinix.kx.mychannel.activity.ImageShowActivity
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.MyCyleFenBean
import cn.lanrinix.kx.zlty.model.TypeMsgBean

import java.io.File

class MyCyleFenDetailInfoActivity : BaseFragmentActivity() {

    private lateinit var binding: AlphaListBinding
    private var bean: MyCyleFenBean? = null
    /**
     * Empty until the image picker returns RESULT_OK; submit attaches a file only when this is
     * non-empty.
     */
    private var imagePath: String? = ""
    private var extraData = ""
    private var requestClient: CyleFenSaleApi = CyleFenSaleApi()


    override fun onInitLayout() {
        super.onInitLayout()
        binding = AlphaListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val data = intent.mData
        // bean stays nullable, so every later read goes through ?. and a null bean leaves the
        // items showing null.
        bean = JsonUtils.fromJson(data, MyCyleFenBean::class.java)

        showOnlyBackTitle("圈层信息")
    }


    override fun onInitListeners() {
        super.onInitListeners()

        binding.itemSecond.setOnDebouncedClick {
            // Passes the newly picked local path, the current remote logo and the edit flag to the
            // viewer.
            val intent = ImageShowActivity.createRewardTitleIntent(this, imagePath, bean?.vcTxwjlj, canUpdate(), "圈层Logo")
            imagePicker.launch(intent)
        }

        binding.titleText.setOnDebouncedClick { submit() }
        // Any edit to either text item re-enables submit, even if the text is changed back.
        binding.itemFourth.setOnTextChangedListener {
            binding.titleText.isEnabled = true
        }
        binding.itemFirst.setOnTextChangedListener {
            binding.titleText.isEnabled = true
        }

    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()


        binding.itemSecond.setImageUrl(bean?.vcTxwjlj)
        binding.itemThird.content = bean?.vcCpqmc
        binding.itemFourth.content = bean?.vcJc
        binding.itemFirst.content = bean?.vcCpqms


        // Only in edit mode are the submit view shown and the two text items made editable.
        if (canUpdate()) {
            binding.titleText.visibility = View.VISIBLE
            binding.itemFourth.setItemEnable(true)
            binding.itemFourth.setContentColor(ContextCompat.getColor(this, R.color.color_333333))
            binding.itemFirst.setItemEnable(true)
            binding.itemFirst.setContentColor(ContextCompat.getColor(this, R.color.color_333333))

        }
    }

    private fun submit() {
        //检测合法
        if (TextUtils.isEmpty(binding.itemFourth.content)) {
            ToastUtils.showToast("圈层简称不能为空")
            return
        }
        if (TextUtils.isEmpty(binding.itemFirst.content)) {
            ToastUtils.showToast("圈层描述不能为空")
            return
        }



        showLoadingDialog(true)


        // ocCpqbm comes from the original record and may be null, which is why the map allows null
        // values.
        val map = linkedMapOf<String, String?>()
        map["ocCpqbm"] = bean?.ocCpqbm
        map["vcJc"] = binding.itemFourth.content
        map["vcCpqms"] = binding.itemFirst.content
        val reqDataMap = linkedMapOf<String, String>()
        val filesMap = linkedMapOf<String, File>()
        val reqDataJson: String = JsonUtils.toJsonString(map)

        // The three fields travel as one JSON string under reqData, with the optional image sent
        // separately under "file".
        reqDataMap["reqData"] = reqDataJson
        if (!TextUtils.isEmpty(imagePath)) {
            filesMap["file"] = File(imagePath!!)
        }

        requestClient.updateQcJbxx(reqDataMap, filesMap, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(msg)

            }

            override fun onSuccess(json: String?) {
                showLoadingDialog(false)
                // This local bean shadows the field, so the field is reached below through
                // this@MyCyleFenDetailInfoActivity.
                val bean = JsonUtils.fromJson(json, TypeMsgBean::class.java)
                if (bean.type == "1") {
                    ToastUtils.showToast("已成功修改了圈层信息")
                    //更新数据, 跳回去
                    this@MyCyleFenDetailInfoActivity.bean?.vcJc = binding.itemFourth.content
                    this@MyCyleFenDetailInfoActivity.bean?.vcCpqms = binding.itemFirst.content
                    // On success the reply's msg is stored as vcTxwjlj, whether or not a new image
                    // was sent.
                    this@MyCyleFenDetailInfoActivity.bean?.vcTxwjlj = bean.msg

                    val intent = Intent()
                    intent.putExtra("data", JsonUtils.toJsonString(this@MyCyleFenDetailInfoActivity.bean))
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    ToastUtils.showToast(bean.msg)
                }
            }
        }, this)
    }

    private fun canUpdate(): Boolean {
        return intent.isCanUpdate
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as
     * registerForActivityResult requires.
     */
    private val imagePicker = registerForActivityResult(IntentResultContract()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The picker returns the chosen file path in the "ktPath" extra.
            imagePath = result.data?.getStringExtra("ktPath")
            binding.itemSecond.setImageLocalPath(imagePath)
            binding.titleText.isEnabled = true
        }
    }

    companion object {
        var Intent.mData: String? by StringExtra()
        var Intent.isCanUpdate: Boolean by BooleanExtra("", false)

        /**
         * Callers use this to build the launch Intent; isUpdate decides whether the screen can
         * edit and submit.
         */
        fun createIntent(context: Context, data: MyCyleFenBean?, isUpdate: Boolean): Intent {
            return Intent(context, MyCyleFenDetailInfoActivity::class.java).apply {
                mData = JsonUtils.toJsonString(data)
                isCanUpdate = isUpdate
            }
        }
    }


}
