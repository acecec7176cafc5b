/*
 * Plain holder for a score request's fields. Unlike ApplyAdBean it is not Serializable, so it
 * cannot be put into a serialized form.
 */
package com.lanvivia.wall.bean;

/**
 * The fields of a score query or consume request (see ScoreBodyBuilder).
 */
public class ScoreApplyBean {
	private String bundleId;
	private String appName;
	private String appId;
	private String system;
	/**
	 * Defaults to 0 until set, so a bean that is never given a type reads as type 0.
	 */
	private int scoreType;
	private String uuid;
	/**
	 * An extra string for the request that may stay null, since no default is set.
	 */
	private String extra;

	public String getBundleId() {
		return bundleId;
	}

	public void setBundleId(String bundleId) {
		this.bundleId = bundleId;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getSystem() {
		return system;
	}

	public void setSystem(String system) {
		this.system = system;
	}

	public int getScoreType() {
		return scoreType;
	}

	public void setScoreType(int scoreType) {
		this.scoreType = scoreType;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}
