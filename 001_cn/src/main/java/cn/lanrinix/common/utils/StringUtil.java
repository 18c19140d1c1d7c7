package cn.lanrinix.common.utils;

/**
 * The text helpers under the other name their callers use; TextFormatUtils does the work.
 */
public class StringUtil extends TextFormatUtils {
}
