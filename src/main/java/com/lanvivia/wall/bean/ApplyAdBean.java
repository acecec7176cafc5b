/*
 * Holds one ad page request and the device and app facts that travel with every report, as plain
 * fields with accessors and no logic. It is Serializable, and AdBeanCache keeps one per package
 * for the reports after an install. Strings default to null except latitude, longitude and userId,
 * which start as the empty string. Numbers default to 0.
 */
package com.lanvivia.wall.bean;

/**
 * The request for an ad page and the facts every report carries (see AdWallRTBView.initApplyBean).
 */
public class ApplyAdBean implements java.io.Serializable {
	/**
	 * A fixed serialVersionUID keeps stored requests readable after fields are added or removed.
	 */
	private static final long serialVersionUID = 1L;
	private int adWact;
	private int adWallPositionId;
	private String bundleId;
	private String appName;
	private String appId;
	private String appVer;
	private String sdkVer;
	private String system;
	private int sdkType;
	private String adSize;
	/**
	 * An int flag, not a boolean, so any value set here is passed on unchanged.
	 */
	private int isTestMode;
	private String service;
	/**
	 * This class has no setter for adCount, so through these accessors it reads 0 unless
	 * deserialization filled it.
	 */
	private int adCount;
	/**
	 * time and devUse are longs, so values past the int range, such as epoch milliseconds, fit
	 * without overflow.
	 */
	private long time;
	private String uuid;
	private String token;
	private String resolution;
	private int route;
	private String devType;
	private String devBrand;
	/**
	 * These two have no setters here, so they read "" unless deserialization set them. Readers
	 * never get null from them that way.
	 */
	private String latitude = "";
	private String longitude = "";
	private String netType;
	private String adPosit;
	private long devUse;
	/**
	 * Starts as "" so that a request without a user never carries null here. setUserId(null) would
	 * still store null.
	 */
	private String userId = "";

	public int getAdWact() {
		return adWact;
	}

	public void setAdWact(int adWact) {
		this.adWact = adWact;
	}

	public int getAdWallPositionId() {
		return adWallPositionId;
	}

	public void setAdWallPositionId(int adWallPositionId) {
		this.adWallPositionId = adWallPositionId;
	}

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

	public void setAppVer(String appVer) {
		this.appVer = appVer;
	}

	public String getSdkVer() {
		return sdkVer;
	}

	public void setSdkVer(String sdkVer) {
		this.sdkVer = sdkVer;
	}

	public String getSystem() {
		return system;
	}

	public void setSystem(String system) {
		this.system = system;
	}

	public int getSdkType() {
		return sdkType;
	}

	public void setSdkType(int sdkType) {
		this.sdkType = sdkType;
	}

	public String getAdSize() {
		return adSize;
	}

	public void setAdSize(String adSize) {
		this.adSize = adSize;
	}

	public int getIsTestMode() {
		return isTestMode;
	}

	public void setIsTestMode(int isTestMode) {
		this.isTestMode = isTestMode;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public int getAdCount() {
		return adCount;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getResolution() {
		return resolution;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public int getRoute() {
		return route;
	}

	public void setRoute(int route) {
		this.route = route;
	}

	public String getDevType() {
		return devType;
	}

	public void setDevType(String devType) {
		this.devType = devType;
	}

	public String getDevBrand() {
		return devBrand;
	}

	public void setDevBrand(String devBrand) {
		this.devBrand = devBrand;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getNetType() {
		return netType;
	}

	public void setNetType(String netType) {
		this.netType = netType;
	}

	public String getAdPosit() {
		return adPosit;
	}

	public void setAdPosit(String adPosit) {
		this.adPosit = adPosit;
	}

	public long getDevUse() {
		return devUse;
	}

	public void setDevUse(long devUse) {
		this.devUse = devUse;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
