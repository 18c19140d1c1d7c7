/*
 * Adds two strings and two int counts to everything Order holds, so it also inherits Order's
 * trimming setters and is Serializable.
 */
package cn.lanrinix.kx.zlty.model;

public class MyVipDepositoryInfoBean extends Order {
	private String ocQjfs;
	/**
	 * Kept as a String, not a number, so callers must parse it themselves.
	 */
	private String nSfdj;
	private int nYffsl;
	private int nYlqsl;
	public String getOcQjfs() {
		return ocQjfs;
	}
	public String getnSfdj() {
		return nSfdj;
	}
	public int getnYffsl() {
		return nYffsl;
	}
	public int getnYlqsl() {
		return nYlqsl;
	}
	public void setOcQjfs(String ocQjfs) {
		this.ocQjfs = ocQjfs;
	}
	public void setnSfdj(String nSfdj) {
		this.nSfdj = nSfdj;
	}
	public void setnYffsl(int nYffsl) {
		this.nYffsl = nYffsl;
	}
	public void setnYlqsl(int nYlqsl) {
		this.nYlqsl = nYlqsl;
	}
}
