package cn.lanrinix.common.utils

import org.apache.commons.lang3.StringUtils

object IdCardUtils {
    /**
     * 计算并校验18位身份证号的校验码
     *
     * @param idCard 身份证号
     * @return 是否有效
     */
    private fun verifyChecksum(idCard: String?): Boolean {
        try {
            if (StringUtils.isEmpty(idCard) || idCard!!.length != 18) {
                return false
            }
            // 加权因子
            val ai = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
            // 校验码
            val parityBit =
                charArrayOf('1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2')
            var power = 0
            var i = 0
            // Only the first 17 characters are weighted; a non-digit gives Character.digit -1,
            // which skews the sum and fails the comparison rather than throwing.
            while (i < 17) {
                power += Character.digit(idCard[i], 10) * ai[i]
                i++
            }
            // The remainder 0 to 10 indexes the parity table, e.g. a sum of 200 gives 200 % 11 =
            // 2, so the last character must be X or x.
            val mod = power % 11
            val checkNum = parityBit[mod].toString()
            return checkNum.equals(idCard.substring(idCard.length - 1), ignoreCase = true)
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * 校验18位或15位身份证号码
     *
     * @param idCardNo 身份证号
     * @return 是否有效
     */
    fun isValidIdCard(idCardNo: String): Boolean {
        val regEx =
            "(^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{2}$)"
        val matches = regEx.toRegex().containsMatchIn(idCardNo)
        // Only 18-character numbers carry a checksum; a 15-character match is accepted on the
        // pattern alone.
        if (matches && idCardNo.length == 18) {
            return verifyChecksum(idCardNo)
        }
        return matches
    }

    /**
     * 获取身份证年龄
     *
     * @param idCardNo 身份证号
     * @return 年龄
     */
    fun getAge(idCardNo: String?): String {
        if (idCardNo == null) {
            return ""
        }
        if (idCardNo.length < 15) {
            return ""
        }
        val currentYear: Int = DateUtils.getCurrentYear()
        // Characters 6 to 9 are read as a four-digit birth year; a 15-character number carries a
        // two-digit year at characters 6 and 7, taken as 19xx.
        val idCardYear = if (idCardNo.length == 15) "19" + idCardNo.substring(6, 8) else idCardNo.substring(6, 10)
        // Age is year difference only, ignoring whether the birthday has passed this year.
        return (currentYear - idCardYear.toInt()).toString()
    }

    /**
     * 获取身份证性别
     *
     * @param idCardNo 身份证号
     * @return 性别
     */
    fun getGender(idCardNo: String?): String {
        if (idCardNo != null) {
            // toInt gives the character code, not the digit, but for '0' to '9' the codes keep the
            // digit's parity, so the check still works on digits.
            return if ((idCardNo.get(if (idCardNo.length == 15) idCardNo.length - 1 else idCardNo.length - 2).toInt() % 2 == 0)) {
                "女"
            } else {
                "男"
            }
        }
        return ""
    }
}
