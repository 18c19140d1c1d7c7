/*
 * Carries a title and a content string; both are nullable and default to empty.
 */
package cn.lanrinix.kx.zlty.model

data class CompanyNewsSaveBean(var vcTitle: String? = "", var vcContent: String? = "")
