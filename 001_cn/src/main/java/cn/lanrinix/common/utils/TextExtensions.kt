package cn.lanrinix.common.utils

import android.widget.TextView

/** The text without leading and trailing blanks. */
fun TextView.textString(): String = text.toString().trim()

/** Money text with two decimals; text that is no number shows as "0.00". */
fun String.formatMoney(): String = NumberUtils.formatMoneyString(this)

/** A whole number without decimals, anything else with two. */
fun String.formatNumber(): String = NumberUtils.formatNumber(NumberUtils.parseDouble(this))

/** The number in the text; 0 when there is none. */
fun String?.toIntValue(): Int = NumberUtils.parseInt(this)

/** The phone number with its middle digits hidden, e.g. 138****5678. */
fun String?.maskMiddle(): String = TextFormatUtils.maskMiddle(this)

inline fun <reified T> String?.fromJson(): T? = JsonUtils.fromJson(this, T::class.java)

fun Any?.toJson(): String = JsonUtils.toJson(this)
