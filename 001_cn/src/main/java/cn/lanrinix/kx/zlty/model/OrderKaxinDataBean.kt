/*
 * Holds one letter record: sender and recipient names and codes, letter type, violation text,
 * vehicle code and two file paths, all as nullable strings that start empty when not passed.
 */
package cn.lanrinix.kx.zlty.model

/**
 * Because this is a data class, equality, hashCode and copy cover all nine properties; they are
 * mutable and nullable, so readers must still handle null despite the empty defaults.
 */
data class OrderKaxinDataBean(
        /**
         * 所选车型(编码)
         */
        var ocByjslbm:String? = "",
        /**
         * 违章内容
         */
        var vcWznr:String? = "",
        /**
         * 发信人姓名
         */
        var vcFxrxm:String? = "",
        /**
         * 发信人用户编码
         */
        var ocFxryhbm:String? = "",
        /**
         * 用户原因文件路径
         */
        var vcYxwjlj:String? = "",
        /**
         * 受信人用户编码
         */
        var ocSxryhbm:String? = "",
        /**
         * 信类型
         */
        var ocLx:String? = "",
        /**
         * 用户原文文件路径
         */
        var vcYywjlj:String? = "",
        /**
         * 受信人姓名
         */
        var vcSxrxm:String? = ""
)
