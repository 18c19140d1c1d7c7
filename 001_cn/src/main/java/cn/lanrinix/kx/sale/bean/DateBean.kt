/*
 * Open base class holding one nullable string field, empty by default, for subclasses.
 */
package cn.lanrinix.kx.sale.bean

open class DateBean(var dtClsj: String?="") {
}
