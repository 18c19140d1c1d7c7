/*
 * Holds a team summary: a member count, a count of created partners with a level breakdown string,
 * and a mutable list of per-month statistics.
 */
package cn.lanrinix.kx.mychannel.bean

data class SaleTeamUserOrderBean(
        var nTdcysl:Int? = 0,//团队人数
        var nCjhhrsl:Int? = 0,//创建合伙人数量
        var vcCjhhrJbms:String? = "",//创建合伙人总级别明细
        var ytjxxList:MutableList<SaleTeamUserOrderStatistical>? = ArrayList()//统计详细

) {
        //小写前缀的访问方法
        fun getnTdcysl(): Int? = nTdcysl

        /**
         * These add lowercase-n accessor names beside Kotlin's generated getNTdcysl/setNTdcysl,
         * and both names share one field.
         */
        fun setnTdcysl(nTdcysl: Int?) {
                this.nTdcysl = nTdcysl
        }

        fun getnCjhhrsl(): Int? = nCjhhrsl

        fun setnCjhhrsl(nCjhhrsl: Int?) {
                this.nCjhhrsl = nCjhhrsl
        }
}
