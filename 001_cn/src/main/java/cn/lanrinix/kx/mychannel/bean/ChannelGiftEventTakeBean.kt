/*
 * Groups product entries and promotional-material entries; both lists default to empty, never
 * null.
 */
package cn.lanrinix.kx.mychannel.bean

data class ChannelGiftEventTakeBean(
        var cpxxList:List<ChannelGiftEventTakeGoodBean> = ArrayList()//产品信息
        ,var zyxxList:List<ChannelGiftEventTakeMediaBean> = ArrayList()//宣传物料
)
