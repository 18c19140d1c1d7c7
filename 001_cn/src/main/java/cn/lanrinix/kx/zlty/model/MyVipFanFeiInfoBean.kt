/*
 * Holds one card-benefit record as a mutable data class. All eighteen nullable constructor
 * properties default to an empty string, zero or null, so it can be built with no arguments and
 * filled in field by field. Equality, hashing and copy use all eighteen.
 */
package cn.lanrinix.kx.zlty.model

import cn.lanrinix.common.utils.NumberUtils

data class MyVipFanFeiInfoBean(
    var ocQylqbm: String? = "",//1全额，2两级，3一级
    var vcFxzbt: String? = "",//b标题
    var vcFxmsxx: String? = "",//描述
    var vcFxtbwjlj: String? = "",//图片
    var nHykje: String? = "",//会员卡金额
    var nMaxlqcs: Int? = 0,//0无限制，限制具体的数字
    var nYljlcs: Int? = 0,//已领取次数
    var nYljlje: String? = "",//已领取金额
    var ocWcbs: String? = "",//完成标识0未创建,1待审核 2拒绝 3审核通过
    var ocTdbm: String? = "",
    var vcShxx: String? = "",//审核未通过信息,如果为空默认显示：暂无信息
    var multiHykbs: String? = "",//多会员卡标识0单会员卡 1多会员卡 ,多会员卡无需领取，
    var lbQyz: MyVipCardDetailQuanYiBean? = null,//该属性可以不存在
    var ocHyjqyDlqbs: String? = "",//当前属于属不属于升级会员卡 0 非升级卡 1升级卡
    var nMbcs: String? = "",//任务次数 非全额的卡领取次数为1
    var ocCjtdzt: String? = "",
    var nQydVer2: String? = "",
    var nYwccs: String? = ""//已完成次数

) {
    /**
     * Two-character string codes, so "01" and "1" are not equal.
     */
    companion object {
        //团队状态
        const val OCCJTDZT_NOT_CREATE = "00"//未创建
        const val OCCJTDZT_CAN_APPLY = "01"//可以申请
        const val OCCJTDZT_APPLY_ING = "02"//审核中
        const val OCCJTDZT_APPLY_SUCCESS = "03"//审核成功
        const val OCCJTDZT_APPLY_FAILED = "04"//审核失败
    }

    /**
     * Kotlin already generates getNHykje for this property. This and the other getn/setn methods
     * add lower-case-n spellings that read and write the same backing fields.
     */
    fun getnHykje(): String? = nHykje

    fun getnMaxlqcs(): Int? = nMaxlqcs

    fun getnMbcs(): String? = nMbcs

    // 格式化后的金额
    fun getnQydVer2(): String = NumberUtils.formatMoneyString(nQydVer2)

    fun getnYljlcs(): Int? = nYljlcs

    fun getnYljlje(): String? = nYljlje

    fun getnYwccs(): String? = nYwccs

    fun setnHykje(nHykje: String?) {
        this.nHykje = nHykje
    }

    fun setnMaxlqcs(nMaxlqcs: Int?) {
        this.nMaxlqcs = nMaxlqcs
    }

    fun setnMbcs(nMbcs: String?) {
        this.nMbcs = nMbcs
    }

    /**
     * Stores the raw value, but getnQydVer2 returns it through NumberUtils.formatMoneyString, so
     * setting then getting can give back a different string.
     */
    fun setnQydVer2(nQydVer2: String?) {
        this.nQydVer2 = nQydVer2
    }

    fun setnYljlcs(nYljlcs: Int?) {
        this.nYljlcs = nYljlcs
    }

    fun setnYljlje(nYljlje: String?) {
        this.nYljlje = nYljlje
    }

    fun setnYwccs(nYwccs: String?) {
        this.nYwccs = nYwccs
    }

}
