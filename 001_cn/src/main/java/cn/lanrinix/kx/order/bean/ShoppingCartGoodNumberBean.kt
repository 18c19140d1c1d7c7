/*
 * Mutable pair of a nullable string and a nullable Int that defaults to 0.
 */
package cn.lanrinix.kx.order.bean

data class ShoppingCartGoodNumberBean(
    var ocGwcspbm: String? = "",
    var nSl: Int? = 0
) {
    // 小写 n 开头的存取方法，与属性生成的存取方法并存
    fun getnSl(): Int? = nSl

    fun setnSl(nSl: Int?) {
        this.nSl = nSl
    }
}
