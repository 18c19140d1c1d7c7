package cn.lanrinix.kx.sale.bean

/*商品营销策略信息*/
data class ShopGoodYingXiaoCeLueInfoBean(
    //创建流程编码
    var ocClbm: String? = "",
    //活动类型  01：团购 02：拼团  03：预售
    var ocTglx: String? = "",
    //商品价格
    var nCpje: String? = "",
    //团购优惠后的价格
    var nTgctsl: String? = "",
    //创建类型  01：团购 02：定制  03：预售
    var ocCllx: String? = "",
    //团购 拼团对比 不为0  则 使用  nGmslMin 参数   为0 则nYsysl参数
    //成团人数  activity表
    var vcBzdzxx: String? = "",
    //折扣比例
    var ocZfwkbs: String? = "",
    //活动开始时间
    var vcKssj: String? = "",
    //预售数量
    var nYsysl: String? = "",
    //最小起购数量
    var nGmslMin: Int? = 0,
    //是否有团购活动
    var isTuanGou: Boolean? = true,
    //是否有定制服务
    var isDingZhi: Boolean? = true
) {
    //小写 n 开头的访问器
    fun getnCpje(): String? = nCpje

    /**
     * Kotlin's own getter for nGmslMin is getNGmslMin, so this lower-case-n name is added by hand;
     * it returns the same property.
     */
    fun getnGmslMin(): Int? = nGmslMin

    fun getnTgctsl(): String? = nTgctsl

    fun getnYsysl(): String? = nYsysl

    /**
     * Setters assign straight to the property with no check, so null or an empty string passes
     * through unchanged.
     */
    fun setnCpje(nCpje: String?) {
        this.nCpje = nCpje
    }

    fun setnGmslMin(nGmslMin: Int?) {
        this.nGmslMin = nGmslMin
    }

    fun setnTgctsl(nTgctsl: String?) {
        this.nTgctsl = nTgctsl
    }

    fun setnYsysl(nYsysl: String?) {
        this.nYsysl = nYsysl
    }

    /**
     * CLLX_* values match the ocCllx codes; the TYPE_* values share "01"/"02" with them, so
     * comparing against the wrong group still matches.
     */
    companion object {
        const val CLLX_TUAN_GOU = "01"
        const val CLLX_DING_ZHI = "02"
        const val CLLX_YU_SHOU = "03"
        const val TYPE_PEOPLE_NUMBER = "01"
        const val TYPE_BUY_NUMBER = "02"

    }
}
