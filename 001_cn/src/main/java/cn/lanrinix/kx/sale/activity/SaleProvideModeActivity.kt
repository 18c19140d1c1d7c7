/*
 * Lets the user send to people in one of two ways, with the ocFxhbbm and ocSlbm codes taken from
 * the launching intent. The first item opens the channel list with both codes. The second opens a
 * contact picker. The picked contacts come back as JSON, are reduced to their ocRmyhbm codes and
 * are submitted through ActivityApi. The screen closes after a successful submit or when an
 * EventCloseShareMode event arrives.
 */
package cn.lanrinix.kx.sale.activity

import android.content.Intent
import api2.ActivityApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.mychannel.bean.EventCloseShareMode
import cn.lanrinix.kx.mychannel.bean.SaleProvideToPersonalPostBean
import cn.lanrinix.kx.user.bean.SimpleRmqxx
import cn.lanrinix.kx.zljx.activity.ZyxzMultiActivity
import app.binding.TwoItemBinding
import org.greenrobot.eventbus.Subscribe
import app.extras.StringExtra
import app.http.HttpErrorSubscriber

class SaleProvideModeActivity : BaseFragmentActivity() {
    // Intent extras read by this screen
    companion object IntentArgs {
        @JvmField val intentArgs: IntentArgs = this
        var Intent.ocFxhbbm by StringExtra()
        var Intent.ocSlbm by StringExtra()
    }

    private lateinit var binding:TwoItemBinding

    private var ocFxhbbm: String? = null
    private var ocSlbm: String? = null

    private val presenter: ActivityApi = ActivityApi()

    /**
     * The loading dialog is hidden on both the error and the success path. Only a response of
     * exactly "1" counts as success and finishes the screen; any other response shows the failure
     * toast.
     */
    private fun submitProvideMode(mYhbmList: List<String>) {
        showLoadingDialog(true)
        var postBean = SaleProvideToPersonalPostBean()
        postBean.ocFxhbbm = ocFxhbbm
        postBean.ocSlbm = ocSlbm
        postBean.yhbmList = mYhbmList
        presenter.submitHbffUsers(postBean, object : HttpErrorSubscriber<Any?>() {
            override fun onError(code: String?, viewError: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(viewError)
            }

            override fun onSuccess(response: String?) {
                showLoadingDialog(false)
                if ("1"==response){
                    ToastUtils.showToast("发送成功")
                    finish()
                }else ToastUtils.showToast("发送失败")
            }
        }, this)
    }

    private fun openContactPicker() {
        // Request code 1 is the one onActivityResult matches.
        startActivityForResult(ZyxzMultiActivity.newIntentShowUnregistered(this, false, "联系人", "", arrayListOf()), 1)
    }

    private fun openChannelList() {
        startActivity(SaleChannelListActivity.createHongbaoIntent(this,ocFxhbbm,ocSlbm))
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // Either code may be null; it is passed on as is to the channel list and to the submit.
        ocFxhbbm = intent.ocFxhbbm
        ocSlbm = intent.ocSlbm
    }

    override fun onInitListeners() {
        super.onInitListeners()
        binding.secondItem.setOnClickListener { openContactPicker() }
        binding.firstItem.setOnClickListener { openChannelList() }
    }

    /**
     * Finishes on any delivered EventCloseShareMode; the event's fields are not read.
     */
    @Subscribe
    fun closeActivity(eventCloseShareMode: EventCloseShareMode) {
        finish()
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = TwoItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle(getString(R.string.provide_hb))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With two contacts picked, two codes are submitted in one call. An empty pick still
        // submits, with an empty list.
        if (resultCode == RESULT_OK && requestCode == 1) {
            val rmqxx: Iterable<SimpleRmqxx> = JsonUtils.toListBean(data?.getStringExtra("data"), SimpleRmqxx::class.java)
            val yhbmList = arrayListOf<String>()
            rmqxx.forEach { yhbmList.add(it.ocRmyhbm) }
            submitProvideMode(yhbmList)
        }
    }
}
