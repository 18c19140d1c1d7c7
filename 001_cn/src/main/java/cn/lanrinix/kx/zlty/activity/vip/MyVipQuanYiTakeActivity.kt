/*
 * Collects a member's rights item on a shared purchase screen. The intent carries the item detail,
 * an optional card-status JSON and several codes, and init parses them into fields. Those fields
 * feed the title, image, allowed count and the list of deduction rows in the extra view. The
 * getters read fields that init fills, so they only give data after init has run. submitOrder
 * picks one of two JserviceApi requests; on success the page either finishes or opens payment
 * through resultLauncher, which finishes the page when payment returns.
 */
package cn.lanrinix.kx.zlty.activity.vip

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.children
import app.api3.JserviceApi
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.widget.ComListItemView
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.BaseGoodFreeTakeActivity
import cn.lanrinix.kx.mychannel.activity.KaxinPayModeActivity
import cn.lanrinix.kx.mychannel.bean.OrderBean
import cn.lanrinix.kx.sale.bean.QuanYiTakePostBean
import cn.lanrinix.kx.zlty.model.MyVipCardStatusBean
import cn.lanrinix.kx.zlty.model.MyVipQuanYiDetailBean
import cn.lanrinix.kx.zlty.model.Order
import java.lang.Math as MathUtils

/**
 * 会员专属服务权益领取
 */
class MyVipQuanYiTakeActivity : BaseGoodFreeTakeActivity() {

    /**
     * Parsed from the bean extra in init; it supplies the title, image, prices and the cspzList
     * overrides.
     */
    private var vipDetail: MyVipQuanYiDetailBean? = null
    /**
     * Set only when the mVipStatusBean extra is non-empty; while it is null, submitOrder always
     * uses submitTake.
     */
    private var cardStatus: MyVipCardStatusBean? = null
    /**
     * Set true in init once a cspzList entry matches rightsType.
     */
    private var csPolicyApplied = false
    private var itemsLayout: LinearLayout? = null

    /**
     * Copied from the intent in init and always written to both request bodies.
     */
    private var memberCardCode: String? = ""

    private var rightsCode: String? = ""

    /**
     * Drives the page name, the card-point branch in getExtraView and the choice of request in
     * submitOrder.
     */
    private var rightsType: String? = ""

    /**
     * rlCode and jlCode are sent only by submitTake, and only when non-empty; tdCode is sent by
     * both requests under the same rule.
     */
    private var rlCode: String? = ""

    private var jlCode: String? = ""

    private var tdCode: String? = ""

    /**
     * Starts from computeMaxCount, and a matching cspzList entry can replace it.
     */
    private var maxCount: Int? = 1
    /**
     * shopSubsidy and quanYiDiscount start from the detail and can be replaced by a matching
     * cspzList entry.
     */
    private var shopSubsidy: String? = ""
    private var quanYiDiscount: String? = ""

    // The page is closed after returning from payment, whether paid or not
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {

            ToastUtils.showToast("权益领取成功")
        } else {
            ToastUtils.showToast("权益已领取，但未完成付款")
        }
        // The caller gets RESULT_OK on both branches, because the rights item was already taken
        // before payment started.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Any other rightsType, including null, falls to the default name.
     */
    override fun getPageName() = when (rightsType) {
        "02" -> "专属服务权益自购"
        "04" -> "专属服务权益买送"
        else -> "专属服务权益领取"
    }

    override fun getTitleText(): String = vipDetail?.vcMsxx ?: ""
    override fun getImageUrl(): String = vipDetail?.vcTbwjlj ?: ""
    override fun getSubtitle(): String = vipDetail?.vcQymc ?: ""
    override fun getBottomText() = "可领数量:${maxCount}份"
    override fun getMaxNumber() = maxCount

    /**
     * A null count counts as 0, so the number picker is enabled only for two or more.
     */
    override fun isNumberSelectable() = (maxCount ?: 0) > 1

    override fun getNoteText(): CharSequence {
        val spannableString = SpannableString(
            "商品售价：￥${NumberUtils.formatMoneyString(vipDetail?.nCpje)}"
        )
        // Index 5 is the length of the five-character label, so the currency sign and amount are
        // red and the label is dark.
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#e10012")),
            5, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#2e3635")),
            0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    override fun getMemo(): CharSequence = ""

    /**
     * All deduction rows and the total row share this styling.
     */
    private fun createItemView(): ComListItemView {
        val itemView = ComListItemView(this)
        itemView.setContentGravity(Gravity.CENTER_HORIZONTAL)
        itemView.setLeftTextColor(
            ContextCompat.getColor(
                this, R.color.color_available_item
            )
        )
        itemView.setContentColor(ContextCompat.getColor(this, R.color.color_normal))
        itemView.setLeftContainerMode(2)
        return itemView
    }

    /**
     * Each row stores its per-unit amount in code, and onBuyNumberChanged multiplies those codes
     * later. The first two rows are display only; only the card-point rows reduce currentPrice.
     * Example with discount 10, nQyd3 3, nQydVer2 5, nQyd2Ver2 4: the rows cut 3, 5 and then
     * min(4, 2) = 2, and the total is 0.
     */
    override fun getExtraView(): View {
        itemsLayout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
        }

        // 优惠金额
        if (vipDetail?.nHyje.isNullOrEmpty().not()) {
            val itemView = createItemView()
            itemView.setLeftTips("会员优惠金额")
            // Example: nCpje 100 and nHyje 80 give a displayed deduction of 20.
            val realPrice = NumberUtils.subtract2(
                NumberUtils.parseDouble(vipDetail?.nCpje),
                NumberUtils.parseDouble(vipDetail?.nHyje)
            )
            itemView.setContent("-￥${NumberUtils.formatMoney(realPrice)}")
            itemView.setCode(realPrice.toString())
            itemsLayout?.addView(itemView)
        }

        // 全额补贴
        if (vipDetail?.nShopBtje.isNullOrEmpty().not()) {
            val itemView = createItemView()
            itemView.setLeftTips("全额补贴")
            itemView.setContent("-￥${NumberUtils.formatMoneyString(shopSubsidy)}")
            itemView.setCode(shopSubsidy)
            itemsLayout?.addView(itemView)
        }

        // 卡点
        var currentPrice = NumberUtils.parseDouble(quanYiDiscount)
        // The two card-point deductions apply only to rights type "01" with a discount present.
        if (rightsType == "01" && quanYiDiscount.isNullOrEmpty().not()) {
            val bk3 = NumberUtils.parseDouble(cardStatus?.nQyd3)
            if (bk3 > 0) {
                // The cut is capped at the remaining price, so currentPrice never goes below zero.
                val cut = MathUtils.min(bk3, currentPrice)
                val itemView = createItemView()
                itemView.setLeftTips("降本卡点")
                itemView.setContent("-￥${NumberUtils.formatMoney(cut)}")
                itemView.setCode(cut.toString())
                itemsLayout?.addView(itemView)
                currentPrice = NumberUtils.subtract2(currentPrice, cut)
            }

            val bkOrigin = NumberUtils.parseDouble(cardStatus?.nQydVer2)
            // Skipped once the previous cut has brought the price to zero.
            if (currentPrice > 0 && bkOrigin > 0) {
                val cut = MathUtils.min(bkOrigin, currentPrice)
                val itemView = createItemView()
                itemView.setLeftTips("原始卡点")
                itemView.setContent("-￥${NumberUtils.formatMoney(cut)}")
                itemView.setCode(cut.toString())
                itemsLayout?.addView(itemView)
                currentPrice = NumberUtils.subtract2(currentPrice, cut)
            }
        }

        // 创收卡点
        val cs = NumberUtils.parseDouble(cardStatus?.nQyd2Ver2)
        // Unlike the rows above, this one applies to every rights type.
        if (currentPrice > 0 && cs > 0) {
            val cut = MathUtils.min(cs, currentPrice)
            val itemView = createItemView()
            itemView.setLeftTips("创收卡点")
            itemView.setContent("-￥${NumberUtils.formatMoney(cut)}")
            itemView.setCode(cut.toString())
            itemsLayout?.addView(itemView)
            currentPrice = NumberUtils.subtract2(currentPrice, cut)
        }
        // The total row is always added last and has no left label; onBuyNumberChanged relies on
        // that position.
        val itemView = createItemView()
        itemView.setContent("总计：￥${NumberUtils.formatMoney(currentPrice)}")
        itemView.setCode(currentPrice.toString())
        itemsLayout?.addView(itemView)

        return itemsLayout!!
    }

    /**
     * The codes are read first, then the detail is parsed, and only then are the count and amounts
     * derived from it.
     */
    override fun init() {
        memberCardCode = intent.ocHykbm
        rightsCode = intent.ocQylqbm
        rightsType = intent.ocQyczlx
        rlCode = intent.ocRlbm
        jlCode = intent.ocJlbm
        tdCode = intent.ocTdbm

        vipDetail =
            JsonUtils.fromJson(
                intent.bean,
                MyVipQuanYiDetailBean::class.java
            )
        if (intent.mVipStatusBean.isNullOrEmpty().not()) {
            cardStatus =
                JsonUtils.fromJson(
                    intent.mVipStatusBean,
                    MyVipCardStatusBean::class.java
                )
        }

        // Computed before the cspzList loop so that a matching entry can overwrite it.
        maxCount = computeMaxCount()
        shopSubsidy = vipDetail?.nShopBtje
        quanYiDiscount = vipDetail?.nQyd?.toString()

        // An entry of cspzList matching the rights type overrides count and amounts
        vipDetail?.cspzList?.forEach {
            if (it.ocCslx == rightsType) {
                // A matching entry with no count allows up to 999.
                maxCount = it.nSl ?: 999
                shopSubsidy = it.nShopBtje
                quanYiDiscount = it.nJe
                csPolicyApplied = true
            }
        }
    }

    /**
     * Rescales every row from its stored per-unit code. Example: code "2.5" with number 3 shows
     * 7.5; the last child is labelled as the total and the others as deductions.
     */
    override fun onBuyNumberChanged(number: Int) {
        itemsLayout?.let { parent ->
            parent.children.forEach { child ->
                val itemView = child as ComListItemView
                val result = NumberUtils.multiply2(
                    NumberUtils.parseDouble(itemView.code), number.toDouble()
                )
                if (parent.children
                        .indexOf(child) != parent.childCount - 1
                ) {
                    itemView.setContent("-￥${NumberUtils.formatMoney(result)}")
                } else {
                    itemView.setContent("总计：￥${NumberUtils.formatMoney(result)}")
                }
            }
        }
    }

    private fun computeMaxCount(): Int? {
        // A missing or zero count falls back to 1.
        return if (vipDetail?.nSl == null || vipDetail?.nSl == 0) 1 else vipDetail?.nSl
    }

    override fun isAddressRequired() = vipDetail?.ocQjfs == "01"

    /**
     * Express mode needs both the buy-and-give type "04" and an address requirement.
     */
    override fun isExpressMode() = rightsType == "04" && isAddressRequired()

    /**
     * With no card status, or when ocWkyhlqbs is "1", the plain take is used for every type.
     * Otherwise type "04" uses the buy-and-give request, and only that request uses needPay.
     */
    override fun submitOrder(addressCode: String, quantity: Int, needPay: Boolean) {
        if (cardStatus == null || vipDetail?.ocWkyhlqbs == "1") {
            submitTake(addressCode, quantity)
            return
        }

        // 會員買送
        if (rightsType == "04") {
            submitTakeByType04(addressCode, quantity, needPay)
            return
        }

        submitTake(addressCode, quantity)
    }

    /**
     * 會員買送
     */
    private fun submitTakeByType04(code: String?, quantity: Int, needPay: Boolean) {
        val body = QuanYiTakePostBean()
        body.ocQybm = vipDetail?.ocQybm
        body.ocQylqbm = rightsCode
        body.nLqsl = quantity
        // needPay is sent as "1" or "0".
        body.ocDxfsbs = if (needPay) "1" else "0"

        // With more than one address, the list of address numbers replaces the single address
        // code; an empty code is not sent.
        if (getAddresses().size > 1) {
            body.dzspList = getAddressNumbers().toMutableList()
        } else {
            if (code.isNullOrEmpty().not()) {
                body.ocDzbm = code
            }
        }

        if (tdCode.isNullOrEmpty().not()) {
            body.ocTdbm = tdCode
        }

        body.ocHykbm = memberCardCode

        // The loading dialog is hidden in both the error and the success callbacks.
        showLoadingDialog(true)
        JserviceApi().doHykQycpMscl(body, object : HttpErrorSubscriber<Any>() {
            override fun onError(errorCode: String, msg: String) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }

            override fun onSuccess(data: String) {
                showLoadingDialog(false)
                val bean = JsonUtils.fromJson(data, OrderBean::class.java)
                // A response type of "1" means success; an order status of "01" leads to payment
                // and any other status finishes the page. Other response types only show the
                // server message and keep the page open.
                if (bean.type == "1") {
                    if (bean.order.ocZt == "01") {
                        startPayment(bean.order)
                    } else {
                        ToastUtils.showToast("权益领取成功")
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                } else {
                    ToastUtils.showToast(bean.msg)
                }
            }
        }, this)
    }

    /**
     * 權益領取
     */
    private fun submitTake(code: String?, quantity: Int) {
        // Builds the same body as the buy-and-give path without ocDxfsbs, but also adds the jlCode
        // and rlCode when present. It handles the response the same way.
        val body = QuanYiTakePostBean()
        body.ocQybm = vipDetail?.ocQybm
        body.ocQylqbm = rightsCode
        body.setnLqsl(quantity)

        if (getAddresses().size > 1) {
            body.dzspList = getAddressNumbers().toMutableList()
        } else {
            if (code.isNullOrEmpty().not()) {
                body.ocDzbm = code
            }
        }

        if (tdCode.isNullOrEmpty().not()) {
            body.ocTdbm = tdCode
        }

        if (jlCode.isNullOrEmpty().not()) {
            body.ocJlbm = jlCode
        }

        if (rlCode.isNullOrEmpty().not()) {
            body.ocRlbm = rlCode
        }

        body.ocHykbm = memberCardCode

        showLoadingDialog(true)
        JserviceApi().doHykQycpLq(body, object : HttpErrorSubscriber<Any>() {
            override fun onError(errorCode: String, msg: String) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }

            override fun onSuccess(data: String) {
                showLoadingDialog(false)
                val bean = JsonUtils.fromJson(data, OrderBean::class.java)
                if (bean.type == "1") {
                    if (bean.order.ocZt == "01") {
                        startPayment(bean.order)
                    } else {
                        ToastUtils.showToast("权益领取成功")
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                } else {
                    ToastUtils.showToast(bean.msg)
                }
            }
        }, this)
    }

    /**
     * The payment screen gets the order code and the amount as a string; its result returns to
     * resultLauncher.
     */
    private fun startPayment(order: Order) {
        resultLauncher.launch(
            KaxinPayModeActivity.newIntent(
                this, order.ocOrderbm,
                order.getnSfje().toString(), "2"
            )
        )
    }

    /**
     * Each extension property is delegated to StringExtra, so the values travel as string extras
     * on the intent.
     */
    companion object {

        var Intent.bean: String? by StringExtra()
        var Intent.ocHykbm: String? by StringExtra()
        var Intent.ocQylqbm: String? by StringExtra()
        var Intent.ocQyczlx: String? by StringExtra()
        var Intent.ocRlbm: String? by StringExtra()
        var Intent.ocJlbm: String? by StringExtra()
        var Intent.ocTdbm: String? by StringExtra()
        var Intent.mVipStatusBean: String? by StringExtra()

        /**
         * The beans are sent as JSON and parsed back in init; ocRlbm is not written here.
         */
        fun createIntent(
            context: Context,
            bean: MyVipQuanYiDetailBean?, mVipStatusBean: MyVipCardStatusBean?,
            ocHykbm: String?, ocQylqbm: String?, ocQyczlx: String?,
            ocJlbm: String? = "", ocTdbm: String? = ""
        ): Intent {
            val intent = Intent(context, MyVipQuanYiTakeActivity::class.java)
            intent.bean = JsonUtils.toJson(bean)
            intent.mVipStatusBean = JsonUtils.toJson(mVipStatusBean)
            intent.ocHykbm = ocHykbm
            intent.ocQylqbm = ocQylqbm
            intent.ocQyczlx = ocQyczlx
            intent.ocJlbm = ocJlbm
            intent.ocTdbm = ocTdbm
            return intent
        }

        /**
         * Writes only the detail and ocRlbm, with no card status or other codes.
         */
        fun createRlIntent(
            context: Context,
            bean: MyVipQuanYiDetailBean?,
            ocRlbm: String?
        ): Intent {
            val intent = Intent(context, MyVipQuanYiTakeActivity::class.java)
            intent.bean = JsonUtils.toJson(bean)
            intent.ocRlbm = ocRlbm
            return intent
        }
    }
}
