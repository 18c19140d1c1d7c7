/*
 * Holds two strings, nJcpzdz and nJcpzxz. Both are text, so any comparison between them needs
 * parsing by the caller.
 */
package cn.lanrinix.kx.mychannel.bean;

public class MakeBookPaperRangebean {
	private String nJcpzdz;
	private String nJcpzxz;

	public String getnJcpzdz() {
		return nJcpzdz;
	}

	public String getnJcpzxz() {
		return nJcpzxz;
	}

	public void setnJcpzdz(String nJcpzdz) {
		this.nJcpzdz = nJcpzdz;
	}

	public void setnJcpzxz(String nJcpzxz) {
		this.nJcpzxz = nJcpzxz;
	}
}
