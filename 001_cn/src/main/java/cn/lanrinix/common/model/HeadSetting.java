/*
 * Mutable settings for a title header: the title, left and right text, the small head text,
 * background colour or resource, left and right images, two flags and two switch titles.
 * ITitleHead implementations build one and return it from getHeadSetting. Only two setters change
 * their input; the rest store values as given. The Integer resource fields stay null when unset,
 * while backgroundColor defaults to 0.
 */
package cn.lanrinix.common.model;

import android.text.TextUtils;

/**
 * 标题头设置
 * 
 */
public class HeadSetting {
	/**标题*/
	private String secTitle;
	/** 左按钮 */
	private String strLeft;

	/** 右按钮 */
	private String strRight;
	/** 书签头微文字 */
	private String headLittleText;

	/** 背景的颜色 */
	private int backgroundColor;
	/** 背景的图片 */
	private Integer backgroundRes;

	/** 右图片 */
	private Integer rightImageRes;
	/** 左图片 */
	private Integer leftImageRes;

	/** 是否显示 右 边 图片 */
	private boolean isShowRightImage=true;
	
	/** 是否启用 右按钮 */
	private boolean rightEnabled=true;

	/** 头部切换显示 左边 */
	private String switchLeftTitle;
	/** 头部切换显示 右边 */
	private String switchRightTitle;
	
	public int getBackgroundColor() {
		return backgroundColor;
	}

	/**
	 * Returns null when no background resource was set, which a reader can tell apart from a real
	 * id.
	 */
	public Integer getBackgroundRes() {
		return backgroundRes;
	}
	
	/**
	 * Returns null if setHeadLittleText was never called, because only the setter turns null into
	 * an empty string.
	 */
	public String getHeadLittleText() {
		return headLittleText;
	}

	public Integer getLeftImageRes() {
		return leftImageRes;
	}

	public Integer getRightImageRes() {
		return rightImageRes;
	}
	
	public String getSecTitle() {
		return secTitle;
	}
	public String getStrLeft() {
		return strLeft;
	}

	public String getStrRight() {
		return strRight;
	}

	public String getSwitchLeftTitle() {
		return switchLeftTitle;
	}

	public String getSwitchRightTitle() {
		return switchRightTitle;
	}

	/**
	 * Starts true.
	 */
	public boolean isRightEnabled() {
		return rightEnabled;
	}

	/**
	 * Starts true.
	 */
	public boolean isShowRightImage() {
		return isShowRightImage;
	}
	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public void setBackgroundRes(Integer backgroundRes) {
		this.backgroundRes = backgroundRes;
	}

	public void setHeadLittleText(String headLittleText) {
		// A null argument is stored as an empty string, so after this call the getter never
		// returns null.
		this.headLittleText = headLittleText==null?"":headLittleText;
	}

	public void setLeftImageRes(Integer leftImageRes) {
		this.leftImageRes = leftImageRes;
	}

	/**
	 * @param rightEnabled
	 *            the rightEnabled to set
	 */
	public void setRightEnabled(boolean rightEnabled) {
		this.rightEnabled = rightEnabled;
	}

	public void setRightImageRes(Integer rightImageRes) {
		this.rightImageRes = rightImageRes;
	}

	public void setSecTitle(String secTitle) {
		// Titles that are null or empty, or that already start with "-" or "→", are stored
		// unchanged, so calling the setter again with the stored title does not wrap it twice.
		if(TextUtils.isEmpty(secTitle)||secTitle.startsWith("-")||secTitle.startsWith("→")){
			this.secTitle = secTitle;
		}else {
			// Any other title is wrapped in dashes; for example "Home" becomes "-Home-", and
			// passing "-Home-" back in leaves it as is.
			this.secTitle="-"+secTitle+"-";
		}
	}

	/**
	 * @param isShowRightImage
	 *            the isShowRightImage to set
	 */
	public void setShowRightImage(boolean isShowRightImage) {
		this.isShowRightImage = isShowRightImage;
	}
	
	public void setStrLeft(String strLeft) {
		this.strLeft = strLeft;
	}

	public void setStrRight(String strRight) {
		this.strRight = strRight;
	}

	public void setSwitchLeftTitle(String switchLeftTitle) {
		this.switchLeftTitle = switchLeftTitle;
	}

	public void setSwitchRightTitle(String switchRightTitle) {
		this.switchRightTitle = switchRightTitle;
	}
}
