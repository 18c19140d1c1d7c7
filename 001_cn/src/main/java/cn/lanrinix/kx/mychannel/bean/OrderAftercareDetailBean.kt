package cn.lanrinix.kx.mychannel.bean

/**
 *    desc   : 售后信息
 */
data class OrderAftercareDetailBean(
	var ocShbm: String? = "",//售后申请Id
	var dtSqsj: String? = "",//申请时间
	var ocZt: String? = "",//处理结果
	var vcCpTbwjlj: String? = "",//商品图片
	var vcShlx: String? = "",//售后类型
	var vcSqyy: String? = "",//申请原因
	var vcMsxx: String? = "",//申请描述
	var ocGlOrderbm: String? = "",//订单ID
	var vcSjh: String? = "",//手机号
	var fdwjList: MutableList<String> = mutableListOf(),//申请凭证图片
	var vcShxx: String? = "",//审核信息
	var nSqsl: Int? = 0,//申请数量
	var nThje: String? = ""//申请金额
) {
	/**
	 * Kotlin's own accessors are getNSqsl/getNThje; these lowercase-n names exist alongside them
	 * for callers expecting that spelling.
	 */
	fun getnSqsl(): Int? = nSqsl

	/**
	 * nThje is a String, not a number; callers parse it themselves.
	 */
	fun getnThje(): String? = nThje

	fun setnSqsl(nSqsl: Int?) {
		this.nSqsl = nSqsl
	}

	fun setnThje(nThje: String?) {
		this.nThje = nThje
	}
}
