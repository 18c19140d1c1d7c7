/*
 * Pairs two Strings, ocKxslbm and path, with plain getters and setters; both start null and
 * nothing is validated.
 */
package cn.lanrinix.kx.qmk.model;

public class QmkBigImageRes {

	private String ocKxslbm;
	private String path;
	public String getOcKxslbm() {
		return ocKxslbm;
	}
	public String getPath() {
		return path;
	}
	public void setOcKxslbm(String ocKxslbm) {
		this.ocKxslbm = ocKxslbm;
	}
	public void setPath(String path) {
		this.path = path;
	}
	
	
	
}
