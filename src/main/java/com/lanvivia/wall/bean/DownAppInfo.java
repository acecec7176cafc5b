/*
 * Groups what one apk download needs: the ad, the package, the link and the target file.
 * DownloadHandler looks it up in DownloadService.notifyPath by notification id. It then uses
 * downloadPath for the installer intent or deletes it on failure, and appName for the notification
 * text.
 */
package com.lanvivia.wall.bean;

import java.io.File;

/**
 * An apk download DownloadService runs: the ad, its package, link and file.
 */
public class DownAppInfo implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Holding the whole ad keeps it available when the download ends, and AdsBean is Serializable
	 * too, so serializing this bean includes it.
	 */
	private AdsBean adsBean;
	private String bundleId;
	/**
	 * An int status that defaults to 0. The values stored here are set by callers.
	 */
	private int status;
	private String appName;
	private String downloadUrl;
	/**
	 * The folder and the exact apk file are kept separately. Only the file is used for installing
	 * or deleting.
	 */
	private File downloadDir;
	private File downloadPath;

	public AdsBean getAdsBean() {
		return adsBean;
	}

	public void setAdsBean(AdsBean adsBean) {
		this.adsBean = adsBean;
	}

	public String getBundleId() {
		return bundleId;
	}

	public void setBundleId(String bundleId) {
		this.bundleId = bundleId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public File getDownloadDir() {
		return downloadDir;
	}

	public void setDownloadDir(File downloadDir) {
		this.downloadDir = downloadDir;
	}

	public File getDownloadPath() {
		return downloadPath;
	}

	public void setDownloadPath(File downloadPath) {
		this.downloadPath = downloadPath;
	}
}
