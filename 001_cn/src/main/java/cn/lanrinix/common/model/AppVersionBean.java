/*
 * Plain holder for an app's version string and download path, filled through setters; both fields
 * stay null until set.
 */
package cn.lanrinix.common.model;

/**
 * app版本信息
 * 
 */
public class AppVersionBean {
	private String downloadPath; // 下载路径
	private String version; // 版本号

	public String getDownloadPath() {
		return downloadPath;
	}

	public String getVersion() {
		return version;
	}

	public void setDownloadPath(String downloadPath) {
		this.downloadPath = downloadPath;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
