/*
 * Mutable description of one form field: its label, value, tag, name, type, input type, length
 * limit, regular expression with its failure message, drop-down options with their title, and
 * three flags. It is a plain bean with no logic of its own, and every rule it carries, such as the
 * pattern or the length, is applied by whoever reads it.
 */
package cn.lanrinix.common.model;

import java.util.ArrayList;

/**
 * 需要核对的页面列表数据
 * 
 */
public class CommFieldData {
	// 自定义的title
	private String text;
	// 需要核对的数据
	private String value;
	// 元素id
	private int fieldTag;
	// 是否作为参数保存
	private String fieldName;
	// 数据类型
	private String fieldType;
	// 输入类型
	private String inputType;
	// 允许输入的长度
	private int maxLength;
	// 正则表达式
	private String regStr;
	// 正则表达式校验失败后提示
	private String regErrMsg;

	// 下拉列表时，需要显示的下拉内容
	private ArrayList<DmModel> selList;
	// 下拉列表时，上面显示的标题
	private String selTitle;

	// 是否锁定该元素
	private boolean lockflag = false;

	// 是否能是能编辑状态
	private boolean isEnble = true;

	// 是否字段内容为空
	private boolean emptyField = false;

	// 拨号类型
	public static final int DATA_TYPE_PHONE = 204;

	public String getFieldName() {
		return fieldName;
	}

	public int getFieldTag() {
		return fieldTag;
	}

	public String getFieldType() {
		return fieldType;
	}

	public String getInputType() {
		return inputType;
	}

	/**
	 * Returns 0 until set, because the int field has no initializer; what 0 means is up to the
	 * caller.
	 */
	public int getMaxLength() {
		return maxLength;
	}

	public String getRegErrMsg() {
		return regErrMsg;
	}

	public String getRegStr() {
		return regStr;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes show in this object; null until
	 * set.
	 */
	public ArrayList<DmModel> getSelList() {
		return selList;
	}

	public String getSelTitle() {
		return selTitle;
	}

	public String getText() {
		return text;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Starts false.
	 */
	public boolean isEmptyField() {
		return emptyField;
	}

	/**
	 * Starts true, so a field is editable unless a caller turns it off.
	 */
	public boolean isEnble() {
		return isEnble;
	}

	/**
	 * Starts false, so a field is unlocked by default.
	 */
	public boolean isLockflag() {
		return lockflag;
	}

	public void setEmptyField(boolean emptyField) {
		this.emptyField = emptyField;
	}

	public void setEnble(boolean isEnble) {
		this.isEnble = isEnble;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public void setFieldTag(int fieldTag) {
		this.fieldTag = fieldTag;
	}

	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	public void setInputType(String inputType) {
		this.inputType = inputType;
	}

	public void setLockflag(boolean lockflag) {
		this.lockflag = lockflag;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public void setRegErrMsg(String regErrMsg) {
		this.regErrMsg = regErrMsg;
	}

	/**
	 * Stores the pattern text as given; nothing here compiles or checks it, so a bad pattern only
	 * fails where it is used.
	 */
	public void setRegStr(String regStr) {
		this.regStr = regStr;
	}

	/**
	 * Keeps the caller's list by reference and makes no copy.
	 */
	public void setSelList(ArrayList<DmModel> selList) {
		this.selList = selList;
	}

	public void setSelTitle(String selTitle) {
		this.selTitle = selTitle;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
