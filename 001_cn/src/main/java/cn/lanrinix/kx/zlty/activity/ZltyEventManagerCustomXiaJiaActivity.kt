/*
 * Lists the share links of one activity, lets the user pick links to take down, and submits them
 * in one request. onInitLayout must run first, since it inflates the lateinit binding and reads
 * the activity code from the intent; applyStatusBarIfEnabled then wires the adapter and loads the
 * list. Selection callbacks keep selectedLinks current and toggle the title's right button, whose
 * click confirms and calls delist. Row actions either fetch share data and show the share panel or
 * open SaleProvideModeActivity.
 */
package cn.lanrinix.kx.zlty.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.EventShareAdapter
import api2.ActivityApi
import app.binding.RecyclerTitleBinding
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.manager.ShareUtils
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.sale.activity.SaleProvideModeActivity
import cn.lanrinix.kx.sale.bean.ShareBean
import cn.lanrinix.kx.zlty.model.EventCustomProvideBean
import app.extras.StringExtra
import app.http.HttpErrorSubscriber

class ZltyEventManagerCustomXiaJiaActivity : BaseFragmentActivity(), ITitleHead {
    private lateinit var binding: RecyclerTitleBinding
    private var api: ActivityApi? = null
    private var adapter: EventShareAdapter? = null
    private var shareUtils: ShareUtils? = null
    /**
     * Replaced wholesale by loadProvideBeans; onItemAction indexes it by adapter position, so it
     * must stay the list last passed to the adapter.
     */
    private var provideBeans: MutableList<EventCustomProvideBean> = mutableListOf()
    private var eventCode: String? = ""
    /**
     * Latest selection reported by the adapter; sent as-is to submitFxhbXjcl.
     */
    private var selectedLinks: List<String?> = mutableListOf()

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        adapter = EventShareAdapter(this, provideBeans)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        adapter?.setListenerCompat(object: EventShareAdapter.OnShareSelectionListener {
            override fun onSelectionChanged(list: List<String?>) {
                selectedLinks = list
                // The right button is enabled only while at least one link is selected, matching
                // the disabled state set in getHeadSetting.
                this@ZltyEventManagerCustomXiaJiaActivity.getTitleHeadFragment().setRightEnabled(list.size > 0)
            }

            override fun onItemAction(position: Int) {
                val provideBean = provideBeans[position]
                // Rows whose ocFxlx equals "01" go through the share flow; every other value,
                // including null, opens the provide-mode screen.
                if (provideBean.ocFxlx == "01") {
                    shareLink(provideBean)
                } else {
                    openSaleProvideMode(provideBean)
                }
            }
        })
        loadProvideBeans()
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RecyclerTitleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.showTitleHeadFragment("下架链接设置", this)
        api = ActivityApi()
        eventCode = intent.ocHdbm
    }

    override fun getHeadSetting(): HeadSetting {
        val setting = HeadSetting()
        setting.leftImageRes = R.drawable.img_00ee
        setting.strRight = "确定"
        // Starts disabled; onSelectionChanged turns it on once the selection is non-empty.
        setting.isRightEnabled = false
        return setting
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
        // delist runs only from the confirm callback.
        showConfirmDialog("确定要下架选中的链接？") {
            delist()
        }
    }

    fun delist() {
        showLoadingDialog(true)
        // Sends the whole selection in one request; the loading dialog is dismissed on both
        // outcomes.
        api?.submitFxhbXjcl(selectedLinks, object: HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, message: String?) {
                this@ZltyEventManagerCustomXiaJiaActivity.showLoadingDialog(false)
                ToastUtils.showToast(message)
            }

            override fun onSuccess(value: String?) {
                this@ZltyEventManagerCustomXiaJiaActivity.showLoadingDialog(false)
                // Only a body of exactly "1" counts as success and closes the screen; any other
                // body, including null, shows the failure toast and leaves the selection in place.
                if ("1" == value) {
                    ToastUtils.showToast("下架成功")
                    this@ZltyEventManagerCustomXiaJiaActivity.finish()
                } else {
                    ToastUtils.showToast("下架失败")
                }
            }
        }, this)
    }

    private fun loadProvideBeans() {
        this.showLoadingDialog(true)
        api?.queryActivityFxhbs(eventCode, object: HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, message: String?) {
                this@ZltyEventManagerCustomXiaJiaActivity.showLoadingDialog(false)
                ToastUtils.showToast(message)
            }

            override fun onSuccess(value: String?) {
                this@ZltyEventManagerCustomXiaJiaActivity.showLoadingDialog(false)
                // Reassigned rather than filled, so the list given to the adapter's constructor is
                // no longer the one held here.
                provideBeans =
                    JsonUtils.toListBean(value, EventCustomProvideBean::class.java)
                this@ZltyEventManagerCustomXiaJiaActivity.adapter?.setData(this@ZltyEventManagerCustomXiaJiaActivity.provideBeans)
            }
        }, this)
    }

    private fun shareLink(bean: EventCustomProvideBean) {
        this@ZltyEventManagerCustomXiaJiaActivity.showLoadingDialog(true)
        api?.queryFxhbWxfxList(
            bean.ocFxhbbm,
            bean.ocSlbm,
            object: HttpErrorSubscriber<Any>() {
                override fun onError(code: String, message: String) {
                    this@ZltyEventManagerCustomXiaJiaActivity.showLoadingDialog(false)
                    ToastUtils.showToast(message)
                }

                override fun onSuccess(value: String) {
                    this@ZltyEventManagerCustomXiaJiaActivity.showLoadingDialog(false)
                    val resultBean = JsonUtils.toBean(
                        value,
                        ShareBean::class.java
                    )
                    // Only flag "1" shows the share panel; other flags show a failure toast.
                    if (resultBean.flag == "1") {
                        this@ZltyEventManagerCustomXiaJiaActivity.showShare(resultBean)
                    } else {
                        ToastUtils.showToast("分享失败")
                    }
                }
            }, this)
    }

    private fun showShare(resultBean: ShareBean) {
        // Built once on the first share and reused for later rows, keeping the same listener.
        if (shareUtils == null) {
            shareUtils = ShareUtils.Factory.create(this).addShareType(1).addShareType(2)
                .setOnShareResultListener(ShareStatusListener())
        }
        shareUtils?.show(resultBean)
    }

    private fun openSaleProvideMode(bean: EventCustomProvideBean) {
        val intent = Intent(this, SaleProvideModeActivity::class.java)
        // with brings the companion's Intent extension properties into scope, so these writes use
        // SaleProvideModeActivity's own extra properties.
        with(SaleProvideModeActivity) {
            intent.ocFxhbbm = bean.ocFxhbbm
            intent.ocSlbm = bean.ocSlbm
        }
        this.startActivity(intent)
    }

    companion object {
        // Activity code carried as an intent extra
        var Intent.ocHdbm by StringExtra()

        /**
         * Only builds the intent carrying ocHdbm; the caller must start it.
         */
        fun createIntent(context: Context?, ocHdbm: String?): Intent {
            val intent = Intent(context, ZltyEventManagerCustomXiaJiaActivity::class.java)
            intent.ocHdbm = ocHdbm
            return intent
        }
    }
}
