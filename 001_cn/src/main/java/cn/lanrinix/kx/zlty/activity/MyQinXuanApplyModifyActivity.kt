/*
 * Reuses the apply form from MyQinXuanApplyActivity to show or edit an existing application that
 * is passed in as JSON. setupTitle decodes the list bean, decides editability from status "3" and
 * triggers loadDetail, whose response fillForm copies into the inherited fields, category, photo
 * list and month range. Read-only mode shows the months as text, while editable mode restores them
 * to the radio buttons and wheels. submitApply splits the photos into server URLs and local files,
 * packs the fields into one JSON reqData part, and posts it with the files; a "1" reply sets
 * RESULT_OK so the list screen reloads.
 */
package cn.lanrinix.kx.zlty.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import app.extras.StringExtra
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.zlty.model.QinXuanApplyListBean
import cn.lanrinix.kx.zlty.model.QinXuanApplyPinLeiBean
import cn.lanrinix.kx.zlty.model.QinXuanPinLeiApplyDetailBean
import app.http.HttpErrorSubscriber
import image.ImageLoader
import java.io.File

class MyQinXuanApplyModifyActivity : MyQinXuanApplyActivity() {

    // 申请记录
    private var applyBean: QinXuanApplyListBean? = null

    /**
     * The loading dialog is shown before the request and hidden on both the error and success
     * paths.
     */
    private fun loadDetail(ocqxplbm: String) {
        showLoadingDialog(true)
        apiClient.queryUserQxplpzDetails(ocqxplbm, object : HttpErrorSubscriber<String?>(){
            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }

            override fun onSuccess(data: String?) {
                showLoadingDialog(false)
                val bean = JsonUtils.parseObject(data,QinXuanPinLeiApplyDetailBean::class.java)
                fillForm(bean)
            }

        },this)
    }

    @SuppressLint("SetTextI18n")
    private fun fillForm(bean: QinXuanPinLeiApplyDetailBean) {
        binding.topLayout.visibility = View.VISIBLE
        // A fresh category object is built from the detail codes so that submitApply can send
        // ocPlbm, ocCpdlbm and ocCpxlbm without the user picking the category again.
        selectedCategory = QinXuanApplyPinLeiBean()
        selectedCategory?.ocBm = bean.ocPlbm
        selectedCategory?.ocCpxlbm= bean.ocCpxlbm
        selectedCategory?.ocCpdlbm = bean.ocCpdlbm
        binding.itemFirst.content = bean.vcCpmc
        binding.itemThird.content = bean.vcSqmsxx
        binding.itemFourth.content = bean.vcCpfgx
        // Clearing first stops a second fill from duplicating photos; if cptpList is null the list
        // stays empty and the adapter is not told.
        imagePaths.clear()
        bean.cptpList?.let {
            imagePaths.addAll(it)
            photoAdapter?.setData(imagePaths)
        }
        if(!isEditable){
            binding.titleText.visibility= View.VISIBLE
            // Months 1 and 12 count as the full year; for example 3 and 8 shows "3月-8月".
            if(bean.nXsksyf==1&&bean.nXsjsyf==12){
                binding.titleText.text = "全年"
            }else {
                binding.titleText.text = "${bean.nXsksyf}月-${bean.nXsjsyf}月"
            }
        }else {
            if(bean.nXsksyf==1&&bean.nXsjsyf==12){
                binding.radioSecond.isChecked = true
            }else {
                binding.radioFirst.isChecked = true
                binding.bottomLayout.visibility = View.VISIBLE
                startMonth = bean.nXsksyf
                endMonth = bean.nXsjsyf
                // The wheels are zero-based, so month 3 selects index 2; wheelSecond takes the
                // start month and wheelFirst takes the end month.
                binding.wheelSecond.setCurrentItem(bean.nXsksyf-1)
                binding.wheelFirst.setCurrentItem(bean.nXsjsyf-1)
            }
        }

    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // The category name comes from the list bean, not from the detail response.
        binding.itemSecond.content = applyBean?.vcPlmc
    }

    override fun setupTitle() {
        val intent = intent
        val bean = JsonUtils.parseObject(
            intent.qinXuanBean,
            QinXuanApplyListBean::class.java
        )
        applyBean = bean
        // Only status "3" makes the form editable, and a null bean also gives read-only.
        isEditable = bean?.ocZt == "3"
        if (isEditable) {
            showTitleHeadFragment("修改亲选申请", this)
        } else {
            showOnlyBackTitle("亲选申请")
            binding.itemFirst.setItemEnable(false)
            binding.itemFourth.setItemEnable(false)
            binding.itemSecond.setItemEnable(false)
            binding.itemThird.setItemEnable(false)
        }
        // The !! throws if the extra is missing or has no ocQxplbm.
        loadDetail(applyBean?.ocQxplbm!!)
    }


    override fun submitApply() {
        // A full-year choice sends 1 to 12 instead of the wheel values.
        val sendStartMonth = if (binding.radioSecond.isChecked) 1 else startMonth
        val sendEndMonth = if (binding.radioSecond.isChecked) 12 else endMonth
        val params = LinkedHashMap<String, Any?>()
        val fileMap = LinkedHashMap<String, String>()
        params["ocPlbm"]= selectedCategory?.ocBm
        params["ocQxplbm"]=applyBean?.ocQxplbm
        params["ocCpdlbm"]=selectedCategory?.ocCpdlbm
        params["ocCpxlbm"]=selectedCategory?.ocCpxlbm
        params["vcCpmc"]=binding.itemFirst.getContent()
        params["vcSqmsxx"]=binding.itemThird.getContent()
        params["nXsksyf"]=sendStartMonth.toString()
        params["nXsjsyf"]=sendEndMonth.toString()
        params["vcCpfgx"]=binding.itemFourth.getContent()
        val xtUrlList = arrayListOf<String>()
        val localPhotoPaths = arrayListOf<String>()
        // isUrl separates images already on the server, which go as a JSON array in vcCpyxljs,
        // from local picks, which are uploaded as files.
        imagePaths.forEach {
            if(ImageLoader.isUrl(it)){
                xtUrlList.add(it)
            }else {
                localPhotoPaths.add(it)
            }
        }
        params["vcCpyxljs"]= JsonUtils.toJsonString(xtUrlList)
        val keyArr = arrayListOf<String>()
        val fileArr = hashMapOf<String,File>()
        // Each local file gets a key such as cptp0 or cptp1, and the keys are listed in cptpList
        // so the files can be matched to their parts; two local photos give cptp0 and cptp1.
        localPhotoPaths.forEachIndexed { index, value ->
            val key = "cptp$index"
            keyArr.add(key)
            fileArr[key] = File(value)
        }
        params["cptpList"]=keyArr
        val reqJson = JsonUtils.toJsonString(params)
        // The whole params map is sent as one string field, with the files travelling separately
        // in fileArr.
        fileMap["reqData"]=reqJson
        showLoadingDialog(true)
        apiClient.updateUserQxplpzVer2(fileMap,fileArr,object : HttpErrorSubscriber<String?>(){
            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }

            override fun onSuccess(data: String?) {
                showLoadingDialog(false)
                // Only the exact string "1" counts as success; any other reply keeps the screen
                // open with a failure toast.
                if("1"==data){
                    ToastUtils.showToast("亲选品类申请成功，请等待审核")
                    setResult(RESULT_OK)
                    finish()
                }else{
                    ToastUtils.showToast("申请失败")
                }
            }
        },this)
    }

    companion object {
        // list bean passed to this screen as JSON
        var Intent.qinXuanBean by StringExtra()

        fun createIntent(context: Context, bean: QinXuanApplyListBean): Intent {
            val intent = Intent(context, MyQinXuanApplyModifyActivity::class.java)
            intent.qinXuanBean = JsonUtils.toJsonString(bean)
            return intent
        }
    }
}
