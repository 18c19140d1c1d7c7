/*
 * Lets a user view a shop's profile and edit its nickname and photo. After base setup it queries
 * the shop by the code carried in the launching intent, fills the text fields and keeps the loaded
 * nickname and photo URL. Picking a photo opens an image screen with request code 1, which returns
 * a local path. Text edits and a returned photo decide whether the title bar's save button is
 * enabled. Saving posts the shop code, the nickname and an optional file, and the screen finishes
 * with RESULT_OK only when the server answers "1".
 */
package cn.lanrinix.kx.sale.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Checkable
import app.binding.TextFormBinding
import api2.ShopApi
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.R
import cn.lanrinix.kx.mychannel.activity.ImageShowActivity
import cn.lanrinix.kx.sale.bean.SaleMyShopInfoBean
import java.io.File
import image.ImageLoader

class SaleJiShouMyShopInfoActivity : BaseFragmentActivity(), ITitleHead {
    private lateinit var binding: TextFormBinding
    private var httpClient: ShopApi? = null
    /**
     * Read from the intent in onInitLayout; it must be non-null before saving, because
     * submitShopInfo dereferences it with !!.
     */
    private var shopCode: String? = null
    /**
     * Local path returned by the image screen; null until a photo is picked, and its presence can
     * enable save even when the nickname is unchanged.
     */
    private var imagePath: String? = null
    private var photoUrl: String? = null
    /**
     * Nickname as loaded from the server, compared against the edit box so that re-typing the same
     * name does not enable save.
     */
    private var originalNickname: String? = null

    override fun onInitLayout() {
        super.onInitLayout()
        binding = TextFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("店铺信息", this)
        httpClient = ShopApi()
        // Reads through the ocShopCode extension from SaleJiShouShopBaseGoodCheckActivity, the
        // same extension createIntent writes, so the two stay paired.
        shopCode = with(SaleJiShouShopBaseGoodCheckActivity) { intent.ocShopCode }
    }

    override fun getHeadSetting(): HeadSetting {
        return HeadSetting().apply {
            leftImageRes = R.drawable.img_00ee
            strRight = "保存"
            // Save starts disabled; only updateSaveEnabled turns it on.
            isRightEnabled = false
        }
    }

    override fun onInitListeners() {
        super.onInitListeners()
        binding.alphaLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Ignore repeated clicks within 500 ms
                val now = System.currentTimeMillis()
                // For example, clicks at 1000 ms and 1400 ms: the second is dropped because 400 is
                // not above 500. Checkable views skip this check.
                if (now - v.lastClickTime > 500 || v is Checkable) {
                    v.lastClickTime = now
                    val intent = ImageShowActivity.createRewardIntent(
                        this@SaleJiShouMyShopInfoActivity,
                        imagePath,
                        photoUrl,
                        true
                    )
                    // Request code 1 is the one onActivityResult matches.
                    startActivityForResult(intent, 1)
                }
            }
        })
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSaveEnabled()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // The shop is loaded from this override, so the request runs whenever the base class
        // invokes it.
        loadShopInfo()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The "ktPath" extra key must match what the image screen returns; if it is missing,
            // imagePath becomes null and save depends on the nickname alone.
            imagePath = data?.getStringExtra("ktPath")
            ImageLoader.loadLocalImage(this, imagePath, binding.imageView)
            updateSaveEnabled()
        }
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
        submitShopInfo()
    }

    @SuppressLint("SetTextI18n")
    private fun bindShopInfo(shopInfoBean: SaleMyShopInfoBean) {
        photoUrl = shopInfoBean.vcTxwjlj
        ImageLoader.loadImage(this, photoUrl, binding.imageView)
        binding.textThree.text = shopInfoBean.vcShopmc
        binding.textFour.text = shopInfoBean.vcJc
        originalNickname = shopInfoBean.vcNc
        // setText fires onTextChanged and so updateSaveEnabled. originalNickname is assigned first
        // so the text compares equal and save stays off, unless a photo was already picked.
        binding.searchEditText.setText(shopInfoBean.vcNc)
        binding.textTwo.text = shopInfoBean.vcShopms
        binding.textOne.text =
            shopInfoBean.vcSzdqmc + "\n" + shopInfoBean.vcXzdz
        val status = shopInfoBean.ocZt
        // Any status other than "1", null included, shows closed.
        binding.textFive.text = if (TextUtils.equals(status, "1")) "开放" else "关闭"
    }

    private fun updateSaveEnabled() {
        val nicknameText = EditTextUtils.getText(binding.searchEditText)
        // An empty nickname always disables save. With original "A": text "B" enables save; text
        // "A" enables it only if imagePath is set.
        if (!TextUtils.isEmpty(nicknameText) && !TextUtils.equals(nicknameText, originalNickname)) {
            titleHeadFragment.setRightEnabled(true)
        } else if (!TextUtils.isEmpty(imagePath) && !TextUtils.isEmpty(nicknameText)) {
            titleHeadFragment.setRightEnabled(true)
        } else {
            titleHeadFragment.setRightEnabled(false)
        }
    }

    private fun loadShopInfo() {
        showLoadingDialog(true)
        httpClient?.queryShop(shopCode, object : HttpErrorSubscriber<Any>() {
            public override fun onSuccess(result: String?) {
                showLoadingDialog(false)
                // The raw JSON string is parsed into the bean before binding.
                bindShopInfo(JsonUtils.fromJson(result, SaleMyShopInfoBean::class.java))
            }

            public override fun onError(type: String?, message: String?) {
                showLoadingDialog(false)
            }
        }, this)
    }

    private fun submitShopInfo() {
        val fields = HashMap<String, String>()
        val files = HashMap<String, File>()
        fields["ocShopbm"] = shopCode!!
        val nickname = EditTextUtils.getText(binding.searchEditText)
        // The nickname is always sent, even when only the photo changed.
        fields["vcNc"] = nickname
        if (!TextUtils.isEmpty(imagePath)) {
            // The file part is added only when a photo was picked, so the request may carry fields
            // only.
            files["file"] = File(imagePath!!)
        }
        showLoadingDialog(true)
        httpClient?.updateCpqShopApp(fields, files, object : HttpErrorSubscriber<Any>() {
            public override fun onError(type: String?, message: String?) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }

            public override fun onSuccess(result: String?) {
                showLoadingDialog(false)
                // Only the exact body "1" counts as success; anything else shows a toast and
                // leaves the screen open.
                if ("1" == result) {
                    setResult(RESULT_OK)
                    finish()
                } else {
                    ToastUtils.showToast("店铺信息修改失败")
                }
            }
        }, this)
    }

    companion object {
        /**
         * Stores ocShopbm through the extension that onInitLayout reads back as shopCode.
         */
        fun createIntent(context: Context, ocShopbm: String?): Intent {
            val intent = Intent(context, SaleJiShouMyShopInfoActivity::class.java)
            with(SaleJiShouShopBaseGoodCheckActivity) { intent.ocShopCode = ocShopbm }
            return intent
        }
    }
}
