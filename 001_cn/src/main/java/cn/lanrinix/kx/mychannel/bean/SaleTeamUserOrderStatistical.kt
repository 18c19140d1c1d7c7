/*
 * Groups one month's figures into overall, team and partner statistics, and any of the three may
 * be null.
 */
package cn.lanrinix.kx.mychannel.bean

data class SaleTeamUserOrderStatistical(
        var vcMonth:String? ="" ,//月份

        var zstjxx:SaleTeamUserOrderStatisticalBean? = null,//总数统计信息
        var tdtjxx:SaleTeamUserOrderStatisticalBean? = null,//团队统计信息
        var hztjxx:SaleTeamUserOrderStatisticalBean? = null//伙伴统计信息

)
