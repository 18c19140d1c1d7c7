/*
 * Holds one dated entry with a reason and a score. The score is a boxed Long, so getScore can
 * return null, and unboxing it directly would throw.
 */
package cn.lanrinix.kx.zlty.model;

import java.util.Date;

public class YhjfmxRes {

	private Date dtJfrq;
	private String reason;
	private Long score;

	public Date getDtJfrq() {
		return dtJfrq;
	}

	public String getReason() {
		return reason;
	}

	public Long getScore() {
		return score;
	}

	public void setDtJfrq(Date dtJfrq) {
		this.dtJfrq = dtJfrq;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setScore(Long score) {
		this.score = score;
	}

}
