package cn.lanrinix.kx.zlty.model

data class MyVipTeamDetailInfo (
    var ocTdbm:String? = "", //	string	团队编码
    var ocYhpdbm:String? = "", //	string	用户编码（团队成员）
    var vcTdmc:String? = "", //	string	团队名称（团队贵族专用）
    var ocHykbm:String? = "", //	string	会员卡编码（团队贵族专用）
    var vcMsxx:String? = "", //	string	描述信息（团队贵族专用）
    var vcTbwjlj:String? = "", //	string	头同步图片路径(团队成员头像)
    var ocYhlx: String? = "",//	string	用户类型（01 组长，02 组员/团队成员专用）
    var vcCpqmc:String? = "",//	string	车牌（团队成员）
    var vcYhlx:String? = ""//	string	用户类型（01 组长，02 组员/团队成员专用）
    ){
    /**
     * Codes compared against ocYhlx, and the shared kdoc says vcYhlx carries the same 01/02
     * meaning. Both fields are nullable, so a null type matches neither constant.
     */
    companion object{
        const val OCYHLX_LEAD = "01"
        const val OCYHLX_MEMBER = "02"
    }
}
