/*
 * Two calculations on price strings and member-card points. One gives income from the margin
 * between goods price and resale price at a percentage rate. The other checks whether a card's
 * points cover what an item needs, by one of two rules picked by type code.
 */
package cn.lanrinix.common.utils

import cn.lanrinix.kx.zlty.model.MyVipCardStatusBean

/**
 * 收入计算相关工具方法
 */
object IncomeUtils {

    /**
     * 按商品价与转售价的差额及收益比例计算收益
     */
    fun calculateIncome(
        mGoodPrice: String?,
        mZhuanShouPrice: String?,
        mIncomeProportion: Double?
    ): String {
        // Any missing input gives "0.00" rather than an exception.
        if (mGoodPrice == null || mZhuanShouPrice == null || mIncomeProportion == null) {
            return "0.00"
        }

        val bigGoodPrice = NumberUtils.parseDouble(mGoodPrice)
        val bigZhuanshouPrice = NumberUtils.parseDouble(mZhuanShouPrice)

        // A negative margin is reported as "0.00", never as a negative amount.
        if (bigGoodPrice < bigZhuanshouPrice) {
            return "0.00"
        }

        val diffPrice = bigGoodPrice - bigZhuanshouPrice
        // The proportion is a percentage. For goods 120, resale 100 and proportion 15, the result
        // is 20 × 15 / 100 = 3.0, which is then formatted by formatMoney.
        val result = diffPrice * mIncomeProportion / 100
        return NumberUtils.formatMoney(result)
    }

    /**
     * 检查现有权益点是否能领取商品
     */
    fun checkTakeable(
        mVipStatusBean: MyVipCardStatusBean?,
        ocQylx: String?,
        mTakeNeedQyd: Double?
    ): Boolean {
        // 会员卡现有权益点总和
        val qyd1 = NumberUtils.parseDouble(mVipStatusBean?.getnQydVer2())
        val qyd2 = NumberUtils.parseDouble(mVipStatusBean?.getnQyd2Ver2())
        val qyd3 = NumberUtils.parseDouble(mVipStatusBean?.getnQyd3())

        // Adds the three point balances pairwise with add2.
        val sumDongtai = NumberUtils.add2(NumberUtils.add2(qyd1, qyd2), qyd3)

        // 扣除 nGdqyZydVer2 后剩余的权益点
        val gangbi = NumberUtils.parseDouble(mVipStatusBean?.getnGdqyZydVer2())
        // Type "02" compares against this sum minus the nGdqyZydVer2 points.
        val sumGangbi = NumberUtils.subtract2(sumDongtai, gangbi)

        // 类型 01：与权益点总和比较
        if (ocQylx == "01" && mTakeNeedQyd!! > sumDongtai) {
            ToastUtil.showToast("领取商品的权益点超过会员卡现有卡点，无法领取")
            return false
        }

        // 类型 02：与扣除后剩余的权益点比较
        if (ocQylx == "02" && mTakeNeedQyd!! > sumGangbi) {
            ToastUtil.showToast("领取商品的权益点超过会员卡现有卡点，无法领取")
            return false
        }

        // A type other than "01" or "02", including null, passes without any comparison.
        return true
    }
}
