/*
 * Holds nullable join fields that default to empty strings, plus nCysl defaulting to 0, with
 * explicit get and set methods for nCysl.
 */
package cn.lanrinix.kx.zlty.model

data class MyVipTeamJoinBean(
    var ocTdbm: String? = "",//	团队编码
    var vcTdmc: String? = "",//	团队名称
    var vcMsxx: String? = "",//	团队描述信息
    var ocJrzt: String? = "",//	当前用户是否已经加入团队（用来控制“允许加入”按钮，“已加入”灰色文字，“已加入其他团队” 灰色按钮文字）
    var vcJrzt: String? = "",//	01：允许加入，02：已加入，03：已加入其他团队
    var nCysl: Int? = 0//	团队成员数量
) {
    /**
     * These values match the codes listed beside vcJrzt, but no field here is checked against
     * them.
     */
    companion object {
        const val JRZT_ALLOW_JOIN = "01"
        const val JRZT_HAS_JOIN = "02"
        const val JRZT_HAS_JOIN_OTHER_TEAM = "03"
    }

    fun getnCysl(): Int? {
        return nCysl
    }

    fun setnCysl(nCysl: Int?) {
        this.nCysl = nCysl
    }
}
