/*
 * Holds two nullable counts that default to 0, with getnX/setnX methods that read and write the
 * same properties directly.
 */
package cn.lanrinix.kx.sale.bean

/*商品预收已收数量*/
data class ShopGoodYuShouNumberBean(
//预售数量
    var nGmsl: Int? = 0,
    //已收数量
    var nSysl: Int? = 0
) {
    //小写 n 开头的访问器
    fun getnGmsl(): Int? = nGmsl

    fun getnSysl(): Int? = nSysl

    fun setnGmsl(nGmsl: Int?) {
        this.nGmsl = nGmsl
    }

    fun setnSysl(nSysl: Int?) {
        this.nSysl = nSysl
    }
}
