/*
 * Claims a prize through a shared take-goods screen, filling its title, image, subtitle and price
 * note from a prize bean that arrives as JSON in the launching Intent. init() must run before any
 * getter, because each getter reads the lateinit bean. When the base screen calls submitOrder, the
 * address code is stored and sent, with the event and share codes, to claimActivityPrize. A
 * response of type "1" opens payment; otherwise the order list opens and the page closes with
 * RESULT_OK.
 */
package cn.lanrinix.kx.mychannel.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.api2.ActivityApi
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import contract.IntentResultContract
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.ibase.BaseGoodFreeTakeActivity
import cn.lanrinix.kx.mychannel.bean.HongBaoJiangPinDetailBean
import cn.lanrinix.kx.mychannel.bean.OrderBean
import cn.lanrinix.kx.zlty.activity.MyOrderActivity
import cn.lanrinix.kx.zlty.model.Order

class ChannelChouJiangTakeActivity : BaseGoodFreeTakeActivity(){

    companion object IntentExtras {
        var Intent.bean: String? by StringExtra()
        var Intent.ocHdbm: String? by StringExtra()
        var Intent.ocFxyhbm: String? by StringExtra()

        /**
         * The bean travels as a JSON string and is parsed back into a bean in init().
         */
        fun newIntent(
            context: Context,
            bean: HongBaoJiangPinDetailBean?,
            ocHdbm: String?,
            ocFxyhbm: String?
        ): Intent {
            val intent = Intent(context, ChannelChouJiangTakeActivity::class.java)
            intent.bean = JsonUtils.toJson(bean)
            intent.ocHdbm = ocHdbm
            intent.ocFxyhbm = ocFxyhbm
            return intent
        }
    }

    /**
     * Assigned only in init(); any getter that runs earlier throws because the property is still
     * uninitialized.
     */
    private lateinit var bean: HongBaoJiangPinDetailBean

    private var ocHdbm: String? = ""

    private var ocFxyhbm: String? = ""

    /**
     * Set by submitOrder and read later by openOrderList to choose which order tab to open.
     */
    private var ocDzbm: String? = ""

    // Returns from the payment page: open the order list either way and close this page
    private val payLauncher =
        registerForActivityResult(IntentResultContract()) {
            val resultCode = it.resultCode
            if (Activity.RESULT_OK == resultCode) {
                openOrderList()
            } else {
                // A payment that did not return RESULT_OK opens the "00" tab instead of the tab
                // openOrderList would pick.
                startActivity(MyOrderActivity.createIntent(this, "00"))
                ToastUtils.showToast("奖品已领取，但未完成付款")
            }
            // The prize is already claimed at this point, so the caller gets RESULT_OK whether or
            // not payment finished.
            setResult(Activity.RESULT_OK);
            finish()
        }

    override fun getMemo(): CharSequence {
        return ""
    }

    override fun getTitleText(): String {
        return bean.vcSjmc ?: ""
    }

    override fun getImageUrl(): String {
        return bean.vcTbwjlj ?: ""
    }

    override fun getSubtitle(): String {
        return bean.vcMc ?: ""
    }

    override fun getBottomText(): String {
        return "奖品数量：1份"
    }

    /**
     * Together with isNumberSelectable returning false, this keeps the quantity fixed at the
     * single item named in the bottom text.
     */
    override fun getMaxNumber(): Int? {
        return 0
    }

    override fun getPageName(): String {
        return "领取商品"
    }

    override fun isAddressRequired(): Boolean {
        // An address is required only when ocQjfs is exactly "01"; null or any other value makes
        // it optional.
        return bean.ocQjfs == "01"
    }

    override fun isNumberSelectable(): Boolean {
        return false
    }

    override fun isExpressMode(): Boolean {
        return false
    }

    override fun getNoteText(): CharSequence {
        return "活动价：￥" + NumberUtils.formatMoneyString(bean.getnHdje())
    }

    override fun init() {
        ocHdbm = intent.ocHdbm
        ocFxyhbm = intent.ocFxyhbm
        bean = JsonUtils.toBean(intent.bean, HongBaoJiangPinDetailBean::class.java)
    }

    private fun requestExchange(ocDzbm : String?){
        val map = HashMap<String, String?>()
        map["ocHdbm"] = this.ocHdbm
        map["ocJpbm"] = bean.ocJpbm
        map["ocRlbm"] = bean.ocRlbm
        map["ocDzbm"] = ocDzbm
        map["ocFxyhbm"] = ocFxyhbm
        // Both the error and success callbacks hide this dialog again.
        showLoadingDialog(true)
        ActivityApi().claimActivityPrize(
            map,
            object : HttpErrorSubscriber<Any>() {
                override fun onError(code: String?, message: String?) {
                    ToastUtils.showToast(message)
                    showLoadingDialog(false)
                }

                override fun onSuccess(result: String?) {
                    showLoadingDialog(false)
                    val orderBean = JsonUtils.toBean(result, OrderBean::class.java)
                    // Type "1" leads to payment, and the page stays open until payLauncher
                    // returns. Any other value, including null, counts as done.
                    if (orderBean.type == "1"){
                        startPay(orderBean.order)
                    }else{
                        openOrderList()
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            },
            this
        )
    }

    private fun openOrderList(){
        // A null or empty address code opens the "03" tab; any non-empty code opens "01".
        if(TextUtils.isEmpty(ocDzbm)) {
            startActivity(MyOrderActivity.createIntent(this, "03"))
        }else {
            startActivity(MyOrderActivity.createIntent(this, "01"))
        }
        ToastUtils.showToast("奖品领取成功")
    }

    private fun startPay(order : Order){
        val ocOrderbm = order.ocOrderbm
        // The amount passed to payment is the bean's nHdje, the same value shown in the note text.
        val intent = KaxinPayModeActivity.newIntent(this, ocOrderbm, bean.nHdje, "2")
        payLauncher.launch(intent)
    }

    /**
     * 领取商品
     */
    override fun submitOrder(address: String, number: Int, flag: Boolean) {
        // number and flag are not used. The address is stored before the request so that
        // openOrderList can read it in later callbacks.
        ocDzbm = address
        requestExchange(address)
    }

}
