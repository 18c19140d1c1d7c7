package cn.lanrinix.kx.zlty.model

/**
 * 文章（亲选档案、圈层文章）列表项；ocWzlx 01 图文、02 视频、03 用户频道，ocZt 1 审核中、2 待重新提交、3 未通过
 */
data class QinXuanNewsListBean(
    var ocWzbm: String? = "",//文章编码
    var vcTitle: String? = "",//标题
    var vcMsxx: String? = "",//描述信息
    var ocWzlx: String? = "",//文章类型
    var vcFmyxlj: String? = "",//封面影像路径
    var vcFdwjxxs: String? = "",//附带文件（视频）路径
    var ocYhpdbm: String? = "",//用户频道编码
    var nBtzh: String? = "",//标题字号
    var dtCjsj: String? = "",//创建时间
    var ocZt: String? = "",//审核状态
    var vcShxx: String? = "",//审核信息
) {
    fun getnBtzh(): String? {
        return nBtzh
    }

    fun setnBtzh(nBtzh: String?) {
        this.nBtzh = nBtzh
    }
}
