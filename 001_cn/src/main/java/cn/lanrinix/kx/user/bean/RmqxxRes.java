/*
 * Carries a smaller set of the same fields as Rmqxx, with both counts held as primitive ints, and
 * declares three text codes "0", "1" and "2"; no code in the class reads those codes.
 */
package cn.lanrinix.kx.user.bean;

public class RmqxxRes {
	
	/**
	 * The codes are Strings, so compare them with equals rather than ==.
	 */
	public static final String USER_REGISTER_STATUS_NONE = "0";
	
	public static final String USER_REGISTER_STATUS_YES = "1";
	
	public static final String USER_REGISTER_STATUS_YES_NOT_RELATION = "2";
	
	private String ocQjbs;
	private String ocRmqxxbm;
	private String ocRmyhbm;
	private String ocSfkx;
	private String ocZcyhbz;
	private String vcTxwjlj;
	/**
	 * Primitive ints default to 0 and cannot hold null; passing a null Integer, such as a null
	 * Rmqxx.getnJjcs(), to setnJjcs throws NullPointerException on unboxing.
	 */
	private int nJjcs;
	private int nZqjjl;

	public String getOcQjbs() {
		return ocQjbs;
	}

	public String getOcRmqxxbm() {
		return ocRmqxxbm;
	}

	public String getOcRmyhbm() {
		return ocRmyhbm;
	}

	public String getOcSfkx() {
		return ocSfkx;
	}

	public String getOcZcyhbz() {
		return ocZcyhbz;
	}

	public String getVcTxwjlj() {
		return vcTxwjlj;
	}

	public int getnJjcs() {
		return nJjcs;
	}

	public int getnZqjjl() {
		return nZqjjl;
	}

	public void setOcQjbs(String ocQjbs) {
		this.ocQjbs = ocQjbs;
	}

	public void setOcRmqxxbm(String ocRmqxxbm) {
		this.ocRmqxxbm = ocRmqxxbm;
	}

	public void setOcRmyhbm(String ocRmyhbm) {
		this.ocRmyhbm = ocRmyhbm;
	}

	public void setOcSfkx(String ocSfkx) {
		this.ocSfkx = ocSfkx;
	}

	public void setOcZcyhbz(String ocZcyhbz) {
		this.ocZcyhbz = ocZcyhbz;
	}

	public void setVcTxwjlj(String vcTxwjlj) {
		this.vcTxwjlj = vcTxwjlj;
	}

	public void setnJjcs(int nJjcs) {
		this.nJjcs = nJjcs;
	}

	public void setnZqjjl(int nZqjjl) {
		this.nZqjjl = nZqjjl;
	}
}
