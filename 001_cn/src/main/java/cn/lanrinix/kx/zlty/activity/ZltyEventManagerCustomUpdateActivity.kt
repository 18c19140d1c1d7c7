/*
 * Shows an existing custom activity for editing or read-only viewing, using the create screen's
 * layout, presenter and field state. The activity is found by the code passed in the intent. A
 * flag in the intent decides the title, whether the header has a save button, and whether the
 * inputs stay editable. applyStatusBarIfEnabled starts loadDetail, and bindDetail copies the
 * loaded JSON into the views and into the inherited chanPinBean, quanBean and schoolList. Pressing
 * save collects the views into a PostEventManagerCustomUpdateBean, sends only the school additions
 * and removals, attaches any newly picked images, and finishes with RESULT_OK when the server
 * answers "1".
 */
package cn.lanrinix.kx.zlty.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.extras.BooleanExtra
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.utils.CommonUtils
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.sale.bean.ShopEventSchoolInfoBean
import cn.lanrinix.kx.sale.bean.ShopEventSchoolUpdatePostBean
import cn.lanrinix.kx.zlty.model.EventCustomChanPinBean
import cn.lanrinix.kx.zlty.model.EventManagerCustomDetailBean
import cn.lanrinix.kx.zlty.model.EventManagerQuanBean
import cn.lanrinix.kx.zlty.model.PostEventCreateGuanLianBean
import cn.lanrinix.kx.zlty.model.PostEventManagerCustomUpdateBean
import image.ImageLoader
import java.io.File
import java.util.ArrayList
import java.util.HashMap

/**
 * Overrides only the hooks below; binding, presenter, chanPinBean, quanBean, schoolList, the image
 * paths and validatePrice all come from the parent class.
 */
class ZltyEventManagerCustomUpdateActivity : ZltyEventManagerCustomCreateActivity() {

    /**
     * Code of the activity being shown; it is empty when the intent carries none, and it is sent
     * back as ocHdbm on save.
     */
    private var activityCode: String = ""

    /**
     * Stays true until initTitle reads the intent. getHeadSetting and onInitListeners branch on
     * it, so they only see the real value after initTitle has run.
     */
    private var canUpdate: Boolean = true

    /**
     * Snapshot of the schools as loaded, kept next to the editable schoolList so that save can
     * compare the two.
     */
    private var originalSchools: List<ShopEventSchoolInfoBean> = ArrayList()


    override fun initTitle() {
        canUpdate = intent.isCanUpdate
        if(canUpdate) {
            showTitleHeadFragment("修改活动",this)
        }else{
            showTitleHeadFragment("活动详情",this)
        }
    }

    /**
     * When canUpdate is false the header keeps only the left image, so there is no save button to
     * press.
     */
    override fun getHeadSetting(): HeadSetting {
        return HeadSetting().apply {
            setLeftImageRes(R.drawable.img_00ee)
            if(canUpdate) {
                strRight = "保存"
                isRightEnabled = true
            }
        }
    }



    /**
     * Save is enabled only when the two inputs, the remark, both date labels and the phone all
     * have text. itemName and itemDate count only while visible, and bindDetail makes them visible
     * only for type "02".
     */
    override fun updateSubmitEnabled() {
        if (TextUtils.isEmpty(EditTextUtils.getText(binding.addressInput)) || TextUtils.isEmpty(EditTextUtils.getText(binding.areaInput)) || TextUtils.isEmpty(binding.itemRemark.getContent())) {
            titleHeadFragment.setRightEnabled(false)
            return
        }
        if (TextUtils.isEmpty(binding.labelThree.text.toString()) || TextUtils.isEmpty(binding.labelTwo.text.toString())) {
            titleHeadFragment.setRightEnabled(false)
            return
        }
        if (TextUtils.isEmpty(binding.itemPhone.getContent())) {
            titleHeadFragment.setRightEnabled(false)
            return
        }
        if (binding.itemName.getVisibility() == View.VISIBLE && TextUtils.isEmpty(binding.itemName.getContent())) {
            titleHeadFragment.setRightEnabled(false)
            return
        }
        if (binding.itemDate.getVisibility() == View.VISIBLE && TextUtils.isEmpty(binding.itemDate.getContent())) {
            titleHeadFragment.setRightEnabled(false)
            return
        }

        titleHeadFragment.setRightEnabled(true)

    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // The code has to be set before loadDetail, which passes it to the query.
        activityCode = intent.ocHdbm ?: ""
        loadDetail()
    }

    private fun loadDetail() {
        showLoadingDialog(true)

        // Both callbacks close the loading dialog; on error the views keep their defaults.
        presenter?.queryCustomActivityDetails(activityCode,object :HttpErrorSubscriber<Any>(){
            override fun onError(errorCode: String?, errorMessage: String?) {
                ToastUtils.showToast(errorMessage)
                showLoadingDialog(false)
            }

            override fun onSuccess(result: String?) {
                showLoadingDialog(false)
                val bean = JsonUtils.fromJson(result,EventManagerCustomDetailBean::class.java)
                bindDetail(bean)
            }
        },this)
    }

    /**
     * Fills the views from the loaded detail, sets whichever bean matches the activity type, and
     * then rechecks whether save may be enabled.
     */
    private fun bindDetail(result: EventManagerCustomDetailBean) {
        ImageLoader.loadImage(
            this,
            result.vcCjwjlj,
            binding.imageRight
        )
        // The left image is loaded at 100dp square, converted to pixels for this screen's density.
        val dp100 = CommonUtils.dpToPx(this, 100f)
        ImageLoader.loadImageWithSize(
            this,
            result.vcFxtbwjlj, binding.imageLeft,
            dp100,
            dp100
        )
        binding.labelOne.visibility = View.GONE
        binding.addressInput.setText(result.vcFxzbt)
        binding.itemPhone.setContent(result.getnCycs().toString())
        binding.areaInput.setText(result.vcFxmsxx)
        binding.labelThree.text = result.dtHdksrq
        binding.labelTwo.text = result.dtHkjsrq
        // Type "02" fills chanPinBean from hdHbpz and shows the quantity and amount fields. Type
        // "01" fills quanBean only. Any other value leaves both beans as they were.
        if (result.ocHdlb == "02") {
            binding.radioFirst.isChecked = true
            binding.radioFirst.visibility = View.VISIBLE
            chanPinBean = EventCustomChanPinBean()
            chanPinBean?.ocSjbm = result.hdHbpz.ocHbpzbm
            chanPinBean?.vcSjmc = result.hdHbpz.vcHbpzmc
            chanPinBean?.ocCjyhpdbz = result.ocZybs
            chanPinBean?.ocSjcpxbm = result.hdHbpz.ocSjcpxbm
            binding.itemName.visibility = View.VISIBLE
            binding.labelFour.visibility = View.VISIBLE
            binding.itemDate.visibility = View.VISIBLE
            binding.sectionTwo.visibility = View.VISIBLE
            binding.itemName.setContent(result.hdHbpz.getnMaxGmsl())
            binding.itemDate.setContent(result.hdHbpz.getnCpje())
            // An ocXslx of "1" checks radioFourth and any other value checks radioThird; save maps
            // these back to "1" and "2".
            if (result.hdHbpz.ocXslx == "1") {
                binding.radioFourth.isChecked = true
                binding.radioFourth.visibility = View.VISIBLE
            } else {
                binding.radioThird.isChecked = true
                binding.radioThird.visibility = View.VISIBLE
            }

            loadPriceRange(result.hdHbpz.ocSjcpxbm)
        } else if (result.ocHdlb == "01") {
            binding.radioSecond.isChecked = true
            binding.radioSecond.visibility = View.VISIBLE
            quanBean = EventManagerQuanBean()
            quanBean?.ocHbpzbm = result.hdHbpz.ocHbpzbm
            quanBean?.vcHbpzmc = result.hdHbpz.vcHbpzmc
        }
        binding.itemRemark.setContent(result.hdHbpz.vcHbpzmc)

        // Schools are only loaded when ocZybs is "1", and here originalSchools and schoolList
        // start as the same list.
        if (result.ocZybs == "1") {
            originalSchools = result.zyxxList
            schoolList = result.zyxxList
            showSchoolNames(schoolList)
            binding.itemType.visibility = View.VISIBLE
        }
        // Runs last, after every field it checks has been filled.
        updateSubmitEnabled()
    }

    /**
     * In read-only mode the parent's listeners are skipped and each input is disabled instead. In
     * both modes radioFirst and radioSecond are hidden here.
     */
    override fun onInitListeners() {
        if(canUpdate) {
            super.onInitListeners()
        }else{
            binding.areaInput.isEnabled=false
            binding.addressInput.isEnabled =false
            binding.itemRemark.setItemEnable(false)
            binding.itemPhone.setItemEnable(false)
            binding.itemName.setItemEnable(false)
            binding.itemDate.setItemEnable(false)
            binding.itemType.setItemEnable(false)
            binding.radioThird.setVisibility(View.GONE)
            binding.radioFourth.setVisibility(View.GONE)
        }
        binding.radioFirst.visibility = View.GONE
        binding.radioSecond.visibility = View.GONE
    }


    /**
     * Returns before the loading dialog is shown when validatePrice fails.
     */
    override fun doRightImageClick() {
        if (!validatePrice()) return

        showLoadingDialog(true)
        val params = HashMap<String, String>()
        val files = HashMap<String, File>()
        // If radioFirst is checked, the chanPinBean values and type "02" are used; otherwise the
        // quanBean values and "01". If the matching bean is null, the code and name go out as
        // null.
        val code = if (binding.radioFirst.isChecked) chanPinBean?.ocSjbm else quanBean?.ocHbpzbm
        val name = if (binding.radioFirst.isChecked) chanPinBean?.vcSjmc else quanBean?.vcHbpzmc
        val type = if (binding.radioFirst.isChecked) "02" else "01"
        val bean = PostEventManagerCustomUpdateBean()

        val hdHbpz = PostEventCreateGuanLianBean()
        hdHbpz.ocHbpzbm = code
        hdHbpz.vcHbpzmc = name
        // Quantity, ocXslx, ocSjcpxbm and amount are only set for type "02".
        if (binding.radioFirst.isChecked) {
            hdHbpz.setnMaxGmsl(binding.itemName.getContent())
            hdHbpz.ocXslx = if (binding.radioFourth.isChecked) "1" else "2"
            hdHbpz.ocSjcpxbm = chanPinBean?.ocSjcpxbm
            hdHbpz.setnCpje(binding.itemDate.getContent())
        }
        bean.hdHbpz = hdHbpz


        bean.vcFxzbt = EditTextUtils.getText(binding.addressInput)
        bean.vcFxmsxx = EditTextUtils.getText(binding.areaInput)
        // The start and end labels are sent as one string, joined by "至" with no spaces.
        bean.vcYxrq = "${binding.labelThree.text}至${binding.labelTwo.text}"
        bean.setnCycs(binding.itemPhone.getContent())
        bean.ocHdlb = type
        bean.ocHdbm = activityCode

        // ocZybs is "1" only for type "02" with chanPinBean.ocCjyhpdbz equal to "1". Every other
        // case sends "0" and leaves zyxxList unset.
        val zybs: String = if (binding.radioFirst.isChecked) {
            if (chanPinBean?.ocCjyhpdbz == "1") "1" else "0"
        } else {
            "0"
        }

        bean.ocZybs =zybs

        if(zybs=="1"){
            // Only the differences are sent: "1" for added schools, "2" for removed ones
            val schoolChanges= ArrayList<ShopEventSchoolUpdatePostBean>()

            // Membership uses the bean's equals. For example, original [A, B] and current [B, C]
            // give C with "1", then A with "2"; B is not sent.
            schoolList.forEach{
                if (!originalSchools.contains(it)){
                    schoolChanges.add(ShopEventSchoolUpdatePostBean(
                        it?.ocZybm,
                        "1"
                    ))
                }
            }

            originalSchools.forEach{
                if (!schoolList.contains(it)){
                    schoolChanges.add(ShopEventSchoolUpdatePostBean(
                        it?.ocZybm,
                        "2"
                    ))
                }
            }

            bean.zyxxList = schoolChanges

        }

        params["hdxx"] = JsonUtils.toJson(bean)

        // An image file is attached only when its path is non-empty; otherwise the request carries
        // no file for that key.
        if (!TextUtils.isEmpty(goodImagePath)) {
            files["tbFile"] = File(goodImagePath!!)
        }
        if (!TextUtils.isEmpty(coverImagePath)) {
            files["cjFile"] = File(coverImagePath!!)
        }

        presenter?.updateCustomActivity(params, files, object : HttpErrorSubscriber<Any>() {
            override fun onError(errorCode: String?, errorMessage: String?) {
                ToastUtils.showToast(errorMessage)
                showLoadingDialog(false)
            }

            override fun onSuccess(result: String?) {
                showLoadingDialog(false)
                // The reply is compared as text. "1" closes the screen with RESULT_OK, while "0"
                // and any other value show a toast and keep the screen open.
                if (result == "1") {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else if (result == "0") {
                    ToastUtils.showToast("修改活动失败")
                } else {
                    ToastUtils.showToast("活动已开始，无法修改活动信息")
                }
            }

        }, this)

    }

    /**
     * These extension properties store the activity code and the update flag as intent extras,
     * through delegation.
     */
    companion object {
        // Intent extras for opening this screen
        var Intent.ocHdbm: String? by StringExtra()

        var Intent.isCanUpdate: Boolean by BooleanExtra(null, true)

        /**
         * Builds the intent that opens this screen in edit or read-only mode. ocGwdm and ocShopbm
         * are set through extensions that are not declared in this class.
         */
        fun createIntent(
            context: Context?,
            ocGwdm: String?,
            ocShopbm: String?,
            ocHdbm: String,
            isCanUpdate: Boolean
        ): Intent = Intent(context, ZltyEventManagerCustomUpdateActivity::class.java).apply {
            this.ocGwdm = ocGwdm
            this.ocShopbm = ocShopbm
            this.ocHdbm = ocHdbm
            this.isCanUpdate = isCanUpdate
        }
    }
}
