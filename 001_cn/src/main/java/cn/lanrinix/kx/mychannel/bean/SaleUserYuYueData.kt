/*
 * Holds one displayed text field of a user's booking record: its code, value and name, an optional
 * parent object, and the booking person's and business person's operation values. Only ocDm is
 * non-null. The companion object supplies the string flag values and the field-code keys.
 */
package cn.lanrinix.kx.mychannel.bean

data class SaleUserYuYueData (

        var ocDm: String = "",//显示文本代码
        var ocVal: String?="",//显示文本值
        var ocYyrycz: String?="",//预约人操作
        var vcMc: String?="",//显示文本名称/用户名称
        var vcVal: String?="",//显示文本,继证字段
        var fdxxMap: FdxxBean?=null,//父对象
        var ocYwrycz: String?="",//业务人操作

) {
        /**
         * The handling flags are the strings "1" to "3", not numbers, so they must be compared as
         * strings.
         */
        companion object {
                const val USER_HANDLE_FLAG_NONE="1"//未处理，显示预约
                const val USER_HANDLE_FLAG_MODIFY="2"//已填写，显示预约、修改按钮
                const val USER_HANDLE_FLAG_SEE="3"//表单已经提交，显示查看、取消预约按钮

                const val USER_NAME="vcXm"//用户姓名
                const val USER_PHONE_NUMBER="vcSjh"//右边标签的手机号

                const val USER_YUYUE_NUMBER="vcYyh"//预约编号
                const val USER_TIJIAN_HOSPITAL="ocTjjg"//体检医院
                const val USER_TIJIAN_DATE="dtTjsj"//体检时间
                const val USER_ADDRESS_INFO="ocDzxx"//地址信息
                const val USER_MARITAL_STATUS="ocHyzt"//婚姻状态
                const val USER_CARD_ID="vcCardid"//身份证号码
        }
}
