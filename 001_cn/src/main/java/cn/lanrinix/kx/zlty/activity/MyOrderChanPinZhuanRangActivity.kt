/*
 * Configures the inherited order-distribution screen for transfers by overriding the base
 * activity's hooks for the title and initial view setup, the summary text and input validation.
 * The caller builds the launching Intent with newIntent, which stores the order code and the
 * transfer price as extras. initTitle reads the price back to prefill the decimal field, and it
 * shows the footer and content sections and relabels the second and third inputs. validateInput
 * checks the two counts against the available count from getAvailableCount, then checks that the
 * share title and share description are not empty.
 */
package cn.lanrinix.kx.zlty.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.zlty.model.OrderFenFaInfoBean
import app.extras.StringExtra

class MyOrderChanPinZhuanRangActivity : MyOrderChanPinFenFaActivity() {

    companion object {
        var Intent.nPriceZhuanRang: String? by StringExtra()

        /**
         * The with block puts the base class companion in scope, because its Intent.ocOrderbm
         * extension property can only be used with that companion as a receiver. The order code
         * and price are both nullable and are stored without being checked.
         */
        fun newIntent(context: Context, nPriceZhuanRang: String?, ocOrderbm: String?): Intent {
            val intent = Intent(context, MyOrderChanPinZhuanRangActivity::class.java)
            with(MyOrderChanPinFenFaActivity) {
                intent.ocOrderbm = ocOrderbm
            }
            intent.nPriceZhuanRang = nPriceZhuanRang
            return intent
        }
    }

    override fun initTitle() {
        showTitleHeadFragment("商品转让分发", this)
        // The price is read back from the extra set in newIntent and shown in money format.
        binding.decimalEditText.setText(NumberUtils.formatMoneyString(intent.nPriceZhuanRang))
        binding.footerLayout.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.VISIBLE
        binding.labelTwo.text = "转让数量："
        binding.labelThree.text = "每人限购数量："
    }

    override fun buildSummaryText(bean: OrderFenFaInfoBean, nKffsl: Int): String {
        return "当前订单商品总数量" + bean.getnSpsl() + "个，可转让数量" + nKffsl + "个"
    }

    /**
     * The checks run in order and stop at the first failure, showing one toast and returning
     * false. For example, with 10 available, transferring 12 fails the first count check, while
     * transferring 4 passes it.
     */
    override fun validateInput(): Boolean {
        if (getAvailableCount() < 1) {
            ToastUtils.showToast("当前可转让数量为0")
            return false
        }
        val transferCount = NumberUtils.parseInt(EditTextUtils.getText(binding.editTextOne))
        if (getAvailableCount() < transferCount) {
            ToastUtils.showToast("转让数量不符合要求，请重新填写")
            return false
        }
        if (transferCount <= 0) {
            ToastUtils.showToast("转让数量不能小于1，请重新填写")
            return false
        }
        val limitCount = NumberUtils.parseInt(EditTextUtils.getText(binding.editTextTwo))
        // The per-person limit must lie between 1 and the transfer count. With a transfer of 4, a
        // limit of 5 is rejected and a limit of 3 passes.
        if (limitCount <= 0 || limitCount > transferCount) {
            ToastUtils.showToast("每人限购数量不符合要求，请重新填写")
            return false
        }

        if (TextUtils.isEmpty(binding.itemTwo.content)) {
            ToastUtils.showToast("分享标题不能为空")
            return false
        }
        if (TextUtils.isEmpty(binding.itemOne.content)) {
            ToastUtils.showToast("分享描述不能为空")
            return false
        }
        if (TextUtils.isEmpty(EditTextUtils.getText(binding.editTextOne))) {
            ToastUtils.showToast("转让数量不能为空")
            return false
        }
        if (TextUtils.isEmpty(EditTextUtils.getText(binding.editTextTwo))) {
            ToastUtils.showToast("每人限购数量不能为空")
            return false
        }
        return true
    }

}
