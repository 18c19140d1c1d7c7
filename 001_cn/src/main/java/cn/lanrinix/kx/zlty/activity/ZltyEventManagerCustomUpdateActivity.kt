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

class ZltyEventManagerCustomUpdateActivity : ZltyEventManagerCustomCreateActivity() {

    private var activityCode: String = ""

    private var canUpdate: Boolean = true

    private var originalSchools: List<ShopEventSchoolInfoBean> = ArrayList()


    override fun initTitle() {
        // canUpdate is read here because both the header setup and the listener setup branch on
        // it.
        canUpdate = intent.isCanUpdate
        if(canUpdate) {
            showTitleHeadFragment("修改活动",this)
        }else{
            showTitleHeadFragment("活动详情",this)
        }
    }

    override fun getHeadSetting(): HeadSetting {
        return HeadSetting().apply {
            setLeftImageRes(2131230958)
            // The save button appears only in edit mode; in detail mode the header shows just the
            // back image.
            if(canUpdate) {
                strRight = "保存"
                isRightEnabled = true
            }
        }
    }



    override fun updateSubmitEnabled() {
        if (TextUtils.isEmpty(EditTextUtils.getText(binding.etTitle)) || TextUtils.isEmpty(EditTextUtils.getText(binding.etDescription)) || TextUtils.isEmpty(binding.itemLinked.getContent())) {
            titleHeadFragment.setRightButtonEnabled(false)
            return
        }
        if (TextUtils.isEmpty(binding.tvStartDate.text.toString()) || TextUtils.isEmpty(binding.tvEndDate.text.toString())) {
            titleHeadFragment.setRightButtonEnabled(false)
            return
        }
        if (TextUtils.isEmpty(binding.itemJoinCount.getContent())) {
            titleHeadFragment.setRightButtonEnabled(false)
            return
        }
        // Max count and price are only required while visible, which happens only for the product
        // type.
        if (binding.itemMaxCount.getVisibility() == View.VISIBLE && TextUtils.isEmpty(binding.itemMaxCount.getContent())) {
            titleHeadFragment.setRightButtonEnabled(false)
            return
        }
        if (binding.itemPrice.getVisibility() == View.VISIBLE && TextUtils.isEmpty(binding.itemPrice.getContent())) {
            titleHeadFragment.setRightButtonEnabled(false)
            return
        }

        titleHeadFragment.setRightButtonEnabled(true)

    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // The activity code must be read before loadDetail, because the detail query is keyed on
        // it.
        activityCode = intent.ocHdbm
        loadDetail()
    }

    private fun loadDetail() {
        showLoadingDialog(true)

        presenter?.queryCustomActivityDetails(activityCode,object :HttpErrorSubscriber<Any>(){
            override fun onError(errorCode: String?, errorMessage: String?) {
                ToastUtils.showToast(errorMessage)
                showLoadingDialog(false)
            }

            override fun onSuccess(result: String?) {
                showLoadingDialog(false)
                // The result is parsed without a null check, so bindDetail expects a non-null bean
                // with a non-null hdHbpz.
                val bean = JsonUtils.fromJson(result,EventManagerCustomDetailBean::class.java)
                bindDetail(bean)
            }
        },this)
    }

    private fun bindDetail(result: EventManagerCustomDetailBean) {
        ImageLoader.loadImage(
            this,
            result.vcCjwjlj,
            binding.ivCover
        )
        val dp100 = CommonUtils.dpToPx(this, 100f)
        ImageLoader.loadImageWithSize(
            this,
            result.vcFxtbwjlj, binding.ivIcon,
            dp100,
            dp100
        )
        binding.statusView.visibility = View.GONE
        binding.etTitle.setText(result.vcFxzbt)
        binding.itemJoinCount.setContent(result.getnCycs().toString())
        binding.etDescription.setText(result.vcFxmsxx)
        binding.tvStartDate.text = result.dtHdksrq
        binding.tvEndDate.text = result.dtHkjsrq
        // Type "02" means a product link and shows the product-only fields; "01" means a coupon.
        // The chosen radio button later decides the type sent on save.
        if (result.ocHdlb == "02") {
            binding.rbProduct.isChecked = true
            binding.rbProduct.visibility = View.VISIBLE
            chanPinBean = EventCustomChanPinBean()
            chanPinBean?.ocSjbm = result.hdHbpz.ocHbpzbm
            chanPinBean?.vcSjmc = result.hdHbpz.vcHbpzmc
            chanPinBean?.ocCjyhpdbz = result.ocZybs
            chanPinBean?.ocSjcpxbm = result.hdHbpz.ocSjcpxbm
            binding.itemMaxCount.visibility = View.VISIBLE
            binding.productSection.visibility = View.VISIBLE
            binding.itemPrice.visibility = View.VISIBLE
            binding.saleTypeSection.visibility = View.VISIBLE
            binding.itemMaxCount.setContent(result.hdHbpz.getnMaxGmsl())
            binding.itemPrice.setContent(result.hdHbpz.getnCpje())
            // Any sale type other than "1" is shown as the second option, and on save it is
            // written back as "2".
            if (result.hdHbpz.ocXslx == "1") {
                binding.rbSaleTypeOne.isChecked = true
                binding.rbSaleTypeOne.visibility = View.VISIBLE
            } else {
                binding.rbSaleTypeTwo.isChecked = true
                binding.rbSaleTypeTwo.visibility = View.VISIBLE
            }

            loadPriceRange(result.hdHbpz.ocSjcpxbm)
        } else if (result.ocHdlb == "01") {
            binding.rbCoupon.isChecked = true
            binding.rbCoupon.visibility = View.VISIBLE
            quanBean = EventManagerQuanBean()
            quanBean?.ocHbpzbm = result.hdHbpz.ocHbpzbm
            quanBean?.vcHbpzmc = result.hdHbpz.vcHbpzmc
        }
        binding.itemLinked.setContent(result.hdHbpz.vcHbpzmc)

        if (result.ocZybs == "1") {
            // Kept as the baseline for the diff built on save, so it must be set before the user
            // edits schoolList.
            originalSchools = result.zyxxList
            setSchoolList(result.zyxxList)
            showSchoolNames(schoolList)
            binding.itemSchool.visibility = View.VISIBLE
        }

    }

    override fun onInitListeners() {
        // In read-only mode the parent listeners are never attached and the inputs are disabled
        // instead.
        if(canUpdate) {
            super.onInitListeners()
        }else{
            binding.etDescription.isEnabled=false
            binding.etTitle.isEnabled =false
            binding.itemLinked.setItemEnable(false)
            binding.itemJoinCount.setItemEnable(false)
            binding.itemMaxCount.setItemEnable(false)
            binding.itemPrice.setItemEnable(false)
            binding.itemSchool.setItemEnable(false)
            binding.rbSaleTypeTwo.setVisibility(View.GONE)
            binding.rbSaleTypeOne.setVisibility(View.GONE)
        }
        // The type radio buttons are hidden here; bindDetail later makes visible only the one
        // matching the loaded type, so the type cannot be switched.
        binding.rbProduct.visibility = View.GONE
        binding.rbCoupon.visibility = View.GONE
    }


    override fun doRightImageClick() {
        if (!validatePrice()) return

        showLoadingDialog(true)
        val params = HashMap<String, String>()
        val files = HashMap<String, File>()
        // Code and name come from whichever related bean matches the checked radio button; a null
        // bean sends null fields rather than failing here.
        val code = if (binding.rbProduct.isChecked) chanPinBean?.ocSjbm else quanBean?.ocHbpzbm
        val name = if (binding.rbProduct.isChecked) chanPinBean?.vcSjmc else quanBean?.vcHbpzmc
        val type = if (binding.rbProduct.isChecked) "02" else "01"
        val bean = PostEventManagerCustomUpdateBean()

        val hdHbpz = PostEventCreateGuanLianBean()
        hdHbpz.ocHbpzbm = code
        hdHbpz.vcHbpzmc = name
        if (binding.rbProduct.isChecked) {
            hdHbpz.setnMaxGmsl(binding.itemMaxCount.getContent())
            hdHbpz.ocXslx = if (binding.rbSaleTypeOne.isChecked) "1" else "2"
            hdHbpz.ocSjcpxbm = chanPinBean?.ocSjcpxbm
            hdHbpz.setnCpje(binding.itemPrice.getContent())
        }
        bean.hdHbpz = hdHbpz


        bean.vcFxzbt = EditTextUtils.getText(binding.etTitle)
        bean.vcFxmsxx = EditTextUtils.getText(binding.etDescription)
        // Both dates are joined into one string with "至" between them, e.g. start A and end B
        // become "A至B".
        bean.vcYxrq = "${binding.tvStartDate.text}至${binding.tvEndDate.text}"
        bean.setnCycs(binding.itemJoinCount.getContent())
        bean.ocHdlb = type
        bean.ocHdbm = activityCode

        val zybs: String = if (binding.rbProduct.isChecked) {
            if (chanPinBean?.ocCjyhpdbz == "1") "1" else "0"
        } else {
            "0"
        }

        bean.ocZybs =zybs

        // The school list is sent only when the product path is chosen and its ocCjyhpdbz flag is
        // "1"; in every other case ocZybs goes out as "0" and no school changes are attached.
        if(zybs=="1"){
            // Only the differences are sent: "1" for added schools, "2" for removed ones
            val schoolChanges= ArrayList<ShopEventSchoolUpdatePostBean>()

            // Membership uses contains(), so added or removed schools are decided by the bean's
            // equals(); a school present in both lists produces no entry.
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

        // Image files are attached only when a new path was picked; an empty path leaves the
        // existing server image in place.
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
                // The server answers "1" on success and "0" on failure; any other value is shown
                // as the activity having already started.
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

    companion object {
        // Intent extras for opening this screen
        var Intent.ocHdbm: String by StringExtra()

        /**
         * Defaults to true, so an intent without this extra opens the screen in edit mode.
         */
        var Intent.isCanUpdate: Boolean by BooleanExtra(null, true)

        fun createIntent(
            context: Context?,
            ocGwdm: String?,
            ocShopbm: String?,
            ocHdbm: String,
            isCanUpdate: Boolean
        ): Intent = Intent(context, ZltyEventManagerCustomUpdateActivity::class.java).apply {
            putCjyhpdbz(ocGwdm)
            putShopCodeExtra(ocShopbm)
            this.ocHdbm = ocHdbm
            this.isCanUpdate = isCanUpdate
        }
    }
}
