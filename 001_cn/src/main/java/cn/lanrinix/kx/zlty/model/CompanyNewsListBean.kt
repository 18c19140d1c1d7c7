/*
 * Data holder for one list entry; every string defaults to empty and id defaults to -1.
 */
package cn.lanrinix.kx.zlty.model

data class CompanyNewsListBean(
    var id: Int?=-1,
    var ocWzbm: String?="",
    var vcTitle: String?="",
    var ocYhpdbm: String?="",
    var ocWzlx: String?="",
    var vcMsxx: String?="",
    var nBtzh: String?="",
    var vcLocalContent: String?="",
    var dtCjsj: String?="",
    var vcFmyxlj:String?=""
){
    /**
     * Unlike the generated getNBtzh/setNBtzh, these accessors are named getnBtzh/setnBtzh, and
     * both pairs reach the same field.
     */
    fun getnBtzh():String?{
        return nBtzh
    }
    fun setnBtzh(nBtzh:String?){
        this.nBtzh = nBtzh
    }
}
