package cn.lanrinix.kx.mychannel.bean

import cn.lanrinix.kx.sale.bean.ShopGoodDetailBean
import cn.lanrinix.kx.zlty.model.CompanyNewsDetail
import cn.lanrinix.kx.zlty.model.MyVipCardInfoBean

/**
 * 聚惠选活动列表
 */
data class JuHuiXuanBean(

		//活动编码
		var ocHdbm: String? = "",

		//活动类型
		var ocHdlx: String? = "",

		//分享主标题
		var vcFxzbt: String? = "",

		//分享描述信息
		var vcFxmsxx: String? = "",

		//产品权编码
		var ocCpqbm: String? = "",

		//同级设置标识
		var ocTjszbs: String? = "",

		//活动类别
		var ocHdlb: String? = "",

		//有效日期
		var vcYxrq: String? = "",

		//顺利编码
		var ocSlbm: String? = "",

		//分享红包编码
		var ocFxhbbm: String? = "",

		//活动状态
		var ocZt: String? = "",
		var vcZt: String? = "",

		//用户参与标志
		var ocYhcybz: String? = "",
		//活动开始日期
		var dtHdksrq: String? = "",

		//同级代码
		var ocTjdm: String? = "",

		//扩展字段 类型 红包：0；预约：1；签到：2；签退：3；分享卡券：4；砍价：5
		var type: String? = "",

		//扩展字段 message
		var msg: String? = "",

		//分享红包来源
		var ocFxhbly: String? = "",

		//分享用户编码
		var ocFxyhbm: String? = "",

		//商铺编码
		var ocShopbm: String? = "",

		//认领编码
		var ocRlbm: String? = "",

		//券种设置发放编码
		var ocQyzsFfbm: String? = "",

		//子标题
		var vcZbt: String? = "",

		//描述信息
		var vcMsxx: String? = "",

		//有效期编码
		var vcYhmc: String? = "",

		//有效的宽图链接
		var vcYxwjlj: String? = "",

		//中央标识
		var ocZybs: String? = "",

		//中央明细编码
		var ocZymxbm: String? = "",

		//特定编码
		var ocTdbm: String? = "",

		//手气最佳次数
		var nCycs: Int? = 0,

		//子线上活动邀约
		var zxfwdYao: OfflineEventInviteBean? = null,

		//子领券中心活动请求返回
		var zshdxx: ChannelGiftEventDetailBean? = null,

		//子商家产品信息返回
		var sjcpxx: ShopGoodDetailBean? = null,

		//子商家vip卡信息
		var userHykRes: MyVipCardInfoBean? = null,

		//子红包奖品配置主
		var jppz: HongBaoJiangPinDetailBean? = null,

		//子商品分发查询信息返回
		var orderFflqxxRes: OrderFenFaGoodInfoBean? = null,

		//子企业资讯
		var wzxx: CompanyNewsDetail? = null,

		//分享卡券的宽图
		var vcCjwjlj: String? = ""
) {

	// 小写 n 开头的访问器，与 getNCycs/setNCycs 并存
	fun getnCycs(): Int? {
		// Returns the same backing field as the Kotlin-generated getNCycs(). The lowercase "n"
		// gives a getter name from which bean-style naming derives "nCycs", matching the field.
		// Keep both getters, or callers using either name lose the value.
		return nCycs
	}

	fun setnCycs(nCycs: Int?) {
		// Writes the same field as setNCycs(), so a value set through either setter is read back
		// by both getters.
		this.nCycs = nCycs
	}

	/**
	 * Every code here is a String and must be compared as a String. Padding matters: "01" is not
	 * equal to "1". Some values repeat across groups: "04" means FROM_SALE_CUSTOM, OCZT_HAS_END
	 * and OCHDLB_CHOU_JIANG. Match each code only against its own field, so check ocZt against
	 * OCZT_* and ocHdlb against OCHDLB_*. The HONGBAO_STATUS_* values are not in order (for
	 * example "4", "1" and "102"), so test them for equality only, never by range or order.
	 */
	companion object {
		//从销售赚钱过来
		const val FROM_SALE_TOOL = "01"
		//从集团裂变过来
		const val FROM_JI_TI_LIE_BIAN = "02"
		//从独立裂变过过来
		const val FROM_DU_LI_LIE_BIAN = "03"
		//销售自定义
		const val FROM_SALE_CUSTOM = "04"
		//产品转发
		const val FROM_CHAN_PIN_ZHUAN_FA = "05"
		//产品裂变
		const val FROM_CHAN_PIN_FEN_FA = "06"
		//企业资讯
		const val FROM_COMPANY_NEWS = "07"
		//权益转售
		const val FROM_QUAN_YI_ZHUAN_SHOU = "08"
		//活动红包
		const val FROM_QUAN_YI_CHU_JIE_FAN_FEI = "09"
		//全员裂变
		const val FROM_QUAN_YI_LIE_BIAN_FAN_FEI = "10"
		//vip专业版邀请会员
		const val FROM_VIP_TEAM_JOIN_INVITE = "11"
		//线下活动邀约
		const val FROM_OFFLINE_EVENT_INVITE = "12"
		//权益成员转发
		const val FROM_QUAN_CENG_INVITE_MEMBER = "13"
		//礼金活动分享
		const val FROM_GIFT_EVENT_SHARE = "15"

		// 无
		const val HONGBAO_STATUS_HAS_NONE = "4"

		// 未抢
		const val HONGBAO_STATUS_NO_TAKE = "1"

		// 已抢
		const val HONGBAO_STATUS_HAS_TAKE = "2"

		// 已领取超时
		const val HONGBAO_STATUS_HAS_TIME_OUT = "3"

		//已抢已领时红包时限
		const val HONGBAO_STATUS_HAS_TAKE_AND_HAS_TIME_OUT = "6"

		// 未开始
		const val HONGBAO_STATUS_NOT_START = "5"

		// 专属链接已领取
		const val HONGBAO_STATUS_HAS_TAKE_FEN_FA_GOOD = "12"

		// 已领完
		const val HONGBAO_STATUS_HAS_TAKE_FEN_FA_NONE = "9"

		//已结束(礼金活动)
		const val HONGBAO_STATUS_GIFT_EVENT_HAS_END = "102"

		//未开始
		const val OCZT_NOT_START = "02"

		//进行中
		const val OCZT_HAS_START = "03"

		//已结束
		const val OCZT_HAS_END = "04"

		//抽奖活动
		const val OCHDLB_CHOU_JIANG = "04"

		//权益激活
		const val OCHDLB_VIP_QUAN_YI = "05"

	}


}
