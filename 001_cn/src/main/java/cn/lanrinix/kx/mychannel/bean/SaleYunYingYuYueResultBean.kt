/*
 * Carries a booking result as two nullable strings that default to empty.
 */
package cn.lanrinix.kx.mychannel.bean

data class SaleYunYingYuYueResultBean (
        var type: String?="",
        var vcYytsxx: String?="",
)
