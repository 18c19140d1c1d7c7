/*
 * Shows one company news article read-only. start serializes a CompanyNewsDetail to JSON in the
 * wzxx extra, and onInitLayout parses it back. The title takes its text size from getnBtzh when
 * that is set. The body comes from vcContent, or, when that is empty, from queryWzxxContent by
 * ocWzbm; either way, input is disabled after the HTML is set.
 */
package cn.lanrinix.kx.zlty.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.api3.ProductInfoApi
import app.binding.EditorBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.zlty.model.CompanyNewsDetail

class MyCompanyNewsDetailActivity : BaseFragmentActivity() {

    companion object DetailNavigator {

        private val intentExtras = StringExtra()

        /**
         * Private, so start is the only way to fill the extra.
         */
        private var Intent.wzxx by intentExtras

        fun start(context: Context, bean: CompanyNewsDetail?) {
            context.startActivity(Intent(context, MyCompanyNewsDetailActivity::class.java).apply {
                wzxx = JsonUtils.toJson(bean)
            })
        }
    }

    private var detail: CompanyNewsDetail? = null

    private lateinit var binding: EditorBinding

    override fun onInitLayout() {
        super.onInitLayout()
        binding = EditorBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        detail = JsonUtils.parse(intent.wzxx, CompanyNewsDetail::class.java)
        showOnlyBackTitle("文章查看")
        binding.titleView.setText(detail?.vcTitle)
        // The text size is changed only when getnBtzh is non-empty; otherwise the layout's default
        // size stays.
        if (!TextUtils.isEmpty(detail?.getnBtzh())) {
            binding.titleView.textSize = NumberUtils.parseFloat(detail?.getnBtzh())
        }
        // A null detail also counts as empty here, so the content is then requested with a null
        // ocWzbm.
        if (TextUtils.isEmpty(detail?.vcContent)) {
            loadContentFromWeb(detail?.ocWzbm)
        } else {
            binding.editor.html = detail?.vcContent
            binding.editor.setInputEnabled(false)
        }
        // These are applied whatever the content source: zoom is on, overview mode with a wide
        // viewport fits the page to the width, and the on-screen zoom buttons are hidden.
        with(binding.editor.settings) {
            setSupportZoom(true)
            loadWithOverviewMode = true
            useWideViewPort = true
            builtInZoomControls = true
            displayZoomControls = false
        }
    }

    private fun loadContentFromWeb(ocWzbm: String?) {
        showLoadingDialog(true)
        // A new ProductInfoApi is created for each call.
        ProductInfoApi().queryWzxxContent(ocWzbm, object : HttpErrorSubscriber<Any>() {

            override fun onError(errorCode: String?, message: String?) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }

            override fun onSuccess(data: String) {
                // The response string is used directly as the editor's HTML.
                binding.editor.html = data
                binding.editor.setInputEnabled(false)
                showLoadingDialog(false)
            }
        }, this)
    }
}
