/*
 * Looks up message templates by error code and fills their placeholders with MessageFormat.
 */
package cn.lanrinix.common.exception;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public final class ErrorMessages {
    
	private static final Map<String, String> MESSAGES;  
    static {  
    	MESSAGES = new HashMap<String, String>();  
    	// Each key is this prefix plus a number, so the two keys are ATY00001 and ATY00002.
    	String prefix = "ATY0000";
    	MESSAGES.put(prefix + 1,"Json数据转换异常，异常信息为【{0}】.");
    	MESSAGES.put(prefix + 2,"日期转换异常，待转换成的日期为【{0}】，转换格式为【{1}】.");
    }
	
	/**
	 * 根据错误代码及参数获取错误信息
	 * @param errCode 错误代码
	 * @param paras  额外参数
	 * @return 错误信息
	 */
	public static String formatMessage(String errCode, Object...paras){
		final String msg = MESSAGES.get(errCode);
		// With no arguments, the raw template is returned unformatted, or null for an unknown
		// code.
		if(paras.length > 0){
			return MessageFormat.format(msg, paras);
		}
		return msg;
	}
	
}
