/*
 * Holds one progress step's time string and description, both non-null.
 */
package cn.lanrinix.kx.mychannel.bean

data class SaleChanPinOrderProgressBean(
        val dtClsj: String= "",//时间 20190108123400
        val vcMsxx: String= ""//描述信息
)
