/*
 * Carries a count, an order count and a total amount, each nullable but zero by default.
 */
package cn.lanrinix.kx.mychannel.bean

data class SaleTeamUserOrderStatisticalBean(
    var nSl:Int? = 0,//数量
    var nDdsl:Int? = 0,//订单量
    var nZje:Double? = 0.00//总金额
) {
    //小写前缀的访问方法
    fun getnSl(): Int? = nSl

    fun setnSl(nSl: Int?) {
        this.nSl = nSl
    }

    fun getnDdsl(): Int? = nDdsl

    fun setnDdsl(nDdsl: Int?) {
        this.nDdsl = nDdsl
    }

    /**
     * Reads the same field as Kotlin's generated getNZje, and only the accessor name differs.
     */
    fun getnZje(): Double? = nZje

    fun setnZje(nZje: Double?) {
        this.nZje = nZje
    }
}
