/*
 * Single-method callback interface taking an Int position and a nullable String.
 */
package cn.lanrinix.kx.sale.bean

interface GoodGuiGeCheckedListener {
    fun onCheckedListener(position:Int, vcCpmc : String?)
}
