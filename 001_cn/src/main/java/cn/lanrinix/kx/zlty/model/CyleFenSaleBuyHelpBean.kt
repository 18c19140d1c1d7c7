package cn.lanrinix.kx.zlty.model

/**
 * Prices are kept as strings, so nothing here parses them or checks that the minimum is not above
 * the maximum.
 */
data class CyleFenSaleBuyHelpBean(
        var ocHzbm : String? = "",//求购出售海珠编码
        var vcMc : String? = "",//出售/购买
        var ocCpxlbm : String? = "" ,//产品序列编码
        var vcCpxlmc : String? = "",//产品序列name
        var ocYdbs : String? = "",//读取标识 0 为读过 1 为没读
        var dtCjsj : String? = "" ,//创建时间
        var vcMsxx : String? = "",//故障描述
        var vcCpmc : String? = "",//产品名称
        var nCpjeMin : String? = "",//产品价格最低
        var nCpjeMax : String? = ""//产品价格最高
) {
    // 小写前缀的访问方法，与自动生成的 getNCpjeMax/getNCpjeMin 等并存
    fun getnCpjeMax(): String? = nCpjeMax

    /**
     * Returns the same field as the generated getNCpjeMin, so both names read one value.
     */
    fun getnCpjeMin(): String? = nCpjeMin

    /**
     * Writes the backing field that getNCpjeMax also reads.
     */
    fun setnCpjeMax(nCpjeMax: String?) {
        this.nCpjeMax = nCpjeMax
    }

    fun setnCpjeMin(nCpjeMin: String?) {
        this.nCpjeMin = nCpjeMin
    }
}
