/*
 * Pairs an ISort object with its sort letters string; it is Serializable with a fixed
 * serialVersionUID, so a non-null stored object must itself be serializable for serialization to
 * succeed.
 */
package cn.lanrinix.common.model;

import java.io.Serializable;

public class BaseSortModel implements Serializable{
	private static final long serialVersionUID = 1L;
    private ISort object; // 对象

    private String sortLetters; // 显示数据拼音的首字母

    public ISort getObject() {
		return object;
	}

    public String getSortLetters() {
        return sortLetters;
    }

    public void setObject(ISort object) {
		this.object = object;
	}

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

}
