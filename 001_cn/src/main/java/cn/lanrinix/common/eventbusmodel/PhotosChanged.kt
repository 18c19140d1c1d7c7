/*
 * Wraps one non-null photos string, which is empty when omitted.
 */
package cn.lanrinix.common.eventbusmodel

data class PhotosChanged(val photos: String = "")
