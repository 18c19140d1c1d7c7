/*
 * Holds six string values, each with a getter and setter, and has no logic. None of them is
 * checked or converted, and each stays null until its setter runs.
 */
package cn.lanrinix.kx.mychannel.bean;

public class PdFydyRes {
	/**
	 * The six fields are independent, and setting one never changes another, so callers must fill
	 * each one they later read.
	 */
	private String vcGrxxcjms;
	private String vcGrxxnr;
	private String vcTjtxms;
	private String vcTjwbms;
	private String vcWbnrts;
	private String vcZbtms;

	public String getVcGrxxcjms() {
		return vcGrxxcjms;
	}

	public String getVcGrxxnr() {
		return vcGrxxnr;
	}

	public String getVcTjtxms() {
		return vcTjtxms;
	}

	public String getVcTjwbms() {
		return vcTjwbms;
	}

	public String getVcWbnrts() {
		return vcWbnrts;
	}

	public String getVcZbtms() {
		return vcZbtms;
	}

	public void setVcGrxxcjms(String vcGrxxcjms) {
		this.vcGrxxcjms = vcGrxxcjms;
	}

	public void setVcGrxxnr(String vcGrxxnr) {
		this.vcGrxxnr = vcGrxxnr;
	}

	public void setVcTjtxms(String vcTjtxms) {
		this.vcTjtxms = vcTjtxms;
	}

	public void setVcTjwbms(String vcTjwbms) {
		this.vcTjwbms = vcTjwbms;
	}

	public void setVcWbnrts(String vcWbnrts) {
		this.vcWbnrts = vcWbnrts;
	}

	public void setVcZbtms(String vcZbtms) {
		this.vcZbtms = vcZbtms;
	}
}
