/*
 * Holds four string fields and an isNew flag, and can be built from a SimpleRmqxx through parse.
 */
package cn.lanrinix.kx.mychannel.bean;

import cn.lanrinix.kx.user.bean.SimpleRmqxx;

public class MakeBookAudioPersonalBean {
	private String ocYxyhbm;
	private String vcSjh;
	private String vcTxwjlj;
	private String vcXm;
	/**
	 * isNew defaults to false, so only beans built by parse are marked true, unless setNew is
	 * called.
	 */
	private boolean isNew=false;

	/**
	 * Copies four values from data, taking ocRmyhbm into ocYxyhbm, and sets isNew to true. A null
	 * data throws NullPointerException at the first getter call.
	 */
	public static MakeBookAudioPersonalBean parse(SimpleRmqxx data) {
		MakeBookAudioPersonalBean bean = new MakeBookAudioPersonalBean();
		bean.setOcYxyhbm(data.getOcRmyhbm());
		bean.setVcTxwjlj(data.getVcTxwjlj());
		bean.setVcSjh(data.getVcSjh());
		bean.setVcXm(data.getVcXm());
		bean.setNew(true);
		return bean;
	}

	public String getOcYxyhbm() {
		return ocYxyhbm;
	}

	public String getVcSjh() {
		return vcSjh;
	}

	public String getVcTxwjlj() {
		return vcTxwjlj;
	}

	public String getVcXm() {
		return vcXm;
	}

	public boolean isNew() {
		return isNew;
	}

	/**
	 * With isNew(), this setter forms the JavaBeans boolean property named new.
	 */
	public void setNew(boolean aNew) {
		isNew = aNew;
	}

	public void setOcYxyhbm(String ocYxyhbm) {
		this.ocYxyhbm = ocYxyhbm;
	}

	public void setVcSjh(String vcSjh) {
		this.vcSjh = vcSjh;
	}

	public void setVcTxwjlj(String vcTxwjlj) {
		this.vcTxwjlj = vcTxwjlj;
	}

	public void setVcXm(String vcXm) {
		this.vcXm = vcXm;
	}
}
